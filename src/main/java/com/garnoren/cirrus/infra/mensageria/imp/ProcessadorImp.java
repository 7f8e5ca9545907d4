/*
 * Runs one message through its consumer and records the outcome on the message. On success it is
 * marked FINALIZADA with the current processing date; on any exception it is marked ERRO and an
 * entry is appended to its error text. In both cases the message is then saved through the DAO.
 */
package com.garnoren.cirrus.infra.mensageria.imp;

import com.garnoren.cirrus.infra.mensageria.servico.Consumidor;
import com.garnoren.cirrus.infra.mensageria.servico.Mensagem;
import com.garnoren.cirrus.infra.mensageria.servico.MensagemDao;
import com.garnoren.cirrus.infra.mensageria.servico.MensagemDaoException;
import com.garnoren.cirrus.infra.mensageria.servico.MensagemException;
import com.garnoren.cirrus.infra.mensageria.servico.Processador;
import com.garnoren.cirrus.infra.mensageria.servico.StatusMensagem;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public final class ProcessadorImp implements Processador {
	private static final String ERRO = "Reagendamento de mensagem. Motivo: ";

	/**
	 * SimpleDateFormat keeps mutable state, so this shared instance is only used inside a block
	 * synchronized on it.
	 */
	private static final SimpleDateFormat FMT = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	
	@Override
	@Transactional(propagation=Propagation.REQUIRES_NEW, rollbackFor = MensagemException.class)
	public void executar(Consumidor consumidor, MensagemDao dao, Mensagem mensagem)
			throws MensagemDaoException {
		
		try {
			
			consumidor.processar(mensagem);
			
			mensagem.setStatus(StatusMensagem.FINALIZADA);
			mensagem.setDataProcessamento(new Date());
		} catch (MensagemException e) {
			this.tratarErros(mensagem, e);
		}catch (Exception e) {
			this.tratarErros(mensagem, e);
		}finally{
			// Placed in finally so both outcomes are saved; a MensagemDaoException thrown here
			// leaves executar and reaches the caller.
			dao.alterar(mensagem);
		}
		
	}
	
	private void tratarErros(Mensagem mensagem, Exception e){
		String msg;
		
		System.out.println(ERRO + e.getMessage());
		// Each failure appends "<timestamp> - <exception message>; " to the earlier text, so a
		// null erros becomes a single entry and a later failure adds a second one after it.
		msg = mensagem.getErros() == null? "" : mensagem.getErros();
		
		synchronized (FMT) {
			msg += FMT.format(new Date()) + " - " + e.getMessage() + "; ";
		} 
		
		mensagem.setErros(msg);
		mensagem.setStatus(StatusMensagem.ERRO);
	}

}
