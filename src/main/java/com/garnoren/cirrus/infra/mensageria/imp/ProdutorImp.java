/*
 * Places a new message on the queue of the configured manager. It checks the manager and the
 * message, fills in the manager's queue, PENDENTE status and the current date, validates the
 * message and inserts it through the manager's DAO.
 */
package com.garnoren.cirrus.infra.mensageria.imp;

import com.garnoren.cirrus.infra.mensageria.servico.GerenciadorFila;
import com.garnoren.cirrus.infra.mensageria.servico.Mensagem;
import com.garnoren.cirrus.infra.mensageria.servico.MensagemDaoException;
import com.garnoren.cirrus.infra.mensageria.servico.MensagemException;
import com.garnoren.cirrus.infra.mensageria.servico.Produtor;
import com.garnoren.cirrus.infra.mensageria.servico.StatusMensagem;

import java.util.Date;

import org.springframework.transaction.annotation.Transactional;

/**
 * Classe responsável por prover meios para produzir e enviar as 
 * mensagens para a fila de mensagens.
 * 
 *
 */
public final class ProdutorImp implements Produtor {
	
	protected GerenciadorFila gerenciador;

	@Override
	public void setGerenciador(GerenciadorFila gerenciador) {
		this.gerenciador = gerenciador;
	}

	@Override
	@Transactional(rollbackFor = MensagemException.class)
	public void enviar(Mensagem mensagem) throws MensagemException {
		
		// Must run before the manager is read below, so a missing manager gives a
		// MensagemException instead of a NullPointerException.
		this.validar(mensagem);
		
		mensagem.setFila(this.gerenciador.getFila());
		mensagem.setStatus(StatusMensagem.PENDENTE);
		mensagem.setData(new Date());
		// Runs after the fields are filled, so it can only fail on a null body or a manager whose
		// queue is null.
		mensagem.validacao();
		
		try {
			this.gerenciador.getDao().inserir(mensagem);
		} catch (MensagemDaoException e) {
			// Wraps the DAO failure as MensagemException, keeping the declared exception type and
			// matching rollbackFor.
			throw new MensagemException(e.getMessage());
		} 
	}

	private void validar(Mensagem mensagem) throws MensagemException {
		
		if(this.gerenciador==null){
			throw new MensagemException("Gerenciador da fila precisa ser informado");
		}
		
		if(mensagem==null){
			throw new MensagemException("Mensagem precisa ser informado");
		}
		
	}

}
