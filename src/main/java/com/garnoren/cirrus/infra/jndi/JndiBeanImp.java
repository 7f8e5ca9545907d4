package com.garnoren.cirrus.infra.jndi;

import com.garnoren.cirrus.infra.tomcat.TomcatUtils;

/**
 * Classe utilizada para a injeção do cirrus.
 * 
 * @param <T> Tipo a ser recuperado.
 */
public class JndiBeanImp<T> implements JndiBean<T> {

	private String entrada;
	
	@Override
	@SuppressWarnings("unchecked")
	public T get() {
		// The lookup runs on every call. entrada must be set first, and the result is cast to T
		// without a check.
		return (T) TomcatUtils.getObjetoJNDI(entrada, Object.class);
	}

	public void setEntrada(String entrada) {
		this.entrada = entrada;
	}
	
}
