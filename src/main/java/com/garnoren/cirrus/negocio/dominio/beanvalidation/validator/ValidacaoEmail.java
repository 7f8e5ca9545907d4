/*
 * Checks a value marked with Email with Val.email, but lets null and blank values pass, so the
 * field stays optional unless it is also marked as required.
 */
package com.garnoren.cirrus.negocio.dominio.beanvalidation.validator;

import com.garnoren.cirrus.negocio.dominio.beanvalidation.Email;
import com.garnoren.cirrus.util.validacao.MsgErro;
import com.garnoren.cirrus.util.validacao.Val;

import javax.validation.ConstraintValidatorContext;

public class ValidacaoEmail extends AbstractValidacao<Email> {

	@Override
	public boolean isValid(final Object valor, final ConstraintValidatorContext ct) {
		if (valor == null) {
			return true;
		}
		final String conteudo = getValor(valor);
		// getValor already trims strings; this trim also covers values of other types whose
		// toString output is only whitespace.
		if ("".equals(conteudo.trim())) {
			return true;
		}
		if (!Val.email(conteudo)) {
			return erro(ct, MsgErro.invalido(anotacao.rotulo()));
		}
		return true;
	}
}
