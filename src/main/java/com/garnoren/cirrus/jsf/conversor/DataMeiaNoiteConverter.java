/*
 * Converts between Date values and dd/MM/yyyy text. Parsed dates are given the time 23:59:59, so a
 * day typed by the user becomes the last second of that day.
 */
package com.garnoren.cirrus.jsf.conversor;

import com.garnoren.cirrus.util.validacao.MsgErro;
import com.garnoren.cirrus.util.validacao.Val;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public class DataMeiaNoiteConverter implements Converter {

	private final static String	MEIA_NOITE	= " 23:59:59";
	private final static String	FORMATO		= "dd/MM/yyyy HH:mm:ss";

	public String getAsString(FacesContext contexto, UIComponent componente, Object objeto) {

		// Null or an empty String shows as an empty field.
		if ((objeto == null) || "".equals(objeto))
			return "";

		try {
			SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
			// A non-Date object fails this cast, and the catch below shows its toString instead.
			return df.format((Date) objeto);
		} catch (Exception e) {
			return objeto.toString();
		}
	}

	/**
	 * Converte da String dd/MM/yyyy para Date
	 */
	public Object getAsObject(FacesContext contexto, UIComponent componente, String texto) throws ConverterException {

		if (Val.vazio(texto))
			return null;

		try {
			// A new SimpleDateFormat is built on each call because the class is not thread-safe,
			// so one instance shared between requests could mix up parses.
			SimpleDateFormat df = new SimpleDateFormat(FORMATO);
			// Strict, as in DataHoraAgoraConverter: day 32 is an error, not the next month.
			df.setLenient(false);
			// Typed text dd/MM/yyyy becomes dd/MM/yyyy 23:59:59 before parsing.
			return df.parse(texto + MEIA_NOITE);
		} catch (ParseException e) {
			// Unparseable text becomes ConverterException, so JSF reports a conversion error on
			// the component.
			throw new ConverterException(MsgErro.invalido(texto), e);
		}
	}

}
