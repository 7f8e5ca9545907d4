/*
 * JSF converter for CEP values: getAsString shows the stored value through Mascara.setMaskCep and
 * getAsObject strips the mask with Mascara.retirarMaskCep.
 */
package com.garnoren.cirrus.jsf.conversor;

import com.garnoren.cirrus.util.validacao.Val;

import com.garnoren.cirrus.util.Mascara;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public class CepConverter implements Converter {

	public String getAsString(FacesContext contexto, UIComponent componente, Object objeto) {

		if (objeto == null) {
			return "";
		}

		String valor = objeto.toString();
		// Null, empty text and "0" all show as an empty field.
		if ("".equals(valor) || "0".equals(valor)) {
			return "";
		}

		try {
			return Mascara.setMaskCep(objeto.toString()); // coloca mascara
		} catch (Exception e) {
			// If masking throws, the raw text is shown instead of failing the page render.
			return objeto.toString();
		}
	}

	public Object getAsObject(FacesContext contexto, UIComponent componente, String texto) throws ConverterException {
		if (!Val.vazio(texto)) {
			return Mascara.retirarMaskCep(texto); // retira a mascara
		}
		// Input that Val.vazio treats as empty becomes a null model value.
		return null;
	}
}
