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
 * Implementação Eao comum (stateless)
 *  
 */		
@Transactional(propagation=Propagation.REQUIRED,rollbackFor={RepositorioException.class})
public class DominioEaoImp <E extends Serializable> extends AbstractDominioEaoImp <E> {

    // Writes use the class-level REQUIRED setting: they join the caller's transaction or start
    // one.
    public DominioEaoImp(){
		super();
	}
    
    /**
     * Insere um objeto.
     * @see DominioEao
     */
	@Override
	public void inserir(E o) throws RepositorioException {
		// Each write override only delegates, so the class-level transaction setting applies to
		// it.
		super.inserir(o);
	}

	/**
     * Altera um objeto.
     * 
     * @see DominioEao
     */
	@Override
	public E alterar(E o) throws RepositorioException {
		return super.alterar(o);
	}

	/**
     * Exclui um objeto.
     * 
     * @see DominioEao
     */
	@Override
	public void excluir(E o) throws RepositorioException {
		super.excluir(o);
	}

	@Override
	public void inserir(List<E> lista) throws RepositorioException{
		super.inserir(lista);
	}
	
	@Override
	public void alterar(List<E> lista) throws RepositorioException{
		super.alterar(lista);
	}
	
	@Override
	public void excluir(List<E> lista) throws RepositorioException{
		super.excluir(lista);
	}
	
	/**
     * Carrega um objeto persistido levando em consideração a classe e identificador
     * como chave primária da tabela
     * 
     * @param tipo tipo da classe a ser carregada 
     * @param id identificador relacionado ao tipo 
     * @see DominioEao
     */    
    @Override
    @Transactional(isolation=Isolation.READ_COMMITTED,propagation=Propagation.SUPPORTS,rollbackFor={RepositorioException.class})        
    public E getPorId(Class<?> tipo, Object id) throws RepositorioException{
       // Reads use SUPPORTS: they run inside the caller's transaction if there is one, and without
       // a transaction otherwise.
       return super.getPorId(tipo, id);
    }
     
    /**
     * Obtem uma lista de objetos que atendem a determinado comando OQL mapeado pelo outro identificador.  
     * 
     * @param oql mapeado para um comando OQL
     * @param parametros parâmetros variáveis que a consulta poça ter
     * @return uma lista de objetos.
     * @see DominioEao
     */
    @Override
    @Transactional(isolation=Isolation.READ_COMMITTED,propagation=Propagation.SUPPORTS,rollbackFor={RepositorioException.class})        
    public List<E> get(String oql, Object ... parametros) throws RepositorioException{
    	return super.get(oql, parametros);
    }
 
    /**
     * Obtem uma lista de objetos que atendem a determinado comando OQL mapeado pelo outro identificador.  
     * 
     * @param oql mapeado para um comando OQL
     * @param parametros mapa de chave de parâmetros variáveis que a consulta poça ter
     * @return uma lista de objetos.
     * @see DominioEao
     */
    @Override
    @Transactional(isolation=Isolation.READ_COMMITTED,propagation=Propagation.SUPPORTS,rollbackFor={RepositorioException.class})
    public List<E> get(String oql, Map<String, Object> parametros) throws RepositorioException{    	
        return super.get(oql, parametros);    	
    }

	@Override
	@Transactional(isolation=Isolation.READ_COMMITTED,propagation=Propagation.SUPPORTS,rollbackFor={RepositorioException.class})
    public List<E> get(final String oql, int max, int index, Object ... parametros) throws RepositorioException{
    	// The override exists only to carry these transaction settings; paging behaves as in the
    	// parent class.
    	return super.get(oql, max, index, parametros);
    }

	@Override
	@Transactional(isolation=Isolation.READ_COMMITTED,propagation=Propagation.SUPPORTS,rollbackFor={RepositorioException.class})
	public List<E> get(String oql, int max, int index, Map<String, Object> parametros) throws RepositorioException{
		return super.get(oql, max, index, parametros);
	}
    /**
     * Obtem o primeiro objeto que atende a determinado comando OQL mapeado pelo outro identificador.  
     * 
     * @param oql mapeado para um comando OQL
     * @param parametros parâmetros variáveis que a consulta poça ter
     * @return um objeto caso atenda ao mapeameno e a restrição, caso contrário null.
     * @see DominioEao
     */
    @Override
    @Transactional(isolation=Isolation.READ_COMMITTED,propagation=Propagation.SUPPORTS,rollbackFor={RepositorioException.class})    
    public E getPrimeiro(String oql, Object ... parametros) throws RepositorioException{
        // The override exists only to carry the read transaction settings.
        return super.getPrimeiro(oql,parametros);
    }
    
    /**
     * Obtem o primeiro objeto que atende a determinado comando OQL mapeado pelo outro identificador.  
     * 
     * @param oql mapeado para um comando OQL
     * @param parametros mapa de chave de parâmetros variáveis que a consulta poça ter
     * @return um objeto caso atenda ao mapeameno e a restrição, caso contrário null.
     * @see DominioEao
     */
    @Override
    @Transactional(isolation=Isolation.READ_COMMITTED, propagation=Propagation.SUPPORTS,rollbackFor={RepositorioException.class})        	
    public E getPrimeiro(String oql, Map<String, Object> parametros) throws RepositorioException{
        return super.getPrimeiro(oql,parametros);
    } 
    
    // NEVER makes Spring throw if this is called while a transaction is active, so the manager is
    // set outside any transaction.
    @Override
    @Transactional(propagation=Propagation.NEVER)    
    public void setEntityManager(EntityManager em){
         super.setEntityManager(em);       
    }
 }
