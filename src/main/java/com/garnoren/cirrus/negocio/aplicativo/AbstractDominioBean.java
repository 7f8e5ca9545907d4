/*
 * Shared base for DominioBean implementations. Each write first rejects a null argument, then runs
 * the entity's own checks in a fixed order, then delegates to eao. Any RepositorioException is
 * converted to NegocioException. eao must be set through setEao before any operation.
 */
package com.garnoren.cirrus.negocio.aplicativo;

import com.garnoren.cirrus.infra.exceptions.NegocioException;
import com.garnoren.cirrus.infra.persistencia.RepositorioException;
import com.garnoren.cirrus.infra.persistencia.eao.DominioEao;
import com.garnoren.cirrus.negocio.dominio.servicos.Dominio;
import com.garnoren.cirrus.util.validacao.Val;

import java.util.List;

/**
 * Implementa a classe abstrata que padroniza a forma com que o DominioEao é
 * manipulado: valida as entidades de negócio e repassa as operações ao EAO,
 * convertendo os erros de repositório em NegocioException.
 */
abstract class AbstractDominioBean<E extends Dominio> implements DominioBean<E> {
    /**
     * Repository used by every operation, stored by setEao; it is protected so subclasses can
     * reach it.
     */
    protected DominioEao<E> eao;
    
    /**
     * A null single entity raises the checked NegocioException. The list variant raises
     * IllegalArgumentException instead.
     */
    private void validar(E m) throws NegocioException {
        if (m == null) {
            throw new NegocioException("Entidade de négócio não pode estar nulla.");
        }
    }
    
    @Override
    public void inserir(E m) throws NegocioException {
        validar(m);
        // Defaults are assigned before validar so that validation sees the defaulted values.
        m.atribuirValoresDefault();
        m.validar();
        
        try {
            eao.inserir(m);
        } catch (RepositorioException e) {
            // Converts the repository failure into the exception this interface declares.
            throw new NegocioException(e);
        }
    }
    
    @Override
    public void alterar(E m) throws NegocioException {
        validar(m);
        // Updates assign no defaults. General validation runs first, then the update-specific
        // checks.
        m.validar();
        m.validarAlteracao();
        
        try {
            eao.alterar(m);
        } catch (RepositorioException e) {
            throw  new NegocioException(e);
        }
    }
    
    @Override
    public void excluir(E m) throws NegocioException {
        validar(m);
        // Deletion runs only validarExclusao, not the general validar.
        m.validarExclusao();
        
        try {
            eao.excluir(m);
        } catch (RepositorioException e) {
            throw new NegocioException(e);
        }
    }
    
    private void validar(List<E> lista) throws IllegalArgumentException {
        if (lista == null) {
            // An empty list passes this check and goes to the EAO unchanged.
            throw new IllegalArgumentException("Listagem de objetos modelo não pode estar null.");
        }
    }
    
    @Override
    public void inserir(List<E> lista) throws NegocioException {
        validar(lista);
        
        // Every element gets its defaults and is validated before the EAO is called, as in the
        // single insert, so one invalid element stops the whole list before anything is persisted.
        for(E e : lista) {
            e.atribuirValoresDefault();
            e.validar();
        }
        
        try {
            eao.inserir(lista);
        } catch (RepositorioException e) {
            throw new NegocioException(e);
        }
    }
    
    @Override
    public void alterar(List<E> lista) throws NegocioException {
        validar(lista);
        
        // As with insertion, every element is checked before the EAO is called.
        for(E e : lista) {
            e.validar();
            e.validarAlteracao();
        }
        
        try {
            eao.alterar(lista);
        } catch (RepositorioException e) {
            throw new NegocioException(e);
        }
    }
    
    @Override
    public void excluir(List<E> lista) throws NegocioException {
        validar(lista);
        
        for(E e : lista) {
            e.validarExclusao();
        }
        
        try {
            eao.excluir(lista);
        } catch (RepositorioException e) {
            throw new NegocioException(e);
        }
    }
    
    @Override
    public List<E> get(String oql, Object... parametros) throws NegocioException {
        if (Val.vazio(oql)) {
            // A blank query is rejected before the EAO is reached. The parametros are passed
            // through as given.
            throw new IllegalArgumentException("OQL deve ser informado.");
        } else {
            try {
                return eao.get(oql, parametros);
            } catch (RepositorioException e) {
                throw new NegocioException(e);
            }
        }
    }

    @Override
    public void setEao(DominioEao<E> eao) {
        this.eao = eao;
    }
    
}
