package com.garnoren.cirrus.infra.autenticacao.exception;

import com.garnoren.cirrus.util.Mensagem;

/**
 * Usuário ou senha inválido na penúltima tentativa: a próxima bloqueia o usuário.
 */
@SuppressWarnings("serial")
public class AvisoBloqueioException extends CredencialException {

	/**
	 * Mensagem lida de {@link Mensagem#penultimaTentativa} no momento do erro.
	 */
	public AvisoBloqueioException() {
		super(Mensagem.penultimaTentativa);
	}
}
