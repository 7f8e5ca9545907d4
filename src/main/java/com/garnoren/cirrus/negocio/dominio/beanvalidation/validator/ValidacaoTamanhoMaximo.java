/*
 * Checks that a non-null value's trimmed text passes Val.tamanhoCampo for the annotation's maximo;
 * otherwise it reports a maximum-size message with that limit and the rotulo.
 */
package com.garnoren.cirrus.negocio.dominio.beanvalidation.validator;

import com.garnoren.cirrus.negocio.dominio.beanvalidation.TamanhoMaximo;
import com.garnoren.cirrus.util.validacao.MsgErro;
import com.garnoren.cirrus.util.validacao.Val;

import javax.validation.ConstraintValidatorContext;

public class ValidacaoTamanhoMaximo extends AbstractValidacao<TamanhoMaximo> {

	@Override
	public boolean isValid(final Object valor, final ConstraintValidatorContext ct) {
		// Null counts as valid here; rejecting a missing value is left to ValidacaoObrigatorio.
		if (valor == null) {
			return true;
		}
		final String conteudo = getValor(valor);
		if (!Val.tamanhoCampo(conteudo, anotacao.maximo())) {
			return erro(ct, MsgErro.tamahoMaximo(anotacao.maximo(), anotacao.rotulo()));
		}
		return true;
	}
}
