package com.garnoren.cirrus.infra.persistencia.eao;

import com.garnoren.cirrus.infra.persistencia.RepositorioException;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

/**
 * Interface genérica que define métodos comuns para o acesso à dados.
 * 
 * @see AbstractDominioEaoImp
 */
public interface DominioEao<E extends Serializable> extends Serializable{

	public void inserir(E o)throws RepositorioException;
	/**
	 * Returns the managed copy from merge; the argument itself stays detached.
	 */
	public E alterar(E o)throws RepositorioException;
	
	/**
	 * Remove um objeto persistido
	 * 
	 * @param o  objeto removido
	 */
	public void excluir(E o)throws RepositorioException;
	

	/**
	 * List forms flush once after the loop, and the first failing element stops the rest.
	 */
	public void inserir(List<E> lista) throws RepositorioException;
	public void alterar(List<E> lista) throws RepositorioException;
	public void excluir(List<E> lista) throws RepositorioException;

    /**
	 * Carrega um objeto persistido
	 * 
	 * @param classe classe Java
	 * @param id identificador da classe Java
	 * @return um objeto carregado
	 */
	public E getPorId(Class<?> classe, Object id)throws RepositorioException;

	/**
	 * Obtem uma lista de objetos que atendem a determinado comando OQL mapeado pelo outro identificador.  
	 * 
	 * @param oql mapeado para um comando OQL
	 * @param parametros parâmetros variáveis que a consulta poça ter
	 * @return uma lista de objetos.
	 */
	public List<E> get(String oql, Object ... parametros)throws RepositorioException;

	/**
	 * Obtem uma lista de objetos que atendem a determinado comando OQL mapeado pelo outro identificador.  
	 * 
	 * @param oql mapeado para um comando OQL
	 * @param parametros mapa de chave de parâmetros variáveis que a consulta poça ter
	 * @return uma lista de objetos.
	 */
	public List<E> get(String oql,Map<String, Object> parametros) throws RepositorioException;
	

	/**
	 * Obtem uma lista de objetos que atendem a determinado comando OQL mapeado pelo outro identificador.  
	 * 
	 * @param oql mapeado para um comando OQL
	 * @param maxResult Determina o número de linhas selecionadas na consulta. 
	 * @param firstResult Determina o enésimo elemento na consulta.
	 * @param parametros parâmetros variáveis que a consulta poça ter
	 * @return uma lista de objetos.
	 */
	
	public List<E> get(String oql, int maxResult, int firstResult, Object ... parametros)throws RepositorioException;
	/**
	 * Obtem uma lista de objetos que atendem a determinado comando OQL mapeado pelo outro identificador.  
	 * 
	 * @param oql mapeado para um comando OQL
	 * @param maxResult Determina o número de linhas selecionadas na consulta. 
	 * @param firstResult Determina o enésimo elemento na consulta.
	 * @param parametros mapa de chave de parâmetros variáveis que a consulta poça ter
	 * @return uma lista de objetos.
	 */
	
	public List<E> get(String oql, int maxResult, int firstResult, Map<String, Object> parametros)throws RepositorioException;

	/**
	 * Obtem o primeiro objeto que atende a determinado comando OQL mapeado pelo outro identificador.  
	 * 
	 * @param oql mapeado para um comando OQL
	 * @param parametros parâmetros variáveis que a consulta poça ter
	 * @return um objeto caso atenda ao mapeameno e a restrição, caso contrário null.
	 */
	public E getPrimeiro(String oql, Object ... parametros)throws RepositorioException;

	/**
	 * Obtem o primeiro objeto que atende a determinado comando OQL mapeado pelo outro identificador.  
	 * 
	 * @param oql mapeado para um comando OQL
	 * @param parametros mapa de chave de parâmetros variáveis que a consulta poça ter
	 * @return um objeto caso atenda ao mapeameno e a restrição, caso contrário null.
	 */
	public E getPrimeiro(String oql, Map<String, Object> parametros)throws RepositorioException;
	
	/**
	 * Must be called before any other method.
	 */
	public void setEntityManager(EntityManager em);
 }
