package com.garnoren.cirrus.util;

import java.io.Serializable;
import java.util.Date;

/**
 * Intervalo entre duas datas, de inicio a fim.
 */
@SuppressWarnings("serial")
public class IntervaloData implements Serializable {

	private final Date inicio;
	private final Date fim;

	/**
	 * @param inicio
	 * @param fim
	 */
	public IntervaloData(final Date inicio, final Date fim) {
		this.inicio = inicio;
		this.fim = fim;
	}

	/**
	 * @return inicio
	 */
	public Date getInicio() {
		return inicio;
	}

	/**
	 * @return fim
	 */
	public Date getFim() {
		return fim;
	}
}
