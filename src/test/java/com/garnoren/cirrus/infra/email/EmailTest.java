/*
 * Runs the e-mail beans against an in-process GreenMail SMTP server, started on a free local port
 * before each test and stopped after it. The synchronous bean must deliver with placeholders
 * replaced, attachments and inline images. On invalid input it must throw EmailException carrying
 * Mensagem.erroEnvioEmail. The asynchronous bean must deliver the same way but must not throw. The
 * partes helper flattens each received MIME tree into one string that the assertions search.
 */
package com.garnoren.cirrus.infra.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garnoren.cirrus.infra.email.servico.EmailAssincronoBeanImp;
import com.garnoren.cirrus.infra.email.servico.EmailBeanImp;
import com.garnoren.cirrus.util.Mensagem;
import com.garnoren.cirrus.util.facades.FacadeFile;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.net.ServerSocket;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mail.javamail.JavaMailSenderImpl;

public class EmailTest {

	private GreenMail servidor;
	private EmailBeanImp bean;

	@Before
	public void iniciar() throws Exception {
		// Port 0 makes the OS choose a free port. The socket is closed at once so GreenMail can
		// bind that same port.
		ServerSocket livre = new ServerSocket(0);
		int porta = livre.getLocalPort();
		livre.close();
		servidor = new GreenMail(new ServerSetup(porta, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		servidor.start();
		JavaMailSenderImpl remetente = new JavaMailSenderImpl();
		remetente.setHost("127.0.0.1");
		remetente.setPort(porta);
		bean = new EmailBeanImp();
		bean.setMailSender(remetente);
	}

	@After
	public void parar() {
		// Stopping after each test releases the port and discards received messages, so message
		// counts never carry over between tests.
		servidor.stop();
	}

	/**
	 * Writes the text to a new temporary file through FacadeFile and returns it for use as an
	 * attachment.
	 */
	private File arquivo(String sufixo, String conteudo) throws Exception {
		File arquivo = FacadeFile.criarArquivoTemp(sufixo);
		FacadeFile.gravar(arquivo.getPath(), conteudo.getBytes());
		return arquivo;
	}

	/**
	 * Base message with a sender, two TO recipients, UTF-8 encoding and a body holding one
	 * placeholder. Tests adjust it before sending.
	 */
	private Email email() {
		Email email = new Email();
		email.setOrigem("sistema@empresa.com.br");
		email.adicionarEmail("ana@empresa.com.br");
		email.adicionarEmail("bia@empresa.com.br");
		email.setTitulo("Boas-vindas");
		email.setEncode("UTF-8");
		email.setCorpo("<p>Olá ${:NOME:}</p>");
		return email;
	}

	@Test
	public void enviarComAnexoEImagemInline() throws Exception {
		Email email = email();
		email.adicionarEmailCCo("chefe@empresa.com.br");
		email.setCorpo("<p>Olá ${:NOME:}, total ${:QTD:}</p><img src=\"cid:logo\"/>");
		email.setEl("${:NOME:}", "Ana");
		// A null placeholder value is expected to become empty text: "total ${:QTD:}" turns into
		// "total ".
		email.setEl("${:QTD:}", null);
		File anexo = arquivo(".txt", "conteúdo do anexo");
		email.adicionarAnexo(anexo);
		email.adicionarAnexoInline("logo", arquivo(".png", "imagem"));
		// With deletarAnexos set, the send must remove the attachment file afterwards. The final
		// assertion on anexo.exists() checks this.
		email.setDeletarAnexos(true);
		bean.enviar(email);

		MimeMessage[] recebidas = servidor.getReceivedMessages();
		// GreenMail stores one copy per recipient, so two TO plus one BCC gives 3.
		// getAllRecipients shows only the two TO addresses, because BCC is not carried in the
		// headers.
		assertEquals(3, recebidas.length);
		MimeMessage mensagem = recebidas[0];
		assertEquals("Boas-vindas", mensagem.getSubject());
		assertEquals("sistema@empresa.com.br", mensagem.getFrom()[0].toString());
		assertEquals(2, mensagem.getAllRecipients().length);
		String partes = partes(mensagem);
		assertTrue(partes, partes.contains("<p>Olá Ana, total </p><img src=\"cid:logo\"/>"));
		assertTrue(partes, partes.contains("[anexo " + anexo.getName() + ": conteúdo do anexo]"));
		assertTrue(partes, partes.contains("[inline <logo>: imagem]"));
		assertFalse(anexo.exists());
	}

	/** Texto das partes da mensagem, com os anexos e as partes inline. */
	private static String partes(Part parte) throws Exception {
		// Recurses depth-first through multiparts and joins leaf texts in part order. Attachment
		// and inline leaves are tagged so one string can be searched for each kind.
		if (parte.getContent() instanceof Multipart) {
			Multipart multi = (Multipart) parte.getContent();
			StringBuilder texto = new StringBuilder();
			for (int i = 0; i < multi.getCount(); i++) {
				texto.append(partes(multi.getBodyPart(i)));
			}
			return texto.toString();
		}
		// Parts whose content is not a String, such as the inline image, are read as text from
		// their decoded input stream.
		String conteudo = parte.getContent() instanceof String ? (String) parte.getContent()
				: new String(FacadeFile.streamToStringBuffer(parte.getInputStream(), parte.getSize()).toString());
		if (Part.ATTACHMENT.equals(parte.getDisposition())) {
			return "[anexo " + parte.getFileName() + ": " + conteudo + "]";
		}
		if (Part.INLINE.equals(parte.getDisposition())) {
			// The Content-ID value keeps its angle brackets, so the inline image appears as
			// "<logo>".
			return "[inline " + ((MimeBodyPart) parte).getContentID() + ": " + conteudo + "]";
		}
		return conteudo;
	}

	@Test
	public void validacoes() throws Exception {
		Email semOrigem = new Email();
		semOrigem.adicionarEmail("ana@empresa.com.br");
		semOrigem.setCorpo("x");
		esperarErro(semOrigem);
		Email semDestino = new Email();
		semDestino.setOrigem("sistema@empresa.com.br");
		semDestino.setCorpo("x");
		esperarErro(semDestino);
		Email semCorpo = email();
		semCorpo.setCorpo(" ");
		esperarErro(semCorpo);
		try {
			email().adicionarEmail("invalido@");
			fail();
		} catch (EmailException e) {
			assertEquals(Mensagem.erroEnvioEmail, e.getMessage());
		}
		try {
			// setOrigem validates immediately, so an address without '@' throws here.
			new Email().setOrigem("origem");
			fail();
		} catch (EmailException e) {
			assertEquals(Mensagem.erroEnvioEmail, e.getMessage());
		}
		// The server received nothing, so every failure above happened before SMTP delivery.
		assertEquals(0, servidor.getReceivedMessages().length);
	}

	private void esperarErro(Email email) {
		try {
			bean.enviar(email);
			fail();
		} catch (EmailException e) {
			assertEquals(Mensagem.erroEnvioEmail, e.getMessage());
		}
	}

	@Test
	public void envioAssincronoNuncaLancaErro() throws Exception {
		EmailAssincronoBeanImp assincrono = new EmailAssincronoBeanImp();
		// The anonymous subclass sets host and port in an instance initializer, using the port of
		// the server started for this test.
		assincrono.setMailSender(new JavaMailSenderImpl() {
			{
				setHost("127.0.0.1");
				setPort(servidor.getSmtp().getPort());
			}
		});
		Email email = email();
		email.setEl("${:NOME:}", "Bia");
		assincrono.enviar(email);
		// The count is checked right after enviar, so this test relies on delivery having finished
		// when enviar returns.
		assertEquals(2, servidor.getReceivedMessages().length);
		assertTrue(partes(servidor.getReceivedMessages()[0]).contains("Olá Bia"));
		// An empty Email, which the synchronous bean rejects, must not throw here.
		assincrono.enviar(new Email());
		servidor.stop();
		// The server is stopped, so the connection fails. The test passes only if this call still
		// returns without an exception.
		assincrono.enviar(email());
	}
}
