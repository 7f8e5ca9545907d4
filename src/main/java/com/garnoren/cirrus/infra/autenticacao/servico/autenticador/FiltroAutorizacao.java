package com.garnoren.cirrus.infra.autenticacao.servico.autenticador;

import com.garnoren.cirrus.infra.autenticacao.exception.CredencialException;
import com.garnoren.cirrus.infra.autenticacao.servico.principal.Principal;
import com.garnoren.cirrus.util.WebUtils;
import com.garnoren.cirrus.util.validacao.Val;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <b>Sistemas Java</b></br> Classe utilitária responsável pela autenticação/<i>autorização
 * </i> dos módulos / modulos / funções. Deve ser configurada no descritor web (web.xml)
 * 
 *         <pre>
 * .
 *       <filter-mapping>
 *                    <filter-name>filtro-autorizacao</filter-name>
 *                    <url-pattern>/*</url-pattern>
 *         </filter-mapping>
 *         <filter>
 *             <filter-name>filtro-autorizacao</filter-name>
 *             <filter-class>com.garnoren.cirrus.infra.autenticacao.servico.autenticador.FiltroAutorizacao
 *                     </filter-class>
 *             <init-param>
 *                     <description>Parametro necessário para invocar página de erro</description>
 *                     <param-name>url-erro</param-name>
 *                     <param-value>/intranet/error/errosPagina.jsf</param-value>
 *             </init-param>
 *             <init-param>
 *                     <description>Url que o filtro invocará para a página de troca de senha.</description>
 *                     <param-name>url-senha</param-name>
 *                     <param-value>/intranet/pages/usuario/trocarSenha.xhtml</param-value>
 *             </init-param>
 *             <init-param>
 *                     <description>Descrição da url do JSF no descritor web.</description>
 *                     <param-name>url-pattern-jsf</param-name>
 *                     <param-value>*.jsf</param-value>
 *             </init-param>
 *             <init-param>
 *                     <description>Caminho que define onde o arquivo de configuração deverá ser armazenado
 *                             dentro do webroot, exemplo :
 * 
 *                             src.main.webapp.WEB-INF.config</description>
 *                     <param-name>arquivo</param-name>
 *                     <param-value>/WEB-INF/config/configMapeamentoAutenticacaoDev.xml</param-value>
 *             </init-param>
 *             <init-param>
 *                     <description>Informa se está a executar na produção.</description>
 *                     <param-name>producao</param-name>
 *                     <param-value>false</param-value>
 *             </init-param>
 *         </filter>
 *         .
 *     </pre>
 * 
 *         </br> <b>Atributos do init-param</b> </br>
 *         </br><i>url-erro</i> : Atributo que representa a url do sistema para redirecionamento de
 *         acesso negado.</br></b></br>
 */
public final class FiltroAutorizacao implements Filter {

	static String urlErro;
	static boolean producao;
	static String urlPatternJsf;
	static Autorizador autorizador;
	static String urlSenha;
	static String urlToken;
	private static String contexto;

	@Override
	public void init(FilterConfig fc) throws ServletException {

		urlSenha = fc.getInitParameter(ParametrosConfig.URL_SENHA);
		urlErro = fc.getInitParameter(ParametrosConfig.URL_ERRO);
		urlToken = fc.getInitParameter(ParametrosConfig.URL_TOKEN);

		String flag = fc.getInitParameter(ParametrosConfig.PRODUCAO);
		if (Val.vazio(flag)) {
			/* Sem o parâmetro, assume produção */
			producao = true;
		} else {
			producao = flag.equalsIgnoreCase("true");
		}

		contexto = fc.getServletContext().getContextPath();
		if (urlErro == null)
			throw new ServletException(ParametrosConfig.ERRO_URL);

		String regras = fc.getInitParameter(ParametrosConfig.ARQUIVO);
		if (regras == null)
			throw new ServletException(ParametrosConfig.ERRO_ARQUIVO);

		String urlJsf = fc.getInitParameter(ParametrosConfig.URL_PATTERN_JSF);

		if (!Val.vazio(urlJsf)) {
			/*
			 * Retira o asterisco da String lida no descritor ( ex: *.jsf )
			 */
			urlPatternJsf = urlJsf.replace("*", "");

		}

		String path = fc.getServletContext().getRealPath("");
		try {
			autorizador = new Autorizador(path.concat(regras), contexto);
		} catch (CredencialException e) {
			throw new ServletException(e.getMessage());
		}

	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain fc)
			throws IOException, ServletException {

		HttpServletRequest req = (HttpServletRequest) request;
		HttpServletResponse res = (HttpServletResponse) response;
		String url = caminhoRequisicao(req).replace("//", "/");
		WebUtils.setWebUtil(req, res);

		if (contexto.equals(url)) { // permitir acesso ao pattern '/context'
			fc.doFilter(request, response);
			mataSessaoAposRequisicao(req);
			return;
		}

		boolean publica = autorizador.urlPublica(url);
		boolean privada = autorizador.urlPrivada(url);

		if (publica && !privada) {
			/*
			 * Recursos públicos passam sem restrição de acesso.
			 */

			fc.doFilter(request, response);
			mataSessaoAposRequisicao(req);
			return;
		}

		if (privada && !publica) {

			Object user = req.getSession().getAttribute("user_cirrus_auth");

			if (user == null) {
				if (isRequisicaoAjax(req) || isRequisicaoRest(req)) {
					erroUsuarioNaoAutenticado(res);
				} else {
					redirecionarErro(req, response, "1");

				}
				return;

			}

			Principal usuario = (Principal) user;

			if (!autorizador.acessoAutorizado(usuario, url)) {
				// Tratando a página de acesso a URL iniciais e pages sem acessos.
				if (isRequisicaoAjax(req) || isRequisicaoRest(req)) {
					erroUsuarioNaoAutenticado(res);
				} else {
					redirecionarErro(req, response, "2");
				}
				return;

			}

			// REST API não deve validar esses recursos

			if (!isRequisicaoRest(req)) {

				// Valida o IP único, quando informado na entidade usuários.
				if (usuario.validaIpUnico()) {
					String ipAutenticado = (String) req.getSession()
							.getAttribute("user_cirrus_auth_ip");
					String ipUsuario = GerenciadorIP.getIp(req);
					if (!ipAutenticado.equals(ipUsuario)) {
						logErroIpInconsistente(ipAutenticado, ipUsuario);
						req.getSession().invalidate();
						redirecionarErro(req, response, "3");
						return;

					}
				}

				/* Re-Direcionar para a tela de token */
				if (FiltroAutorizacao.urlToken != null && usuario.isConfirmaToken()) {
					String trocaURL = req.getContextPath().concat(FiltroAutorizacao.urlToken);
					res.sendRedirect(res.encodeRedirectURL(trocaURL));
					return;
				}

				/* Re-Direcionar para a tela de troca de senha */
				if (FiltroAutorizacao.urlSenha != null && usuario.isTrocarSenha()) {
					String trocaURL = req.getContextPath().concat(FiltroAutorizacao.urlSenha);
					res.sendRedirect(res.encodeRedirectURL(trocaURL));
					return;
				}
			}

			fc.doFilter(request, response);
			mataSessaoAposRequisicao(req);
			return;
		}

		/* Página ao mesmo tempo privada e publica. Verificar o arquivo xml, para corrigir. */
		if (publica && privada) {
			if (!producao) {
				System.out
						.println(Credencial.getDescricaoErro("4")
								.concat(" - ").concat(url));
			}
			redirecionarErro(req, response, "4");
			return;

		}

		/* Página SEM descrição no mapeamento do arquivo xml. Verificar. */
		if (!publica && !privada) {
			if (!producao) {
				System.out.println(Credencial
						.getDescricaoErro("5").concat(" - ")
						.concat(url));
			}
			redirecionarErro(req, response, "5");
			return;

		}

	}

	private void logErroIpInconsistente(String ipAutenticado, String ipRequisicao) {
		System.out.println(new StringBuilder(
				"Ocorreu o erro de IP incosistente. IP armazenado no login:").append(ipAutenticado)
						.append(" e o IP da requisi\u00e7\u00e3o foi: ").append(ipRequisicao).toString());
	}

	@Override
	public void destroy() {

	}

	private boolean isRequisicaoAjax(HttpServletRequest req) {
		if (ParametrosConfig.REQUEST_JSF_AJAX.equals(req.getHeader(ParametrosConfig.HEADER_AJAX_JSF))
				|| ParametrosConfig.VALOR_HEADER_AJAX_HTTP
						.equals(req.getHeader(ParametrosConfig.HEADER_AJAX_HTTP)))
			return true;
		else
			return false;
	}

	/**
	 * Lança um erro 401 (Não autenticado)
	 * 
	 * @param resp
	 * @throws IOException
	 * @throws ServletException
	 */
	public static void erroUsuarioNaoAutenticado(ServletResponse resp)
			throws IOException, ServletException {

		HttpServletResponse res = (HttpServletResponse) resp;
		res.sendError(HttpServletResponse.SC_UNAUTHORIZED);

	}

	/**
	 * Direciona para a tela de erro
	 * 
	 * @param req
	 * @param resp
	 * @param codigo - cód do erro
	 * @throws IOException
	 * @throws ServletException
	 */
	private static void redirecionarErro(HttpServletRequest req, ServletResponse resp,
			String codigo) throws IOException, ServletException {
		HttpServletResponse res = (HttpServletResponse) resp;
		String loginURL = req.getContextPath().concat(urlErro).concat("?erro=").concat(codigo);
		res.sendRedirect(res.encodeRedirectURL(loginURL));
	}

	/**
	 * Verifica se algum usuário esta logado
	 * 
	 * @param req
	 * @param resp
	 * @return boolean
	 */
	public static boolean existeUsuarioLogado(HttpServletRequest req, ServletResponse resp) {
		// Verifica se o usuário esta logado
		Object user = req.getSession().getAttribute("user_cirrus_auth");
		if (user == null) {
			try {
				redirecionarErro(req, resp, "1");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
		return true;

	}

	private void mataSessaoAposRequisicao(HttpServletRequest req) {
		// Este atributo deve ser setado nos controles que devem matar sessão.
		if (req.getAttribute(ParametrosConfig.MATA_SESSAO_APOS_REQUEST) != null)
			req.getSession().invalidate();

	}

	private boolean isRequisicaoRest(HttpServletRequest req) {
		if (req.getAttribute(ParametrosConfig.REQUISICAO_REST) != null)
			return true;
		return false;
	}

	/**
	 * Monta o caminho efetivamente mapeado pelo container (contexto + servlet + path info),
	 * já normalizado e sem parâmetros de caminho.
	 * 
	 * @param req
	 * @return caminho da requisição
	 */
	private static String caminhoRequisicao(HttpServletRequest req) {
		String servletPath = req.getServletPath();
		String pathInfo = req.getPathInfo();
		return req.getContextPath().concat(servletPath == null ? "" : servletPath)
				.concat(pathInfo == null ? "" : pathInfo);
	}
}
