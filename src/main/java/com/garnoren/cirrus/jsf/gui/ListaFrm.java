package com.garnoren.cirrus.jsf.gui;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Classe responsável em conter as funcionalidades genéricas dos
 * formulários da aplicação que usam grid de dados.
 *
 * @param <T> o tipo de dados contidos no grid
 */
public class ListaFrm<T extends Serializable> extends AbstractCirrusFrm {
	
	/**
	 * Fixed page size of 50 rows, exposed to the views through getPaginacao.
	 */
	protected static final int PAGINACAO = 50;
	
	/**
	 * Starts as an empty list, so getColecao is non-null until setColecao replaces it.
	 */
	protected List<T> colecao = new ArrayList<T>();

	
	public List<T> getColecao() {
		return this.colecao;
	}

	
	public void setColecao(List<T> colecao) {
		this.colecao = colecao;
	}

	
	public int getPaginacao(){
		return PAGINACAO;
	}
}
