package com.garnoren.cirrus.util.facades;

import java.util.UUID;

/**
 * Facade para invocar um padrao de componentes para manipulacao do UUID
 */
public final class FacadeUUID {

    /**
     * Construtor privado
     */
    private FacadeUUID() {
        throw new IllegalStateException();
    }

    /**
     * Retorna um UUID no formato de String
     */
    public synchronized static String getUUID() {
        // Random UUID as a 36-character string, also used as a temporary file prefix.
        return String.valueOf(UUID.randomUUID());
    }

}
