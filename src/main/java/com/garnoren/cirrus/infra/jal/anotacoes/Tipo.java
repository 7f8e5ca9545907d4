package com.garnoren.cirrus.infra.jal.anotacoes;

/**
 * Estratégia de conversão do {@link Layout}.
 */
public enum Tipo {
	/** Texto posicional, campos de largura fixa. */
	COBAN,
	/** Campos separados por ";". */
	OTIMIZADO
}
