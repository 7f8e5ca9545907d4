package com.garnoren.cirrus.jsf.conversor;

import com.garnoren.cirrus.util.validacao.Val;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

/**
 * Converte datas em texto entre os formatos yyyy-MM-dd e dd/MM/yyyy.
 */
public class DataConverter implements Converter {

	/**
	 * Utiliza a mascara dd/MM/yyyy. Converte o objeto para String.
	 */
	public String getAsString(FacesContext contexto, UIComponent componente, Object objeto) {

		if ((objeto == null) || "".equals(objeto)) {
			return "";
		}

		try {
			// Fixed positions: year at 0-3, month at 5-6, day at 8-9. Anything after position 10,
			// such as a time part, is dropped.
			String ano = objeto.toString().substring(0, 4);
			String mes = objeto.toString().substring(5, 7);
			String dia = objeto.toString().substring(8, 10);
			return dia.concat("/").concat(mes).concat("/").concat(ano);
		} catch (Exception e) {
			// Text shorter than 10 characters makes substring throw and is shown unchanged.
			return objeto.toString();
		}
	}

	/**
	 * Converte da String dd/MM/yyyy para a String yyyy-MM-dd
	 */
	public Object getAsObject(FacesContext contexto, UIComponent componente, String texto) throws ConverterException {

		if (!Val.vazio(texto)) {
			try {
				// Positions are fixed and the separators at 2 and 5 are never checked, so any
				// character there is accepted. The result is still a String.
				String dia = texto.substring(0, 2);
				String mes = texto.substring(3, 5);
				String ano = texto.substring(6, 10);
				return ano.concat("-").concat(mes).concat("-").concat(dia);
			} catch (Exception e) {
				// Input shorter than 10 characters is returned unchanged.
				return texto;
			}
		}
		return null;
	}

}
