package com.garnoren.cirrus.infra.persistencia.jpa;

import com.garnoren.cirrus.infra.persistencia.ErrosPersistencia;
import com.garnoren.cirrus.infra.persistencia.RepositorioException;
import com.garnoren.cirrus.util.validacao.Val;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;
import javax.persistence.Query;

/**
 * Shared JPA query helpers. Database errors reach callers as RepositorioException: a
 * PersistenceException goes through ErrosPersistencia, and any other exception is wrapped
 * directly. Argument checks run before each try block, so their exceptions reach the caller
 * unwrapped.
 */
public class AbstractFacadeJpa implements FacadeJpa {

	/**
	 * Set through setEntityManager. Every query method dereferences it, so it must be assigned
	 * before the first call.
	 */
	protected EntityManager em;

	@Override
	@SuppressWarnings({ "unchecked", "hiding" })
	public <E> E getPorId(Class<?> classe, Object id) throws RepositorioException {
		// This check is outside the try, so a missing argument reaches the caller as
		// IllegalStateException, not RepositorioException.
		if (classe == null)
			throw new IllegalStateException("Tipo da classe é obrigatório.");
		if (id == null)
			throw new IllegalStateException("Id da classe é obrigatório.");
		try {
			// Returns null when no row has this id. The cast to E is unchecked, so a wrong target
			// type fails at the caller's assignment, not here.
			return (E) em.find(classe, id);
		} catch (PersistenceException e) {
			throw ErrosPersistencia.tratarPersistenceException(e);
		} catch (Exception e) {
			throw new RepositorioException(e);
		}
	}

	/**
	 * Throws the unchecked IllegalArgumentException, unlike validarSql, which throws
	 * RepositorioException.
	 */
	private void validar(String oql) {
		if (Val.vazio(oql))
			throw new IllegalArgumentException("Comando oql mapeado é obrigatório.");
	}

	/**
	 * get recuperar objetos através da sintaxe jpa oql
	 */
	@Override
	@SuppressWarnings({ "unchecked", "hiding" })
	public <E> List<E> get(String oql, Object... parametros) throws RepositorioException {
		validar(oql);
		try {
			Query q = em.createQuery(oql);
			// JPA positional parameters start at 1, so element 0 binds ?1 and element 1 binds ?2.
			// If an argument has no matching ?n, setParameter throws, and that ends up wrapped in
			// RepositorioException.
			for (int ct = 0; ct < parametros.length; ct++) {
				q.setParameter(ct + 1, parametros[ct]);
			}
			return q.getResultList();
		} catch (PersistenceException e) {
			throw ErrosPersistencia.tratarPersistenceException(e);
		} catch (Exception e) {
			throw new RepositorioException(e);
		}
	}

	/**
	 * get recuperar primeiro objeto através da sintaxe jpa oql
	 */
	@Override
	@SuppressWarnings("hiding")
	public <E> E getPrimeiro(String oql, Object... parametros) throws RepositorioException {

		// The whole result list is fetched and only the first element is kept. Returns null when
		// the query finds nothing.
		List<E> colecao = get(oql, parametros);

		return colecao.size() > 0 ? colecao.get(0) : null;
	}

	/**
	 * get recuperar objetos através da sintaxe jpa oql usando um map
	 */
	@Override
	@SuppressWarnings({ "hiding", "unchecked" })
	public <E> List<E> get(String oql, Map<String, Object> parametros) throws RepositorioException {
		validar(oql);
		try {
			Query q = em.createQuery(oql);
			// Each key binds a named parameter, so key "id" fills :id. An empty map runs the query
			// with no bindings.
			for (String chave : parametros.keySet()) {
				q.setParameter(chave, parametros.get(chave));
			}
			return q.getResultList();
		} catch (PersistenceException e) {
			throw ErrosPersistencia.tratarPersistenceException(e);
		} catch (Exception e) {
			throw new RepositorioException(e);
		}
	}

	/**
	 * Obter objetos através de um oql nomeado
	 */
	@Override
	@SuppressWarnings({ "unchecked", "hiding" })
	public <E> List<E> getNamed(String oql, Object... parametros) throws RepositorioException {
		validar(oql);
		try {
			// Here oql is the name of a declared query, not query text.
			Query q = em.createNamedQuery(oql);
			for (int ct = 0; ct < parametros.length; ct++) {
				q.setParameter(ct + 1, parametros[ct]);
			}
			return q.getResultList();
		} catch (PersistenceException e) {
			throw ErrosPersistencia.tratarPersistenceException(e);
		} catch (Exception e) {
			throw new RepositorioException(e);
		}
	}

	/**
	 * Obter primeiro objeto através de um oql nomeado
	 */
	@Override
	@SuppressWarnings("hiding")
	public <E> E getNamedPrimeiro(String oql, Object... parametros) throws RepositorioException {
		// Same first-or-null rule as getPrimeiro, applied to the named query.
		List<E> colecao = getNamed(oql, parametros);
		return colecao.size() > 0 ? colecao.get(0) : null;
	}

	/**
	 * Obter objetos através de um oql nomeado usando um map
	 */
	@Override
	@SuppressWarnings({ "hiding", "unchecked" })
	public <E> List<E> getNamed(String oql, Map<String, Object> parametros) throws RepositorioException {
		validar(oql);
		try {
			Query q = em.createNamedQuery(oql);
			for (String chave : parametros.keySet()) {
				q.setParameter(chave, parametros.get(chave));
			}
			return q.getResultList();
		} catch (PersistenceException e) {
			throw ErrosPersistencia.tratarPersistenceException(e);
		} catch (Exception e) {
			throw new RepositorioException(e);
		}
	}

	/**
	 * Recuperar um único objeto através de um oql nomeado
	 */
	@Override
	public Object getNamedObjeto(String oql, Object... parametros) throws RepositorioException {
		validar(oql);
		try {
			Query q = em.createNamedQuery(oql);
			for (int ct = 0; ct < parametros.length; ct++) {
				q.setParameter(ct + 1, parametros[ct]);
			}
			// With zero rows this throws NoResultException, which becomes null. With more than one
			// row it throws NonUniqueResultException, which goes to ErrosPersistencia. The
			// NoResultException catch must stay before the PersistenceException catch, because
			// PersistenceException is its superclass.
			return q.getSingleResult();
		} catch (NoResultException e) {
			return null;
		} catch (PersistenceException e) {
			throw ErrosPersistencia.tratarPersistenceException(e);
		} catch (Exception e) {
			throw new RepositorioException(e);
		}
	}

	/**
	 * Recuperar objetos através de uma consulta nomeada
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Object> getNamedObjetos(String oql, Object... campos) throws RepositorioException {
		validar(oql);
		try {
			Query q = em.createNamedQuery(oql);
			for (int ct = 0; ct < campos.length; ct++) {
				q.setParameter(ct + 1, campos[ct]);
			}
			return q.getResultList();
		} catch (PersistenceException e) {
			throw ErrosPersistencia.tratarPersistenceException(e);
		} catch (Exception e) {
			throw new RepositorioException(e);
		}
	}

	/**
	 * Recuperar objetos através de uma consulta
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Object> getObjetos(String oql, Object... campos) throws RepositorioException {
		validar(oql);
		try {
			Query q = em.createQuery(oql);
			for (int ct = 0; ct < campos.length; ct++) {
				q.setParameter(ct + 1, campos[ct]);
			}
			return q.getResultList();
		} catch (PersistenceException e) {
			throw ErrosPersistencia.tratarPersistenceException(e);
		} catch (Exception e) {
			throw new RepositorioException(e);
		}
	}

	/**
	 * executar sintaxe jpa oql
	 */
	@Override
	public void executar(String oql, Object... campos) throws RepositorioException {
		validar(oql);
		try {
			Query q = em.createQuery(oql);
			for (int ct = 0; ct < campos.length; ct++) {
				q.setParameter(ct + 1, campos[ct]);
			}
			// The update count is discarded; executarNativo is the variant that returns it.
			q.executeUpdate();
		} catch (PersistenceException e) {
			throw ErrosPersistencia.tratarPersistenceException(e);
		} catch (Exception e) {
			throw new RepositorioException(e);
		}
	}

	/**
	 * executar sintaxe jpa oql mapeado
	 */
	@Override
	public void executarNamed(String oql, Object... campos) throws RepositorioException {
		validar(oql);
		try {
			Query q = em.createNamedQuery(oql);
			for (int ct = 0; ct < campos.length; ct++) {
				q.setParameter(ct + 1, campos[ct]);
			}
			q.executeUpdate();
		} catch (PersistenceException e) {
			throw ErrosPersistencia.tratarPersistenceException(e);
		} catch (Exception e) {
			throw new RepositorioException(e);
		}
	}

	/**
	 * get recuperar um único objeto através da sintaxe jpa oql
	 */
	@Override
	public Object getObjeto(String oql, Object... parametros) throws RepositorioException {
		validar(oql);
		try {
			Query q = em.createQuery(oql);
			for (int ct = 0; ct < parametros.length; ct++) {
				q.setParameter(ct + 1, parametros[ct]);
			}
			// Zero rows gives null; more than one row is reported through ErrosPersistencia.
			return q.getSingleResult();
		} catch (NoResultException e) {
			return null;
		} catch (PersistenceException e) {
			throw ErrosPersistencia.tratarPersistenceException(e);
		} catch (Exception e) {
			throw new RepositorioException(e);
		}
	}

	/**
	 * Throws RepositorioException, not IllegalArgumentException as validar does.
	 */
	protected void validarSql(String sql) throws RepositorioException {
		if (Val.vazio(sql))
			throw new RepositorioException("Comando sql mapeado é obrigatório.");
	}

	/**
	 * Every native-query argument must be non-null. The first null aborts the call before any
	 * query is created.
	 */
	private void validarParametros(Object... parametros) throws RepositorioException {
		for (final Object pr : parametros) {
			if (pr == null) {
				throw new RepositorioException("JPA  não suporta parametros nativos nulo.");
			}
		}

	}

	/**
	 * Obter objetos através de consulta nativa, mapeados automaticamente para a
	 * classe informada.
	 */
	@Override
	public <E> List<E> getNativo(Class<E> classe, String sql, Object... parametros) throws RepositorioException {
		if (classe == null)
			throw new IllegalStateException("Tipo da classe é obrigatório.");
		validarSql(sql);
		validarParametros(parametros);
		try {
			// Passing the class lets the provider map each row onto that entity type.
			Query q = em.createNativeQuery(sql, classe);
			for (int ct = 0; ct < parametros.length; ct++) {
				q.setParameter(ct + 1, parametros[ct]);
			}
			return q.getResultList();
		} catch (PersistenceException e) {
			throw ErrosPersistencia.tratarPersistenceException(e);
		} catch (Exception e) {
			throw new RepositorioException(e);
		}
	}

	@Override
	public <E> List<E> getNativo(Class<E> classe, String sql, Map<String, Object> parametros)
			throws RepositorioException {
		if (classe == null)
			throw new IllegalStateException("Tipo da classe é obrigatório.");
		validarSql(sql);
		validarParametros(parametros);
		try {
			Query q = em.createNativeQuery(sql, classe);
			for (String chave : parametros.keySet()) {
				q.setParameter(chave, parametros.get(chave));
			}
			return q.getResultList();
		} catch (PersistenceException e) {
			throw ErrosPersistencia.tratarPersistenceException(e);
		} catch (Exception e) {
			throw new RepositorioException(e);
		}
	}

	/**
	 * Obter objetos jpa nativos através de consulta nativa, permite montar um
	 * dominio através de uma consulta nativa sem o suporte de mapear a consulta.
	 * 
	 * @see MapeadorJPA
	 */
	@Override
	@SuppressWarnings({ "unchecked" })
	public <E> List<E> getNativo(String sql, MapeadorJPA<E> orm, Object... parametros) throws RepositorioException {
		validarSql(sql);
		validarParametros(parametros);
		try {
			Query q = em.createNativeQuery(sql);
			if (parametros != null)
				for (int ct = 0; ct < parametros.length; ct++) {
					q.setParameter(ct + 1, parametros[ct]);
				}
			List<E> colecao = new ArrayList<E>();
			List<Object> resultado = q.getResultList();
			for (Object item : resultado) {
				// Each row must be an Object[]. JPA returns a bare value for single-column
				// results, which fails this cast and comes back as RepositorioException. A
				// RepositorioException thrown by the mapper is also caught below and wrapped in
				// another one.
				E dominio = orm.converter((Object[]) item);
				colecao.add(dominio);
			}
			return colecao;
		} catch (PersistenceException e) {
			throw ErrosPersistencia.tratarPersistenceException(e);
		} catch (Exception e) {
			throw new RepositorioException(e);
		}

	}

	/**
	 * Obter o primeiro objeto jpa nativo através de consulta nativa, permite montar
	 * um dominio através de uma consulta nativa sem o suporte de mapear a consulta.
	 * 
	 * @see MapeadorJPA
	 */
	@Override
	public <E> E getNativoPrimeiro(String sql, MapeadorJPA<E> orm, Object... parametros) throws RepositorioException {
		// The mapper still runs on every row, not just the first.
		List<E> colecao = getNativo(sql, orm, parametros);
		return colecao.isEmpty() ? null : colecao.get(0);
	}

	/**
	 * Servico que permite consultar através de sintaxe sql nativa, Obs.: Este
	 * serviço não trabalha com paginacao.
	 * 
	 * @return Retorna uma coleção podendo ser 1 coluna ou mais. Caso seja mais de 1
	 *         coluna o tipo será Object[]
	 * @param sql, comando sql que será executado
	 * @param parametros, campos que serão definidos no comando sql
	 */
	@Override
	@SuppressWarnings({ "unchecked" })
	public List<Object> getNativo(String sql, Object... parametros) throws RepositorioException {
		validarSql(sql);
		validarParametros(parametros);
		try {
			Query q = em.createNativeQuery(sql);
			if (parametros != null)
				for (int ct = 0; ct < parametros.length; ct++) {
					q.setParameter(ct + 1, parametros[ct]);
				}
			return q.getResultList();
		} catch (PersistenceException e) {
			throw ErrosPersistencia.tratarPersistenceException(e);
		} catch (Exception e) {
			throw new RepositorioException(e);
		}
	}

	/**
	 * executar comando sql nativo, serve para comandos insert, update e delete
	 */
	@Override
	public int executarNativo(String sql, Object... campos) throws RepositorioException {
		validarSql(sql);
		validarParametros(campos);
		try {
			Query q = em.createNativeQuery(sql);
			for (int ct = 0; ct < campos.length; ct++) {
				q.setParameter(ct + 1, campos[ct]);
			}
			// The number of rows affected by the statement.
			return q.executeUpdate();
		} catch (PersistenceException e) {
			throw ErrosPersistencia.tratarPersistenceException(e);
		} catch (Exception e) {
			throw new RepositorioException(e);
		}
	}

	@Override
	public void setEntityManager(EntityManager em) {
		this.em = em;
	}
}
