/*
 * Gives the generic entity access operations inherited from AbstractDominioEaoImp their own
 * transaction settings, without changing what they do: every method here only delegates to the
 * superclass. Reads use the class-level annotation, declared READ_UNCOMMITTED with SUPPORTS. They
 * join a caller's transaction when one exists and otherwise run without opening one. Each insert,
 * update and delete, whether for one entity or a list, requires a READ_COMMITTED transaction and
 * joins an existing one or starts its own. rollbackFor also rolls back when RepositorioException
 * is thrown.
 */
package com.garnoren.cirrus.infra.persistencia.eao;

import com.garnoren.cirrus.infra.persistencia.RepositorioException;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * PERMITE LEITURA SUJA O READ_UNCOMMITTED
 */
@Transactional(isolation = Isolation.READ_UNCOMMITTED, propagation = Propagation.SUPPORTS, 
		rollbackFor = RepositorioException.class)
public class DominioEaoNoLockImp<E extends Serializable> extends AbstractDominioEaoImp<E>{

	/**
	 * Reads are overridden only so that they are declared on this class and come under its
	 * class-level transactional annotation. Each one passes its arguments to the superclass
	 * unchanged.
	 */
	@Override
	public E getPorId(Class<?> classe, Object id) throws RepositorioException{
		return super.getPorId(classe, id);
	}

	@Override
	public List<E> get(String oql, Object... parametros) throws RepositorioException{
		return super.get(oql, parametros);
	}

	@Override
	public List<E> get(String oql, Map<String, Object> parametros) throws RepositorioException {
		return super.get(oql, parametros);
	}

	@Override
	public List<E> get(String oql, int max, int index, Object... parametros) throws RepositorioException{
		return super.get(oql, max, index, parametros);
	}

	@Override
	public List<E> get(String oql, int max, int index, Map<String, Object> parametros) throws RepositorioException{
		return super.get(oql, max, index, parametros);
	}

	@Override
	public E getPrimeiro(String oql, Object... parametros) throws RepositorioException{
		return super.getPrimeiro(oql, parametros);
	}

	@Override
	public E getPrimeiro(String oql, Map<String, Object> parametros) throws RepositorioException{
		return super.getPrimeiro(oql, parametros);
	}

	@Override
	@Transactional(isolation = Isolation.READ_COMMITTED, propagation=Propagation.REQUIRED, rollbackFor=RepositorioException.class)
	public void inserir(E bo) throws RepositorioException{
		super.inserir(bo);
	}

	@Override
	@Transactional(isolation = Isolation.READ_COMMITTED, propagation = Propagation.REQUIRED, rollbackFor = RepositorioException.class)
	public E alterar(E bo) throws RepositorioException{
		return super.alterar(bo);
	}

	@Override
	@Transactional(isolation = Isolation.READ_COMMITTED, propagation = Propagation.REQUIRED, rollbackFor = RepositorioException.class)
	public void excluir(E bo) throws RepositorioException{
		super.excluir(bo);
	}

	/**
	 * Under REQUIRED the whole list is handled inside one transaction. When the superclass throws
	 * RepositorioException, the work already done in this call is rolled back with that
	 * transaction.
	 */
	@Override
	@Transactional(isolation = Isolation.READ_COMMITTED, propagation=Propagation.REQUIRED, rollbackFor=RepositorioException.class)
	public void inserir(List<E> lista) throws RepositorioException{
		super.inserir(lista);
	}

	@Override
	@Transactional(isolation = Isolation.READ_COMMITTED, propagation = Propagation.REQUIRED, rollbackFor = RepositorioException.class)
	public void alterar(List<E> lista) throws RepositorioException{
		super.alterar(lista);
	}

	@Override
	@Transactional(isolation = Isolation.READ_COMMITTED, propagation = Propagation.REQUIRED, rollbackFor = RepositorioException.class)
	public void excluir(List<E> lista) throws RepositorioException{
		super.excluir(lista);
	}

	/**
	 * NEVER makes Spring reject the call with an exception while a transaction is active, so the
	 * EntityManager can only be set outside any transaction.
	 */
	@Override
	@Transactional(propagation=Propagation.NEVER)
	public void setEntityManager(EntityManager em){
		super.setEntityManager(em);
	}
}
