package com.garnoren.cirrus.infra.autenticacao.exception;

import com.garnoren.cirrus.util.Mensagem;

/**
 * Usuário inativo.
 */
@SuppressWarnings("serial")
public class InativoException extends CredencialException {

	/**
	 * Mensagem lida de {@link Mensagem#usuarioInativo} no momento do erro.
	 */
	public InativoException() {
		super(Mensagem.usuarioInativo);
	}
}
