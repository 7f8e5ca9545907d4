package com.garnoren.cirrus.util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Objeto de transferência de dados dinâmica, indexado pelo tipo do objeto.
 * <p>
 * Guarda apenas uma instância de cada tipo.
 * <p>
 * Exemplo de inclusão: dinamic.set(EntityManager.class, em);
 * <p>
 * Exemplo de consulta: dinamic.get(EntityManager.class);
 */
public final class DinamicClasse implements Serializable {

	/**
	 * The key is the exact Class object, so a value stored under Integer.class is not found by
	 * get(Number.class).
	 */
	private final Map<Class<?>, Object> campos = new HashMap<Class<?>, Object>();

	/**
	 * Setar valor
	 * 
	 * @param tipo
	 * @param instance
	 */
	public <T> void set(final Class<T> tipo, final T instance) {
		this.campos.put(tipo, instance);
	}

	/**
	 * Buscar valor
	 * 
	 * @param tipo
	 * @return
	 */
	public <T> T get(final Class<T> tipo) {
		// An absent type yields null, because casting null succeeds.
		return tipo.cast(this.campos.get(tipo));
	}

}
