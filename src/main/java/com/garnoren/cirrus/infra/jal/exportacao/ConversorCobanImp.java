package com.garnoren.cirrus.infra.jal.exportacao;

import com.garnoren.cirrus.infra.jal.anotacoes.Data;
import com.garnoren.cirrus.infra.jal.anotacoes.Dinheiro;
import com.garnoren.cirrus.infra.jal.anotacoes.DinheiroAutBank;
import com.garnoren.cirrus.infra.jal.anotacoes.Numero;
import com.garnoren.cirrus.infra.jal.anotacoes.TamanhoDinamico;
import com.garnoren.cirrus.infra.jal.anotacoes.Taxa;
import com.garnoren.cirrus.infra.jal.anotacoes.Texto;
import com.garnoren.cirrus.infra.jal.servico.ExportacaoException;
import com.garnoren.cirrus.util.Bean;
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
 * em um {@code StringBuffer} respeitando o Padrão definido pela COBAN para importação de arquivos
 * texto posicional.
 * 
 * {@code ConversorCobanImp} não trata objetos anotados com {@code ItemGrupoLayout}.
 * 
 * Esta classe é {@code package-private} para fazer com que outras classes não enxerguem esta classe.
 * Desta forma, apenas a classe que invocará este conversor poderá vê-lo, afim, de desacoplar esta classe.
 *
 */
class ConversorCobanImp implements Conversor{
	@Override
	public void gerar(Object objeto, StringBuffer arquivo) throws ExportacaoException {
		// Only the class's own fields are read, and output order follows reflection order, which
		// Java does not guarantee to match declaration order.
		Field campos[] = objeto.getClass().getDeclaredFields();
		// A field with several of these annotations is handled only by the first match in this
		// chain; fields with none are skipped.
		for(Field campo : campos){
			if(campo.isAnnotationPresent(Texto.class)){ //Anotação Texto
				Texto texto = campo.getAnnotation(Texto.class);
				boolean brancosEsquerda = texto.brancosEsquerda();
				String conteudo = "";
				Object valor = FacadeReflection.getValor(campo, objeto); //Valor da anotação
				
				// A null becomes one space, which is then brought to the full width like any other
				// text.
				if(valor == null) //Se null então campo = brancos.
					valor = " ";
				
				//Definição do tamanho do campo, ou dinamico ou estático|tamanho
				int tamanho = texto.tamanho();
				// @TamanhoDinamico overrides the fixed width given in @Texto.
				if(campo.isAnnotationPresent(TamanhoDinamico.class))
					tamanho = CampoDinamico.get(objeto, campo);
				
				//Concatena brancos a esquerda ou a direita
				if(brancosEsquerda)
					conteudo = Bean.setCampoEsquerda(valor.toString(), tamanho);
				else
					conteudo = Bean.formatarComBranco(valor.toString(), tamanho);
				
				//Adiciona no buffer.
				arquivo.append(conteudo);
			}	
			else if(campo.isAnnotationPresent(Data.class)){ //Anotação Data
				// The date width comes from the mask length, so a dynamic size is rejected.
				CampoDinamico.campoInvalido(campo);
				
				Data data = campo.getAnnotation(Data.class);
				boolean vazioComZero = data.vazioComZero();
				Object valor = FacadeReflection.getValor(campo, objeto);
				
				String conteudo = null;
				
				// With mask "ddMMyyyy", a null date gives 8 zeros or 8 blanks.
				if(valor == null){
					if(vazioComZero)
						conteudo = Bean.adicionaZero("", data.mascara().length());
					else
						conteudo = Bean.formatarComBranco(" ", data.mascara().length());
				}
				else{
					if(!(valor instanceof Date))
						throw new ExportacaoException("Propriedade @Date de "+objeto.getClass()+" precisa ser uma java.util.Date.");
					
					SimpleDateFormat sdf = new SimpleDateFormat(data.mascara());
					conteudo = sdf.format(valor);
				}
					

				// Applied to both branches so the column always follows the mask length.
				conteudo = Bean.formatarComBranco(conteudo, data.mascara().length());
				
				//Adiciona no buffer
				arquivo.append(conteudo);
			}
			else if(campo.isAnnotationPresent(Dinheiro.class)){ //Anotação Dinheiro
				Dinheiro dinheiro = campo.getAnnotation(Dinheiro.class);
				Object valor = FacadeReflection.getValor(campo, objeto);
				
				String conteudo = null;
				int tamanho = dinheiro.tamanho();
				if(campo.isAnnotationPresent(TamanhoDinamico.class))
					tamanho = CampoDinamico.get(objeto, campo);
				
				// precisao implied decimals (two by default), rounded, and no point: 199 becomes
				// "19900", and 12.5 with precisao 2 becomes "1250".
				if(valor == null)
					conteudo = Bean.formatarComZero("0", tamanho);
				else{
					//Deve ser BigDecimal
					if(!(valor instanceof BigDecimal))
						throw new ExportacaoException("Propriedade @Dinheiro de "+objeto.getClass()+" precisa ser uma java.lang.BigDecimal");
					
					//dd.cc
					if(valor.toString().indexOf('.') == -1 && dinheiro.precisao() == 2) //Coloca 00 se não houver casas decimais
						conteudo = valor.toString()+"00";
					//Precisão positiva: as casas decimais da precisão.
					else if(dinheiro.precisao() > 0){
						BigDecimal valorPrecisao = (BigDecimal) valor;
						// Digits beyond precisao are rounded half up: 1.25 at precisao 1 becomes
						// "13". With precisao 3, 12.5 becomes "12.500" and then "12500".
						valorPrecisao = valorPrecisao.setScale(dinheiro.precisao(), RoundingMode.HALF_UP);
						conteudo = valorPrecisao.toString().replace(".", "");
					}//Caso contrário apenas remove o caractere '.' do valor (sem vírgula)
					else
						conteudo = valor.toString().replace(".", "");
					
					// Padding happens after the point is removed, and a minus sign counts toward
					// the width. If zeros end up before the sign, the step below moves it to the
					// front at the same length: "00-125" becomes "-00125".
					conteudo = Bean.formatarComZero(conteudo, tamanho);
				}
				
				//Valor negativo: move o '-' para o início
				if(conteudo.contains("-"))
					conteudo = "-"+conteudo.replace("-", "");
				
				//Adiciona no buffer
				arquivo.append(conteudo);
			}
			else if (campo.isAnnotationPresent(DinheiroAutBank.class)){
				DinheiroAutBank dinheiro = campo.getAnnotation(DinheiroAutBank.class);
				Object valor = FacadeReflection.getValor(campo, objeto);
				
				String conteudo = null;
				int tamanho = dinheiro.tamanho();
				if(campo.isAnnotationPresent(TamanhoDinamico.class))
					tamanho = CampoDinamico.get(objeto, campo);
				
				// Uses a comma as the decimal separator: 199 becomes "199,00" and 12.5 becomes
				// "12,5". The comma counts toward the width.
				if(valor == null)
					conteudo = Bean.formatarComZero("0", tamanho);
				else{
					//Deve ser BigDecimal
					if(!(valor instanceof BigDecimal))
						throw new ExportacaoException("Propriedade @Dinheiro de "+objeto.getClass()+" precisa ser uma java.lang.BigDecimal");
					
					//dd.cc
					if(valor.toString().indexOf('.') == -1) //Coloca ,00 se não houver casas decimais
						conteudo = valor.toString()+",00";
					else
						conteudo = valor.toString().replace(".", ",");
					
					//Completa com zeros
					conteudo = Bean.formatarComZero(conteudo, tamanho);
				}
				
				//Substitui o primeiro caractere por um espaço em branco
				if(dinheiro.espacoBranco())
					conteudo = " "+conteudo.substring(1, conteudo.length());
				
				//Valor negativo: move o '-' para o início
				if(conteudo.contains("-"))
					conteudo = "-"+conteudo.replace("-", "");
				
				//Adiciona no buffer
				arquivo.append(conteudo);
			}
			else if (campo.isAnnotationPresent(Taxa.class)){//Anotação Taxa
				// As with @Data, a dynamic size is rejected; the width comes only from the
				// DecimalFormat pattern.
				CampoDinamico.campoInvalido(campo);
				
				Taxa taxa = campo.getAnnotation(Taxa.class);
				Object valor = FacadeReflection.getValor(campo, objeto);
				// The symbols come from the default locale, so the separators may be '.' or ','.
				// Both are stripped below.
				DecimalFormat df = new DecimalFormat(taxa.formato());
				
				String conteudo = null;
				
				if(valor == null)
					conteudo = df.format(BigDecimal.ZERO);
				else{
					//Deve ser BigDecimal
					if(!(valor instanceof BigDecimal))
						throw new ExportacaoException("Propriedade @Taxa de "+objeto.getClass()+" precisa ser uma java.lang.BigDecimal");
					
					//Formatação Decimal
					conteudo = df.format(valor);
				}
				
				//Valor negativo: move o '-' para o início
				if(conteudo.contains("-"))
					conteudo = "-"+conteudo.replace("-", "");
				
				// Only digits and sign remain: pattern "0.00" turns 1.5 into "1.50" (or "1,50")
				// and then "150".
				conteudo = conteudo.replace(".", "");
				conteudo = conteudo.replace(",", "");
				arquivo.append(conteudo);
			}
			else if(campo.isAnnotationPresent(Numero.class)){
				Numero numero = campo.getAnnotation(Numero.class);
				Object valor = FacadeReflection.getValor(campo, objeto);
				
				int tamanho = numero.tamanho();
				if(campo.isAnnotationPresent(TamanhoDinamico.class))
					tamanho = CampoDinamico.get(objeto, campo);
				
				String conteudo = null;
				
				// A null number is written as a zero-filled field of the full width.
				if(valor == null)
					conteudo = Bean.formatarComZero("0", tamanho);
				else
					conteudo = Bean.formatarComZero(valor.toString(), tamanho);
				
				//Adiciona no buffer
				arquivo.append(conteudo);
			}
		}
	}
}
