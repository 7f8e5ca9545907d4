package com.garnoren.cirrus.infra.autenticacao.exception;

import com.garnoren.cirrus.util.Mensagem;

/**
 * Usuário bloqueado por excesso de tentativas.
 */
@SuppressWarnings("serial")
public class BloqueioException extends CredencialException {

	/**
	 * Mensagem lida de {@link Mensagem#tentativaBloqueada} no momento do erro.
	 */
	public BloqueioException() {
		super(Mensagem.tentativaBloqueada);
	}
}
