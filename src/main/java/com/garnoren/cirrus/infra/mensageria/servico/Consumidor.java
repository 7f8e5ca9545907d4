package com.garnoren.cirrus.infra.mensageria.servico;

/**
 * Interface base para definição das regras que serão disparadas pela leitura de uma mensagem
 * de uma determinada fila.
 * 
 */
public interface Consumidor {

	/**
	 * Método que conterá a regra de negócio a ser chamada a partir da leitura de uma 
	 * mensagem de uma determinada fila.
	 * 
	 * @param msg mensagem lida
	 * @throws MensagemException
	 */
	public void processar(Mensagem msg) throws MensagemException;
	
}
