package com.garnoren.cirrus.infra.mensageria.servico;

import java.util.List;

/**
 * Contrato a ser respeitado para qualquer repositório que receba mensagens
 * do sistema mensageria.
 * 
 */
public interface MensagemDao{

	/**
	 * Every failure of these operations is reported as MensagemDaoException, whose message text is
	 * fixed.
	 */
	public void inserir(Mensagem m) throws MensagemDaoException;
	public void alterar(Mensagem m) throws MensagemDaoException;	
	public List<Mensagem> getPendentes(Fila fila) throws MensagemDaoException;
}
