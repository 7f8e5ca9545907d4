package com.garnoren.cirrus.infra.persistencia.jpa;

import com.garnoren.cirrus.infra.persistencia.RepositorioException;

import java.io.Serializable;

/**
 * Seja: "ORM nativo para uso no Jpa." Não confunda com orm conhecido no JAVA.
 * Através dos atributos que serão obtidos na consulta nativa, se torna possivel
 * montar uma entidade sem o mapeamento da consulta no jpa.
 *
 * @param <T> Implement esta interface para obter atributos desejados montando
 *            uma entidade do jpa
 */
public interface MapeadorJPA<T> extends Serializable {

	/**
	 * Recupera atributos através do array que contem uma linha do resultado da
	 * consulta nativa
	 * 
	 * @param linha Object[]: contem uma linha do resultado da consulta nativa
	 * @return <T>: uma entidade jpa
	 */
	T converter(Object[] linha) throws RepositorioException;
}
