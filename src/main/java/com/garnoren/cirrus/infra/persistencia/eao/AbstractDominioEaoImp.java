/*
 * Generic JPA data access over one shared EntityManager: single and batch insert, update and
 * delete, lookup by id, and named-query reads with positional or named parameters and optional
 * paging. Each call runs the EntityManager work inside a try block that turns a
 * PersistenceException into a RepositorioException through
 * ErrosPersistencia.tratarPersistenceException and wraps any other exception in a
 * RepositorioException. Writes call flush so database errors are raised and mapped inside the
 * method rather than at commit. setEntityManager must be called before any other method, since
 * each of them reads em.
 */
package com.garnoren.cirrus.infra.persistencia.eao;

import com.garnoren.cirrus.infra.persistencia.ErrosPersistencia;
import com.garnoren.cirrus.infra.persistencia.RepositorioException;
import com.garnoren.cirrus.util.validacao.Val;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.Query;

/**
 * Classe genérica de acesso aos dados comuns. 
 * 
 * @see DominioEao
 */		
class AbstractDominioEaoImp<E extends Serializable> implements DominioEao<E> {

	/**
	 * Null until setEntityManager assigns it; before that, calls fail inside their try block and
	 * come out as RepositorioException.
	 */
	protected EntityManager em;
	
	/**
	 * Runs before the try block, so a null entity is thrown as IllegalArgumentException and is not
	 * converted to RepositorioException.
	 */
	protected void validar(E o) throws IllegalArgumentException{
		if (o == null)
		   throw new IllegalArgumentException("Objeto persistido não pode ser nullo.");
	}

	@Override	
	public void inserir(E o) throws RepositorioException{
		validar(o);
		// Flushing right after persist makes errors such as a duplicate key surface here, where
		// the catch can map them to a Tipo.
		try {
			this.em.persist(o);
			this.em.flush();			
		} catch (PersistenceException e) {
			throw ErrosPersistencia.tratarPersistenceException(e);
		}catch (Exception e) {
			throw new RepositorioException(e);
		} 
	}

	@Override
	public E alterar(E o) throws RepositorioException{
		validar(o);
		try {
		    // merge returns the managed copy; later changes must be made on the returned object,
		    // not on o.
		    E e = this.em.merge(o);
			this.em.flush();
			return e;			
		} catch (PersistenceException e) {
			throw ErrosPersistencia.tratarPersistenceException(e);
		}catch (Exception e) {
			throw new RepositorioException(e);
		} 
	}
	
	@Override
	public void excluir(E o) throws RepositorioException{
		validar(o);
		try {
			// remove needs a managed instance, so the possibly detached argument is merged first.
			this.em.remove(this.em.merge(o));
			this.em.flush();
		} catch (PersistenceException e) {
			throw ErrosPersistencia.tratarPersistenceException(e);
		}catch (Exception e) {
			throw new RepositorioException(e);
		} 
	}
	
	@Override
	public void inserir(List<E> lista) throws RepositorioException{
		// Every element is checked before any is persisted, so a null element leaves the batch
		// untouched; a null list throws NullPointerException outside the conversion.
		for (E e : lista) {
		   validar(e);
		}
		for (E dominio : lista) {
		   try {
			   this.em.persist(dominio);			   
			} catch (PersistenceException e) {
				throw ErrosPersistencia.tratarPersistenceException(e);
			}catch (Exception e) {
				throw new RepositorioException(e);
			} 
		}
			// A single flush sends the whole batch; a failure here maps to one
			// RepositorioException without naming the element that caused it.
			try {
				this.em.flush();
			} catch (PersistenceException e) {
				throw ErrosPersistencia.tratarPersistenceException(e);
			}catch (Exception e) {
				throw new RepositorioException(e);
			} 
	}
	
	@Override
	public void alterar(List<E> lista) throws RepositorioException{
		for (E e : lista) {
		   validar(e);
		}
		for (E dominio : lista) {
	       try {					
			this.em.merge(dominio);  
			} catch (PersistenceException e) {
				throw ErrosPersistencia.tratarPersistenceException(e);
			}catch (Exception e) {
				throw new RepositorioException(e);
			} 
		}
			try {
				this.em.flush();
			} catch (PersistenceException e) {
				throw ErrosPersistencia.tratarPersistenceException(e);
			}catch (Exception e) {
				throw new RepositorioException(e);
			} 
	}
	
	@Override
	public void excluir(List<E> lista) throws RepositorioException{
		// No null check precedes this loop, so whatever merge throws for a null element is
		// converted here.
		for (E dominio : lista) {
			try {
				this.em.remove(this.em.merge(dominio));
			} catch (PersistenceException e) {
				throw ErrosPersistencia.tratarPersistenceException(e);
			} catch (Exception e) {
				throw new RepositorioException(e);
			} 
		}
			try {
				this.em.flush();
			} catch (PersistenceException e) {
				throw ErrosPersistencia.tratarPersistenceException(e);
			} catch (Exception e) {
				throw new RepositorioException(e);
			}
		
	}
	
	@Override
	public E getPorId(Class<?> classe, Object id) throws RepositorioException {
		// Missing arguments raise IllegalStateException before the lookup, not
		// RepositorioException.
		if (classe == null)
			throw new IllegalStateException("Tipo da classe é obrigatório.");
		if (id == null)
			throw new IllegalStateException("Id da classe é obrigatório.");
		
		try {
			// The cast is unchecked; find returns null when no row has that id, so callers get
			// null rather than an exception.
			return (E) this.em.find(classe, id);
		} catch (PersistenceException e) {
			throw ErrosPersistencia.tratarPersistenceException(e);
		} catch (Exception e) {
			throw new RepositorioException(e);
		}
	}
	
	/**
	 * Overload for query names: a name that Val.vazio rejects raises RepositorioException before
	 * any query is created.
	 */
	private void validar(String oql) throws RepositorioException{
		if (Val.vazio(oql))
		   throw new RepositorioException("Comando oql mapeado é obrigatório.");
	}
	
	@Override
	public List<E> get(String oql, Object ... parametros) throws RepositorioException{		
		validar(oql);		
		try {
			Query q = this.em.createNamedQuery(oql);
	        // Positional parameters are 1-based: get("q", a, b) binds ?1 to a and ?2 to b.
	        for (int ct = 0; ct < parametros.length; ct++)
				q.setParameter(ct+1, parametros[ct]);
		    return q.getResultList();
		} catch (PersistenceException e) {
			throw ErrosPersistencia.tratarPersistenceException(e);
		} catch (Exception e) {
			throw new RepositorioException(e);
		}
	}
	
	@Override
	public List<E> get(String oql, Map<String, Object> parametros) throws RepositorioException{		
		validar(oql);
		try {
			Query q = this.em.createNamedQuery(oql);
			// Each map key must match a named parameter of the query, e.g. key "id" binds :id.
			for (String chave : parametros.keySet())
				q.setParameter(chave, parametros.get(chave));
	        return q.getResultList();
		} catch (PersistenceException e) {
			throw ErrosPersistencia.tratarPersistenceException(e);
		} catch (Exception e) {
			throw new RepositorioException(e);
		}
	}
	
	@Override
	public List<E> get(final String oql, int max, int index, Object ... parametros) throws RepositorioException{
		validar(oql);
		try {
			Query q = this.em.createNamedQuery(oql);
	        for (int ct = 0; ct < parametros.length; ct++)
				q.setParameter(ct+1, parametros[ct]);
	        // max caps the row count and index is the zero-based first row; max 10 with index 20
	        // returns rows 21 to 30.
	        q = q.setMaxResults(max);
	        q = q.setFirstResult(index);
			return q.getResultList();
		} catch (PersistenceException e) {
			throw ErrosPersistencia.tratarPersistenceException(e);
		} catch (Exception e) {
			throw new RepositorioException(e);
		}	
	}

	@Override
	public List<E> get(final String oql, int max, int index, Map<String, Object> parametros) throws RepositorioException{
		validar(oql);
		try {
			Query q = this.em.createNamedQuery(oql);
			for (String chave : parametros.keySet())
				q.setParameter(chave, parametros.get(chave));
	        q = q.setMaxResults(max);
	        q = q.setFirstResult(index);
		return q.getResultList();		
		} catch (PersistenceException e) {
			throw ErrosPersistencia.tratarPersistenceException(e);
		} catch (Exception e) {
			throw new RepositorioException(e);
		}
	}
	
	@Override
	public E getPrimeiro(String oql, Object ... parametros) throws RepositorioException{		
		validar(oql);
		try {
			Query q = this.em.createNamedQuery(oql);
	        for (int ct = 0; ct < parametros.length; ct++)
				q.setParameter(ct+1, parametros[ct]);
	        List<E> lista = q.getResultList();
		    // The whole result list is loaded just to return element 0, or null when it is empty.
		    return lista.isEmpty() ? null : lista.get(0);			
		} catch (PersistenceException e) {
			throw ErrosPersistencia.tratarPersistenceException(e);
		} catch (Exception e) {
			throw new RepositorioException(e);
		}
	}
	
	@Override
	public E getPrimeiro(String oql, Map<String, Object> parametros) throws RepositorioException{		
		validar(oql);
		try {
			Query q = this.em.createNamedQuery(oql);
	        for (String chave : parametros.keySet()) 
	        	q.setParameter(chave, parametros.get(chave));
	        List<E> lista = q.getResultList();
		    return lista.isEmpty() ? null : lista.get(0);
		} catch (PersistenceException e) {
			throw ErrosPersistencia.tratarPersistenceException(e);
		} catch (Exception e) {
			throw new RepositorioException(e);
		}
	}
	
	@Override
	public void setEntityManager(EntityManager em){
		// Plain assignment with no null check; the other methods only work once this has been
		// called.
		this.em = em;
	}

}
