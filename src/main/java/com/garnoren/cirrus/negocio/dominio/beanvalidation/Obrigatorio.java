package com.garnoren.cirrus.negocio.dominio.beanvalidation;

import com.garnoren.cirrus.negocio.dominio.beanvalidation.validator.ValidacaoObrigatorio;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Campo obrigatório: nulo, texto em branco, coleção vazia ou entidade sem chave são inválidos.
 * O validador gera a sua própria mensagem a partir do rótulo.
 */
@Documented
@Constraint(validatedBy = ValidacaoObrigatorio.class)
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Obrigatorio {

	/**
	 * Nome do campo nas mensagens.
	 */
	String rotulo();

	/**
	 * Zero em Integer ou Long também é inválido.
	 */
	boolean zeroInvalido() default false;

	String message() default "";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};
}
