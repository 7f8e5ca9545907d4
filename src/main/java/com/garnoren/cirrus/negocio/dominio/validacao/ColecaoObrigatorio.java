package com.garnoren.cirrus.negocio.dominio.validacao;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Coleção com quantidade mínima e máxima de itens; dentro desses limites, os itens são validados.
 * Lida pelo {@link ValidadorCirrus}.
 */
@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ColecaoObrigatorio {

	/**
	 * Quantidade mínima de itens.
	 */
	int minimo() default 1;

	/**
	 * Quantidade máxima de itens; zero ou menos não limita.
	 */
	int maximo() default 0;
}
