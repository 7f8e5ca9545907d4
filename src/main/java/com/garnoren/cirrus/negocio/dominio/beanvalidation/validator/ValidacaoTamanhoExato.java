/*
 * Checks that a non-null value's trimmed text passes Val.tamanho for the annotation's tamanho;
 * otherwise it reports an exact-size message with that size and the rotulo.
 */
package com.garnoren.cirrus.negocio.dominio.beanvalidation.validator;

import com.garnoren.cirrus.negocio.dominio.beanvalidation.TamanhoExato;
import com.garnoren.cirrus.util.validacao.MsgErro;
import com.garnoren.cirrus.util.validacao.Val;

import javax.validation.ConstraintValidatorContext;

public class ValidacaoTamanhoExato extends AbstractValidacao<TamanhoExato> {

	@Override
	public boolean isValid(final Object valor, final ConstraintValidatorContext ct) {
		// Null counts as valid here; rejecting a missing value is left to ValidacaoObrigatorio.
		if (valor == null) {
			return true;
		}
		final String conteudo = getValor(valor);
		if (!Val.tamanho(conteudo, anotacao.tamanho())) {
			return erro(ct, MsgErro.tamahoExato(anotacao.tamanho(), anotacao.rotulo()));
		}
		return true;
	}
}
