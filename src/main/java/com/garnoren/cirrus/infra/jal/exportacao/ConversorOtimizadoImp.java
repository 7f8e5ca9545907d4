package com.garnoren.cirrus.infra.jal.exportacao;

import com.garnoren.cirrus.infra.jal.anotacoes.Data;
import com.garnoren.cirrus.infra.jal.anotacoes.Dinheiro;
import com.garnoren.cirrus.infra.jal.anotacoes.DinheiroAutBank;
import com.garnoren.cirrus.infra.jal.anotacoes.Numero;
import com.garnoren.cirrus.infra.jal.anotacoes.Taxa;
import com.garnoren.cirrus.infra.jal.anotacoes.Texto;
import com.garnoren.cirrus.infra.jal.servico.ExportacaoException;
import com.garnoren.cirrus.util.facades.FacadeReflection;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * Implementação da interface {@link Conversor}.
 * 
 * Classe responsável por implementar o método que realizará a conversão do {@code ItemLayout}
 * em um {@code StringBuffer} através de um layout otimizado de posição delimitado por ;.
 * 
 * Não serão considerados campos que possuam a anotação {@code TamanhoDinamico}, visto que também não
 * consideraremos tamanho máximo e mínimo.
 * 
 * {@code ConversorOtimizadoImp} não trata objetos anotados com {@code ItemGrupoLayout}.
 * 
 * Além disso, o overflow numérico não é considerado.
 * 
 * Esta classe é {@code package-private} para fazer com que outras classes não enxerguem esta classe.
 * Desta forma, apenas a classe que invocará este conversor poderá vê-lo, afim, de desacoplar esta classe.
 *
 */
class ConversorOtimizadoImp implements Conversor{

	@Override
	public void gerar(Object objeto, StringBuffer arquivo) throws ExportacaoException {
		// Each handled field becomes its value plus ';', including the last one, so every line
		// ends with ';'. Values are not padded, quoted or escaped.
		Field campos[] = objeto.getClass().getDeclaredFields();
		for(Field campo : campos){
			if(campo.isAnnotationPresent(Texto.class)){ //Anotação Texto
				Object valor = FacadeReflection.getValor(campo, objeto); //Valor da anotação
				
				// Null writes an empty value, leaving only the separator.
				if(valor == null) //Se null então campo vazio
					valor = "";
				
				String conteudo = valor+";";
				
				//Adiciona no buffer.
				arquivo.append(conteudo);
			}	
			else if(campo.isAnnotationPresent(Data.class)){ //Anotação Data
				Data data = campo.getAnnotation(Data.class);
				Object valor = FacadeReflection.getValor(campo, objeto);
				
				String conteudo = null;
				
				if(valor == null)
					conteudo = "";
				else{
					if(!(valor instanceof Date))
						throw new ExportacaoException("Propriedade @Date de "+objeto.getClass()+" precisa ser uma java.util.Date.");
					
					// There is no padding: the column is exactly as long as the formatted date.
					SimpleDateFormat sdf = new SimpleDateFormat(data.mascara());
					conteudo = sdf.format(valor);
				}

				//Adiciona Separador no buffer
				arquivo.append(conteudo+";");
			}
			else if(campo.isAnnotationPresent(Dinheiro.class)){ //Anotação Dinheiro
				Dinheiro dinheiro = campo.getAnnotation(Dinheiro.class);
				Object valor = FacadeReflection.getValor(campo, objeto);
				
				String conteudo = null;
				
				// Same implied-decimal text as COBAN, but without width: 199 becomes "19900" and
				// 12.5 becomes "1250".
				if(valor == null)
					conteudo = "";
				else{
					//Deve ser BigDecimal
					if(!(valor instanceof BigDecimal))
						throw new ExportacaoException("Propriedade @Dinheiro de "+objeto.getClass()+" precisa ser uma java.lang.BigDecimal");
					
					//dd.cc
					if(valor.toString().indexOf('.') == -1 && dinheiro.precisao() == 2) //Coloca 00 se não houver casas decimais
						conteudo = valor.toString()+"00";
					else
						conteudo = ((BigDecimal) valor).setScale(dinheiro.precisao(), RoundingMode.HALF_UP).toString().replace(".", "");
				}
				
				//Adiciona no buffer
				arquivo.append(conteudo+";");
			}
			else if (campo.isAnnotationPresent(DinheiroAutBank.class)){
				DinheiroAutBank dinheiro = campo.getAnnotation(DinheiroAutBank.class);
				Object valor = FacadeReflection.getValor(campo, objeto);
				
				String conteudo = null;
				
				// Null gives an empty string, which is why the space substitution below checks the
				// length.
				if(valor == null)
					conteudo = "";
				else{
					//Deve ser BigDecimal
					if(!(valor instanceof BigDecimal))
						throw new ExportacaoException("Propriedade @Dinheiro de "+objeto.getClass()+" precisa ser uma java.lang.BigDecimal");
					
					//dd.cc
					if(valor.toString().indexOf('.') == -1) //Coloca ,00 se não houver casas decimais
						conteudo = valor.toString()+",00";
					else
						conteudo = valor.toString().replace(".", ",");
				}
				
				//Substitui o primeiro caractere por um espaço em branco
				if(dinheiro.espacoBranco() && conteudo.length() > 0)
					conteudo = " "+conteudo.substring(1, conteudo.length());
				
				//Adiciona no buffer
				arquivo.append(conteudo+";");
			}
			else if (campo.isAnnotationPresent(Taxa.class)) {//Anotação Taxa
				Taxa taxa = campo.getAnnotation(Taxa.class);
				Object valor = FacadeReflection.getValor(campo, objeto);
				// Unlike COBAN, separators and sign stay as DecimalFormat wrote them, using
				// default-locale symbols.
				DecimalFormat df = new DecimalFormat(taxa.formato());
				
				String conteudo = null;
				
				// Null is written as empty here, not as a formatted zero as in COBAN.
				if(valor == null)
					conteudo = "";
				else{
					//Deve ser BigDecimal
					if(!(valor instanceof BigDecimal))
						throw new ExportacaoException("Propriedade @Taxa de "+objeto.getClass()+" precisa ser uma java.lang.BigDecimal");
					
					//Formatação Decimal
					conteudo = df.format(valor);
				}
				
				//Adiciona no buffer
				arquivo.append(conteudo+";");
			}
			else if(campo.isAnnotationPresent(Numero.class)){
				Object valor = FacadeReflection.getValor(campo, objeto);
				
				String conteudo = null;
				
				// Written with toString only; there is no zero fill.
				if(valor == null)
					conteudo = "";
				else
					conteudo = valor.toString();
				
				//Adiciona no buffer
				arquivo.append(conteudo+";");
			}
		}
	}

}
