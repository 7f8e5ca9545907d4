/*
 * Drives FiltroAutorizacao with mock servlet objects against the rules in WEB-INF/autorizacao.xml
 * on the test classpath. Requests within a test share one session, so a login made through
 * WebSistemaBean is seen by later requests. filtrar reduces each outcome to "passou", "401" or the
 * redirect URL. The tests cover anonymous and ajax access, role paths, single-IP sessions, token
 * and password redirects, and required init parameters.
 */
package com.garnoren.cirrus.infra.autenticacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garnoren.cirrus.infra.autenticacao.servico.autenticador.FiltroAutorizacao;
import com.garnoren.cirrus.infra.autenticacao.servico.autenticador.WebSistemaBean;
import com.garnoren.cirrus.util.WebUtils;

import java.io.File;

import javax.servlet.ServletException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;

public class FiltroAutorizacaoTest {

	private MockServletContext contexto;
	private FiltroAutorizacao filtro;
	private MockHttpSession sessao;

	@Before
	public void iniciar() throws Exception {
		// The two getParentFile calls climb from the XML file past WEB-INF, so the context root
		// holds WEB-INF and the arquivo parameter resolves against it.
		File raiz = new File(getClass().getResource("/WEB-INF/autorizacao.xml").toURI()).getParentFile().getParentFile();
		contexto = new MockServletContext("file:" + raiz.getAbsolutePath(), new FileSystemResourceLoader());
		// This /app context path is why every redirect the tests expect starts with /app.
		contexto.setContextPath("/app");
		filtro = new FiltroAutorizacao();
		filtro.init(configuracao(true, true));
		sessao = new MockHttpSession(contexto);
	}

	@After
	public void encerrar() {
		// Clears the request binding that login leaves in WebUtils, so it does not reach the next
		// test.
		WebUtils.removeWebUtil();
	}

	/**
	 * Turning either flag off leaves out url-erro or arquivo, and configuracaoObrigatoria expects
	 * init to refuse either config.
	 */
	private MockFilterConfig configuracao(boolean urlErro, boolean arquivo) {
		MockFilterConfig config = new MockFilterConfig(contexto);
		if (urlErro) {
			config.addInitParameter("url-erro", "/erro.jsf");
		}
		if (arquivo) {
			config.addInitParameter("arquivo", "/WEB-INF/autorizacao.xml");
		}
		config.addInitParameter("url-pattern-jsf", "*.jsf");
		config.addInitParameter("producao", "false");
		return config;
	}

	private MockHttpServletRequest requisicao(String caminho) {
		MockHttpServletRequest req = new MockHttpServletRequest(contexto, "GET", "/app" + caminho);
		req.setContextPath("/app");
		req.setServletPath(caminho);
		// Every request uses the shared sessao, so what login stores stays visible to it.
		req.setSession(sessao);
		return req;
	}

	/** Executa o filtro e retorna o redirecionamento, ou "passou" quando a cadeia seguiu. */
	private String filtrar(MockHttpServletRequest req) throws Exception {
		MockHttpServletResponse res = new MockHttpServletResponse();
		MockFilterChain cadeia = new MockFilterChain();
		filtro.doFilter(req, res, cadeia);
		// MockFilterChain records the request only when the filter passes it on, so null means the
		// filter answered by itself.
		if (cadeia.getRequest() != null) {
			return "passou";
		}
		return res.getStatus() == 401 ? "401" : res.getRedirectedUrl();
	}

	private String filtrar(String caminho) throws Exception {
		return filtrar(requisicao(caminho));
	}

	/** Login como uma página de login faz: usuário e IP na sessão durante uma requisição. */
	private void login(UsuarioTeste usuario) {
		MockHttpServletRequest req = requisicao("/login.jsf");
		// Binding the request in WebUtils lets WebSistemaBean write to its session. The mock
		// request's default remote address is 127.0.0.1.
		WebUtils.setWebUtil(req, new MockHttpServletResponse());
		WebSistemaBean sistema = new WebSistemaBean();
		sistema.setPrincipal(usuario);
		sistema.setIp();
		assertEquals("127.0.0.1", WebSistemaBean.getIp());
	}

	@Test
	public void urlsPublicasEPrivadas() throws Exception {
		assertEquals("passou", filtrar("/publico/ajuda.html"));
		assertEquals("passou", filtrar("/login.jsf"));
		assertEquals("/app/erro.jsf?erro=1", filtrar("/intranet/inicio.jsf"));
		MockHttpServletRequest ajax = requisicao("/intranet/inicio.jsf");
		ajax.addHeader("faces-request", "partial/ajax");
		// Without login, an ajax request marked by either header gets status 401 instead of the
		// erro=1 redirect.
		assertEquals("401", filtrar(ajax));
		MockHttpServletRequest xhr = requisicao("/intranet/inicio.jsf");
		xhr.addHeader("X-Requested-With", "XMLHttpRequest");
		assertEquals("401", filtrar(xhr));
		assertEquals("/app/erro.jsf?erro=4", filtrar("/ambos/pagina.jsf"));
		assertEquals("/app/erro.jsf?erro=5", filtrar("/outra/pagina.jsf"));
	}

	@Test
	public void papeisDoUsuario() throws Exception {
		login(new UsuarioTeste("USUARIO"));
		assertEquals("passou", filtrar("/intranet/inicio.jsf"));
		assertEquals("/app/erro.jsf?erro=2", filtrar("/intranet/admin/cadastro.jsf"));
		// a entrada .xhtml só vale com a extensão JSF da requisição
		assertEquals("/app/erro.jsf?erro=2", filtrar("/intranet/inicio.xhtml"));
		// a URL do papel vale no início do caminho, não em qualquer parte dele
		assertEquals("/app/erro.jsf?erro=2", filtrar("/intranet/arquivo/app/intranet/inicio.jsf"));
		// Logging in again replaces the principal in the same session.
		login(new UsuarioTeste("ADMIN"));
		assertEquals("passou", filtrar("/intranet/admin/cadastro.jsf"));
	}

	@Test
	public void ipUnicoTokenETrocaDeSenha() throws Exception {
		UsuarioTeste usuario = new UsuarioTeste("USUARIO");
		usuario.ipUnico = true;
		login(usuario);
		assertEquals("passou", filtrar("/intranet/inicio.jsf"));
		MockHttpServletRequest outroIp = requisicao("/intranet/inicio.jsf");
		outroIp.setRemoteAddr("127.0.0.2");
		// While ipUnico is on, a request from another address ends in erro=3 and invalidates the
		// session.
		assertEquals("/app/erro.jsf?erro=3", filtrar(outroIp));
		assertTrue(sessao.isInvalid());

		// The invalidated session cannot be reused, so a new one is made before the second
		// scenario.
		sessao = new MockHttpSession(contexto);
		MockFilterConfig config = configuracao(true, true);
		config.addInitParameter("url-token", "/token.jsf");
		config.addInitParameter("url-senha", "/senha.jsf");
		// The same filter is initialized again, now with token and password URLs.
		filtro.init(config);
		usuario = new UsuarioTeste("USUARIO");
		usuario.setConfirmaToken(true);
		usuario.trocarSenha = true;
		login(usuario);
		// Token confirmation is checked before the password change. Both flags are on, yet the
		// token page comes first, and the request passes only once both are cleared.
		assertEquals("/app/token.jsf", filtrar("/intranet/inicio.jsf"));
		usuario.setConfirmaToken(false);
		assertEquals("/app/senha.jsf", filtrar("/intranet/inicio.jsf"));
		usuario.trocarSenha = false;
		assertEquals("passou", filtrar("/intranet/inicio.jsf"));
	}

	@Test
	public void configuracaoObrigatoria() throws Exception {
		// Each config leaves out one required parameter.
		for (MockFilterConfig config : new MockFilterConfig[] { configuracao(false, true), configuracao(true, false) }) {
			try {
				new FiltroAutorizacao().init(config);
				fail();
			} catch (ServletException e) {
				assertNotNull(e.getMessage());
			}
		}
		// Here arquivo names a missing file, and the error message must name it.
		MockFilterConfig inexistente = configuracao(true, false);
		inexistente.addInitParameter("arquivo", "/WEB-INF/nao-existe.xml");
		try {
			new FiltroAutorizacao().init(inexistente);
			fail();
		} catch (ServletException e) {
			assertTrue(e.getMessage().contains("nao-existe.xml"));
		}
	}
}
