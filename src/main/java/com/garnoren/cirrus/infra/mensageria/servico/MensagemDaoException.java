package com.garnoren.cirrus.infra.mensageria.servico;

/**
 * Exception base para persistência em mensagem de mensageria.
 * 
 */
public class MensagemDaoException extends Exception{
	
	@SuppressWarnings("deprecation")
	public MensagemDaoException(String msg){
		// The message is always the fixed erroMensageria text; msg only reaches standard output.
		super(com.garnoren.cirrus.util.Mensagem.erroMensageria);
		System.out.println(msg);
	}
}
