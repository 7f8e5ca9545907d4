package com.garnoren.cirrus.infra.mensageria.servico;

/**
 * Exception base para todas as exceptions geradas por problemas de envio de mensagens.
 * 
 */
public class MensagemException extends Exception{

	/**
	 * Unlike MensagemDaoException, the given text becomes the exception message.
	 */
	public MensagemException(String msg){
		super(msg);
	}
}
