package com.garnoren.cirrus.util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * TO dinâmico que guarda campos em um mapa de chave e valor, podendo ser trabalhado de maneira generica
 * como se fosse um map.
 * 
 * @param <Chave>
 * @param <Valor>
 */
public final class DinamicTO<Chave, Valor> implements Serializable {

	/**
	 * HashMap accepts null keys and values.
	 */
	private Map<Chave, Valor> campos = new HashMap<Chave, Valor>();

	public void setCampo(final Chave chave, final Valor valor) {
		this.campos.put(chave, valor);
	}

	public Valor getCampo(final Chave chave) {
		// The result is null both when the key is absent and when null was stored under it.
		return this.campos.get(chave);
	}

	public void remover(final Chave chave) {
		this.campos.remove(chave);
	}

	@Override
	public String toString() {
		return "DinamicTO [campos=" + campos + "]";
	}

}
