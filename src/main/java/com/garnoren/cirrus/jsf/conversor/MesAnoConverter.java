/*
 * Shows a value held as year-then-month digits in month/year form, and turns typed month/year text
 * back into that order; empty text converts to null.
 */
package com.garnoren.cirrus.jsf.conversor;

import com.garnoren.cirrus.util.validacao.Val;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public class MesAnoConverter implements Converter {


	public String getAsString(FacesContext context, UIComponent component,Object objeto) {
		if (objeto == null) return "";
		String data = objeto.toString();
		// Characters 4 and 5 become the month and 0 to 3 the year, so "123456" renders as
		// "56/1234", which getAsObject turns back into "123456"; characters past the sixth are
		// dropped.
		data = data.substring(4,6) + "/" + data.substring(0,4);
		return data;
	}


	public Object getAsObject(FacesContext context, UIComponent component,String texto) throws ConverterException {

		if (Val.vazio(texto)){
			return null;
		};
		
		// "MM/yyyy" volta ao formato "yyyyMM" que getAsString recebe.
		texto = texto.replace("/", "");
		texto = texto.substring(2) + texto.substring(0, 2);
		
		return texto;
	}

}
