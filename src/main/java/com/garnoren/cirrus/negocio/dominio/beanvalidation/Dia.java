package com.garnoren.cirrus.negocio.dominio.beanvalidation;

import com.garnoren.cirrus.negocio.dominio.beanvalidation.validator.ValidacaoDia;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Dia do mês, de 1 a 31.
 * O validador gera a sua própria mensagem a partir do rótulo.
 */
@Documented
@Constraint(validatedBy = ValidacaoDia.class)
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Dia {

	/**
	 * Nome do campo nas mensagens.
	 */
	String rotulo();

	String message() default "";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};
}
