package com.garnoren.cirrus.infra.jal.anotacoes;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Campo texto completado com brancos.
 */
@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Texto {

	/**
	 * Largura do campo.
	 */
	int tamanho();

	/**
	 * Completa com brancos à esquerda.
	 */
	boolean brancosEsquerda() default false;
}
