package com.garnoren.cirrus.util;

import java.io.Serializable;

/**
 * Par de rótulo e conteúdo.
 * 
 * @param <T>
 */
public class Campo<T> implements Serializable {

	/**
	 * There are no setters, so label and content are fixed once the object is built.
	 */
	private String rotulo;
	private T conteudo;

	/**
	 * Construtor padrão.
	 * 
	 * @param rotulo
	 *            o rótulo para o campo.
	 * @param conteudo
	 *            o valor para o rótulo.
	 */
	public Campo(final String rotulo, final T conteudo) {
		this.rotulo = rotulo;
		this.conteudo = conteudo;
	}

	/**
	 * @return rotulo
	 */
	public String getRotulo() {
		return rotulo;
	}

	/**
	 * @return conteudo
	 */
	public T getConteudo() {
		return conteudo;
	}

	@Override
	public String toString() {
		// Serializing this object fails if conteudo is not Serializable.
		return "Campo [rotulo=" + rotulo + ", conteudo=" + conteudo + "]";
	}

}
