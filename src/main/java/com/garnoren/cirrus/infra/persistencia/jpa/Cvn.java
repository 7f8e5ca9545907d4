/*
 * Converts raw column values from native query rows into Java types. A null input gives null, and
 * any other value is parsed from its toString text, so a column value of 12.5 makes getInteger
 * throw NumberFormatException.
 */
package com.garnoren.cirrus.infra.persistencia.jpa;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Esta classe facilita o uso em consultas nativa jpa
 */
public final class Cvn {

	/**
	 * Throws so this static-only helper cannot be instantiated, even through reflection.
	 */
	private Cvn() {
		throw new UnsupportedOperationException();
	}

	public static String getString(Object objeto) {
		return objeto != null ? objeto.toString().trim() : null;
	}

	public static Integer getInteger(Object objeto) {
		return objeto != null ? Integer.valueOf(objeto.toString()) : null;
	}

	public static Long getLong(Object objeto) {
		return objeto != null ? Long.valueOf(objeto.toString()) : null;
	}

	public static BigDecimal getBigDecimal(Object objeto) {
		return objeto != null ? new BigDecimal(objeto.toString()) : null;
	}

	public static Date getDate(Object objeto) {
		// Casts instead of parsing, so a value that is not a Date throws ClassCastException.
		return objeto != null ? (Date) objeto : null;
	}

	public static Byte getByte(Object objeto) {
		return objeto != null ? Byte.valueOf(objeto.toString()) : null;
	}

	public static Short getShort(Object objeto) {
		return objeto != null ? Short.valueOf(objeto.toString()) : null;
	}

}
