package com.garnoren.cirrus.jsf.gui;

import java.io.Serializable;

/**
 * Formulário de lista e detalhe com implementações vazias das ações,
 * para serem sobrescritas conforme a necessidade.
 *
 * @param <T> o tipo de dados da grid do formulário
 */

public abstract class AbstractListaDetalheFrm<T extends Serializable> extends AbstractListaDetalhe<T> {
	
	/**
	 * Chamado na entrada da tela, podemos carregar: session, combos, etc
	 */
	public void entrar(){}
	
	/**
	 * Empty defaults. Methods returning String return null, which keeps JSF on the current view.
	 */
	public void pesquisar(){};		
	public String novo(){return null;};	
	public String alterar(T objeto){return null;};	
	public String cancelar(){return null;};	
	public void deletar(T objeto){}	
	public String gravar(){return null;};

}
