package com.garnoren.cirrus.infra.mensageria.servico;

/**
 * Interface para o processador que irá interagir com o consumidor.
 * 
 */
public interface Processador {

	/**
	 * Only MensagemDaoException is declared, so a consumer's MensagemException must be handled
	 * inside executar.
	 */
	public void executar(Consumidor consumidor, MensagemDao dao, Mensagem msg) throws MensagemDaoException;
}
