package com.garnoren.cirrus.infra.mensageria.servico;

/**
 * Interface base para implementação do envio de mensagens para filas de mensagerias.
 * 
 */
public interface Produtor {
	
	public void setGerenciador(GerenciadorFila gerenciador);
	/**
	 * Declares MensagemException, the same checked type that Mensagem.validacao throws.
	 */
	public void enviar(Mensagem msg) throws MensagemException;

}
