package com.garnoren.cirrus.infra.json.servico;

/**
 * Serviço utilizado para converter {@link Object} para formato Json e vice-versa.
 * 
 */
public interface Json {
	
	/**
	 * Retorna um {@link Object} convertido a partir da {@link String} informada.
	 * 
	 * @param json {@link String} correspondente ao objeto serializado
	 * @param classe tipo esperado
	 * */
	<T> T toObjeto(String json, Class<T> classe);
	
	/**
	 * Retorna uma {@link String} serializando um objeto.
	 * 
	 * @param objeto a ser serializado.
	 * 
	 * */
	String toJson(Object objeto);
}
