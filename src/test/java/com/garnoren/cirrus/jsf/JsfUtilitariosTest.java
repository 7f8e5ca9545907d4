/*
 * Covers the JSF and web helpers: JSFUtils resolving and invoking beans through EL, building
 * select items from an enum, storing values in the view map and reading request data. WebUtils
 * finds servlet objects either from values a filter bound to the thread or from the current
 * FacesContext. FacadeDownload writes files into the response, and Dinheiro, ControleToken and
 * JSException are checked at the end. encerrar clears both the FacesContext and the WebUtils
 * thread values, so each test starts with no servlet objects bound.
 */
package com.garnoren.cirrus.jsf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.verify;

import com.garnoren.cirrus.jsf.util.ControleToken;
import com.garnoren.cirrus.jsf.util.Dinheiro;
import com.garnoren.cirrus.jsf.util.JSException;
import com.garnoren.cirrus.jsf.util.JSFUtils;
import com.garnoren.cirrus.util.WebUtils;
import com.garnoren.cirrus.util.WebUtilsException;
import com.garnoren.cirrus.util.facades.FacadeDownload;
import com.garnoren.cirrus.util.facades.FacadeFile;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;

public class JsfUtilitariosTest {

	public enum Situacao {
		ATIVO, INATIVO
	}

	public static class ClienteFrm {
		/**
		 * Counts gravar calls so the effect of invoking the bean method through EL can be checked.
		 */
		public int gravacoes;

		public void gravar() {
			gravacoes++;
		}
	}

	@After
	public void encerrar() {
		FacesTeste.encerrar();
		WebUtils.removeWebUtil();
	}

	@Test
	public void jsfUtils() {
		MockHttpServletRequest req = new MockHttpServletRequest();
		req.setParameter("id", "7");
		ClienteFrm frm = new ClienteFrm();
		Map<String, Object> beans = new HashMap<String, Object>();
		// The key is the EL name by which JSFUtils finds the form.
		beans.put("clienteFrm", frm);
		FacesContext contexto = FacesTeste.iniciar(req, new MockHttpServletResponse(), beans);

		assertSame(frm, JSFUtils.getManagedBean("clienteFrm", ClienteFrm.class));
		// The expression is given without EL delimiters and calls gravar once.
		JSFUtils.executarMetodoBean("clienteFrm.gravar");
		assertEquals(1, frm.gravacoes);
		try {
			JSFUtils.executarMetodoBean(" ");
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("Valor da ação é obrigatória.", e.getMessage());
		}
		try {
			// The test resolver yields null for an unknown name, and getManagedBean reports that
			// as IllegalArgumentException.
			JSFUtils.getManagedBean("inexistente", Object.class);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("Não existe managed bean declarado como inexistente", e.getMessage());
		}

		SelectItem[] itens = JSFUtils.getSelectItems(Situacao.values());
		assertEquals(2, itens.length);
		// One item per constant in declaration order; the value is the constant and the label is
		// its text.
		assertEquals(Situacao.INATIVO, itens[1].getValue());
		assertEquals("INATIVO", itens[1].getLabel());

		JSFUtils.setViewMap(contexto, "1", "combo", "um");
		assertEquals("um", JSFUtils.getViewMap(contexto, "1", "combo"));
		assertNull(JSFUtils.getViewMap(contexto, "1", "outro"));
		// A blank first key yields null instead of a stored value.
		assertNull(JSFUtils.getViewMap(contexto, " ", "combo"));

		// The request map is the single map FacesTeste returns, so this put is what
		// getRequestAttribute reads.
		contexto.getExternalContext().getRequestMap().put("chave", "valor");
		assertEquals("valor", JSFUtils.getRequestAttribute("chave"));
		// Comes from the parameter set on the request at the start of the test.
		assertEquals("7", JSFUtils.getRequestParameterAttribute("id"));
		assertSame(req, JSFUtils.getRequestJSF());
	}

	@Test
	public void webUtilsNoJsfENoFiltro() {
		try {
			// Nothing is bound yet, neither filter values nor a FacesContext, so the lookup fails.
			WebUtils.getRequest();
			fail();
		} catch (WebUtilsException e) {
			assertTrue(e.getMessage().startsWith("Não foi possível encontrar os objetos do servlet"));
		}
		MockServletContext servlet = new MockServletContext();
		MockHttpServletRequest doFiltro = new MockHttpServletRequest(servlet);
		MockHttpServletResponse respostaFiltro = new MockHttpServletResponse();
		WebUtils.setWebUtil(doFiltro, respostaFiltro);
		assertSame(doFiltro, WebUtils.getRequest());
		assertSame(respostaFiltro, WebUtils.getResponse());
		assertSame(servlet, WebUtils.getContexto());
		WebUtils.setSessionAttribute("k", "v");
		// The mock request creates a session on demand, and the attribute lands there.
		assertEquals("v", doFiltro.getSession().getAttribute("k"));
		// The mock request's defaults of http, localhost, port 80 and an empty context path give
		// this base address with the port written out.
		assertEquals("http://localhost:80/", WebUtils.getRealPath());

		MockHttpServletRequest doJsf = new MockHttpServletRequest(servlet);
		doJsf.setContextPath("/app");
		FacesTeste.iniciar(doJsf, new MockHttpServletResponse());
		// With a FacesContext installed, its request wins over the filter request still bound to
		// the thread.
		assertSame(doJsf, WebUtils.getRequest());
		assertSame(doJsf.getSession(), WebUtils.getSession());
		// The context path "/app" goes before the closing slash.
		assertEquals("http://localhost:80/app/", WebUtils.getRealPath());
		// The flag starts false and is set by mataSessaoAposRequisicao.
		assertFalse(WebUtils.vaiMataSessaoAposRequisicao());
		WebUtils.mataSessaoAposRequisicao();
		assertTrue(WebUtils.vaiMataSessaoAposRequisicao());
	}

	@Test
	public void download() throws Exception {
		File arquivo = FacadeFile.criarArquivoTemp(".txt");
		FacadeFile.gravar(arquivo.getPath(), "conteúdo".getBytes("UTF-8"));
		MockHttpServletResponse resposta = new MockHttpServletResponse();
		FacesContext contexto = FacesTeste.iniciar(new MockHttpServletRequest(), resposta);
		// The name contains a space and a semicolon, so it must be quoted in Content-Disposition.
		FacadeDownload.download(arquivo, "meus dados; 2026.txt");
		assertEquals("text/plain", resposta.getContentType());
		assertEquals("attachment; filename=\"meus dados; 2026.txt\"", resposta.getHeader("Content-Disposition"));
		assertArrayEquals("conteúdo".getBytes("UTF-8"), resposta.getContentAsByteArray());
		// responseComplete tells JSF to skip rendering after the file was written.
		verify(contexto).responseComplete();

		resposta = new MockHttpServletResponse();
		FacesTeste.iniciar(new MockHttpServletRequest(), resposta);
		FacadeDownload.download(arquivo.getPath(), "relatorio.pdf");
		// The file is a .txt but the type is application/pdf, so the type follows the download
		// name; PDFs go inline until setPdfDonwload switches them to attachment.
		assertEquals("application/pdf", resposta.getContentType());
		assertEquals("inline; filename=\"relatorio.pdf\"", resposta.getHeader("Content-Disposition"));
		FacadeDownload.setPdfDonwload();
		resposta = new MockHttpServletResponse();
		FacesTeste.iniciar(new MockHttpServletRequest(), resposta);
		FacadeDownload.downloadDelete(arquivo, "relatorio.pdf");
		assertEquals("attachment; filename=\"relatorio.pdf\"", resposta.getHeader("Content-Disposition"));
		// downloadDelete removes the file once sent.
		assertFalse(arquivo.exists());
		File csv = FacadeFile.criarArquivoTemp(".csv");
		FacadeFile.gravar(csv.getPath(), "a;b".getBytes("UTF-8"));
		resposta = new MockHttpServletResponse();
		FacesTeste.iniciar(new MockHttpServletRequest(), resposta);
		FacadeDownload.download(csv, "dados.csv");
		// A .csv name gets the generic binary type.
		assertEquals("application/octet-stream", resposta.getContentType());
		try {
			// downloadDelete already removed this file, so reading fails with this message.
			FacadeDownload.download(arquivo, "de novo.xls");
			fail();
		} catch (Exception e) {
			assertEquals("Ocorreu erro na leitura do arquivo.", e.getMessage());
		}
	}

	@Test
	public void dinheiroTokenEErrosJs() throws Exception {
		assertEquals(new BigDecimal("1234.5"), Dinheiro.stringToBigDecimal("1.234,5"));
		// Trailing zeros are dropped, so 1234.50 prints as "1.234,5", while formatar adds "R$ "
		// and always two decimals.
		assertEquals("1.234,5", Dinheiro.bigDecimalToString(new BigDecimal("1234.50")));
		assertEquals("R$ 1.234,50", Dinheiro.formatar(new BigDecimal("1234.5")));
		assertEquals(new BigDecimal("1234.56"), Dinheiro.conveterValor("1.234,56"));
		// Blank text converts to zero, not null.
		assertEquals(BigDecimal.ZERO, Dinheiro.conveterValor(" "));
		// o formato compartilhado serve requisições simultâneas
		ExecutorService threads = Executors.newFixedThreadPool(4);
		List<Future<Boolean>> resultados = new ArrayList<Future<Boolean>>();
		for (int t = 1; t <= 4; t++) {
			// Values 1111.5, 2222.5, 3333.5 and 4444.5, one per thread, each have scale 1, so
			// equals holds only if parsing keeps that scale.
			final BigDecimal valor = new BigDecimal(t * 1111 + ".5");
			resultados.add(threads.submit(new Callable<Boolean>() {
				public Boolean call() throws Exception {
					for (int i = 0; i < 20000; i++) {
						if (!valor.equals(Dinheiro.stringToBigDecimal(Dinheiro.bigDecimalToString(valor)))) {
							return false;
						}
					}
					return true;
				}
			}));
		}
		for (Future<Boolean> resultado : resultados) {
			// get rethrows any exception from a task wrapped in ExecutionException, failing the
			// test.
			assertTrue(resultado.get());
		}
		threads.shutdown();

		ControleToken token = new ControleToken();
		// No token exists until gerarToken, and reiniciarToken discards it.
		assertFalse(token.tokenValido());
		token.gerarToken();
		assertTrue(token.tokenValido());
		token.reiniciarToken();
		assertFalse(token.tokenValido());

		JSException erro = new JSException("um", "dois");
		assertArrayEquals(new String[] { "um", "dois" }, erro.getErros());
		// The message is fixed; the texts are read through getErros.
		assertEquals("AJAX Exceptions - Verifique a coleções de erros.", erro.getMessage());
	}
}
