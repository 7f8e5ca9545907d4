package com.garnoren.cirrus.infra.persistencia.jdbc;

import com.garnoren.cirrus.infra.persistencia.RepositorioException;

import java.util.List;

import javax.sql.rowset.CachedRowSet;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Habilita leitura suja. Deve tomar cuidado com os numeros devolvidos para não entrar em falha
 */
@Transactional(isolation=Isolation.READ_UNCOMMITTED, propagation = Propagation.REQUIRES_NEW,
		rollbackFor = RepositorioException.class)
public final class FacadeJdbcNoLockImp extends AbstractFacadeJdbc{
	

	/**
	 * Reads are overridden so this class's annotation applies to them. Each one runs in a
	 * transaction of its own, where the READ_UNCOMMITTED isolation takes effect.
	 */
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
	 * Writes return to READ_COMMITTED and always run in a transaction. Only reads carry the
	 * class-level isolation.
	 */
	@Override
	@Transactional(isolation=Isolation.READ_COMMITTED, propagation = Propagation.REQUIRED,
		rollbackFor = RepositorioException.class)
	public void execute(String sql, Object ...valores)
			throws RepositorioException {
		super.execute(sql, valores);
	}

	/**
	 * Same rule as the other facade: this fails if called inside an active transaction.
	 */
	@Override
	@Transactional(propagation = Propagation.NEVER)
	public void setJdbcTemplate(JdbcTemplate jdbc){
		super.setJdbcTemplate(jdbc);
	}
}
