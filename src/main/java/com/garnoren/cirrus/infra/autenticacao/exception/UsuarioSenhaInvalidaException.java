package com.garnoren.cirrus.infra.autenticacao.exception;

import com.garnoren.cirrus.util.Mensagem;

/**
 * Usuário ou senha inválido.
 */
@SuppressWarnings("serial")
public class UsuarioSenhaInvalidaException extends CredencialException {

	/**
	 * Mensagem lida de {@link Mensagem#tentativa} no momento do erro.
	 */
	public UsuarioSenhaInvalidaException() {
		super(Mensagem.tentativa);
	}
}
