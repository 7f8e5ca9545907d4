/*
 * Requires a non-null value to be a BigDecimal strictly above zero, and fails values of any other
 * type with a type message.
 */
package com.garnoren.cirrus.negocio.dominio.beanvalidation.validator;

import com.garnoren.cirrus.negocio.dominio.beanvalidation.MaiorQueZero;

import java.math.BigDecimal;

import javax.validation.ConstraintValidatorContext;

public class ValidacaoMaiorQueZero extends AbstractValidacao<MaiorQueZero> {

	@Override
	public boolean isValid(final Object valor, final ConstraintValidatorContext ct) {
		if (valor == null) {
			return true;
		}
		if (valor instanceof BigDecimal) {
			final BigDecimal bd = (BigDecimal) valor;
			// compareTo ignores scale, so 0.00 counts as zero and fails, while 0.01 passes.
			if (bd.compareTo(BigDecimal.ZERO) <= 0) {
				return erro(ct, anotacao.rotulo() + " deve ser maior que zero.");
			}
			return true;
		}
		return erro(ct, anotacao.rotulo() + " deve ser do tipo BigDecimal.");
	}
}
