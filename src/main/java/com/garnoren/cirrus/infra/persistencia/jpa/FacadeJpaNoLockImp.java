/*
 * Follows the same delegation pattern as FacadeJpaImp, but the class default declares
 * READ_UNCOMMITTED. That isolation lets a read see rows that other transactions have not yet
 * committed. Every write method overrides the default with REQUIRED and READ_COMMITTED. So
 * executar and executarNamed here also carry an explicit isolation, unlike in FacadeJpaImp.
 */
package com.garnoren.cirrus.infra.persistencia.jpa;

import com.garnoren.cirrus.infra.persistencia.RepositorioException;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * As in FacadeJpaImp, SUPPORTS lets reads join a caller's transaction if present and otherwise run
 * without one. RepositorioException also triggers rollback.
 */
@Transactional(propagation = Propagation.SUPPORTS, isolation = Isolation.READ_UNCOMMITTED, rollbackFor = RepositorioException.class)
public class FacadeJpaNoLockImp extends AbstractFacadeJpa {

	@Override
	public <E> E getPorId(Class<?> classe, Object id) throws RepositorioException {
		return super.getPorId(classe, id);
	}

	@Override
	public <E> List<E> get(String oql, Object... parametros) throws RepositorioException {
		return super.get(oql, parametros);
	}

	@Override
	public <E> E getPrimeiro(String oql, Object... parametros) throws RepositorioException {
		// super.getPrimeiro reaches get through this object, so with proxy-based transactions the
		// inner call only uses the settings of the outer call.
		return super.getPrimeiro(oql, parametros);
	}

	@Override
	public <E> List<E> getNamed(String oql, Map<String, Object> parametros) throws RepositorioException {
		return super.getNamed(oql, parametros);
	}

	@Override
	public <E> List<E> getNamed(String oql, Object... parametros) throws RepositorioException {
		return super.getNamed(oql, parametros);
	}

	@Override
	public <E> E getNamedPrimeiro(String oql, Object... parametros) throws RepositorioException {
		return super.getNamedPrimeiro(oql, parametros);
	}

	@Override
	public Object getNamedObjeto(String oql, Object... parametros) throws RepositorioException {
		return super.getNamedObjeto(oql, parametros);
	}

	@Override
	public <E> List<E> get(String oql, Map<String, Object> parametros) throws RepositorioException {
		return super.get(oql, parametros);
	}

	/**
	 * REQUIRED is needed because executeUpdate requires an active transaction. READ_COMMITTED
	 * replaces the class-level READ_UNCOMMITTED only when this method starts the transaction,
	 * since a joined one keeps its isolation.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, rollbackFor = RepositorioException.class)
	public void executar(String oql, Object... campos) throws RepositorioException {
		super.executar(oql, campos);
	}

	/**
	 * Named update statements get the same propagation and isolation as executar.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, rollbackFor = RepositorioException.class)
	public void executarNamed(String oql, Object... campos) throws RepositorioException {
		super.executarNamed(oql, campos);
	}

	@Override
	public Object getObjeto(String oql, Object... parametros) throws RepositorioException {
		return super.getObjeto(oql, parametros);
	}

	@Override
	public List<Object> getObjetos(String oql, Object... campos) throws RepositorioException {
		return super.getObjetos(oql, campos);
	}

	@Override
	public List<Object> getNamedObjetos(String oql, Object... campos) throws RepositorioException {
		return super.getNamedObjetos(oql, campos);
	}

	@Override
	public <E> List<E> getNativo(Class<E> classe, String sql, Object... parametros) throws RepositorioException {
		return super.getNativo(classe, sql, parametros);
	}

	@Override
	public List<Object> getNativo(String sql, Object... parametros) throws RepositorioException {
		return super.getNativo(sql, parametros);
	}

	@Override
	public <E> List<E> getNativo(Class<E> classe, String sql, Map<String, Object> parametros)
			throws RepositorioException {
		return super.getNativo(classe, sql, parametros);
	}

	@Override
	public <E> List<E> getNativo(String sql, MapeadorJPA<E> orm, Object... parametros) throws RepositorioException {
		return super.getNativo(sql, orm, parametros);
	}

	@Override
	public <E> E getNativoPrimeiro(String sql, MapeadorJPA<E> orm, Object... parametros) throws RepositorioException {
		return super.getNativoPrimeiro(sql, orm, parametros);
	}

	/**
	 * Native writes return the affected row count under the same READ_COMMITTED and REQUIRED rules
	 * as executar.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, rollbackFor = RepositorioException.class)
	public int executarNativo(String sql, Object... parametros) throws RepositorioException {
		return super.executarNativo(sql, parametros);
	}

	/**
	 * NEVER makes Spring reject this call inside an active transaction, so the EntityManager must
	 * be set outside transactional work.
	 */
	@Override
	@Transactional(propagation = Propagation.NEVER)
	public void setEntityManager(EntityManager em) {
		super.setEntityManager(em);
	}

}
