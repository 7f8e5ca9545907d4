package com.garnoren.cirrus.infra.jal.exportacao;

import com.garnoren.cirrus.infra.jal.anotacoes.Cabecalho;
import com.garnoren.cirrus.infra.jal.anotacoes.Detalhe;
import com.garnoren.cirrus.infra.jal.anotacoes.ItemGrupoLayout;
import com.garnoren.cirrus.infra.jal.anotacoes.ItemLayout;
import com.garnoren.cirrus.infra.jal.anotacoes.Layout;
import com.garnoren.cirrus.infra.jal.anotacoes.Rodape;
import com.garnoren.cirrus.infra.jal.anotacoes.Tipo;
import com.garnoren.cirrus.infra.jal.servico.ExportacaoException;
import com.garnoren.cirrus.infra.jal.servico.Exportador;
import com.garnoren.cirrus.util.facades.FacadeFile;
import com.garnoren.cirrus.util.facades.FacadeReflection;
import com.garnoren.cirrus.util.validacao.Val;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.Normalizer;
import java.util.Collection;

/**
 * 
 * Exportador de objetos anotados com {@link Layout} em um arquivo texto posicional.
 * 
 * Esta classe implementa a interface {@link Exportador} e torna possível exportar objetos anotados com {@link Layout} em um arquivo
 * texto posicional.
 * 
 * A classe é instânciável e e possui atributos para auxiliá-lo, como:
 * 		conversor : Responsável por converter um item do layout em um arquivo texto posicional.
 * 
 * Utilização:
 * 
 * Exemplo Conciliacao.java
 * 
 * ExportadorLayoutTexto exportador = new ExportadorLayoutTexto();
 * Conciliacao conciliacao = new Conciliacao();
 * conciliacao.setValor(new BigDecimal(199));
 * 
 * exportador.exportar("c:\\", conciliacao); -> Gravará o arquivo no path passado como parâmetro.
 * exportador.exportar(conciliacao); -> Gravará o arquivo em um arquivo temporário.
 * exportador.exportarParaString(conciliacao); -> Exportará para uma String.
 * 
 *
 */
public final class ExportadorLayoutTexto implements Exportador{
	/**
	 * converter removes the final break by deleting QUEBRA_LINHA's length from the end.
	 */
	private static final String QUEBRA_LINHA = "\r\n";
	/**
	 * Set by validar and cleared in every finally; concurrent calls on one instance share this
	 * field.
	 */
	private Conversor conversor; //Conversor utilizado

	//Exporta o arquivo de objetos para um arquivo em um PATH escolhido
	@Override
	public File exportar(String path, Object layout) throws ExportacaoException{
		// Runs outside the try. ExportacaoException is unchecked, so failures from validar and
		// converter pass through unchanged; only IOException is rewrapped.
		validarParametros(path, layout);
		try {
			validar(layout); //Valida o objeto que será exportado
			StringBuffer arquivo = converter(layout); //Converte o objeto em um StringBuffer
			File file = new File(path);
			// The result is ignored; an existing file is truncated when FileWriter opens it.
			file.createNewFile();
			escreverTextoNoArquivo(file, arquivo, layout); //Grava o arquivo com conteúdo convertido
			return file; //Retorna referência ao arquivo
		} catch (IOException e) {
			throw new ExportacaoException(e.getMessage());
		}finally{
			// A later call reaches converter only through validar, which sets a new conversor.
			conversor = null; //Desaloca memória
		}
	}
	
	//Exporta o arquivo de objetos para um arquivo temporário
	@Override
	public File exportar(Object layout) throws ExportacaoException {
		validarParametro(layout);
		try {
			validar(layout); //Valida o objeto que será exportado
			StringBuffer arquivo = converter(layout); //Converte o objeto em um StringBuffer
			File file = FacadeFile.criarArquivoTemp();
			escreverTextoNoArquivo(file, arquivo, layout); //Grava o arquivo com conteúdo convertido
			return file; //Retorna referência ao arquivo
		} catch (Exception e) {
			// Every exception, ExportacaoException included, is rewrapped with only its message;
			// the cause and stack trace are dropped.
			throw new ExportacaoException(e.getMessage());
		}finally{
			conversor = null; //Desaloca memória
		}
	}
	
	//Exporta o arquivo de objetos para uma String
	@Override
	public StringBuffer exportarParaString(Object layout) throws ExportacaoException {
		// Returns the raw buffer: accent removal and upper case are applied only when writing a
		// file.
		validarParametro(layout);
		try {
			validar(layout); //Valida o objeto que será exportado
			StringBuffer arquivo = converter(layout); //Converte o objeto em um StringBuffer
			return arquivo; //Retorna o conteúdo convertido
		} catch (Exception e) {
			throw new ExportacaoException(e.getMessage());
		}finally{
			conversor = null; //Desaloca memória
		}
	}
	
	//Realiza validações no parâmetro para exportar como arquivo texto (path e layout)
	private void validarParametros(String path, Object layout){
		if(Val.vazio(path))
			throw new ExportacaoException("Path geração de arquivo obrigatório.");
		if(layout == null)
			throw new ExportacaoException("Objeto obrigatório.");
	}
	
	//Realiza validações no parâmetro do layout
	private void validarParametro(Object layout){
		if(layout == null)
			throw new ExportacaoException("Objeto obrigatório.");
	}
	
	//MÉTODO RESPONSÁVEL POR ESCREVER O CONTEÚDO NO ARQUIVO
	private void escreverTextoNoArquivo(File file, StringBuffer texto, Object layout){
		// getAnnotation(Layout) is non-null here because validar already rejected classes without
		// @Layout.
		Class<?> classe = layout.getClass();
		String textoFinal = texto.toString(); //Texto a ser escrito
		
		//Se não utiliza acentos
		if(!classe.getAnnotation(Layout.class).acentuacao()){
			//Remove acentos do texto final
			textoFinal = Normalizer.normalize(textoFinal, Normalizer.Form.NFD);
			// NFD splits "ç" into "c" plus a combining mark, and dropping non-ASCII removes the
			// mark, so "ação" becomes "acao". Any other non-ASCII character is dropped entirely.
			textoFinal = textoFinal.replaceAll("[^\\p{ASCII}]", "");
		}
			
		//Se utiliza somente maisculo
		if(classe.getAnnotation(Layout.class).maisculo())
			textoFinal = textoFinal.toUpperCase();
		
		//Escrita do conteúdo no arquivo
		try {
			// FileWriter uses the platform default charset.
			try (BufferedWriter escritor = new BufferedWriter(new FileWriter(file))) {
				escritor.write(textoFinal);
				escritor.flush();
			}
		} catch (Exception e) {
			throw new ExportacaoException(e.getMessage());
		}
	}
	
	//Realiza a validação dos campos anotados do layout
	private void validar(Object layout) throws ExportacaoException{
		Class<?> classe = layout.getClass();

		//O objeto layout principal deve estar anotado com @Layout
		if(!classe.isAnnotationPresent(Layout.class))
			throw new ExportacaoException("Objeto "+classe+" não é um @Layout.");
		
		
		//Se estratégia for COBAN então ConversorCobanImp() senão ConversorOtimizadoImp().
		if(classe.getAnnotation(Layout.class).estrategia() == Tipo.COBAN)
			conversor = new ConversorCobanImp();
		else
			conversor = new ConversorOtimizadoImp();
		
		// Only fields declared on the class itself are read; inherited fields are neither checked
		// nor exported.
		Field campos[] = classe.getDeclaredFields(); //Nomes das propriedades do objeto
		
		//Trabalho para cada campo presente no ATTR do @Layout, caso o campo não
		//tenha navegabilidade e não esteja anotado com @ItemLayout acarretará em uma exception.
		for(Field campo : campos){
			
			//Se está anotado com @Cabecalho deve ter navegabilidade para um @ItemLayout
			if(campo.isAnnotationPresent(Cabecalho.class)){
				Object cabecalho = FacadeReflection.getValor(campo, layout);
				
				//O objeto de cabeçalho deve estar anotado com @ItemLayout
				if(cabecalho == null || !cabecalho.getClass().isAnnotationPresent(ItemLayout.class))
					throw new ExportacaoException("Objeto @Cabecalho "+(cabecalho == null ? campo.getName() : cabecalho.getClass())+" não é um @ItemLayout.");
			}
		}
		
		//Deve haver exatamente 1 @Detalhe contendo o conjunto de objetos.
		int contador = 0;
		for(Field campo : campos)
			if(campo.isAnnotationPresent(Detalhe.class))
				contador++;

		// Zero or several @Detalhe fields are rejected, so converter writes exactly one detail
		// block.
		if(contador != 1)
			throw new ExportacaoException("Objeto @Layout "+classe+" precisa ter exatamente 1 propriedade do tipo " +
					"@Detalhe.");
		
		// After the count above only one @Detalhe exists, so the loop stops once it has been
		// checked.
		for(Field campo : campos){
			if(campo.isAnnotationPresent(Detalhe.class)){
				Object detalhe = FacadeReflection.getValor(campo, layout);
				
				//O objeto detalhe não é uma java.util.Collection
				if(!(detalhe instanceof Collection))
					throw new ExportacaoException("Objeto @Detalhe "+detalhe.getClass()+" precisa ser uma java.util.Collection.");
				else
					break;
			}
		}
		
		
		for(Field campo : campos){
			//Se está anotado com @Rodape deve ter navegabilidade para um @ItemLayout
			if(campo.isAnnotationPresent(Rodape.class)){
				Object rodape = FacadeReflection.getValor(campo, layout);
				
				//O objeto de rodape deve estar anotado com @ItemLayout
				if(!rodape.getClass().isAnnotationPresent(ItemLayout.class))
					throw new ExportacaoException("Objeto @Rodape "+rodape.getClass()+" não é um @ItemLayout.");
			}
		}
	}
	
	/**
	 * MÉTODO RESPONSÁVEL POR CONVERTER PARA UMA STRING UTILIZANDO CONVERSORES.
	 * 
	 *  Este método realiza basicamente 2 funções, converter utilizando o conversor escolhido e
	 *  retirar a última quebra de linha existente do arquivo TXT.
	 *  
	 *  Funciona assim: 
	 *  	Itera para cada campo do objeto que foi passado por parâmetro;
	 *  	Se o campo estiver anotado com @Cabecalho então converte o objeto anotado do campo e
	 *  	adiciona uma nova linha;
	 *  	Caso esteja anotado com @Detalhe realiza o mesmo procedimento de @Cabecalho só que para
	 *  	cada objeto na coleção;
	 *  	Caso esteja anotado com @Rodape o mesmo que @Cabecalho;
	 *  	Ao final deleta a ultima quebra de linha do buffer para que o arquivo não termine
	 *  	com uma linha vazia.
	 *  	
	 *  	IMPORTANTE: Para quem fizer manutenção neste código nunca substitua o \r\n por \n.
	 */
	private StringBuffer converter(Object layout) throws ExportacaoException{
		// Sections are written in a fixed order, all headers, then details, then footers, whatever
		// the field order. Several @Cabecalho or @Rodape fields each give their own line.
		Field campos[] = layout.getClass().getDeclaredFields();
		StringBuffer arquivo = new StringBuffer();
		
		//Cabeçalho
		for(Field campo : campos){
			if(campo.isAnnotationPresent(Cabecalho.class)){
				conversor.gerar(FacadeReflection.getValor(campo, layout), arquivo);
				arquivo.append(QUEBRA_LINHA);
			}
		}
		
		//Detalhe
		for(Field campo : campos){
			if(campo.isAnnotationPresent(Detalhe.class)){
				// validar already required a Collection here.
				Collection<?> colecao = (Collection<?>) FacadeReflection.getValor(campo, layout);
				for(Object detalhe : colecao)
					//Se o objeto anotado com {@link ItemLayout} então converte somente ele.
					if(detalhe.getClass().isAnnotationPresent(ItemLayout.class)){
						conversor.gerar(detalhe, arquivo);
						arquivo.append(QUEBRA_LINHA);
					}//Caso esteja anotado com {@link ItemGrupoLayout} então converte cada campo do grupo.
					else if(detalhe.getClass().isAnnotationPresent(ItemGrupoLayout.class)){
						// Each declared field of a group object must hold an @ItemLayout, and each
						// one becomes its own line, in reflection order.
						Field camposDts[] = detalhe.getClass().getDeclaredFields();
						for(Field fd : camposDts){
							Object dtAgrupado = FacadeReflection.getValor(fd, detalhe);
							
							//Se objeto não possuir a anotação @ItemLayout
							if(!dtAgrupado.getClass().isAnnotationPresent(ItemLayout.class))
								throw new ExportacaoException("Item da propriedade @ItemGrupoLayout "+
								dtAgrupado.getClass()+" não é um @ItemLayout.");
							
							conversor.gerar(dtAgrupado, arquivo);
							arquivo.append(QUEBRA_LINHA);
						}
					}//Lança erro caso não possua a anotação @ItemLayout nem @ItemGrupoLayout
					else
						throw new ExportacaoException("Item da propriedade @Detalhe "+
					detalhe.getClass()+" não é um @ItemLayout ou um @ItemGrupoLayout.");
			}
		}
		
		//Rodape
		for(Field campo : campos){
			if(campo.isAnnotationPresent(Rodape.class)){
				conversor.gerar(FacadeReflection.getValor(campo, layout), arquivo);
				arquivo.append(QUEBRA_LINHA);
			}
		}
		
		//Deleta a ultima quebra de linha do fim do arquivo de texto.
		if(arquivo.length()>0)
			arquivo = arquivo.delete(arquivo.length() - QUEBRA_LINHA.length(), arquivo.length());
		// A non-empty buffer always ends with QUEBRA_LINHA because every item is followed by one,
		// so the deletion above removes only that break. An empty detail collection with no header
		// or footer gives an empty result.
		return arquivo;
	    
	}

}
