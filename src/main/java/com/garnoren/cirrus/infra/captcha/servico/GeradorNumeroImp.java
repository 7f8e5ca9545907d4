/*
 * Produces a token of quantidade decimal digits, each drawn from SecureRandom; a zero or negative
 * quantidade gives an empty string.
 */
package com.garnoren.cirrus.infra.captcha.servico;

import java.security.SecureRandom;

public class GeradorNumeroImp implements GeradorToken {

	private final SecureRandom random = new SecureRandom();

	@Override
	public synchronized String gerar(int quantidade) {

		StringBuilder token = new StringBuilder();
		for (int i = 0; i < quantidade; i++) {
			token.append(random.nextInt(10));
		}

		return token.toString();

	}

}
