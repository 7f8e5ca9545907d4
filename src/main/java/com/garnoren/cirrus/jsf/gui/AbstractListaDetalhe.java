package com.garnoren.cirrus.jsf.gui;

import com.garnoren.cirrus.jsf.util.JSFUtils;
import com.garnoren.cirrus.jsf.util.Ordenador;
import com.garnoren.cirrus.util.Bean;

import java.io.Serializable;
import java.util.Collections;

/**
 * Classe responsável em conter as funcionalides que serão
 * usadas em um formulário <code>AbstractListaDetalheFrm</code>
 * e em um <code>AbstractListaDetalhe</code>
 *
 * @param <T> tipo de dados que o formulário carrega em sua grid
 */
public abstract class AbstractListaDetalhe<T extends Serializable> extends ListaFrm<T> {
	
	private static final String ERRO1 = "Deve ser informar o valor do nome da coluna com a chave: 'colunaOrdenacao' na chamada do m\u00e9todo de ordena\u00e7\u00e3o.";
	private static final String ERRO2 = "Deve ser criado polimorficamente o ordenador especifico do form.";
	
	protected boolean alterar;
	protected String coluna = "default";
	protected Ordenador<T> comparador;
	
	
	/**
	 * Chamado após o objeto ser atualizado na tela, sendo necessário atualizar
	 * o objeto na lista de objetos do grid. 
	 * @param objeto
	 */
	protected void atualizarLista(T objeto){
		// The lookup uses T's equals. When no equal element is in the list, nothing changes.
		int index = getColecao().indexOf(objeto);
		if (index > -1){
			T o = getColecao().get(index);
			Bean.copiarPropriedades(o, objeto);
		};		
	}
	
	/**
	 * Função criada para verificar se existem registros na coleção
	 * @return boolean
	 */
	public boolean getExisteColecao(){
		return colecao.size() != 0;
	}


	/**
	 * Responsável em informar qual coluna vai inicializar juntamente com a ordenação.
	 */
	public void setColunaInicio(String coluna){
		this.coluna = coluna;
		// comparador must already be assigned here, or this throws NullPointerException.
		this.comparador.setConfiguracao(coluna, true);
	}
	
	
	/**
	 * Função responsável em ordenar os registros da coluna do grid.
	 */
	public final void ordenarColuna(){
				
		String novaColuna = (String) JSFUtils.getRequestParameterAttribute("colunaOrdenacao");
		
		// The request must carry colunaOrdenacao and the subclass must assign comparador. Both
		// are checked before the empty-grid return.
		if (novaColuna == null) throw new IllegalArgumentException(ERRO1);
		if (comparador == null) throw new IllegalAccessError(ERRO2);
		// An empty or null grid returns here without changing coluna.
		if (colecao == null || colecao.size() == 0) return;		
		
		// The direction is the opposite of what the comparator reports for that column, so
		// repeated clicks alternate.
		boolean ordenacao = !comparador.getOrdemColuna(novaColuna);
		coluna = novaColuna;
		comparador.setConfiguracao(coluna, ordenacao);
		Collections.sort(getColecao(), comparador);
		
	}
	
	
	public boolean isAlterar() {
		return alterar;
	}
	public void setAlterar(boolean alterar) {
		this.alterar = alterar;
	}
	public String getColuna() {
		return coluna;
	}
	public void setColuna(String coluna) {
		this.coluna = coluna;
	}

}
