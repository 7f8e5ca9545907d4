/*
 * Concrete, generic DominioBean whose EAO the container injects from the resource named
 * "cirrusEao" through the setter. Every other method only delegates to AbstractDominioBean, so
 * validation order and exception conversion are inherited unchanged.
 */
package com.garnoren.cirrus.negocio.aplicativo;

import com.garnoren.cirrus.infra.exceptions.NegocioException;
import com.garnoren.cirrus.infra.persistencia.eao.DominioEao;
import com.garnoren.cirrus.negocio.dominio.servicos.Dominio;

import java.util.List;

import javax.annotation.Resource;

/**
 * Implementação do DominioBean cujo EAO é injetado pelo setter via
 * @Resource com o nome "cirrusEao".
 */
public class DominioBeanImp<E extends Dominio> extends AbstractDominioBean<E> {
    
    @Override
    @Resource(name="cirrusEao")
    public void setEao(DominioEao<E> eao) {
        super.setEao(eao);
    }
    
    /**
     * Like the overrides below, this adds no logic of its own.
     */
    @Override
    public void inserir(E m) throws NegocioException {
        super.inserir(m);
    }
    
    @Override
    public void alterar(E m) throws NegocioException {
        super.alterar(m);
    }
    
    @Override
    public void excluir(E m) throws NegocioException {
        super.excluir(m);
    }
    
    @Override
    public void inserir(List<E> lista) throws NegocioException {
        super.inserir(lista);
    }
    
    @Override
    public void alterar(List<E> lista) throws NegocioException {
        super.alterar(lista);
    }
    
    @Override
    public void excluir(List<E> lista) throws NegocioException {
        super.excluir(lista);
    }
    
    @Override
    public List<E> get(String oql, Object... parametros) throws NegocioException {
        return super.get(oql, parametros);
    }
    
}
