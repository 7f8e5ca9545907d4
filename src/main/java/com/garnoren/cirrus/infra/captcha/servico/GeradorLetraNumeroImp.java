/*
 * Builds a token of lowercase letters and digits by appending base-36 renderings of random longs
 * until there are more characters than requested, then cutting to the requested length.
 */
package com.garnoren.cirrus.infra.captcha.servico;

import java.util.Random;

public class GeradorLetraNumeroImp implements GeradorToken {

	private Random random = new Random();

	@Override
	public synchronized String gerar(int quantidade) {

		String token = "";
		while (true) {
			token += Long.toString(Math.abs(random.nextLong()), 36);
			if (token.length() > quantidade) {
				break;
			}
		}

		return token.substring(0, quantidade);
	}

}
