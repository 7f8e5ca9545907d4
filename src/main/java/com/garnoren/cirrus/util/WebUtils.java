package com.garnoren.cirrus.util;

import com.garnoren.cirrus.jsf.util.JSFUtils;

import javax.faces.context.ExternalContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Utilitário que gerencia os objetos HttpxSession no container do servidor web.
 * No caso de aplicações JSF/JSP, o acesso para esses objetos será buscado no próprio
 * container do JSF.
 * Para objetos de teste, caso seja configurado um filtro relacionado aos objetos <code>com.garnoren.cirrus.util.WebUtils.setWebUtil()</code>
 * de servlet, estes ficarão visiveis.
 */
public final class WebUtils {
	
	/**
	 * Each thread has its own copy. These are only read when no JSF context is available.
	 */
	private static ThreadLocal<HttpServletRequest> request = new ThreadLocal<HttpServletRequest>();
	private static ThreadLocal<HttpServletResponse> response = new ThreadLocal<HttpServletResponse>();
	private static ThreadLocal<ServletContext> context = new ThreadLocal<ServletContext>();

	private WebUtils() {
		throw new UnsupportedOperationException();
	}
	
	private static void validarObjeto(Object objeto) {
		if (objeto == null) {
			throw new WebUtilsException();
		}
	}

	/**
	 * Pega a requisição na thread local, caso não seja configurado.
	 * @return requisição 
	 */
	public static HttpServletRequest getRequest() {
		// A JSF request takes priority. The thread-local is only the fallback. Throws
		// WebUtilsException if neither has a value.
		HttpServletRequest r = JSFUtils.getRequestJSF();
		if (r == null) {
			r = request.get();
		}

		validarObjeto(r);
		return r;
	}

	/**
	 * Pega a reposta na thread local, caso não seja configurado.
	 * @return resposta 
	 */
	public static HttpServletResponse getResponse() {
		HttpServletResponse r = JSFUtils.getResponseJSF();
		if (r == null) {
			r = response.get();
		}

		validarObjeto(r);
		return r;
	}

	/**
	 * Busca a sessão da requisição ou do contexto JSF.
	 * @return HttpSession 
	 */
	public static HttpSession getSession() {
		HttpSession s = JSFUtils.getSessionJSF();
		if (s == null) {
			// getRequest() throws before this if no request is available. The servlet getSession()
			// creates a session when none exists.
			s = getRequest().getSession();
		}

		validarObjeto(s);
		return s;
	}

	/**
	 * Pega o contexto da aplicação.
	 * @return ServletContext 
	 */
	public static ServletContext getContexto() {
		ExternalContext ec = JSFUtils.getExternalContext();
		ServletContext sc = null;
		// When a JSF external context exists, its context is returned without the null check used
		// for the thread-local path.
		if (ec != null) {
			sc = (ServletContext) ec.getContext();
		} else {
			sc = context.get();
			validarObjeto(sc);
		}

		return sc;
	}

	/**
	 * Seta o objeto em sessão na requisição ou contexto do JSF.
	 * @param chave nome
	 * @param valor objeto
	 */
	public static void setSessionAttribute(String chave, Object valor) {
		getSession().setAttribute(chave, valor);
	}

	/**
	 * Pega um objeto da sessão.
	 * @param chave nome do objeto
	 * @return O objeto dado a chave
	 */
	public static Object getSessionAttribute(String chave) {
		return getSession().getAttribute(chave);
	}

	public static String getServletContextPath() {
		return getSession().getServletContext().getRealPath("/");
	}

	/**
	 * Pega scheme + servername + port + context path + "/"
	 */
	public static String getRealPath(){
		HttpServletRequest request = getRequest();
		return new StringBuilder(request.getScheme())
		.append("://")
		.append(request.getServerName())
		.append(":")
		.append(request.getServerPort() + request.getContextPath() + "/")
		.toString();
	}

	/**
	 * Marca no request que a sessão deve ser encerrada após a requisição.
	 */
	public static void mataSessaoAposRequisicao() {
		getRequest().setAttribute("mata_sessao_apo_request", "SIM");
	}

	/**
	 * Retorna <code>true</code> se a requisição foi marcada para encerrar a sessão.
	 * @return boolean
	 */
	public static boolean vaiMataSessaoAposRequisicao() {
		// Any non-null value set under this key counts as marked, not only "SIM".
		if (getRequest().getAttribute("mata_sessao_apo_request") != null) {
			return true;
		}
		return false;
	}

	/**
	 * Iniciando a classe estaticamente.
	 * @param sc objeto
	 */
	public static void setWebUtil(ServletContext sc) {
		context.set(sc);
	}

	/**
	 * Iniciando a classe estaticamente.
	 * @param rq requisição
	 * @param rp resposta
	 */
	public static void setWebUtil(HttpServletRequest rq,
			HttpServletResponse rp) {
		// The request is stored before the context is derived from it. rq.getSession() creates a
		// session if none exists yet.
		request.set(rq);
		response.set(rp);
		setWebUtil(rq.getSession().getServletContext());
	}

	/**
	 * Call this at the end of every request that used setWebUtil. Container threads are pooled, so
	 * values left here would be seen by the next request on the same thread.
	 */
	public static void removeWebUtil() {
		request.remove();
		context.remove();
		response.remove();
	}
}
