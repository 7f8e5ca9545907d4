/*
 * JSF converter for agency codes: values are displayed through Bean.formatarComZero and the agency
 * mask, and submitted text is stripped with Mascara.retirarMaskCodigoAgencia.
 */
package com.garnoren.cirrus.jsf.conversor;

import com.garnoren.cirrus.util.validacao.Val;

import com.garnoren.cirrus.util.Bean;
import com.garnoren.cirrus.util.Mascara;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public class CodigoAgenciaConverter implements Converter {

	public String getAsString(FacesContext contexto, UIComponent componente, Object objeto) {

		if (objeto == null) {
			return "";
		}

		String valor = objeto.toString();
		// Null, empty text and "0" display as an empty field, so a zero code is never masked.
		if ("".equals(valor) || "0".equals(valor)) {
			return "";
		}

		try {
			// The value first goes through Bean.formatarComZero with width 5 and only then gets
			// the mask; a failure in either step shows the raw text.
			return Mascara.setMaskCodigoAgencia(Bean.formatarComZero(objeto.toString(), 5)); // coloca mascara 00000
		} catch (Exception e) {
			return objeto.toString();
		}
	}

	public Object getAsObject(FacesContext contexto, UIComponent componente, String texto) throws ConverterException {
		if (!Val.vazio(texto)) {
			return Mascara.retirarMaskCodigoAgencia(texto); // retira a mascara
		}
		return null;
	}
}
