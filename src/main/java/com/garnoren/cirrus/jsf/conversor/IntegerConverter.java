package com.garnoren.cirrus.jsf.conversor;

import com.garnoren.cirrus.util.Bean;
import com.garnoren.cirrus.util.validacao.MsgErro;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public class IntegerConverter implements Converter {

	/**
	 * Converte Integer para String.
	 */
	public String getAsString(FacesContext contexto, UIComponent componente, Object objeto) {

		if (objeto == null) {
			return "";
		}

		String valor = objeto.toString();
		// Zero counts as no value, so a field holding 0 renders blank.
		if ("".equals(valor) || "0".equals(valor)) {
			return "";
		}

		return objeto.toString();
	}

	/**
	 * Converte String em Integer.
	 */
	public Object getAsObject(FacesContext contexto, UIComponent componente, String texto) throws ConverterException {
		// trim is used only for this check; the text passed on below keeps its spaces.
		if ((texto == null) || texto.trim().equals("")) {
			return null;
		}
		try {
			// Surrounding spaces, non-digits and values outside the int range all make new Integer
			// throw, and JSF then shows the conversion error.
			return Bean.setInteger(new Integer(texto));
		} catch (Exception e) {
			throw new ConverterException(MsgErro.invalido(texto), e);
		}
	}
}
