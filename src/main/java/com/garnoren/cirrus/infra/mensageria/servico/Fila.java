package com.garnoren.cirrus.infra.mensageria.servico;

/**
 * Contrato para definição de entidade para envio de mensagens para filas de mensageria.
 * 
 */
public interface Fila {
	
	/**
	 * Retorna o nome da entidade (fila) a ser mapeada pelo JNDI bean
	 * 
	 * @return String
	 */
	public String getNome();

}
