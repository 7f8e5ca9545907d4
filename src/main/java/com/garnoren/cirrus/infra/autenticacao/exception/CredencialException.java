package com.garnoren.cirrus.infra.autenticacao.exception;

/**
 * Falha de autenticação ou autorização do usuário.
 */
@SuppressWarnings("serial")
public class CredencialException extends Exception {

	/**
	 * @param mensagem Mensagem do erro.
	 */
	public CredencialException(String mensagem) {
		super(mensagem);
	}
}
