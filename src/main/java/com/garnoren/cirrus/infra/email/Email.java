package com.garnoren.cirrus.infra.email;

import com.garnoren.cirrus.util.validacao.MsgErro;
import com.garnoren.cirrus.util.validacao.Val;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.mail.internet.MimeMessage;

import org.springframework.core.io.FileSystemResource;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.mail.javamail.MimeMessagePreparator;

/**
 * Objeto que representa um E-mail.
 */
public class Email implements MimeMessagePreparator {
	
	/** Constante com a primera mensagem de erro de validação. */
	private static final String ERRO1 = "E-mail origem inválido.";
	
	/** E-mail de origem do envio a ser montado e enviado. */
	private String origem;

	/** Conjunto de e-mails de destino. */
	private Set<String> emails;

	/** Conjunto de e-mails da cópia oculta. */
	private Set<String> cco;

	/** Lista de arquivos que serão enviado anexo ao e-mail. */
	private Set<File> anexos;

	/** Lista de arquivos que serão enviado anexo ao e-mail e mostrado no html como figura. */
	private Set<Anexo> anexosHtml;

	/** Título do e-mail. */
	private String titulo;

	/** Texto representando o corpo do e-mail. */
	private String corpo;

	/** Encode do e-mail a ser criado. */
	private String encode;

	/** Informa se o(s) anexo(s) do e-mail devem ser excluídos do sistema após o envio do mesmo. */
	private boolean deletarAnexos;

	/**
	 * Construtor padrão.
	 */
	public Email() {
		// Recipients start empty, so validar fails until at least one destination is added.
		emails = new HashSet<String>();
		// BCC also starts empty, but prepare accepts a null or empty set, so setCco(null) is
		// allowed.
		this.setCco(new HashSet<String>());
	}

	/**
	 * Validar os dados contidos no e-mail a ser enviado. <br>
	 * A validação é realizada da seguinte maneira:<br><pre>
	 *  1) Se o e-mail origem é preenchido e válido;<br>
	 *  2) Se ao menos um e-mail destino é preenchido;<br>
	 *	3) Se o corpo contem valor.
	 * </pre>
	 * @throws EmailException Caso a validação não atenda aos requisitos.
	 */
	public void validar() throws EmailException {

		// Checks run in this order and only the first failure is thrown. Title, encoding and
		// attachments are never checked.
		if (Val.vazio(origem)) {
			throw new EmailException(MsgErro.obrigatorio("E-mail origem."));
		} else if (!Val.email(origem)) {
			throw new EmailException(MsgErro.obrigatorio(ERRO1));
		} else if (emails.isEmpty()) {
			throw new EmailException(MsgErro.obrigatorio("E-mail destino."));
		} else if (Val.vazio(corpo)) {
			throw new EmailException(MsgErro.obrigatorio("Corpo do e-mail."));
		}
	}

	/**
	 * Método chamado pela interface do JavaMail para obter o e-mail.
	 */
	public void prepare(MimeMessage mime) throws Exception {
				
		// The true flag builds a multipart message, which addAttachment and addInline require.
		MimeMessageHelper email = new MimeMessageHelper(mime, true, encode);
		
		email.setFrom(origem);
		
		// Recipient order follows the HashSet, not the order in which addresses were added.
		String[] destinos = emails.toArray(new String[] { });
		email.setTo(destinos);
		
		if (cco != null && !cco.isEmpty()) {			
			String[] copiaOculta = cco.toArray(new String[] { });
			email.setBcc(copiaOculta);			
		}
		
		email.setSubject(titulo);
		email.setText(corpo, true);
		
		if (anexos != null) {
	      	for (File file : anexos) {
	      		FileSystemResource recurso = new FileSystemResource(file);
	      		// Each attachment is named by the bare file name, so two files with the same name
	      		// in different folders arrive with identical names.
	      		email.addAttachment(file.getName(), recurso);
	      	}
        }
		
		// The body was set as HTML before the inline parts are added, the order Spring expects for
		// cid references to resolve.
		if (anexosHtml != null) {
			for (Anexo anexo : anexosHtml) {
				FileSystemResource recurso = new FileSystemResource(anexo.getArquivo());
				// The key becomes the content id; the HTML refers to the image as cid:key.
				email.addInline(anexo.getChave(), recurso);		
	      	}
        }
	}

	/**
	 * Adicionar um e-mail de destino do e-mail a ser montado.
	 * @param email E-mail de destino.
	 */
	public void adicionarEmail(String email) {

		// Invalid addresses are rejected at once, so the set holds only addresses that passed
		// Val.email; a duplicate is dropped by the set.
		if (!Val.email(email)) {
			throw new EmailException(MsgErro.obrigatorio("E-mail destino inválido."));
		} else {
			emails.add(email);
		}
	}
	
	/**
	 * Adicionar um e-mail de cópia oculta ao e-mail a ser montado.
	 * @param email E-mail de cópia oculta (CCO).
	 */
	public void adicionarEmailCCo(String email) {

		if (!Val.email(email)) {
			throw new EmailException(MsgErro.obrigatorio("E-mail destino inválido."));
		} else {
			cco.add(email);
		}
	}

	/**
	 * Adicionar um arquivo .
	 * @param file Arquivo a ser adicionado.
	 */
	public void adicionarAnexo(File file) {

		// The set is created on first use, so getAnexos returns null until a file is added.
		if (file == null) {
			throw new EmailException(MsgErro.obrigatorio("Arquivo inválido."));
		}
		if (anexos == null) {
			anexos = new HashSet<File>();
		}
		anexos.add(file);
	}

	/**
	 * Adicionar um arquivo a ser mostrado no html.
	 * @param chave Chave da imagem no html.
	 * @param file Arquivo a ser adicionado.
	 */
	public void adicionarAnexoInline(String chave, File file) {
		// Both key and file are required; the key must match the cid used in the HTML body.
		if (chave == null) {
			throw new EmailException(MsgErro.obrigatorio("Chave inválido."));
		}
		if (file == null) {
			throw new EmailException(MsgErro.obrigatorio("Arquivo inválido."));
		}
		if (anexosHtml == null) {
			anexosHtml = new HashSet<Anexo>();
		}
		anexosHtml.add(new Anexo(chave, file));
	}
	

	/**
	 * Defini um valor numa tag ao corpo do e-mail, seguindo o padrão EL ('${:ID_TAG:}').
	 * @param el Expressão no padrão EL (${:ID:}}).
	 * @param valor valor a ser substituido nas tags.
	 * @throws IllegalStateException Caso não tenha sido adicionado um corpo ao objeto de e-mail.
	 */
	public void setEl(String el, String valor) {

		// Replacement is literal, not a regular expression, and hits every occurrence: with body
		// "Total: ${:QTD:}", setEl("${:QTD:}", "10") gives "Total: 10". A null value removes the
		// tag.
		if (corpo == null) {
			throw new IllegalStateException("O corpo precisa estar preenchido.");
		} else if(Val.vazio(el)) {
			throw new IllegalStateException("A EL precisa estar preenchido.");
		} else if (valor == null) {
			valor = "";
		}
		corpo = corpo.replace(el, valor);
	}

	/**
	 * Acrescentar um texto ao corpo atual do e-mail.
	 * @param texto Texto a ser acrescentado.
	 */
	public void adicionarCorpo(String texto) {

		// If no body was set, string concatenation turns the null into the text "null" before the
		// appended text.
		corpo += texto;
	}

	/**
	 * Página principal do e-mail que será enviada.
	 */
	public String getCorpo() {
		return corpo;
	}

	/**
	 * Página principal do e-mail que será enviada.
	 */
	public void setCorpo(String corpo) {
		this.corpo = corpo;
	}

	/**
	 * Atribuir um e-mail origem correto ao objeto de e-mail a ser montado.
	 * @param origem E-mail de origem.
	 */
	public void setOrigem(String origem) {

		// This setter validates, so origem is either null or an address that passed Val.email.
		if (!Val.email(origem)) {
			throw new EmailException(MsgErro.obrigatorio(ERRO1));
		} else {
			this.origem = origem;
		}
	}

	/**
	 * Atribuir conjunto de e-mails destino ao objeto de e-mail a ser montado.
	 * @param emails E-mail de destino.
	 */
	public void setEmails(Set<String> emails) {

		// Replaces the set as given; addresses set this way bypass Val.email.
		this.emails = emails;
	}

	/**
	 * Defini o título do objeto de e-mail a ser montado. Este valor não é obrigatório.
	 * @param titulo Título do e-mail.
	 */
	public void setTitulo(String titulo) {

		this.titulo = titulo;
	}

	/**
	 * Defini o encode do e-mail a ser montado.
	 * @param encode Encode do e-mail.
	 */
	public void setEncode(String encode) {

		this.encode = encode;
	}

	/**
	 * Lista de arquivos que serão enviado anexo ao e-mail.
	 */
	public Set<File> getAnexos() {
		return anexos;
	}

	/**
	 * Lista de arquivos que serão enviado anexo ao e-mail.
	 */
	public void setAnexos(Set<File> anexos) {

		this.anexos = anexos;
	}

	/**
	 * Informa se o(s) anexo(s) do e-mail devem ser excluídos do sistema após o envio do mesmo.
	 * @return True(Verdadeiro) deletar ou False(Falso) não deletar.
	 */
	public boolean isDeletarAnexos() {
		return deletarAnexos;
	}

	/**
	 * Definir se o(s) anexo(s) do e-mail devem ser excluídos do sistema após o envio do mesmo.
	 * Atributo não é obrigatório sendo por padrão FALSE(NÃO EXCLUIR).
	 * @param deletarAnexos True(Verdadeiro) deletar ou False(Falso) não deletar.
	 */
	public void setDeletarAnexos(boolean deletarAnexos) {
		// Only the plain attachments are deleted after sending; inline files stay in place.
		this.deletarAnexos = deletarAnexos;
	}

	public Set<Anexo> getAnexosHtml() {
		return anexosHtml;
	}

	public void setAnexosHtml(Set<Anexo> anexosHtml) {
		this.anexosHtml = anexosHtml;
	}

	public void setCco(Set<String> cco) {
		this.cco = cco;
	}
}
