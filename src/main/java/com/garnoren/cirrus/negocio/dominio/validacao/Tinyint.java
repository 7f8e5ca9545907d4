package com.garnoren.cirrus.negocio.dominio.validacao;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Número entre os valores permitidos.
 * Lida pelo {@link ValidadorCirrus}.
 */
@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Tinyint {

	/**
	 * Valores permitidos.
	 */
	byte[] valores();
}
