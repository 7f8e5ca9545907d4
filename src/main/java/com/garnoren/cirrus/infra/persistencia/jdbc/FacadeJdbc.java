/*
 * Contract for running SQL through a JdbcTemplate. The raw selects return a CachedRowSet, the
 * mapped variants convert each row with a MapeadorJdbc, and selectPrimeiro keeps the first mapped
 * row or null.
 */
package com.garnoren.cirrus.infra.persistencia.jdbc;

import com.garnoren.cirrus.infra.persistencia.RepositorioException;

import java.io.Serializable;
import java.util.List;

import javax.sql.rowset.CachedRowSet;

import org.springframework.jdbc.core.JdbcTemplate;

public interface FacadeJdbc extends Serializable{
	
	public CachedRowSet select(String sql, Object... parametros)
			throws RepositorioException;
	public CachedRowSet select(String sql, List<Object> parametros)
			throws RepositorioException;
	public void execute(String sql, Object... parametros)
			throws RepositorioException;

	public <E> List<E> select(String sql, MapeadorJdbc<E> mapeamento, Object... param) throws RepositorioException;
	public <E> List<E> select(String sql, MapeadorJdbc<E> mapeamento, List<Object> param) throws RepositorioException;
	public <E> E selectPrimeiro(String sql, MapeadorJdbc<E> mapeamento, Object... param) throws RepositorioException;
	
	/**
	 * The template must be set before any query or update, because the implementation calls it
	 * directly.
	 */
	public void setJdbcTemplate(JdbcTemplate jdbc);
}
