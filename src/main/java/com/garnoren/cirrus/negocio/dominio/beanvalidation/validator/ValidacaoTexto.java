/*
 * Checks a value marked with Texto by passing its trimmed text form to Val.texto; on failure it
 * reports an invalid-value message for the rotulo.
 */
package com.garnoren.cirrus.negocio.dominio.beanvalidation.validator;

import com.garnoren.cirrus.negocio.dominio.beanvalidation.Texto;
import com.garnoren.cirrus.util.validacao.MsgErro;
import com.garnoren.cirrus.util.validacao.Val;

import javax.validation.ConstraintValidatorContext;

public class ValidacaoTexto extends AbstractValidacao<Texto> {

	@Override
	public boolean isValid(final Object valor, final ConstraintValidatorContext ct) {
		if (valor == null) {
			return true;
		}
		final String conteudo = getValor(valor);
		if (!Val.texto(conteudo)) {
			// A hint is appended to the standard message, asking for numbers and letters only.
			return erro(ct, MsgErro.invalido(anotacao.rotulo()) + " - Digite apenas números e letras.");
		}
		return true;
	}
}
