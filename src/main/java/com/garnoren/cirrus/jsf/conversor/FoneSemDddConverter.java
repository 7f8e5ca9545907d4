/*
 * JSF converter for phone numbers without area code: display uses Mascara.setMaskFoneSemDdd, while
 * input is unmasked with Mascara.retirarMaskFone.
 */
package com.garnoren.cirrus.jsf.conversor;

import com.garnoren.cirrus.util.Mascara;
import com.garnoren.cirrus.util.validacao.Val;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public class FoneSemDddConverter implements Converter {

	public String getAsString(FacesContext contexto, UIComponent componente, Object objeto) {

		if (objeto == null) {
			return "";
		}

		String valor = objeto.toString();
		if ("".equals(valor) || "0".equals(valor)) {
			// Null, empty text and "0" display as an empty field.
			return "";
		}

		try {
			return Mascara.setMaskFoneSemDdd(objeto.toString()); // coloca mascara
		} catch (Exception e) {
			// If masking throws, the raw text is shown.
			return objeto.toString();
		}
	}

	public Object getAsObject(FacesContext contexto, UIComponent componente, String texto) throws ConverterException {
		if (!Val.vazio(texto)) {
			// Unmasking reuses the same routine as FoneConverter, so both converters store input
			// in the same form.
			return Mascara.retirarMaskFone(texto); // retira a mascara
		}
		return null;
	}
}
