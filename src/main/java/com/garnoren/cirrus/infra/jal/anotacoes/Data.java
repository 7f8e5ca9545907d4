package com.garnoren.cirrus.infra.jal.anotacoes;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Campo data no formato da máscara.
 */
@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Data {

	/**
	 * Padrão do SimpleDateFormat, que dá a largura do campo.
	 */
	String mascara();

	/**
	 * Data nula gravada com zeros em vez de brancos.
	 */
	boolean vazioComZero() default false;
}
