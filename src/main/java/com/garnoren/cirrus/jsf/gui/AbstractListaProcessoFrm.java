package com.garnoren.cirrus.jsf.gui;

import java.io.Serializable;

/**
 * Formulário de lista com uma ação de processamento.
 *
 * @param <T> o tipo de dados da grid do formulário
 */
public abstract class AbstractListaProcessoFrm<T extends Serializable> extends AbstractListaDetalhe<T> {
	
	/**
	 * Empty defaults, so subclasses override only the steps they use.
	 */
	public void entrar(){}
	public void pesquisar(){}		
	public void processar(){}	


}
