package com.garnoren.cirrus.jsf.conversor;

/**
 * Implemented by objects that DominioConverter renders; the returned text is what the component
 * displays.
 */
public interface DominioDescricao {

	/**
	 * Informa o campo que deve ser apresentado na tela.
	 */
	public String getCampoDescricao();
}
