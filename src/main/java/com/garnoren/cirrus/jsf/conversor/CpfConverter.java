/*
 * JSF converter for CPF values: display passes through Bean.formatarComZero with width 11 and
 * Mascara.setMaskCpf, and input is unmasked with Mascara.retirarMaskCpf.
 */
package com.garnoren.cirrus.jsf.conversor;

import com.garnoren.cirrus.util.validacao.Val;

import com.garnoren.cirrus.util.Bean;
import com.garnoren.cirrus.util.Mascara;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public class CpfConverter implements Converter {

	public String getAsString(FacesContext contexto, UIComponent componente, Object objeto) {

		// Only null or an empty String is blanked, so "0" is still formatted.
		if ((objeto == null) || ("").equals(objeto)) {
			return "";
		}

		try {
			return Mascara.setMaskCpf(Bean.formatarComZero(objeto.toString(), 11)); // coloca mascara
		} catch (Exception e) {
			// If formatting or masking throws, the raw value is shown.
			return objeto.toString();
		}
	}

	public Object getAsObject(FacesContext contexto, UIComponent componente, String texto) throws ConverterException {
		if (!Val.vazio(texto)) {
			return Mascara.retirarMaskCpf(texto); // retira a mascara
		}
		return null;
	}
}
