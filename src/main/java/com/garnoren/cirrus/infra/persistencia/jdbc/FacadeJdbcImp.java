/*
 * Puts AbstractFacadeJdbc under Spring transactions. Every override only delegates to the
 * superclass, so that the method carries this class's annotations. Reads use SUPPORTS: they join a
 * caller's transaction if one exists and otherwise run without one.
 */
package com.garnoren.cirrus.infra.persistencia.jdbc;

import com.garnoren.cirrus.infra.persistencia.RepositorioException;

import java.util.List;

import javax.sql.rowset.CachedRowSet;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS,
		rollbackFor = RepositorioException.class)
public final class FacadeJdbcImp extends AbstractFacadeJdbc{
	
	@Override
	public CachedRowSet select(String sql, Object... valores)
			throws RepositorioException {
		return super.select(sql, valores);
	}
	
	
	@Override
	public <E> List<E> select(String sql, MapeadorJdbc<E> mapeamento,
			Object... param) throws RepositorioException {
		return super.select(sql, mapeamento, param);
	}
	@Override
	public <E> E selectPrimeiro(String sql, MapeadorJdbc<E> mapeamento,
			Object... param) throws RepositorioException {
		return super.selectPrimeiro(sql, mapeamento, param);
	}


	@Override
	public CachedRowSet select(String sql, List<Object> parametros)
			throws RepositorioException {
		return super.select(sql, parametros);
	}
	
	/**
	 * execute requires a transaction and starts one when none exists. rollbackFor rolls it back
	 * when RepositorioException is thrown.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, 
			rollbackFor = RepositorioException.class)
	public void execute(String sql, Object ...valores)
			throws RepositorioException {
		super.execute(sql, valores);
	}


	/**
	 * NEVER makes the call fail while a transaction is active, so the template is set outside any
	 * transaction.
	 */
	@Override
	@Transactional(propagation = Propagation.NEVER)
	public void setJdbcTemplate(JdbcTemplate jdbc){
		super.setJdbcTemplate(jdbc);
	}
}
