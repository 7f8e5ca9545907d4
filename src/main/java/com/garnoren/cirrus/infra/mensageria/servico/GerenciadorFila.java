package com.garnoren.cirrus.infra.mensageria.servico;

/**
 * Entidade responsável por definir qual fila, consumidor e variável que indentifica se está
 * executando um repositório. 
 * 
 */
public interface GerenciadorFila {

	/**
	 * Setters supply the queue, DAO, consumer and processor; processar() takes no arguments of its
	 * own.
	 */
	public void setFila(Fila fila);
	public Fila getFila();
	public void setDao(MensagemDao dao);
	public MensagemDao getDao();
	public void setConsumidor(Consumidor consumidor);
	public void setProcessador(Processador processador);
	public void processar();
}
