package com.garnoren.cirrus.infra.jass.util;

import com.garnoren.cirrus.infra.jass.anotacoes.Celula;
import com.garnoren.cirrus.infra.jass.anotacoes.Planilha;
import com.garnoren.cirrus.infra.jass.servico.ImportacaoException;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Validação das classes lidas e gravadas em planilha excel.
 */
public final class ValidadorClasseJass {

	/** Tipos de campo {@link Celula} que a planilha preenche. */
	private static final List<Class<?>> TIPOS = Arrays.<Class<?>>asList(String.class, Integer.class, Long.class,
			Date.class, BigDecimal.class);

	/**
	 * Construtor privado
	 */
	private ValidadorClasseJass() {
		throw new UnsupportedOperationException();
	}

	/**
	 * A classe deve ter {@link Planilha} e ao menos um campo {@link Celula}, todos de tipo
	 * String, Integer, Long, Date ou BigDecimal.
	 * 
	 * @param classe
	 * @throws ImportacaoException
	 */
	public static void validarClasse(Class<?> classe) throws ImportacaoException {
		if (!classe.isAnnotationPresent(Planilha.class)) {
			throw new ImportacaoException("Classe " + classe.getName() + " não é uma @Planilha.");
		}
		int celulas = 0;
		for (Field campo : classe.getDeclaredFields()) {
			if (campo.isAnnotationPresent(Celula.class)) {
				if (!TIPOS.contains(campo.getType())) {
					throw new ImportacaoException("Campo @Celula " + campo.getName() + " da classe "
							+ classe.getName() + " deve ser String, Integer, Long, Date ou BigDecimal.");
				}
				celulas++;
			}
		}
		if (celulas == 0) {
			throw new ImportacaoException("Classe " + classe.getName() + " não possui campo @Celula.");
		}
	}
}
