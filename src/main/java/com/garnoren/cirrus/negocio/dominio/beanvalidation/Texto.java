package com.garnoren.cirrus.negocio.dominio.beanvalidation;

import com.garnoren.cirrus.negocio.dominio.beanvalidation.validator.ValidacaoTexto;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Apenas letras, números e espaços.
 * O validador gera a sua própria mensagem a partir do rótulo.
 */
@Documented
@Constraint(validatedBy = ValidacaoTexto.class)
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Texto {

	/**
	 * Nome do campo nas mensagens.
	 */
	String rotulo();

	String message() default "";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};
}
