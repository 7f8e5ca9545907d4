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

/**
 * Converte datas no formato dd/MM/yyyy, completando com a hora, minuto e segundo atuais.
 */
public class DataHoraAgoraConverter implements Converter {

	private final static String	FORMATO_HORA	= "HH:mm:ss";
	/**
	 * The current time of day is appended before parsing, so the same date entered at different
	 * moments gives different instants.
	 */
	private final static String	FORMATO			= "dd/MM/yyyy HH:mm:ss";

	/**
	 * Utiliza a mascara dd/MM/yyyy. Converte o objeto para String.
	 */
	public String getAsString(FacesContext contexto, UIComponent componente, Object objeto) {

		if ((objeto == null) || "".equals(objeto))
			return "";

		try {
			SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
			// objeto must be a Date; anything else fails the cast, and its toString is shown.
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
			// New formatters on every call because SimpleDateFormat is not thread-safe and
			// converters serve concurrent requests.
			SimpleDateFormat dfHora = new SimpleDateFormat(FORMATO_HORA);
			String hora = dfHora.format(new Date());

			SimpleDateFormat df = new SimpleDateFormat(FORMATO);
			// Parsing is strict, so an out-of-range day such as 32 fails instead of rolling over
			// into the next month.
			df.setLenient(false);
			return df.parse(texto + " " + hora);
		} catch (ParseException e) {
			throw new ConverterException(MsgErro.invalido(texto), e);
		}
	}

}
