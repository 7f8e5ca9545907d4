/*
 * Stores the principal and the client IP as attributes of the HTTP session reached through
 * WebUtils, under the keys FiltroAutorizacao reads; its IP check compares the request IP with the
 * one saved here by setIp.
 */
package com.garnoren.cirrus.infra.autenticacao.servico.autenticador;

import com.garnoren.cirrus.infra.autenticacao.servico.principal.Principal;
import com.garnoren.cirrus.util.Mensagem;
import com.garnoren.cirrus.util.WebUtils;

public final class WebSistemaBean implements CirrusSistema {

	@Override
	public void setIp() {

		String ip = GerenciadorIP.getIp(WebUtils.getRequest());
		// A null IP stops the step with IllegalStateException instead of storing nothing.
		if (ip == null) {
			throw new IllegalStateException(Mensagem.erroCargaIP);
		}

		WebUtils.setSessionAttribute("user_cirrus_auth_ip", ip);
	}

	@Override
	public void setPrincipal(Principal user) {

		if (user == null)
			throw new IllegalStateException("Usuario é obrigatório");
		WebUtils.setSessionAttribute("user_cirrus_auth", user);
	}

	public static Principal getPrincipal() {
		Object user = WebUtils.getSession().getAttribute("user_cirrus_auth");
		if (user != null)
			return (Principal) user;
		return null;
	}

	public static String getIp() {
		Object ip = WebUtils.getSession().getAttribute("user_cirrus_auth_ip");
		if (ip != null) {
			return (String) ip;
		}
		return null;
	}
}
