package com.garnoren.cirrus.jsf.conversor;

import com.garnoren.cirrus.util.validacao.MsgErro;
import com.garnoren.cirrus.util.validacao.Val;

import com.garnoren.cirrus.util.Mascara;

import java.math.BigDecimal;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

/**
 * Converte o objeto String em BigDecimal e vice-versa.
 */
public class DinheiroConverter implements Converter {

	/**
	 * Coloca mascara no objeto
	 */
	public String getAsString(FacesContext contexto, UIComponent componente, Object objeto) {

		if (objeto == null) {
			return "";
		}

		String valor = objeto.toString();
		// BigDecimal.toString keeps the scale, so zero with scale 0 renders blank but 0.00 does
		// not.
		if ("".equals(valor) || "0".equals(valor)) {
			return "";
		}

		// objeto must be a BigDecimal; any other type throws ClassCastException here, and nothing
		// catches it.
		return Mascara.setMaskDinheiro((BigDecimal) objeto);
	}

	/**
	 * Retira mascara do objeto
	 */
	public Object getAsObject(FacesContext contexto, UIComponent componente, String texto) throws ConverterException {
		if (Val.vazio(texto)) {
			return null;
		}
		try {
			// Text that cannot become a BigDecimal after unmasking raises a conversion error.
			return new BigDecimal(Mascara.retirarMascaraValor(texto));
		} catch (Exception e) {
			throw new ConverterException(MsgErro.invalido(texto), e);
		}
	}
}
