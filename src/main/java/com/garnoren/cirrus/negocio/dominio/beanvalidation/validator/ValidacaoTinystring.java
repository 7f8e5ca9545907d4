/*
 * Checks a non-null value against the list of values given in the annotation's valores, using
 * Val.tinystring, and reports an invalid-value message for the rotulo when the check fails.
 */
package com.garnoren.cirrus.negocio.dominio.beanvalidation.validator;

import com.garnoren.cirrus.negocio.dominio.beanvalidation.Tinystring;
import com.garnoren.cirrus.util.validacao.MsgErro;
import com.garnoren.cirrus.util.validacao.Val;

import javax.validation.ConstraintValidatorContext;

public class ValidacaoTinystring extends AbstractValidacao<Tinystring> {

	@Override
	public boolean isValid(final Object valor, final ConstraintValidatorContext ct) {
		if (valor == null) {
			return true;
		}
		final String[] colecao = anotacao.valores();
		// Calls toString directly rather than getValor, so a string with surrounding spaces
		// reaches Val.tinystring untrimmed.
		if (!Val.tinystring(valor.toString(), colecao)) {
			return erro(ct, MsgErro.invalido(anotacao.rotulo()));
		}
		return true;
	}
}
