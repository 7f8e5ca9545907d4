package com.garnoren.cirrus.jsf.gui;

import java.io.Serializable;

/**
 * Formulário de lista e detalhe modal, com as ações a serem implementadas.
 *
 * @param <T> o tipo de dados da grid do formulário
 */

public abstract class AbstractListaDetalheModalFrm<T extends Serializable> extends AbstractListaDetalhe<T> {
	
	/**
	 * Chamado na entrada da tela, podemos carregar: session, combos, etc
	 */
	public abstract void entrar();
	
	/**
	 * Every action is abstract and returns void, so each must be implemented and none yields a
	 * navigation outcome.
	 */
	public abstract void pesquisar();		
	public abstract void novo();	
	public abstract void alterar(T objeto);	
	public abstract void cancelar();	
	public abstract void deletar(T objeto);	
	public abstract void gravar();

}
