/*
 * Unchecked exception with one fixed message, which WebUtils throws when neither JSF nor its
 * thread-locals supply the servlet object.
 */
package com.garnoren.cirrus.util;

public final class WebUtilsException extends RuntimeException {
	
	private final static String ERRO = "Não foi possível encontrar os objetos do servlet no cirrus - o filtro da segurança não foi configurado e a aplicação foi acesado fora FacesContext";
	
	public WebUtilsException() {
		super(ERRO);
	}
}
