package com.garnoren.cirrus.jsf.gui;

import com.garnoren.cirrus.infra.autenticacao.exception.CredencialException;
import com.garnoren.cirrus.infra.exceptions.NegocioException;
import com.garnoren.cirrus.infra.persistencia.RepositorioException;
import com.garnoren.cirrus.jsf.util.JSFUtils;
import com.garnoren.cirrus.util.validacao.MsgErro;

import java.io.Serializable;

import javax.faces.application.FacesMessage;

/**
 * Responsável em conter as funcionalidades genéricas dos
 * formulários da aplicação.
 */
public abstract class AbstractCirrusFrm implements Serializable {
	
	/**
	 * Messages for the client side. getErros returns them once and clears them. Every
	 * gerarErrosRia or gerarMensagemRia call replaces the whole array.
	 */
	private String[] listaErros;
	protected String titulo;
	
	public void gerarErro(RepositorioException ex){
		gerarErro(ex.getMessage());
	}
	
	public void gerarErro(String erro){
		// A null client id makes the message global to the view. Its detail is left empty.
		JSFUtils.getFacesContext().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, erro, ""));		
	}
	
	public void gerarErros(Exception ex){
		gerarErro(ex.getMessage());
	}
	
	public void gerarErros(NegocioException ex){		
		// One global error message is added per validation text.
		for (String erro : ex.getTextosValidacoes()){
			JSFUtils.getFacesContext().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, erro, ""));
		}
	}
	
	public void gerarErros(String[] erros){
		for (String erro : erros){
			JSFUtils.getFacesContext().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, erro, ""));
		}
	}
	
	/**
	 * Método responsável em capturar uma exception NegocioException e inserir
	 * no atributo "listaErros" para ser acessado no lado cliente.
	 * @param ex NegocioException
	 */
	public void gerarErrosRia(NegocioException ex){		
		// The exception's array is kept directly, not copied.
		this.listaErros = ex.getTextosValidacoes();
	}
	
	/**
	 * Método responsável em capturar uma exception CredencialException e inserir
	 * no atributo "listaErros" para ser acessado no lado cliente.
	 * @param e CredencialException
	 */
	public void gerarErrosRia(CredencialException e){
		this.listaErros = new String[1];
		this.listaErros[0] = e.getMessage();
	}
	
	/**
	 * Método responsável em capturar uma exception RepositorioException e inserir
	 * no atributo "listaErros" para ser acessado no lado cliente.
	 * @param e RepositorioException
	 */
	public void gerarErrosRia(RepositorioException e){
		this.listaErros = new String[1];
		this.listaErros[0] = e.getMessage();
	}
	
	/**
	 * Método responsável em capturar um MsgErro e inserir
	 * no atributo "listaErros" para ser acessado no lado cliente.
	 * @param erro MsgErro
	 */
	public void gerarErrosRia(MsgErro erro){
		this.listaErros = erro.getValidacao();
	}
	
	/**
	 * Método responsável em capturar uma String com a mensagem de erro e inserir
	 * no atributo "listaErros" para ser acessado no lado cliente.
	 * @param mensagem String
	 */
	public void gerarErrosRia(String mensagem){
		this.listaErros = new String[1];
		this.listaErros[0] = mensagem;
	}

	
	/**
	 * Método responsável em setar a mensagem em um vetor de String, este vetor é gerado
	 * automaticamente. Utiliza para envio no template.
	 * @param mensagem String
	 */
	public void gerarMensagemRia(String mensagem){
		// Writes the same field as the error methods, so a message and an error list overwrite
		// each other.
		this.listaErros = new String[1];
		this.listaErros[0] = mensagem;
	}

	
	public void gerarMensagem(String mensagem){
		// Severity INFO, with the text used as both summary and detail.
		JSFUtils.getFacesContext().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_INFO, mensagem, mensagem));		
	}
	
	
	public void setErros(String[] erros){
		this.listaErros = erros;
	}
	
	
	/**
	 * Retorna os erros pendentes e limpa a lista.
	 */
	public String[] getErros(){
		// Reading clears the list, so a second call before new errors are set returns null.
		String[] erros = this.listaErros;
		this.listaErros = null;
		return erros;
	}

	
	public String getTitulo() {
		return this.titulo;
	}

	
}
