package com.garnoren.cirrus.jsf.util;

/**
 *
 * Classe de exception para as requisições de ajax.
 * 
 */
@SuppressWarnings("serial")
public class JSException extends Exception {
    private String[] erros;
    
    /**
     * The varargs array is stored as given, and getErros returns that same array. With no
     * arguments it is empty.
     */
    public JSException(final String... colecao){
        super("AJAX Exceptions - Verifique a coleções de erros.");
        erros = colecao;
    }

    public String[] getErros() {
        return erros;
    }
    
}
