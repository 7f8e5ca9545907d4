package com.garnoren.cirrus.negocio.aplicativo;

import com.garnoren.cirrus.infra.exceptions.NegocioException;
import com.garnoren.cirrus.infra.persistencia.eao.DominioEao;
import com.garnoren.cirrus.negocio.dominio.servicos.Dominio;

import java.io.Serializable;
import java.util.List;

/**
 * Interface genérica de manipulação de entidades de negócio: inserção,
 * alteração, exclusão e consulta por meio de um DominioEao.
 */
public interface DominioBean<E extends Dominio> extends Serializable {
    /**
     * Each operation has a single-entity form and a list form, and failures surface as the checked
     * NegocioException.
     */
    void inserir(E m) throws NegocioException;
    void inserir(List<E> lista) throws NegocioException;
    
    void alterar(E m) throws NegocioException;
    void alterar(List<E> lista) throws NegocioException;
    
    void excluir(E m) throws NegocioException;
    void excluir(List<E> lista) throws NegocioException;
    /**
     * The OQL text and its parameters go to the DominioEao of the implementation.
     */
    List<E> get(String oql, Object... parametros) throws NegocioException;
    void setEao(DominioEao<E> eao);
    
}
