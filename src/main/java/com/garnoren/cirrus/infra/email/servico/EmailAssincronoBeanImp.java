package com.garnoren.cirrus.infra.email.servico;

import com.garnoren.cirrus.infra.email.Email;
import com.garnoren.cirrus.infra.email.EmailException;

import org.springframework.scheduling.annotation.Async;

/**
 * Implementação assíncrona do serviço de envio de e-mails do sistema.
 */
public final class EmailAssincronoBeanImp extends EmailBeanImp {

	/**
	 * Enviar assincronamente um e-mail para o devido destino.
	 */
	@Async 
	public void enviar(Email email) throws EmailException {
		// Called through a Spring proxy this runs on another thread, so failures are caught and
		// printed here and never reach the caller.
		try{			
			super.enviarSMTP(email);
		}catch (EmailException e) {
			System.out.println(new EmailException(e.getMessage()).getMessage());
		}
	}
}
