package com.garnoren.cirrus.infra.jndi;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class CacheJSON implements Serializable {
    
    private static final String ERRO1 = "Chave do cache json é obrigatório.";
    private static final String ERRO2 = "StringBuffer json é obrigatório.";

    private Map<String, StringBuffer> cache = new HashMap<String, StringBuffer>();

    /**
     * Keys must be non-null and not blank; "  " is rejected just like "".
     */
    private void validarChave(String chave) {
        if (chave == null) throw new IllegalArgumentException(ERRO1);
        if (chave.trim().equals("")) throw new IllegalArgumentException(ERRO1);
    }
    
    /**
     * Método para adicionar ou editar informações no cache.
     * 
     * @param chave Chave do cache.
     * @param json StringBuffer com o json.
     */
    public synchronized void set(String chave, StringBuffer json) {
        validarChave(chave);
        if (json == null) throw new IllegalArgumentException(ERRO2);
        // The caller's buffer itself is stored, so later changes the caller makes to it show
        // through get.
        cache.put(chave, json);
    }

    /**
     * Método para recuperar informação do cache.
     * 
     * @param chave Chave do cace.
     * @return StringBuffer com o json.
     */
    public synchronized StringBuffer get(String chave) {
        validarChave(chave);
        StringBuffer json = cache.get(chave);
        // Returns a copy, so callers cannot change the cached buffer. An absent key gives null.
        return json == null ? null : new StringBuffer(json);
    }

    /**
     * Método para remover informação do cache.
     * 
     * @param chave Chave do cace.
     */
    public synchronized void remove(String chave) {
        validarChave(chave);
        cache.remove(chave);
    }

    @Override
    public synchronized String toString() {
        return "CirrusCache [cache=" + cache + "]";
    }

}
