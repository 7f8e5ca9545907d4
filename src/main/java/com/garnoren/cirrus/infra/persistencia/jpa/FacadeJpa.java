/*
 * Defines the repository operations over a JPA EntityManager: lookup by id, JPQL and named queries
 * with positional or named parameters, native SQL queries with optional row mapping through
 * MapeadorJPA, and update statements. AbstractFacadeJpa implements it and runs every query on the
 * EntityManager given through setEntityManager, so that call must come before any query.
 */
package com.garnoren.cirrus.infra.persistencia.jpa;

import com.garnoren.cirrus.infra.persistencia.RepositorioException;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

public interface FacadeJpa extends Serializable {
	<E> E getPorId(Class<?> classe, Object id) throws RepositorioException;

	<E> List<E> get(String oql, Object... parametros) throws RepositorioException;

	<E> E getPrimeiro(String oql, Object... parametros) throws RepositorioException;

	<E> List<E> getNamed(String oql, Map<String, Object> parametros) throws RepositorioException;

	<E> List<E> getNamed(String oql, Object... parametros) throws RepositorioException;

	<E> E getNamedPrimeiro(String oql, Object... parametros) throws RepositorioException;

	/**
	 * In AbstractFacadeJpa this returns null when the query finds no row, instead of throwing.
	 */
	Object getNamedObjeto(String oql, Object... parametros) throws RepositorioException;

	<E> List<E> get(String oql, Map<String, Object> parametros) throws RepositorioException;

	void executar(String oql, Object... campos) throws RepositorioException;

	void executarNamed(String oql, Object... campos) throws RepositorioException;

	Object getObjeto(String oql, Object... parametros) throws RepositorioException;

	List<Object> getObjetos(String oql, Object... campos) throws RepositorioException;

	List<Object> getNamedObjetos(String oql, Object... campos) throws RepositorioException;

	<E> List<E> getNativo(Class<E> classe, String sql, Object... parametros) throws RepositorioException;

	/**
	 * Returns raw rows. A single-column result gives the value itself, and several columns give
	 * one Object[] per row, which the Cvn helpers can convert.
	 */
	List<Object> getNativo(String sql, Object... parametros) throws RepositorioException;

	<E> List<E> getNativo(Class<E> classe, String sql, Map<String, Object> parametros) throws RepositorioException;

	<E> List<E> getNativo(String sql, MapeadorJPA<E> orm, Object... parametros) throws RepositorioException;

	<E> E getNativoPrimeiro(String sql, MapeadorJPA<E> orm, Object... parametros) throws RepositorioException;

	/**
	 * Returns the affected-row count from executeUpdate and, unlike executar, rejects null
	 * parameters.
	 */
	int executarNativo(String sql, Object... campos) throws RepositorioException;
	
	void setEntityManager(EntityManager em);

}
