package com.garnoren.cirrus.negocio.dominio.validacao;

import com.garnoren.cirrus.infra.exceptions.NegocioException;
import com.garnoren.cirrus.negocio.dominio.modelo.AbstractDominio;
import com.garnoren.cirrus.negocio.dominio.servicos.Dominio;
import com.garnoren.cirrus.negocio.dominio.servicos.ValidadorNegocio;
import com.garnoren.cirrus.util.facades.FacadeReflection;
import com.garnoren.cirrus.util.validacao.MsgErro;
import com.garnoren.cirrus.util.validacao.Val;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Implementação da classe de validação padrão do sistema, baseada nas
 * anotações dos campos das entidades.
 * 
 * Quando encontra uma coleção de entidades anotada com {@link ColecaoObrigatorio},
 * valida também cada entidade da coleção.
 * 
 */
public final class ValidadorCirrus implements ValidadorNegocio{
	/**
	 * Prefix for messages when a field cannot be read by reflection.
	 */
	private static final String ERRO = "Exception de Validação - ";
	
	public void validar( Dominio objeto) throws NegocioException {
		// Field errors are collected here and thrown together at the end, so the caller sees every
		// failing field at once.
		MsgErro validacao = new MsgErro();
		List<Field> campos = new ArrayList<Field>();
		
		//Percorrendo a hierarquia de classes da entidade até AbstractDominio, e adicionando os campos na lista
		FacadeReflection.getCampos(campos, objeto.getClass(), AbstractDominio.class);
		
		//Percorrendo todos os campos da lista da hierarquia, e validando todos eles um por um.
		for(Field campo : campos) 
		{
			// Fields with none of these annotations are skipped, and a Rotulo alone does not start
			// validation.
			if (!campo.isAnnotationPresent(Obrigatorio.class)&&
				!campo.isAnnotationPresent(TamanhoMaximo.class)&&
				!campo.isAnnotationPresent(TamanhoMinimo.class)&&
				!campo.isAnnotationPresent(Tinyint.class)&&
				!campo.isAnnotationPresent(Tinystring.class)&&
				!campo.isAnnotationPresent(Data.class)&&
				!campo.isAnnotationPresent(Tipo.class)&&
				!campo.isAnnotationPresent(ColecaoObrigatorio.class))continue;
			validarCampo(campo, objeto, validacao);
		}
		
		//Lançando a Exception com as intenções da fase de validação.
		if (validacao.existe()) throw new NegocioException(validacao);
	}

	/**
	 * Método responsável em validar do regra do campo passado pelo parâmetro.
	 * @param campo	  Campo que será analisado.
	 * @param entidade Entidade que será analisado.
	 * @param validacao Objeto que visa controlar as exceptions de validação, e no final lança-las,
	 * 					caso existam.
	 * 
	 * @exception NegocioException Problemas com as regras de neg&oacute;cio
	 * 
	 */
	private void validarCampo(Field campo, Dominio entidade, MsgErro validacao) throws NegocioException 
	{
		//Preparando o label para ser utilizando na mensagem -> Campo Obrigatório : Senha.
		String rotulo = null;
		if (campo.isAnnotationPresent(Rotulo.class)) 
		{
			Rotulo annRotulo = campo.getAnnotation(Rotulo.class);
			// A blank rotulo falls back to the raw field name, which is not capitalised: "senha"
			// stays "senha".
			rotulo = annRotulo.rotulo().trim().equals("") ? campo.getName() : annRotulo.rotulo();	
		} 
		else 
		{
			// Capitalises only the first letter, so "senha" becomes "Senha". A one-letter name
			// works because substring(1, 1) is empty.
			rotulo = (campo.getName().substring(0, 1).toUpperCase()).concat(campo.getName().substring(1, campo.getName().length()));
		}
		
		// Pega o valor atual do atributo
		Object objeto = null;
		try 
		{
			// Needed so that private and protected entity fields can be read.
			campo.setAccessible(true);
			objeto = campo.get(entidade);
		} catch (IllegalArgumentException e) {
			throw new NegocioException(ERRO.concat(e.getMessage()));
		} catch (IllegalAccessException e) {
			throw new NegocioException(ERRO.concat(e.getMessage()));
		}
		
		/*-------------------------------------------------------------------------------------------------
		 Class Obrigatorio
		---------------------------------------------------------------------------------------------------*/
		if (campo.isAnnotationPresent(Obrigatorio.class)) 
		{
			// Returning here means a missing required value gets no further rule checks.
			if (objeto == null) 
			{
				validacao.campoObrigatorio(rotulo);
				return;
			} else if (objeto instanceof Dominio) 
			{
				// A nested entity that is present counts as filled, and its own fields are not
				// validated here.
				return;

			} 
			else if (objeto instanceof String && Val.vazio(objeto.toString())) 
			{
				validacao.campoObrigatorio(rotulo);
				return;

			}else if (objeto instanceof StringBuffer && Val.vazio(objeto.toString())) 
			{
				validacao.campoObrigatorio(rotulo);
				return;
			}
			else 
			{
				// With validarZero, a zero BigDecimal, Integer, Long, Short or Byte counts as
				// empty. BigDecimal zero is matched by its sign, whatever the scale: "0", "0.00".
				boolean validaZero = campo.getAnnotation(Obrigatorio.class).validarZero();
				if (validaZero) 
				{
					//validando valores do tipo BigDecimal.
					if(objeto instanceof BigDecimal && ((BigDecimal) objeto).signum() == 0)
					{
						validacao.campoObrigatorio(rotulo);
						return;
					} 
					//Validando valores do tipo Integer.
					else if(objeto instanceof Integer &&
							objeto.toString().equals("0"))
					{
						validacao.campoObrigatorio(rotulo);
						return;
					} 
					//Validando valores do tipo Long.
					else if(objeto instanceof Long &&
							objeto.toString().equals("0"))
					{
						validacao.campoObrigatorio(rotulo);
						return;
					}
					//Validando valores do tipo Short.
					else if(objeto instanceof Short &&
							objeto.toString().equals("0"))
					{
						validacao.campoObrigatorio(rotulo);
						return;
					}
					//Validando valores do tipo Byte.
					else if(objeto instanceof Byte &&
							objeto.toString().equals("0"))
					{
						validacao.campoObrigatorio(rotulo);
						return;
					}
				}
			}
		}

		/*-------------------------------------------------------------------------------------------------
		 Class ColecaoObrigatorio
		---------------------------------------------------------------------------------------------------*/
		if (campo.isAnnotationPresent(ColecaoObrigatorio.class)) {
			
			ColecaoObrigatorio colObrigatorio = campo.getAnnotation(ColecaoObrigatorio.class);
			
			// Recuperando o minimo e maximo passado
			int minimo = colObrigatorio.minimo();
			int maximo = colObrigatorio.maximo();
			
			// Validando
			if ((maximo > 0) && (minimo > maximo)) {
				// A bad annotation setup stops validation with an exception instead of adding a
				// message. A maximo of 0 or less means there is no upper limit.
				throw new IllegalStateException("Valor minímo não pode ser maior que valor maximo na anotação @ColecaoObrigatorio.");
			}
			
			if (objeto == null) {
				// A null collection is reported with the minimum, whatever that minimum is.
				validacao.adicionar("É obrigatório fornecer no mínimo ".concat(new Integer(minimo).toString()).concat(" ").concat(rotulo));
				return;
			} 
			// Assumes the annotated field is a Collection, and any other type fails this cast.
			Collection<?> colecao = (Collection<?>) objeto;
			
			if (colecao.size() < minimo) {
				validacao.adicionar("É obrigatório fornecer no mínimo ".concat(new Integer(minimo).toString()).concat(" ").concat(rotulo));
				return;
			} else if (maximo <= 0 || colecao.size() <= maximo) {
				// Dentro dos limites: valida cada entidade da coleção
				Iterator<?> iterator = colecao.iterator();
				// Elements are validated once the size is within the limits. Elements that are
				// not Dominio are skipped.
				while (iterator.hasNext()) {
					Object next = iterator.next();
					if (next instanceof Dominio) { 
						
						try {
							((Dominio) next).validar();
						} catch (NegocioException e) {
							
							// The first failing element adds each of its messages, prefixed by the
							// label, to those collected for the other fields.
							String[] erros= e.getTextosValidacoes();
							for (int ct=0; ct<erros.length; ct++)
							{
								validacao.adicionar(rotulo + " - " + erros[ct]);
							}
							return;
						}
					}
					
				}
				
			} else if (colecao.size() > maximo) {
				// For example, with maximo 3 and 4 elements, this message is added.
				validacao.adicionar("É permitido fornecer no máximo ".concat(new Integer(maximo).toString()).concat(" ").concat(rotulo));
				return;
			}
		}
		
		// Campo opcional, nao precisa ser validado
		if (objeto == null) {
			// Fields without Obrigatorio reach this point, and a null value has nothing left to
			// check.
			return;
		} 
		
		// Empty text skips all format and size rules, so TamanhoMinimo never flags an empty value.
		if (Val.vazio(objeto.toString())) {
			return;
		}

		/*-------------------------------------------------------------------------------------------------
		 Class Tipo
		---------------------------------------------------------------------------------------------------*/
		if (campo.isAnnotationPresent(Tipo.class)) 
		{
			//Criando objeto validar por Tipo.
			Tipo annTipo = campo.getAnnotation(Tipo.class);
			// A Tipo value that matches none of these branches passes without a message.
			if (annTipo.valor() == Tipo.Campo.CNPJ) 
			{
				//Validando o campo passado por parâmetro é do tipo CNPJ ou não.
				if (!Val.cnpj(objeto.toString())) 
				{
					validacao.campoInvalido(rotulo);
					return;
				}
			} else if (annTipo.valor() == Tipo.Campo.CEP) 
			{
				//Validando o campo passado por parâmetro é do tipo CEP ou não.
				if (!Val.cep(objeto.toString())) 
				{
					validacao.campoInvalido(rotulo);
					return;
				}
			} else if (annTipo.valor() == Tipo.Campo.CPF) 
			{
				//Validando o campo passado por parâmetro é do tipo CPF ou não.
				if (!Val.cpf(objeto.toString())) 
				{
					validacao.campoInvalido(rotulo);
					return;
				}
			} else if (annTipo.valor() == Tipo.Campo.TELEFONE) 
			{
				//Validando o campo passado por parâmetro é do tipo Telefone ou não.
				if (!Val.fone(objeto.toString())) 
				{
					validacao.campoInvalido(rotulo);
					return;
				}
			}else if (annTipo.valor() == Tipo.Campo.EMAIL) 
			{
				//Validando o campo passado por parâmetro é do tipo E-mail ou não.
				if (!Val.email(objeto.toString())) 
				{
					validacao.campoInvalido(rotulo);
					return;
				}
			}else if (annTipo.valor() == Tipo.Campo.TEXTO) 
			{
				//Validando o campo passado por parâmetro é do tipo texto ou não.
				if (!Val.texto(objeto.toString())) 
				{
					validacao.campoInvalido(rotulo);
					return;
				}
			} else if(annTipo.valor() == Tipo.Campo.TEXTO_NUMERO)
			{
				//Validando o campo passado por parâmetro é do tipo Texto Número ou não.
				if (!Val.textoNumero(objeto.toString())) 
				{
					validacao.campoInvalido(rotulo);
					return;
				}
				
 			} else if (annTipo.valor() == Tipo.Campo.CODIGO_AGENCIA) 
 			{
 				//Validando o campo passado por parâmetro é do tipo Código Agência ou não.
 				if (!Val.codigoAgencia(objeto.toString())) 
 				{
 					validacao.campoInvalido(rotulo);
					return;
				}
 			} else if (annTipo.valor() == Tipo.Campo.DIA) 
 			{
 				//Validando o campo passado por parâmetro é do tipo Dia ou não.
 				if (!Val.dia(objeto.toString())) 
 				{
 					validacao.campoInvalido(rotulo);
					return;
				}
 			}
			// Returning here means a field with Tipo never gets the Tinyint, Tinystring, size or
			// Data checks. The chain below likewise applies only the first of those annotations
			// that is present.
			return;
		}
		/*-------------------------------------------------------------------------------------------------
		 Class Tinyint
		---------------------------------------------------------------------------------------------------*/
		else if (campo.isAnnotationPresent(Tinyint.class)) 
		{
			Tinyint annTinyint = campo.getAnnotation(Tinyint.class);
			byte[] colecao = annTinyint.valores();
			// The value is compared as text against the allowed byte values.
			if (!Val.tinyint(objeto.toString(), colecao)) 
			{
				validacao.campoInvalido(rotulo);
				return;
			}
			return;
		}
		/*-------------------------------------------------------------------------------------------------
		 Class Tinystring
		---------------------------------------------------------------------------------------------------*/
		else if (campo.isAnnotationPresent(Tinystring.class)) 
		{
			Tinystring annTinystring = campo.getAnnotation(Tinystring.class);
			String[] colecao = annTinystring.valores();
			if (!Val.tinystring(objeto.toString(), colecao)) 
			{
				validacao.campoInvalido(rotulo);
				return;
			}
			return;
		} 
		/*-------------------------------------------------------------------------------------------------
		 Class TamanhoMinimo
		---------------------------------------------------------------------------------------------------*/
		else if (campo.isAnnotationPresent(TamanhoMinimo.class))
		{
			TamanhoMinimo tamanho = campo.getAnnotation(TamanhoMinimo.class);
			// Length is measured on toString(), so for numbers the sign counts as a character.
			int tm = tamanho.minimo();
			//Validando o texto contem menos que o tamanho passado por parâmetro.
			if (objeto.toString().length() < tm) 
			{
				validacao.adicionar(rotulo+" não pode conter menos que "+tm+" caracteres.");
				return;
			}
			return;
		} 
		/*-------------------------------------------------------------------------------------------------
		 Class TamanhoMaximo
		---------------------------------------------------------------------------------------------------*/
		else if (campo.isAnnotationPresent(TamanhoMaximo.class)) 
		{
			TamanhoMaximo tamanho = campo.getAnnotation(TamanhoMaximo.class);
			int tm = tamanho.maximo();
			
			String conteudo = "";
			
			// For BigDecimal, the decimal point does not count, so "123.45" has 5 characters. A
			// minus sign still counts.
			if (objeto instanceof BigDecimal)
			{
				//Transformando em string e removendo o ponto.
				conteudo = objeto.toString().replace(".", "");
			}
			else
			{
				conteudo = objeto.toString();
			}
			//Validando o texto não contem mais que o tamanho passado por parâmetro.
			if (!Val.tamanhoCampo(conteudo, tm)) 
			{
				validacao.adicionar(rotulo+" não pode conter mais que "+tm+" caracteres.");
				return;
			}
			return;
		}
		/*-------------------------------------------------------------------------------------------------
		 Class Data
		---------------------------------------------------------------------------------------------------*/
		else if (campo.isAnnotationPresent(Data.class)) {
			Data annData = campo.getAnnotation(Data.class);
			SimpleDateFormat dateFormat = null;
			try {
				// An invalid pattern gets its own message, and the value is then not parsed.
				dateFormat = new SimpleDateFormat( annData.formato());
			}
			catch (Exception ex)
			{
				validacao.campoInvalido("Formato("+annData.formato()+") informado para o campo "+rotulo+" é inválido.");
			}
			
			try {
				if (dateFormat!=null) {
					// Strict, and the whole text must be read: "32/01/2024" or "10/12/2026x"
					// with "dd/MM/yyyy" is invalid.
					dateFormat.setLenient(false);
					ParsePosition posicao = new ParsePosition(0);
					dateFormat.parse(objeto.toString(), posicao);
					if (posicao.getIndex() != objeto.toString().length()) {
						throw new ParseException(objeto.toString(), posicao.getErrorIndex());
					}
				}
			} catch (ParseException ex) {
								
				validacao.campoInvalido(rotulo);
			}
			return;
		}
	}
}
