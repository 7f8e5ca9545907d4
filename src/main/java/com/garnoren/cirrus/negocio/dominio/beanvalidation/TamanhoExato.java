package com.garnoren.cirrus.negocio.dominio.beanvalidation;

import com.garnoren.cirrus.negocio.dominio.beanvalidation.validator.ValidacaoTamanhoExato;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Tamanho exato do texto.
 * O validador gera a sua própria mensagem a partir do rótulo.
 */
@Documented
@Constraint(validatedBy = ValidacaoTamanhoExato.class)
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface TamanhoExato {

	/**
	 * Nome do campo nas mensagens.
	 */
	String rotulo();

	/**
	 * Quantidade exata de caracteres.
	 */
	int tamanho();

	String message() default "";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};
}
