/*
 * Blocks duplicate submissions: gerarToken sets the token equal to a fresh nanoTime server value,
 * tokenValido compares the two, and reiniciarToken renews only the server value so the old token
 * stops matching.
 */
package com.garnoren.cirrus.jsf.util;

import java.io.Serializable;

/**
 *
 * Controle de duplicação no envio de dados.
 * 
 */
@SuppressWarnings("serial")
public final class ControleToken implements Serializable {
    private Long tokenServer;
    private Long token;
    
    public ControleToken() {
       tokenServer = System.nanoTime();
       // Starting the token at 0 means tokenValido is false until gerarToken runs, unless nanoTime
       // returned exactly 0.
       token = 0L;
    }
    
    public void gerarToken() {
        tokenServer = System.nanoTime();
        token = tokenServer;
    }
    
    public boolean tokenValido() {
        return tokenServer.equals(token);
    }
    
    public void reiniciarToken() {
        tokenServer = System.nanoTime();
    }
    
    public Long getToken() {
        return token;
    }
    
    public void setToken(Long token) {
        this.token = token;
    }
    
}
