/*
 * JSF converter for CNPJ values: getAsString applies Mascara.setMaskCnpj, and getAsObject removes
 * it with Mascara.retirarMaskCnpj, returning null for empty input.
 */
package com.garnoren.cirrus.jsf.conversor;

import com.garnoren.cirrus.util.validacao.Val;

import com.garnoren.cirrus.util.Mascara;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public class CnpjConverter implements Converter {

	public String getAsString(FacesContext contexto, UIComponent componente, Object objeto) {

		// Only null or an empty String is blanked; unlike the CEP converter, "0" still goes
		// through the mask.
		if ((objeto == null) || ("").equals(objeto)) {
			return "";
		}

		try {
			return Mascara.setMaskCnpj(objeto.toString());// coloca mascara
		} catch (Exception e) {
			// Any masking failure falls back to the unmasked text.
			return objeto.toString();
		}
	}

	public Object getAsObject(FacesContext contexto, UIComponent componente, String texto) throws ConverterException {
		if (!Val.vazio(texto)) {
			return Mascara.retirarMaskCnpj(texto); // retira a mascara
		}
		return null;
	}
}
