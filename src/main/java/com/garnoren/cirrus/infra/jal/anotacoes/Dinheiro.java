package com.garnoren.cirrus.infra.jal.anotacoes;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Valor monetário sem separador decimal, completado com zeros.
 */
@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Dinheiro {

	/**
	 * Largura do campo.
	 */
	int tamanho();

	/**
	 * Casas decimais.
	 */
	int precisao() default 2;
}
