package com.garnoren.cirrus.infra.jal.anotacoes;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Arquivo texto exportado pelo ExportadorLayoutTexto e lido pelo ImportadorLayoutTexto.
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Layout {

	/**
	 * Mantém os acentos no arquivo gravado; falso os retira.
	 */
	boolean acentuacao() default true;

	/**
	 * Grava o arquivo em letras maiúsculas.
	 */
	boolean maisculo() default false;

	/**
	 * Estratégia de conversão: posicional (COBAN) ou separada por ";".
	 */
	Tipo estrategia() default Tipo.COBAN;
}
