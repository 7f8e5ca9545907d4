package com.garnoren.cirrus.infra.email.servico;

import com.garnoren.cirrus.infra.email.Email;
import com.garnoren.cirrus.infra.email.EmailException;

import org.springframework.mail.javamail.JavaMailSender;

/**
 * Interface do serviço de envio de e-mails do sistema.
 */
public interface EmailBean {
	/**
	 * Enviar um e-mail para o devido destino. <br>
	 * Obs: Os atributos de e-mail definem se o anexo deve ser excluído, bem como o destino.
	 * @param email E-mail a ser enviado.
	 */
	public void enviar(Email email) throws EmailException ;
	
	/**
	 * Must be set before enviar; sending with no sender ends in an EmailException.
	 */
	public void setMailSender(JavaMailSender mailSender);
}
