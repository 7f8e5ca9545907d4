package com.garnoren.cirrus.infra.jndi;

/**
 * Classe utilizada para a injeção do cirrus.
 * 
 * @param <T> Tipo a ser recuperado.
 */
public interface JndiBean<T> {

	/**
	 * Método para recuperar objeto por meio de injeção.
	 * 
	 * @return Objeto.
	 */
	public T get();
	
}
