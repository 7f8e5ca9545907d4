/*
 * Checks a value marked with TextoNumero by passing its trimmed text form to Val.textoNumero; on
 * failure it reports an invalid-value message for the rotulo.
 */
package com.garnoren.cirrus.negocio.dominio.beanvalidation.validator;

import com.garnoren.cirrus.negocio.dominio.beanvalidation.TextoNumero;
import com.garnoren.cirrus.util.validacao.MsgErro;
import com.garnoren.cirrus.util.validacao.Val;

import javax.validation.ConstraintValidatorContext;

public class ValidacaoTextoNumero extends AbstractValidacao<TextoNumero> {

	@Override
	public boolean isValid(final Object valor, final ConstraintValidatorContext ct) {
		// Null counts as valid here; rejecting a missing value is left to ValidacaoObrigatorio.
		if (valor == null) {
			return true;
		}
		final String conteudo = getValor(valor);
		if (!Val.textoNumero(conteudo)) {
			return erro(ct, MsgErro.invalido(anotacao.rotulo()));
		}
		return true;
	}
}
