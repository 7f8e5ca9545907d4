package com.garnoren.cirrus.infra.autenticacao.servico.autenticador;

import javax.servlet.http.HttpServletRequest;

/**
 * Identificação do IP do cliente HTTP.
 */
public final class GerenciadorIP {

	/**
	 * Construtor privado
	 */
	private GerenciadorIP() {
		throw new UnsupportedOperationException();
	}

	/**
	 * @param request
	 * @return o endereço do cliente informado pela requisição
	 */
	public static String getIp(HttpServletRequest request) {
		return request.getRemoteAddr();
	}
}
