/*
 * Converts between a JSF input's text and a Short: getAsString renders the value, getAsObject
 * parses typed text back, and empty text maps to null one way while null or zero maps to an empty
 * field the other way.
 */
package com.garnoren.cirrus.jsf.conversor;

import com.garnoren.cirrus.util.Bean;
import com.garnoren.cirrus.util.validacao.MsgErro;
import com.garnoren.cirrus.util.validacao.Val;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public class ShortConverter implements Converter{

	public String getAsString(FacesContext context, UIComponent component,Object objeto) {
		
		if (objeto == null){
			return "";
		};		
		
		String valor = objeto.toString();

		// A value whose text is "0" renders blank, so zero and null look the same on screen.
		if ("".equals(valor) || "0".equals(valor)){
			return "";
		};
		
		return objeto.toString();

	}

	public Object getAsObject(FacesContext context, UIComponent component,String texto) throws ConverterException {
		
		if (Val.vazio(texto)){
			return null;
		};
		
		// Text that does not parse as a short raises ConverterException.
		try {
			// The parsed Short goes through Bean.setShort and its result is what gets returned; an
			// exception thrown there is also wrapped by the catch below.
			return Bean.setShort(new Short(texto));
		} catch (Exception e) {
			throw new ConverterException(MsgErro.invalido(texto), e);
		}				
	}

}
