/*
 * Looks up Spring beans by name in the web application context bound to a ServletContext, which is
 * either found through WebUtils.getContexto or passed in by the caller. Both methods are static
 * and synchronized on the class, so concurrent calls run one at a time. The classe argument only
 * fixes the generic return type; the cast is unchecked, so a wrong type surfaces as
 * ClassCastException at the caller.
 */
package com.garnoren.cirrus.infra.spring;

import com.garnoren.cirrus.util.WebUtils;
import com.garnoren.cirrus.util.validacao.MsgErro;

import javax.servlet.ServletContext;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

@Deprecated
/**
 * Método que recupera um bean do spring, caso o contexto seja web, ou seja, tenha
 * um servlet context.
 * 
 */
public final class SpringUtilsAntigo {

	private static final String	ERRO	= "Não é possivel carregar o objeto do Spring por que " +
										  "não existe servlet context carregado. A chamada não foi feita por uma ação " +
										  "JSF e nem configurada pelo filtro de segurança do cirrus.";

	private SpringUtilsAntigo() {
		throw new UnsupportedOperationException();
	}

	public synchronized static <T> T getBean(String nome, Class<T> classe) {

		ServletContext sc = null;
		try {
			// Only a second IllegalStateException from WebUtils.getContexto stops the lookup, and
			// it is reported as IllegalAccessError carrying ERRO.
			sc = WebUtils.getContexto();
		} catch (IllegalStateException e) {
			try {
				sc = WebUtils.getContexto();
			} catch (IllegalStateException e2) {
				throw new IllegalAccessError(ERRO);
			}
		}
		// Spring's getWebApplicationContext returns null when no root context is registered in sc.
		WebApplicationContext context = WebApplicationContextUtils.getWebApplicationContext(sc);
		return (T) context.getBean(nome);
	}

	public synchronized static <T> T getBean(String nome, Class<T> classe, ServletContext sc) {

		// A missing ServletContext is reported as an Error rather than an exception, so ordinary
		// catch (Exception) blocks do not intercept it.
		if (sc == null) {
			throw new IllegalAccessError(MsgErro.obrigatorio("servlet contexto"));
		}
		WebApplicationContext context = WebApplicationContextUtils.getWebApplicationContext(sc);
		return (T) context.getBean(nome);
	}

}
