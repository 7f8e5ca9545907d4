/*
 * Base for the field validators in this package. It stores the constraint annotation at
 * initialization so that subclasses can read its attributes, turns a value into text, and records
 * a custom violation message.
 */
package com.garnoren.cirrus.negocio.dominio.beanvalidation.validator;

import java.lang.annotation.Annotation;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * <p>Classe base para criação de validador de anotações</p>
 * 
 *
 * @param <A> Anotação usada no validador.
 */
abstract class AbstractValidacao<A extends Annotation> implements ConstraintValidator<A, Object> {

	protected A anotacao;

	@Override
	public void initialize(final A anotacao) {
		this.anotacao = anotacao;
	}

	protected String getValor(final Object valor) {
		if (valor instanceof String) {
			// Strings are trimmed, so surrounding spaces don't count in length or format checks;
			// other types use toString as is.
			return valor.toString().trim();
		}
		return valor.toString();
	}

	protected boolean erro(final ConstraintValidatorContext ct, final String mensagemErro) {
		// Always returns false, so a subclass can fail with `return erro(...)` in one step.
		ct.buildConstraintViolationWithTemplate(mensagemErro).addConstraintViolation();
		return false;
	}
}
