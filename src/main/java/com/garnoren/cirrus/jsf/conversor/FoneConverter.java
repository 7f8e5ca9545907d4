/*
 * JSF converter for phone numbers: getAsString applies Mascara.setMaskFone and getAsObject removes
 * it with Mascara.retirarMaskFone.
 */
package com.garnoren.cirrus.jsf.conversor;

import com.garnoren.cirrus.util.validacao.Val;

import com.garnoren.cirrus.util.Mascara;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public class FoneConverter implements Converter {

	public String getAsString(FacesContext contexto, UIComponent componente, Object objeto) {

		if (objeto == null) {
			return "";
		}

		String valor = objeto.toString();
		// Null, empty text and "0" display as an empty field.
		if ("".equals(valor) || "0".equals(valor)) {
			return "";
		}

		try {
			return Mascara.setMaskFone(objeto.toString()); // coloca mascara
		} catch (Exception e) {
			// A masking failure shows the raw value instead of breaking the page.
			return objeto.toString();
		}
	}

	public Object getAsObject(FacesContext contexto, UIComponent componente, String texto) throws ConverterException {
		if (!Val.vazio(texto)) {
			return Mascara.retirarMaskFone(texto); // retira a mascara
		}
		// Input that Val.vazio treats as empty becomes a null model value.
		return null;
	}
}
