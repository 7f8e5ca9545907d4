package com.garnoren.cirrus.jsf.gui;

import java.io.Serializable;

/**
 * Formulário de lista e detalhe com navegação recursiva por um caminho em árvore.
 *
 * @param <T> o tipo de dados da grid do formulário
 */
public abstract class AbstractListaDetalheRecursivoFrm<T extends Serializable> extends AbstractListaDetalheFrm<T> {

	protected String caminho;
	
	public abstract void entrarFilhos(T objeto);	
	public abstract void voltar();

	
	/**
	 * Método responsável em voltar uma tela no caminho da árvore, baseado no atributo
	 * "caminho"
	 */
	protected final void voltarCaminho() {
		// caminho must not be null. All but the last two '/' pieces are kept, each followed by "/
		// ". For example, "a/b/c" gives "a/ ".
		String[] temp = caminho.split("/");
		caminho = "";
		for (int i = 0; i < temp.length - 2; i++) {
			caminho += temp[i] + "/ ";
		}
	}
	
	public String getCaminho() {
		return caminho;
	}
	public void setCaminho(String caminho) {
		this.caminho = caminho;
	}
}
