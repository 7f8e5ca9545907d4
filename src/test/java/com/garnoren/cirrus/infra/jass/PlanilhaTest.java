/*
 * Checks the annotation-driven spreadsheet round trip. Classes marked @Planilha, with @Celula
 * fields, are written to an .xls file by ExportadorApachePoi and read back by ImportadorApachePoi.
 * Apache POI's HSSF classes read the written file directly, so its layout can be checked apart
 * from the importer. The tests cover the header row, the percentage column, import from both a
 * File and an InputStream, sheets without a header, blank rows, and the exception messages for bad
 * input.
 */
package com.garnoren.cirrus.infra.jass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garnoren.cirrus.infra.jass.anotacoes.Celula;
import com.garnoren.cirrus.infra.jass.anotacoes.Planilha;
import com.garnoren.cirrus.infra.jass.exportacao.ExportadorApachePoi;
import com.garnoren.cirrus.infra.jass.importacao.ImportadorApachePoi;
import com.garnoren.cirrus.infra.jass.servico.ExportacaoException;
import com.garnoren.cirrus.infra.jass.servico.ImportacaoException;
import com.garnoren.cirrus.util.Mensagem;
import com.garnoren.cirrus.util.facades.FacadeData;
import com.garnoren.cirrus.util.facades.FacadeFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

public class PlanilhaTest {

	@Planilha
	public static class Funcionario {
		@Celula(rotulo = "Nome")
		String nome;
		@Celula(rotulo = "Idade")
		Integer idade;
		String ignorado;
		@Celula(rotulo = "Matrícula")
		Long matricula;
		@Celula(rotulo = "Admissão")
		Date admissao;
		@Celula(rotulo = "Salário")
		BigDecimal salario;
		/**
		 * With porcentagem set, the value is stored as a fraction: 12.5 is written as 0.125, and
		 * import turns it back into 12.50.
		 */
		@Celula(rotulo = "Comissão", porcentagem = true)
		BigDecimal comissao;

		public Funcionario() {
		}

		/**
		 * The date string goes through FacadeData.formatar, and the import assertions format it
		 * back with the same call. The two money values are parsed from decimal strings, so their
		 * scale is exact.
		 */
		Funcionario(String nome, int idade, long matricula, String admissao, String salario, String comissao) {
			this.nome = nome;
			this.idade = idade;
			this.matricula = matricula;
			this.admissao = FacadeData.formatar(admissao);
			this.salario = new BigDecimal(salario);
			this.comissao = new BigDecimal(comissao);
		}
	}

	@Planilha(temCabecalho = false)
	public static class Linha {
		@Celula
		String texto;
		@Celula
		Integer numero;
	}

	public static class SemPlanilha {
		@Celula
		String texto;
	}

	/**
	 * A Boolean cell makes import fail, and the message names the field "ativo".
	 */
	@Planilha
	public static class TipoInvalido {
		@Celula
		Boolean ativo;
	}

	@Test
	public void exportarEImportar() throws Exception {
		List<Funcionario> lista = Arrays.asList(new Funcionario("Ana", 30, 101L, "01/03/2020", "4500.50", "12.5"),
				new Funcionario("Bia", 25, 102L, "15/07/2021", "3200.00", "8"));
		File arquivo = new ExportadorApachePoi<Funcionario>().exportar(Funcionario.class, lista);
		assertTrue(arquivo.getName().endsWith(".xls"));

		HSSFWorkbook planilha = new HSSFWorkbook(new FileInputStream(arquivo));
		HSSFRow cabecalho = planilha.getSheetAt(0).getRow(0);
		assertEquals("Nome", cabecalho.getCell(0).getStringCellValue());
		assertEquals("Comissão", cabecalho.getCell(5).getStringCellValue());
		// Row 1 is the first data row, because row 0 holds the header.
		assertEquals(0.125, planilha.getSheetAt(0).getRow(1).getCell(5).getNumericCellValue(), 0.0001);

		ImportadorApachePoi<Funcionario> importador = new ImportadorApachePoi<Funcionario>();
		// Both importer overloads, File and InputStream, must give the same two objects.
		for (List<Funcionario> lidos : Arrays.asList(importador.importar(Funcionario.class, arquivo),
				importador.importar(Funcionario.class, new FileInputStream(arquivo)))) {
			assertEquals(2, lidos.size());
			Funcionario ana = lidos.get(0);
			assertEquals("Ana", ana.nome);
			assertEquals(Integer.valueOf(30), ana.idade);
			assertEquals(Long.valueOf(101), ana.matricula);
			assertEquals("01/03/2020", FacadeData.formatar(ana.admissao));
			assertEquals(new BigDecimal("4500.50"), ana.salario);
			// The commission comes back with scale 2: "12.5" reads as 12.50 and "8" as 8.00.
			// BigDecimal.equals compares scale, so these literals must carry two decimals.
			assertEquals(new BigDecimal("12.50"), ana.comissao);
			assertEquals(new BigDecimal("8.00"), lidos.get(1).comissao);
		}
	}

	@Test
	public void importarPlanilhaDoUsuario() throws Exception {
		HSSFWorkbook planilha = new HSSFWorkbook();
		HSSFSheet folha = planilha.createSheet("Dados");
		HSSFRow primeira = folha.createRow(0);
		primeira.createCell(0).setCellValue("um");
		primeira.createCell(1).setCellValue(1.9);
		// This middle row holds only one empty cell. The importer skips it, so three sheet rows
		// give two objects.
		folha.createRow(1).createCell(0);
		HSSFRow terceira = folha.createRow(2);
		terceira.createCell(0).setCellValue("três");
		// The numeric 1.9 in the first row comes back as Integer 1, so the fraction is dropped
		// when it is read into an Integer field.
		terceira.createCell(1).setCellValue(3);
		File arquivo = FacadeFile.criarArquivoTemp(".xls");
		FileOutputStream saida = new FileOutputStream(arquivo);
		planilha.write(saida);
		saida.close();

		List<Linha> linhas = new ImportadorApachePoi<Linha>().importar(Linha.class, arquivo);
		assertEquals(2, linhas.size());
		assertEquals("um", linhas.get(0).texto);
		assertEquals(Integer.valueOf(1), linhas.get(0).numero);
		assertEquals("três", linhas.get(1).texto);
	}

	@Test
	public void erros() throws Exception {
		ImportadorApachePoi<Linha> importador = new ImportadorApachePoi<Linha>();
		File texto = FacadeFile.criarArquivoTemp();
		FacadeFile.gravar(texto.getPath(), "não é excel".getBytes());
		// A null class is reported before the file is read, and a null file before the class is
		// checked. So the order of these checks fixes which message wins.
		assertTrue(erroImportacao(importador, null, texto).endsWith("Tipo da classe é obrigatório."));
		assertTrue(erroImportacao(importador, Linha.class, null).endsWith("Arquivo excel é obrigatório."));
		assertTrue(erroImportacao(importador, SemPlanilha.class, texto).contains("não é uma @Planilha"));
		assertTrue(erroImportacao(importador, TipoInvalido.class, texto).contains("ativo"));
		// A valid class with a file that is not Excel ends in the generic unexpected-error
		// message.
		assertTrue(erroImportacao(importador, Linha.class, texto).contains("Erro não esperado na importação de excel"));
		try {
			// The exporter rejects a class without @Planilha with the fixed
			// Mensagem.erroExportacaoJass text, not a per-class message.
			new ExportadorApachePoi<SemPlanilha>().exportar(SemPlanilha.class, Arrays.asList(new SemPlanilha()));
			fail();
		} catch (ExportacaoException e) {
			assertEquals(Mensagem.erroExportacaoJass, e.getMessage());
		}
	}

	/**
	 * Raw types let the helper pass null classes and classes of any type to the same importer.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static String erroImportacao(ImportadorApachePoi importador, Class classe, File arquivo) {
		try {
			importador.importar(classe, arquivo);
			fail();
		} catch (ImportacaoException e) {
			return e.getMessage();
		}
		// fail() throws AssertionError, so this line only satisfies the compiler.
		return null;
	}
}
