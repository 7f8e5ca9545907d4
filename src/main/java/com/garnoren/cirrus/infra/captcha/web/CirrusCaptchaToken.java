package com.garnoren.cirrus.infra.captcha.web;

import com.garnoren.cirrus.util.WebUtils;
import com.garnoren.cirrus.util.validacao.MsgErro;
import com.garnoren.cirrus.util.validacao.Val;

public final class CirrusCaptchaToken {

	private CirrusCaptchaToken() {

	}

	public static boolean validar(String token) throws Exception {

		if (Val.vazio(token)) {
			throw new Exception(MsgErro.obrigatorio("Captcha"));
		}

		Object tokenSessao = WebUtils.getRequest().getSession().getAttribute(CirrusCaptchaServlet.CAPTCHA_KEY);
		if (tokenSessao == null) {
			throw new Exception("Captcha Cirrus não foi armazenado na sessão. Verifique as configurações.");
		}

		return token.equals(tokenSessao.toString());

	}

}
