/*
 * Builds a Mockito FacesContext whose external context serves Spring mock servlet request and
 * response, a request-attribute map, a parameter map and the servlet context. It records every
 * added FacesMessage in MENSAGENS and supplies a view root with a view map, plus a real EL context
 * whose beans come from a caller map. iniciar installs the context as the thread's current
 * instance and encerrar removes it, so tests call them in @Before/@After pairs. The class extends
 * FacesContext only to reach its protected static setCurrentInstance.
 */
package com.garnoren.cirrus.jsf;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.nullable;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.el.BeanNameELResolver;
import javax.el.BeanNameResolver;
import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.StandardELContext;
import javax.faces.application.Application;
import javax.faces.application.FacesMessage;
import javax.faces.component.UIViewRoot;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * FacesContext de teste, corrente na thread como numa requisição JSF, sobre as requisição e
 * resposta de servlet do Spring; as expressões EL usam a implementação real do EL.
 */
public abstract class FacesTeste extends FacesContext {

	/** Mensagens adicionadas ao contexto. */
	public static final List<FacesMessage> MENSAGENS = new ArrayList<FacesMessage>();

	public static FacesContext iniciar(final MockHttpServletRequest req, MockHttpServletResponse res, final Map<String, Object> beans) {
		FacesContext fc = mock(FacesContext.class);
		ExternalContext ec = mock(ExternalContext.class);
		when(fc.getExternalContext()).thenReturn(ec);
		when(ec.getRequest()).thenReturn(req);
		when(ec.getResponse()).thenReturn(res);
		when(ec.getContext()).thenReturn(req.getServletContext());
		final Map<String, Object> atributos = new HashMap<String, Object>();
		// The same map instance comes back on every call, so attributes put through it stay
		// visible to later reads.
		when(ec.getRequestMap()).thenReturn(atributos);
		// Rebuilt on each call, so parameters set on the request after iniciar are seen; only the
		// first value of a repeated parameter is kept.
		when(ec.getRequestParameterMap()).thenAnswer(new Answer<Map<String, String>>() {
			public Map<String, String> answer(InvocationOnMock invocacao) {
				Map<String, String> parametros = new HashMap<String, String>();
				for (Map.Entry<String, String[]> p : req.getParameterMap().entrySet()) {
					parametros.put(p.getKey(), p.getValue()[0]);
				}
				return parametros;
			}
		});
		// MENSAGENS is static and shared, so clearing here starts each context with no messages.
		MENSAGENS.clear();
		doAnswer(new Answer<Void>() {
			public Void answer(InvocationOnMock invocacao) {
				// Index 1 is the FacesMessage; the client id is ignored, and nullable lets global
				// messages with a null id match.
				MENSAGENS.add(invocacao.getArgument(1, FacesMessage.class));
				return null;
			}
		}).when(fc).addMessage(nullable(String.class), any(FacesMessage.class));

		UIViewRoot raiz = mock(UIViewRoot.class);
		// One HashMap is created here and returned every time, so view-map values persist for this
		// context's life.
		when(raiz.getViewMap()).thenReturn(new HashMap<String, Object>());
		when(fc.getViewRoot()).thenReturn(raiz);

		ExpressionFactory fabrica = ExpressionFactory.newInstance();
		StandardELContext el = new StandardELContext(fabrica);
		// como no JSF, um nome que não é bean resolve para null
		el.addELResolver(new BeanNameELResolver(new BeanNameResolver() {
			@Override
			public boolean isNameResolved(String nome) {
				return true;
			}

			@Override
			public Object getBean(String nome) {
				// Reads the caller's map on each resolution, so beans put in it after iniciar are
				// found.
				return beans.get(nome);
			}
		}));
		Application aplicacao = mock(Application.class);
		when(aplicacao.getExpressionFactory()).thenReturn(fabrica);
		when(fc.getApplication()).thenReturn(aplicacao);
		when(fc.getELContext()).thenReturn((ELContext) el);
		// Code under test calling FacesContext.getCurrentInstance() on this thread now gets this
		// mock.
		setCurrentInstance(fc);
		return fc;
	}

	public static FacesContext iniciar(MockHttpServletRequest req, MockHttpServletResponse res) {
		// Same context with no beans, so every EL name resolves to null.
		return iniciar(req, res, new HashMap<String, Object>());
	}

	public static void encerrar() {
		// Without this the mock stays bound to the thread and leaks into the next test.
		setCurrentInstance(null);
	}
}
