/*
 * Wraps every AbstractFacadeJpa operation in Spring declarative transactions. The class-level
 * SUPPORTS setting makes reads join a caller's transaction when one exists and run without one
 * otherwise. The three write methods require a transaction and start one if needed. Each override
 * only delegates to super, so that its method-level annotation can differ from the class default.
 * rollbackFor marks the transaction for rollback when RepositorioException is thrown, on top of
 * Spring's default rule for unchecked exceptions.
 */
package com.garnoren.cirrus.infra.persistencia.jpa;

import com.garnoren.cirrus.infra.persistencia.RepositorioException;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, rollbackFor = RepositorioException.class)
public class FacadeJpaImp extends AbstractFacadeJpa {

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
		// super.getPrimeiro calls get on this object, so with proxy-based Spring transactions that
		// inner call adds no transaction handling of its own.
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
	 * REQUIRED is needed because JPA executeUpdate throws TransactionRequiredException outside a
	 * transaction. A caller's transaction is joined; otherwise a new one is started and commits
	 * when the method returns.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = RepositorioException.class)
	public void executar(String oql, Object... campos) throws RepositorioException {
		super.executar(oql, campos);
	}

	/**
	 * Named update statements need an active transaction for the same reason as executar.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = RepositorioException.class)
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
	 * Native writes run at READ_COMMITTED only when this method starts the transaction; a joined
	 * transaction keeps its own isolation.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, rollbackFor = RepositorioException.class)
	public int executarNativo(String sql, Object... parametros) throws RepositorioException {
		return super.executarNativo(sql, parametros);
	}
	
	/**
	 * With NEVER, Spring throws if this is called while a transaction is active, so the
	 * EntityManager must be set outside transactional work, such as during wiring.
	 */
	@Override
	@Transactional(propagation = Propagation.NEVER)
	public void setEntityManager(EntityManager em) {
		super.setEntityManager(em);
	}

}
