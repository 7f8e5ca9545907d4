/*
 * Fails a non-null value whose text is shorter than the annotation's minimo and reports a
 * minimum-size message with that limit and the rotulo.
 */
package com.garnoren.cirrus.negocio.dominio.beanvalidation.validator;

import com.garnoren.cirrus.negocio.dominio.beanvalidation.TamanhoMinimo;
import com.garnoren.cirrus.util.validacao.MsgErro;

import javax.validation.ConstraintValidatorContext;

public class ValidacaoTamanhoMinimo extends AbstractValidacao<TamanhoMinimo> {

	@Override
	public boolean isValid(final Object valor, final ConstraintValidatorContext ct) {
		if (valor == null) {
			return true;
		}
		final String conteudo = getValor(valor);
		// For strings, length is counted after trimming, so with minimo 3 the value "  ab " has
		// length 2 and fails.
		if (conteudo.length() < anotacao.minimo()) {
			return erro(ct, MsgErro.tamahoMinimo(anotacao.minimo(), anotacao.rotulo()));
		}
		return true;
	}
}
