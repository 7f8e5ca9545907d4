/*
 * Mutable holder for one queued message: its queue, status, text body, creation date, processing
 * date and accumulated error text, each set and read through plain accessors. validacao checks the
 * fields a message needs before it is stored, while dataProcessamento and erros are allowed to
 * stay null.
 */
package com.garnoren.cirrus.infra.mensageria.imp;

import com.garnoren.cirrus.infra.mensageria.servico.Fila;
import com.garnoren.cirrus.infra.mensageria.servico.Mensagem;
import com.garnoren.cirrus.infra.mensageria.servico.MensagemException;
import com.garnoren.cirrus.infra.mensageria.servico.StatusMensagem;

import java.util.Date;

public final class MensagemImp implements Mensagem{

	protected Fila fila;
	protected StatusMensagem situacao;
	protected String corpo;
	protected Date data;
	protected Date dataProcessamento;
	/**
	 * Error text that ProcessadorImp extends with one entry per failed attempt; null until the
	 * first failure.
	 */
	protected String erros;
	
	@Override
	public void setStatus(StatusMensagem situacao) {
		this.situacao = situacao;
	}

	@Override
	public StatusMensagem getStatus() {
		return this.situacao;
	}

	@Override
	public void setCorpo(String objeto) {
		this.corpo = objeto;
	}

	@Override
	public String getCorpo() {
		return this.corpo;
	}

	@Override
	public void setFila(Fila fila) {
		this.fila = fila;
	}

	@Override
	public Fila getFila() {
		return this.fila;
	}

	@Override
	public void setData(Date data) {
		this.data = data;
	}

	@Override
	public Date getData() {
		return this.data;
	}

	@Override
	public void setDataProcessamento(Date data) {
		this.dataProcessamento = data;
	}

	@Override
	public Date getDataProcessamento() {
		return this.dataProcessamento;
	}

	@Override
	public String getErros() {
		return this.erros;
	}

	@Override
	public void setErros(String erros) {
		this.erros = erros;
	}

	/**
	 * Checks queue, status, body and creation date in that order and throws on the first null, so
	 * a message missing both body and date reports only the body.
	 */
	@Override
	public void validacao() throws MensagemException {
		
		if(this.fila==null){
			throw new MensagemException ("Tópico precisa ser informado");
		}
		
		if(this.situacao==null){
			throw new MensagemException ("Situação precisa ser informado");
		}
		
		if(this.corpo==null){
			throw new MensagemException ("Corpo precisa ser informado");
		}
		
		if(this.data==null){
			throw new MensagemException ("Data precisa ser informado");
		}
		
	}
	


}
