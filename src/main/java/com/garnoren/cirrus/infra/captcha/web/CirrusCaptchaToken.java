/*
 * Checks a user's captcha answer against the token the servlet put in the session of the request
 * given by WebUtils.getRequest.
 */
package com.garnoren.cirrus.infra.captcha.web;

import com.garnoren.cirrus.util.WebUtils;
import com.garnoren.cirrus.util.validacao.MsgErro;
import com.garnoren.cirrus.util.validacao.Val;

import javax.servlet.http.HttpSession;

public final class CirrusCaptchaToken {

	private CirrusCaptchaToken() {

	}

	public static boolean validar(String token) throws Exception {

		if (Val.vazio(token)) {
			throw new Exception(MsgErro.obrigatorio("Captcha"));
		}

		// getSession() creates a session if none exists; then no token is found and the error
		// below is thrown.
		HttpSession sessao = WebUtils.getRequest().getSession();
		Object tokenSessao = sessao.getAttribute(CirrusCaptchaServlet.CAPTCHA_KEY);
		if (tokenSessao == null) {
			throw new Exception("Captcha Cirrus não foi armazenado na sessão. Verifique as configurações.");
		}

		// Uma captcha resolvida vale uma vez só: o token sai da sessão.
		if (token.equals(tokenSessao.toString())) {
			sessao.removeAttribute(CirrusCaptchaServlet.CAPTCHA_KEY);
			return true;
		}
		// On a mismatch the token stays in the session, so the same image can be answered again.
		return false;

	}

}
