/*
 * Keeps the logged-in principal and its IP in one static map instead of an HTTP session, under the
 * same keys that FiltroAutorizacao reads from the real session. The map is shared by every
 * instance, so each setPrincipal or setIp call is seen by all later static getPrincipal and getIp
 * calls.
 */
package com.garnoren.cirrus.infra.autenticacao.servico.autenticador;

import com.garnoren.cirrus.infra.autenticacao.servico.principal.Principal;

import java.util.HashMap;
import java.util.Map;

public final class TesteSistemaBean implements CirrusSistema {
	/**
	 * Copied into the map by setIp at call time, so a later setIpTeste changes nothing until setIp
	 * runs again.
	 */
	private static String ipTeste = "127.0.0.1";
	private final static Map<String, Object> SESSAO = new HashMap<String, Object>();

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.garnoren.cirrus.infra.autenticacao.servico.autenticador.CirrusSistema#setIp()
	 */
	@Override
	public void setIp() {
		SESSAO.put("user_cirrus_auth_ip", ipTeste);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.garnoren.cirrus.infra.autenticacao.servico.autenticador.CirrusSistema#
	 * setPrincipal(com.garnoren.cirrus .infra.autenticacao.servico.principal.Principal)
	 */
	@Override
	public void setPrincipal(Principal user) {
		if (user == null)
			throw new IllegalStateException("Usuario é obrigatório");
		SESSAO.put("user_cirrus_auth", user);
	}

	public static Principal getPrincipal() {
		Object user = SESSAO.get("user_cirrus_auth");

		if (user != null)
			return (Principal) user;
		return null;

	}

	public static String getIp() {

		Object valor = SESSAO.get("user_cirrus_auth_ip");
		if (valor != null) {
			return (String) valor;
		}
		return null;

	}

	/**
	 * Configura o ip para teste.
	 * 
	 * @param ip
	 */
	public synchronized static void setIpTeste(String ip) {
		if (ip == null)
			throw new IllegalStateException("IP teste é obrigatório");

		TesteSistemaBean.ipTeste = ip;
	}
}
