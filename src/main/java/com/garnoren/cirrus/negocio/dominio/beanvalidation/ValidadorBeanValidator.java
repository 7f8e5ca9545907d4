/*
 * Validates a Dominio object against its Bean Validation constraints and turns the violations into
 * one NegocioException that carries their messages. A single Validator, built from the default
 * factory in the static initializer, is shared by every instance and every call.
 */
package com.garnoren.cirrus.negocio.dominio.beanvalidation;

import com.garnoren.cirrus.infra.exceptions.NegocioException;
import com.garnoren.cirrus.negocio.dominio.servicos.Dominio;
import com.garnoren.cirrus.negocio.dominio.servicos.ValidadorNegocio;
import com.garnoren.cirrus.util.validacao.MsgErro;

import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

public final class ValidadorBeanValidator implements ValidadorNegocio {

	private static Validator validador;

	static {
		try {
			// Built once at class load; if the provider cannot be loaded, the error is only logged
			// and the class still loads.
			validador = Validation.buildDefaultValidatorFactory().getValidator();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Erro no carregamento do provider de Bean Validator: " + e.getMessage());
		}
	}

	@Override
	public void validar(Dominio objeto) throws NegocioException {
		Set<ConstraintViolation<Dominio>> errosBv = null;
		try {
			// Any exception from the provider during validation is wrapped, so callers only ever
			// see NegocioException.
			errosBv = validador.validate(objeto);
		} catch (Exception e) {
			e.printStackTrace();
			throw new NegocioException("Erro na validação Bean Validator: " + e.getMessage());
		}
		// No violations means the object passes and nothing is thrown.
		if (errosBv.size() == 0) {
			return;
		}
		MsgErro erros = new MsgErro();
		for (ConstraintViolation<Dominio> erro : errosBv) {
			// Violations with an empty message are dropped, so the exception can carry fewer
			// messages than there were violations.
			if (!erro.getMessage().isEmpty()) {
				erros.adicionar(erro.getMessage());
			}
		}
		throw new NegocioException(erros);
	}
}
