package com.garnoren.cirrus.jsf.gui;

import java.io.Serializable;

/**
 * Formulário de lista e detalhe em grupo com implementações vazias das ações,
 * para serem sobrescritas conforme a necessidade.
 *
 * @param <T> o tipo de dados da grid do formulário
 */

public abstract class AbstractListaDetalheGrupoFrm<T extends Serializable> extends AbstractListaDetalhe<T> {
	
	/**
	 * Chamado na entrada da tela, podemos carregar: session, combos, etc
	 */
	public void entrar(){}
	
	/**
	 * Same empty defaults as the single form, but with no alterar(T) action.
	 */
	public void pesquisar(){};		
	public String novo(){return null;};	
	public String cancelar(){return null;};	
	public void deletar(T objeto){}	
	public String gravar(){return null;};

}
