package com.garnoren.cirrus.util.facades;

import com.garnoren.cirrus.util.validacao.MsgErro;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

/**
 * Facade para invocar um padrao de componentes para manipulacao por reflection
 */
public final class FacadeReflection {

	/**
	 * Construtor privado
	 */
	private FacadeReflection() {
		// Throws even when reached through reflection, so this class never has an instance.
		throw new UnsupportedOperationException();
	}

	/**
	 * Retorna o nome de uma classe conforme regras da convenção do spring.
	 *
	 * @param classe
	 * @return
	 */
	public static String getNomeSpring(Class<?> classe) {
		if (classe == null) {
			throw new IllegalArgumentException(MsgErro.obrigatorio("Classe"));
		}

		// Lowercases only the first character: FacadeFile becomes "facadeFile". An empty simple
		// name, as anonymous classes have, throws StringIndexOutOfBoundsException.
		return classe.getSimpleName().substring(0, 1).toLowerCase()
				+ classe.getSimpleName().substring(1, classe.getSimpleName().length());
	}

	/**
	 * Este método percorre a hierarquia de herança de uma classe procurando os campos.
	 * Os campos encontrados são adicionados a uma liste informada
	 * @param colecao - lista de field
	 * @param classeInicial - classe de inicio para procure o campo 
	 * @param classeLimite - classe limite para parada da procura
	 */
	public static void getCampos(List<Field> colecao, Class<?> classeInicial, Class<?> classeLimite) {
		List<Field> campos = Arrays.asList(classeInicial.getDeclaredFields());
		colecao.addAll(campos);
		Class<?> superClasse = classeInicial.getSuperclass();
		// The limit class itself is excluded. If it is never reached, the walk goes up to Object,
		// which has no declared fields.
		if (superClasse != null && superClasse.equals(classeLimite)) {
			return;
		}
		if (superClasse != null) {
			getCampos(colecao, superClasse, classeLimite);
		}
	}

	/**
	 * seta o valo para um campo referenciado
	 * 
	 * @param campo
	 * @param objeto
	 * @param valor
	 */
	public static void setValor(Field campo, Object objeto, Object valor) {
		// Allows reading and writing private fields.
		campo.setAccessible(true);
		try {
			campo.set(objeto, valor);
		} catch (IllegalArgumentException e) {
			// The checked exception becomes unchecked and only its message is kept.
			throw new RuntimeException(e.getMessage());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e.getMessage());
		}
	}
	
	/**
	 * Retorna o valor de um campo referenciado
	 * 
	 * @param campo
	 * @param objeto
	 * @return
	 */
	public static Object getValor(Field campo, Object objeto) {
		campo.setAccessible(true);
		try {
			return campo.get(objeto);
		} catch (IllegalArgumentException e) {
			throw new RuntimeException(e.getMessage());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Cria objeto de um list
	 *
	 * @param campo
	 * @return
	 */
	public static Object criarObjetoList(Field campo) {
		Type genericFieldType = campo.getGenericType();
		if (genericFieldType instanceof ParameterizedType) {
			ParameterizedType aType = (ParameterizedType) genericFieldType;
			Type[] fieldArgTypes = aType.getActualTypeArguments();
			// The first type argument must be a concrete class; a wildcard or type variable fails
			// this cast. newInstance needs an accessible no-argument constructor.
			Class<?> fieldArgClass = (Class<?>) fieldArgTypes[0];
			try {
				return fieldArgClass.newInstance();
			} catch (InstantiationException e) {
				throw new RuntimeException(e.getMessage());
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e.getMessage());
			}
		}
		throw new RuntimeException("Campo informado não é um java.util.List");
	}

}
