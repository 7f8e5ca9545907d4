/*
 * Contract for building an instance of the given type from text held in a String or StringBuffer.
 */
package com.garnoren.cirrus.infra.jal.servico;

public interface Importador<E> {

	public abstract E importar(Class<E> tipo, String conteudo) throws ImportacaoException;
	public abstract E importar(Class<E> tipo, StringBuffer conteudo) throws ImportacaoException;
	
}
