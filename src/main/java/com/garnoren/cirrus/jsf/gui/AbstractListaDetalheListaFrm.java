package com.garnoren.cirrus.jsf.gui;

import java.io.Serializable;

/**
 * Formulário de lista e detalhe cujo detalhe possui uma lista de itens.
 *
 * @param <T> o tipo de dados da grid do formulário
 * @param <E> o tipo dos itens do detalhe
 */

public abstract class AbstractListaDetalheListaFrm<T extends Serializable, E extends Serializable> extends AbstractListaDetalheFrm<T>{

	/**
	 * Empty hooks for adding and removing detail items, to be overridden as needed.
	 */
	public void adicionarItem(){}	
	public void removerItem(E item){}

}
