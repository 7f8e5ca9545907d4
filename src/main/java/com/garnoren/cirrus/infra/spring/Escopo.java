package com.garnoren.cirrus.infra.spring;

/**
 * Constatntes com escopos aceitaveis na aplicação.
 */
public final class Escopo {

	/**
	 * Scope names kept as strings, for places where a bean scope is declared by name.
	 */
	public static final String	REQUEST			= "request";
	public static final String	VIEW			= "view";
	public static final String	SESSION			= "session";
	public static final String	PROTOTYPE		= "prototype";

	// Não permite criar instâncias dessa classe.
	private Escopo() {
		// Throwing also blocks instantiation through reflection.
		throw new UnsupportedOperationException();
	}

}
