package com.garnoren.cirrus.infra.email;

import com.garnoren.cirrus.util.Mensagem;

/**
 * Classe excessão de envio de Email
 */
public class EmailException  extends RuntimeException {

	/**
	 * Cria uma nova instancia desta excessão, formatando a mensagens.
	 * A mensagem na exceção será sempre a da propriedade.
	 * @param mensagem Descrição do erro ocorrido durante o envio do e-mail.
	 */
	public EmailException(String mensagem) {
		// The message is always Mensagem.erroEnvioEmail; the specific detail passed in is only
		// printed to standard output.
		super(Mensagem.erroEnvioEmail);
		System.out.println("Descrição do erro - " + mensagem);
	}

}
