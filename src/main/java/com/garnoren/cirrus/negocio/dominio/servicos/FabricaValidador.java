package com.garnoren.cirrus.negocio.dominio.servicos;

import com.garnoren.cirrus.negocio.dominio.beanvalidation.ValidadorBeanValidator;

/**
 * Fabrica o validador que deve validar as entidades.
 */
public final class FabricaValidador {
    
    /** Construtor privado para não poder ser instanciado. */
    private FabricaValidador() {
        // Throwing as well as being private also stops instantiation through reflection.
        throw new IllegalStateException();
    }
    
    /** Fabrica o validador para a entidade informada por argumento. */
    public static ValidadorNegocio fabricar(Dominio dominio) {

        // The entity argument is not read, so every entity gets its own new
        // ValidadorBeanValidator.
        return new ValidadorBeanValidator();
    }
}
