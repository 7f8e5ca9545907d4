/*
 * Passes text between a JSF input and its bean unchanged, except that text Val.vazio accepts
 * becomes null and a null value renders as an empty field.
 */
package com.garnoren.cirrus.jsf.conversor;

import com.garnoren.cirrus.util.validacao.Val;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public class StringConverter implements Converter {

	public String getAsString(FacesContext context, UIComponent component,
			Object objeto) {

		if (objeto == null)
			return "";

		return objeto.toString();
	}

	public Object getAsObject(FacesContext context, UIComponent component,
			String texto) throws ConverterException {
		
		if (Val.vazio(texto)){
			return null;
		};
		
		return texto;
	}

}
