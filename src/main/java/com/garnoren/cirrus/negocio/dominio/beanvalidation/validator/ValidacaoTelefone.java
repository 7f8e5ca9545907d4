/*
 * Checks a value marked with Telefone by passing its trimmed text form to Val.fone; on failure it
 * reports an invalid-value message built from the annotation's rotulo.
 */
package com.garnoren.cirrus.negocio.dominio.beanvalidation.validator;

import com.garnoren.cirrus.negocio.dominio.beanvalidation.Telefone;
import com.garnoren.cirrus.util.validacao.MsgErro;
import com.garnoren.cirrus.util.validacao.Val;

import javax.validation.ConstraintValidatorContext;

public class ValidacaoTelefone extends AbstractValidacao<Telefone> {

	@Override
	public boolean isValid(final Object valor, final ConstraintValidatorContext ct) {
		// Null counts as valid here; rejecting a missing value is left to ValidacaoObrigatorio.
		if (valor == null) {
			return true;
		}
		final String conteudo = getValor(valor);
		if (!Val.fone(conteudo)) {
			return erro(ct, MsgErro.invalido(anotacao.rotulo()));
		}
		return true;
	}
}
