package com.garnoren.cirrus.infra.jal.anotacoes;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Valor monetário com vírgula decimal, completado com zeros.
 */
@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DinheiroAutBank {

	/**
	 * Largura do campo.
	 */
	int tamanho();

	/**
	 * Troca o primeiro caractere por um branco.
	 */
	boolean espacoBranco() default false;
}
