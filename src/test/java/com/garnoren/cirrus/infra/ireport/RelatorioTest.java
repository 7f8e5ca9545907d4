/*
 * Compiles produtos.jrxml once to a temporary .jasper file and fills an in-memory H2 table bound
 * under a mock JNDI name. It then checks FacadeIReport and IReportUtils: a PDF written to a file,
 * and PDF, HTML, RTF, text and Excel written into a mock HTTP response through the FacesContext
 * made by FacesTeste. Report data come from a bean list, a CachedRowSet or a JNDI data source.
 * Each response test checks content type, attachment name and a single responseComplete call, then
 * parses the bytes back with a PDF text extractor or POI.
 */
package com.garnoren.cirrus.infra.ireport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.garnoren.cirrus.infra.exceptions.RelatorioException;
import com.garnoren.cirrus.jsf.FacesTeste;
import com.garnoren.cirrus.util.facades.FacadeFile;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import net.sf.jasperreports.engine.JasperCompileManager;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.h2.jdbcx.JdbcDataSource;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.jndi.SimpleNamingContextBuilder;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

@SuppressWarnings("deprecation")
public class RelatorioTest {

	/**
	 * Path of the compiled report, set once in compilar and read by every test.
	 */
	private static String jasper;
	/**
	 * Held open for the whole class. DB_CLOSE_DELAY=-1 also keeps the named in-memory database
	 * alive when connections close, so the data source bound later sees the same table.
	 */
	private static Connection banco;

	/**
	 * Bean rows for the report. The same report also fills from the table columns nome and valor,
	 * and these getter names match those columns.
	 */
	public static class Produto {
		private final String nome;
		private final BigDecimal valor;

		public Produto(String nome, String valor) {
			this.nome = nome;
			// Built from strings so the scale is exact, for example "8.00" keeps two decimals.
			this.valor = new BigDecimal(valor);
		}

		public String getNome() {
			return nome;
		}

		public BigDecimal getValor() {
			return valor;
		}
	}

	private MockHttpServletResponse resposta;
	private FacesContext faces;

	@BeforeClass
	public static void compilar() throws Exception {
		File destino = FacadeFile.criarArquivoTemp(".jasper");
		jasper = destino.getPath();
		// The jrxml is read from the test classpath and compiled once. Every test uses the
		// resulting path.
		JasperCompileManager.compileReportToFile(new File(RelatorioTest.class.getResource("/relatorio/produtos.jrxml").toURI()).getPath(), jasper);
		banco = DriverManager.getConnection("jdbc:h2:mem:relatorio;DB_CLOSE_DELAY=-1", "sa", "");
		banco.createStatement().execute("create table produto (nome varchar(30), valor decimal(10,2))");
		banco.createStatement().execute("insert into produto values ('Arroz', 10.50), ('Feijão', 8.00)");
		JdbcDataSource ds = new JdbcDataSource();
		ds.setURL("jdbc:h2:mem:relatorio");
		ds.setUser("sa");
		// SimpleNamingContextBuilder activates a mock JNDI context for the JVM, so
		// "java:comp/env/jdbc/relatorio" resolves to the H2 data source. "jdbc/inexistente" stays
		// unbound.
		SimpleNamingContextBuilder.emptyActivatedContextBuilder().bind("java:comp/env/jdbc/relatorio", ds);
	}

	@Before
	public void iniciar() {
		resposta = new MockHttpServletResponse();
		// The returned FacesContext is checked with Mockito verify, so it must be a mock. Tests
		// call iniciar() again midway to get an empty response and fresh call counts.
		faces = FacesTeste.iniciar(new MockHttpServletRequest("GET", "/app/relatorio.jsf"), resposta);
	}

	@After
	public void encerrar() {
		// Pairs with FacesTeste.iniciar after every test.
		FacesTeste.encerrar();
	}

	private static List<Produto> produtos() {
		return Arrays.asList(new Produto("Arroz", "10.50"), new Produto("Feijão", "8.00"));
	}

	private static Map<String, Object> titulo() {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("TITULO", "Lista de produtos");
		return parametros;
	}

	private static String textoPdf(byte[] pdf) throws Exception {
		// Only page one is read, and the two rows are expected there.
		return new PdfTextExtractor(new PdfReader(new ByteArrayInputStream(pdf))).getTextFromPage(1);
	}

	private void conferirResposta(String tipo, String arquivo) {
		assertEquals(tipo, resposta.getContentType());
		// The header must match exactly, with no space and no quotes, for example
		// "attachment;filename=produtos.pdf".
		assertEquals("attachment;filename=" + arquivo, resposta.getHeader("Content-Disposition"));
		// Exactly one responseComplete call tells JSF the response has already been written.
		verify(faces, times(1)).responseComplete();
	}

	@Test
	public void pdfEmArquivo() throws Exception {
		File pdf = FacadeIReport.gerarRelatorioPdf(produtos(), jasper, titulo());
		String texto = textoPdf(FacadeFile.carregarArquivoBytes(pdf.getPath()));
		assertTrue(texto, texto.contains("Lista de produtos") && texto.contains("Arroz") && texto.contains("Feijão"));
		try {
			FacadeIReport.gerarRelatorioPdf(produtos(), "/nao/existe.jasper", titulo());
			fail();
		} catch (RelatorioException e) {
			// A missing .jasper file raises RelatorioException, and its message contains the file
			// name.
			assertTrue(e.getMessage().contains("existe.jasper"));
		}
	}

	@Test
	public void pdfDeListaNaResposta() throws Exception {
		IReportUtils.gerarRelatorio(jasper, produtos(), titulo(), "produtos");
		conferirResposta("application/pdf", "produtos.pdf");
		String texto = textoPdf(resposta.getContentAsByteArray());
		assertTrue(texto, texto.contains("Lista de produtos") && texto.contains("Feijão"));

		iniciar();
		// This overload takes no parameter map, so TITULO is absent, but the rows still appear.
		IReportUtils.gerarRelatorio(jasper, produtos(), "semTitulo");
		conferirResposta("application/pdf", "semTitulo.pdf");
		assertTrue(textoPdf(resposta.getContentAsByteArray()).contains("Arroz"));
	}

	@Test
	public void pdfDeCachedRowSetEJndi() throws Exception {
		CachedRowSet linhas = RowSetProvider.newFactory().createCachedRowSet();
		// populate copies the result set into the disconnected rowset, which then serves as the
		// report data.
		linhas.populate(banco.createStatement().executeQuery("select nome, valor from produto order by nome"));
		IReportUtils.gerarRelatorio(jasper, linhas, titulo(), "linhas");
		conferirResposta("application/pdf", "linhas.pdf");
		assertTrue(textoPdf(resposta.getContentAsByteArray()).contains("Feijão"));

		iniciar();
		// A String argument is taken as a JNDI name and resolves to the bound H2 data source.
		IReportUtils.gerarRelatorio(jasper, "jdbc/relatorio", titulo(), "jndi");
		conferirResposta("application/pdf", "jndi.pdf");
		assertTrue(textoPdf(resposta.getContentAsByteArray()).contains("Arroz"));

		// Same JNDI source, but the PDF goes to a returned file instead of the response.
		File arquivo = IReportUtils.gerarRelatorioFile(jasper, "jdbc/relatorio", titulo(), "arquivo");
		assertTrue(textoPdf(FacadeFile.carregarArquivoBytes(arquivo.getPath())).contains("Feijão"));
		try {
			IReportUtils.gerarRelatorio(jasper, "jdbc/inexistente", "erro");
			fail();
		} catch (RelatorioException e) {
			// An unbound JNDI name raises RelatorioException, and its message mentions JNDI.
			assertTrue(e.getMessage().contains("JNDI"));
		}
	}

	@Test
	public void outrosFormatos() throws Exception {
		IReportUtils.gerarRelatorioHtml(jasper, produtos(), titulo(), "produtos");
		conferirResposta("text/html", "produtos.html");
		assertTrue(resposta.getContentAsString().contains("<html") && resposta.getContentAsString().contains("Arroz"));

		iniciar();
		IReportUtils.gerarRelatorioRtf(jasper, produtos(), titulo(), "produtos");
		conferirResposta("application/rtf", "produtos.rtf");
		assertTrue(resposta.getContentAsString().startsWith("{\\rtf") && resposta.getContentAsString().contains("Arroz"));

		iniciar();
		IReportUtils.gerarRelatorioTxt(jasper, produtos(), titulo(), "produtos");
		conferirResposta("text/plain", "produtos.txt");
		assertTrue(new String(resposta.getContentAsByteArray(), "UTF-8").contains("Feijão"));

		iniciar();
		IReportUtils.gerarRelatorioExcel(jasper, produtos(), titulo(), "produtos");
		// Excel output uses type application/xls and a .xls name. The bytes must parse as an HSSF
		// workbook.
		conferirResposta("application/xls", "produtos.xls");
		HSSFWorkbook planilha = new HSSFWorkbook(new ByteArrayInputStream(resposta.getContentAsByteArray()));
		StringBuilder celulas = new StringBuilder();
		for (Row linha : planilha.getSheetAt(0)) {
			for (Cell celula : linha) {
				celulas.append(celula.toString()).append(';');
			}
		}
		// Cells are joined with ';' and runs of ';' are collapsed so empty layout cells drop out.
		// POI's toString shows numbers without trailing zeros, so 10.50 reads 10.5 and 8.00 reads
		// 8.0.
		assertTrue(celulas.toString(), celulas.toString().replaceAll(";+", ";").contains("Lista de produtos;Arroz;10.5;Feijão;8.0;"));
	}

	@Test
	public void pdfHttpResponse() {
		// With only a file name, the headers are still set and the response is completed.
		IReportUtils.gerarPdfHttpResponse("vazio");
		conferirResposta("application/pdf", "vazio.pdf");
	}
}
