/*
 * Drains one message queue. processar first checks that the queue, DAO, consumer and processor
 * were all injected through the setters. It then loads the queue's pending messages from the DAO
 * and hands each one, in list order, to the processor together with the consumer and DAO. Each
 * failure is printed to standard output after the ERRO prefix and ends the run instead of
 * propagating, so processar never throws to its caller. equals and hashCode are built from the
 * same four collaborators, so two managers wired with equal parts compare equal.
 */
package com.garnoren.cirrus.infra.mensageria.imp;

import com.garnoren.cirrus.infra.mensageria.servico.Consumidor;
import com.garnoren.cirrus.infra.mensageria.servico.Fila;
import com.garnoren.cirrus.infra.mensageria.servico.GerenciadorFila;
import com.garnoren.cirrus.infra.mensageria.servico.Mensagem;
import com.garnoren.cirrus.infra.mensageria.servico.MensagemDao;
import com.garnoren.cirrus.infra.mensageria.servico.MensagemDaoException;
import com.garnoren.cirrus.infra.mensageria.servico.MensagemException;
import com.garnoren.cirrus.infra.mensageria.servico.Processador;

import java.util.List;

/**
 * Gerencia e processa uma fila de mensagem.
 * 
 *
 */
public class GerenciadorFilaImp implements GerenciadorFila {
	
	private static final String ERRO = "Ocorreu erros no processamento da fila de mensagens - ";
	
	/**
	 * Collaborators are set only through the setters and stay unchecked until processar calls
	 * validar, so they may be replaced between runs.
	 */
	protected Fila fila;
	protected MensagemDao dao;
	protected Processador processador;
	protected Consumidor consumidor;
	
	@Override
	public void processar() {
		List<Mensagem> pendentes;
		
		try{
			// Validation runs first so the later steps never dereference a missing collaborator;
			// on failure neither the DAO nor the processor is called.
			validar();
		} catch(MensagemException ex){
			System.out.println(ERRO + ex.getMessage());
			return;
		} catch(Exception ex){
			System.out.println(ERRO + ex.getMessage());
			return;
		}
		
		try {
			pendentes = dao.getPendentes(fila);
			// An empty pending list ends the run before the loop, so the processor is not called.
			if(pendentes.isEmpty()){
				return;
			}
		} catch (MensagemDaoException ex) {
			System.out.println(ERRO + ex.getMessage());
			return;
		} catch(Exception ex){
			System.out.println(ERRO + ex.getMessage());
			return;
		}
		
		// Messages run one at a time; the first exception from the processor ends the whole
		// method, so the messages after it in this list are not handed to the processor during
		// this run.
		for (Mensagem mensagem : pendentes) {
			try{
				processador.executar(consumidor, dao, mensagem);
			} catch(MensagemDaoException ex){
				System.out.println(ERRO + ex.getMessage());
				return;
			} catch(Exception ex){
				System.out.println(ERRO + ex.getMessage());
				return;
			}
		}
		
	}

	/**
	 * Checks queue, DAO, consumer and processor in that order and reports only the first missing
	 * one.
	 */
	private void validar() throws MensagemException {
		if(fila == null){
			throw new MensagemException("Fila precisa ser informado");
		}
		
		if(dao == null){
			throw new MensagemException("Dao precisa ser informado");
		}
		
		if(consumidor == null){
			throw new MensagemException("Consumidor precisa ser informado");
		}
		
		if(processador == null){
			throw new MensagemException("Processador precisa ser informado");
		}
		
	}

	@Override
	public Fila getFila() {
		return fila;
	}

	@Override
	public void setFila(Fila fila) {
		this.fila = fila;
	}

	@Override
	public void setDao(MensagemDao dao) {
		this.dao = dao;
	}

	@Override
	public MensagemDao getDao() {
		return dao;
	}

	@Override
	public void setProcessador(Processador processador) {
		this.processador = processador;
	}

	@Override
	public void setConsumidor(Consumidor consumidor) {
		this.consumidor = consumidor;
	}

	/**
	 * Uses the 31 multiplier over the same four fields that equals compares, with null counting as
	 * 0, so equal managers always get equal hash codes.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((consumidor == null) ? 0 : consumidor.hashCode());
		result = prime * result + ((dao == null) ? 0 : dao.hashCode());
		result = prime * result + ((fila == null) ? 0 : fila.hashCode());
		result = prime * result + ((processador == null) ? 0 : processador.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj){
			return true;
		}
		if (obj == null){
			return false;
		}
		// The instanceof test lets an instance of a subclass compare equal to this class when its
		// four collaborators match.
		if (!(obj instanceof GerenciadorFilaImp)){
			return false;
		}
		GerenciadorFilaImp other = (GerenciadorFilaImp) obj;
		if (consumidor == null) {
			if (other.consumidor != null){
				return false;
			}
		} else if (!consumidor.equals(other.consumidor)){
			return false;
		}
		if (dao == null) {
			if (other.dao != null){
				return false;
			}
		} else if (!dao.equals(other.dao)){
			return false;
		}
		if (fila == null) {
			if (other.fila != null){
				return false;
			}
		} else if (!fila.equals(other.fila)){
			return false;
		}
		if (processador == null) {
			if (other.processador != null){
				return false;
			}
		} else if (!processador.equals(other.processador)){
			return false;
		}
		return true;
	}

}
