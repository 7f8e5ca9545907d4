package com.garnoren.cirrus.jsf.gui;

import java.io.Serializable;

/**
 * Classe responsável em conter as funcionalidades genéricas para o
 * Portal de navegação no Cirrus, sendo necessárias implementar os métodos abstratos:
 * <code>entrar()</code>, <code>pesquisar()</code>, <code>capturar()</code> e o
 * <code>cancelar()</code>.
 *
 * @param <T> Tipo que será carregado em sua grid.
 */
public abstract class AbstractNavegacaoFrm<T extends Serializable> extends ListaFrm<T> {
	
	/**
	 * Shared message for subclasses to report when navigation starts without a calling process.
	 * cancelar depends on that caller to know where to return.
	 */
	public static final String ERRO_NAVEGACAO =  "Processo chamador da navega\u00e7\u00e3o n\u00e3o informado.";
	
	/**
	 * Effetua a limpeza nos filtros utilizados na navegação.
	 */
	protected abstract void limpar();

	
	/**
	 * Método de entrada na tela de filtros.
	 * @param indice Posição no array que cada um representa um processo diferente, tais como: Pesquisa por Número, Pesquisa por Endereço, etc.
	 */
	public abstract void entrar(int indice);


	/**
	 * Método de iniciação das pesquisas.
	 */
	public abstract void pesquisar();

	
	/**
	 * Método que será implementado pela grid navegadora, respondável em capturar um registro na grid.
	 * @param objeto
	 */
	public abstract void capturar(T objeto);

	
	/**
	 * Cancela a navegação, retornando para o form que chamou a navegação.
	 */
	public abstract void cancelar();

	
}
