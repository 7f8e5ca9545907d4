package com.garnoren.cirrus.infra.email.servico;

import com.garnoren.cirrus.infra.email.Email;
import com.garnoren.cirrus.infra.email.EmailException;
import com.garnoren.cirrus.util.validacao.MsgErro;

import java.io.File;
import java.io.Serializable;
import java.util.Set;

import org.springframework.mail.javamail.JavaMailSender;

/**
 * Implementação do serviço de envio de e-mails.
 */
public class EmailBeanImp implements EmailBean, Serializable {
	
	private JavaMailSender mailSender;

	public EmailBeanImp() {
	}

	/**
	 * Failures from validar propagate as thrown; everything from the send onward is wrapped in a
	 * new EmailException carrying only the generic message.
	 */
	protected void enviarSMTP(Email email) throws EmailException {

		if (email == null) {
			throw new EmailException(MsgErro.obrigatorio("Objeto de e-mail"));
		}
		email.validar();

		try {
			// Attachments are deleted only after send returns, so a failed send keeps the files.
			mailSender.send(email);
			if (email.isDeletarAnexos()) {
				deletarAnexos(email.getAnexos());
			}
		} catch (Exception e) {
			throw new EmailException(e.getMessage());
		}
	}

	/**
	 * Enviar um e-mail para o devido destino. <br>
	 * Ao final do envio do e-mail o anexo é excluído, caso solicitado. <br>
	 * Obs: Os atributos de e-mail definem se o anexo deve ser excluído, bem como o destino.
	 * @param email E-mail a ser enviado.
	 */
	public void enviar(Email email) throws EmailException {
		enviarSMTP(email);
	}
	
	/**
	 * Deletar os aquivos anexos enviados por e-mail.
	 * @param anexos Lista de arquivos a serem deletado.
	 * @throws EmailException Caso não consiga deletar o(s) anexo(s).
	 */
	private void deletarAnexos(Set<File> anexos) throws EmailException {
		if (anexos == null) {
			return;
		}
		try {
			for (File file : anexos) {
				// File.delete reports failure by returning false, which is not checked; only
				// thrown exceptions reach the catch, and the remaining files are then skipped.
				file.delete();
			}
		} catch (Exception e) {
			System.out.println("Erro na deleção de anexo no envio de email: " + e.getMessage());
			throw new EmailException(e.getMessage());
		}
	}
	
    public void setMailSender(JavaMailSender mailSender) {
    	this.mailSender = mailSender;
    }
}
