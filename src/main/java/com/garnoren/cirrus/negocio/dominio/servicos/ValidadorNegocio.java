package com.garnoren.cirrus.negocio.dominio.servicos;

import com.garnoren.cirrus.infra.exceptions.NegocioException;

/** Valida dados relacionados à entidade passada por argumento. */
public interface ValidadorNegocio {
    
    /**
     * Failures are reported by throwing NegocioException, not by a return value.
     */
    public void validar(Dominio dominio) throws NegocioException;
}
