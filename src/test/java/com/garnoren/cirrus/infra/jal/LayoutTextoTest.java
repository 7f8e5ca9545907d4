/*
 * Declares small annotated classes that drive the generic text layout exporter and importer. The
 * tests cover positional files with header, details and footer, the semicolon-separated OTIMIZADO
 * strategy, money at several precisions, groups spanning several lines, and invalid layouts. Most
 * tests export to text, compare it exactly, and import it back to check field values. Error tests
 * expect ExportacaoException, or ImportacaoException with specific message fragments.
 */
package com.garnoren.cirrus.infra.jal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garnoren.cirrus.infra.jal.anotacoes.Cabecalho;
import com.garnoren.cirrus.infra.jal.anotacoes.Data;
import com.garnoren.cirrus.infra.jal.anotacoes.Detalhe;
import com.garnoren.cirrus.infra.jal.anotacoes.Dinheiro;
import com.garnoren.cirrus.infra.jal.anotacoes.DinheiroAutBank;
import com.garnoren.cirrus.infra.jal.anotacoes.ItemGrupoLayout;
import com.garnoren.cirrus.infra.jal.anotacoes.ItemLayout;
import com.garnoren.cirrus.infra.jal.anotacoes.Layout;
import com.garnoren.cirrus.infra.jal.anotacoes.Numero;
import com.garnoren.cirrus.infra.jal.anotacoes.Rodape;
import com.garnoren.cirrus.infra.jal.anotacoes.TamanhoDinamico;
import com.garnoren.cirrus.infra.jal.anotacoes.Taxa;
import com.garnoren.cirrus.infra.jal.anotacoes.Texto;
import com.garnoren.cirrus.infra.jal.anotacoes.Tipo;
import com.garnoren.cirrus.infra.jal.exportacao.ExportadorLayoutTexto;
import com.garnoren.cirrus.infra.jal.importacao.ImportadorLayoutTexto;
import com.garnoren.cirrus.infra.jal.servico.ExportacaoException;
import com.garnoren.cirrus.infra.jal.servico.ImportacaoException;
import com.garnoren.cirrus.util.facades.FacadeData;
import com.garnoren.cirrus.util.facades.FacadeFile;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class LayoutTextoTest {

	/**
	 * Once filled, its positional line is 45 characters wide: nome 10, sigla 5, quantidade 4, data
	 * 8, valor 8, taxa 4 and obs 6.
	 */
	@ItemLayout
	public static class Item {
		@Texto(tamanho = 10)
		public String nome;
		/**
		 * brancosEsquerda pads on the left, so "AB" becomes "   AB".
		 */
		@Texto(tamanho = 5, brancosEsquerda = true)
		public String sigla;
		@Numero(tamanho = 4)
		public Integer quantidade;
		@Data(mascara = "ddMMyyyy", vazioComZero = true)
		public Date data;
		/**
		 * Two implied decimals by default, so 12.50 is written "00001250".
		 */
		@Dinheiro(tamanho = 8)
		public BigDecimal valor;
		/**
		 * Positionally, 1.5 appears as "0150" with no separator. OTIMIZADO output uses the
		 * DecimalFormat text, whose separator follows the default locale.
		 */
		@Taxa(formato = "00.00")
		public BigDecimal taxa;
		/**
		 * A width of 0 plus TamanhoDinamico takes the width from the named method, here 6, so
		 * "ação" becomes "ação  ".
		 */
		@Texto(tamanho = 0)
		@TamanhoDinamico(nomeMetodo = "getTamanhoObs")
		public String obs;

		public Integer getTamanhoObs() {
			return 6;
		}

		/**
		 * Sets every field to fixed values and returns this so it can be used in field
		 * initializers.
		 */
		Item preencher(String nome) {
			this.nome = nome;
			sigla = "AB";
			quantidade = 7;
			data = FacadeData.formatar("01/02/2026");
			valor = new BigDecimal("12.50");
			taxa = new BigDecimal("1.5");
			obs = "ação";
			return this;
		}
	}

	/**
	 * The file written by exportar has accents removed and text upper-cased ("Açaí" becomes
	 * "ACAI"). exportarParaString returns the text unchanged.
	 */
	@Layout(acentuacao = false, maisculo = true)
	public static class Arquivo {
		@Cabecalho
		public Item cabecalho = new Item().preencher("Cabeçalho");
		@Detalhe
		public List<Item> itens = new ArrayList<Item>();
		@Rodape
		public Item rodape = new Item().preencher("Fim");
	}

	/**
	 * OTIMIZADO writes each field followed by ';' without padding, one line per detail, and the
	 * list may mix item types.
	 */
	@Layout(estrategia = Tipo.OTIMIZADO)
	public static class ArquivoOtimizado {
		@Detalhe
		public List<Object> itens = new ArrayList<Object>();
	}

	/** Valor com vírgula decimal, só exportado. */
	@ItemLayout
	public static class Tarifa {
		@DinheiroAutBank(tamanho = 8, espacoBranco = true)
		public BigDecimal valor = new BigDecimal("3.5");
		/**
		 * Without espacoBranco, -12 is written as "-12,00": sign kept, comma as separator, two
		 * places.
		 */
		@DinheiroAutBank(tamanho = 8)
		public BigDecimal total = new BigDecimal("-12");
	}

	/** Valores com mais ou menos casas que a precisão do campo. */
	@ItemLayout
	public static class Valores {
		/**
		 * With the default precision, 12.5 is zero-filled to "001250". At precision 3, 3 gives
		 * "003000", and 1.23456 is rounded to "001235".
		 */
		@Dinheiro(tamanho = 6)
		public BigDecimal meio = new BigDecimal("12.5");
		@Dinheiro(tamanho = 6, precisao = 3)
		public BigDecimal inteiro = new BigDecimal("3");
		@Dinheiro(tamanho = 6, precisao = 3)
		public BigDecimal longo = new BigDecimal("1.23456");
	}

	@Layout
	public static class ArquivoValores {
		@Detalhe
		public List<Valores> itens = new ArrayList<Valores>();
	}

	/**
	 * Each Item field becomes its own line, Primeira before Segunda. Both lines read back into one
	 * Grupo.
	 */
	@ItemGrupoLayout
	public static class Grupo {
		public Item primeira = new Item().preencher("Primeira");
		public Item segunda = new Item().preencher("Segunda");

		public Grupo() {
		}
	}

	@Layout
	public static class ArquivoGrupo {
		@Detalhe
		public List<Grupo> grupos = new ArrayList<Grupo>();
	}

	@Test
	public void posicionalSemAcentosEMaiusculo() throws Exception {
		Arquivo arquivo = new Arquivo();
		arquivo.itens.add(new Item().preencher("Açaí"));
		ExportadorLayoutTexto exportador = new ExportadorLayoutTexto();
		// Index 1 is the first detail, because the header line comes first.
		String[] linhas = exportador.exportarParaString(arquivo).toString().split("\r\n");
		assertEquals("Açaí         AB000701022026000012500150ação  ", linhas[1]);
		// Without a path, exportar creates the file and returns it.
		File gravado = exportador.exportar(arquivo);
		String[] doArquivo = FacadeFile.carregarArquivoBuffer(gravado.getPath()).toString().split("\r\n");
		assertEquals("CABECALHO    AB000701022026000012500150ACAO  ", doArquivo[0]);
		assertEquals("ACAI         AB000701022026000012500150ACAO  ", doArquivo[1]);

		// Import strips padding, so "ACAI" and "AB" come back without spaces.
		Arquivo lido = new ImportadorLayoutTexto<Arquivo>().importar(Arquivo.class, gravado.getPath());
		Item item = lido.itens.get(0);
		assertEquals("ACAI", item.nome);
		assertEquals("AB", item.sigla);
		assertEquals(Integer.valueOf(7), item.quantidade);
		assertEquals("01/02/2026", FacadeData.formatar(item.data));
		// Money and rate come back with two decimals: 12.50, and 1.5 as 1.50.
		assertEquals(new BigDecimal("12.50"), item.valor);
		assertEquals(new BigDecimal("1.50"), item.taxa);
		assertEquals("ACAO", item.obs);
		assertEquals("FIM", lido.rodape.nome);
	}

	@Test
	public void separadoPorPontoEVirgula() {
		ArquivoOtimizado arquivo = new ArquivoOtimizado();
		arquivo.itens.add(new Item().preencher("Um"));
		arquivo.itens.add(new Item());
		arquivo.itens.add(new Tarifa());
		String texto = new ExportadorLayoutTexto().exportarParaString(arquivo).toString();
		String taxa = new java.text.DecimalFormat("00.00").format(new BigDecimal("1.5"));
		// An Item with all fields null yields seven bare ';'. Zero-fill is dropped ("7", "1250").
		// Lines are joined by CR LF, and none follows the last line.
		assertEquals("Um;AB;7;01022026;1250;" + taxa + ";ação;\r\n;;;;;;;\r\n ,5;-12,00;", texto);
	}

	@Test
	public void dinheiroComAsCasasDaPrecisao() {
		ArquivoValores arquivo = new ArquivoValores();
		arquivo.itens.add(new Valores());
		StringBuffer texto = new ExportadorLayoutTexto().exportarParaString(arquivo);
		assertEquals("001250003000001235", texto.toString());
		// The field precision sets the scale on import, so 3 returns as 3.000.
		Valores lido = new ImportadorLayoutTexto<ArquivoValores>().importar(ArquivoValores.class, texto).itens.get(0);
		assertEquals(new BigDecimal("12.50"), lido.meio);
		assertEquals(new BigDecimal("3.000"), lido.inteiro);
		assertEquals(new BigDecimal("1.235"), lido.longo);
		ArquivoOtimizado otimizado = new ArquivoOtimizado();
		otimizado.itens.add(new Valores());
		// OTIMIZADO drops the zero-fill but keeps the precision scaling.
		assertEquals("1250;3000;1235;", new ExportadorLayoutTexto().exportarParaString(otimizado).toString());
	}

	@Test
	public void grupoOcupaVariasLinhas() {
		ArquivoGrupo arquivo = new ArquivoGrupo();
		arquivo.grupos.add(new Grupo());
		StringBuffer texto = new ExportadorLayoutTexto().exportarParaString(arquivo);
		assertTrue(texto.toString().startsWith("Primeira"));
		assertTrue(texto.toString().contains("\r\nSegunda"));
		// The two lines of one group import as a single element.
		ArquivoGrupo lido = new ImportadorLayoutTexto<ArquivoGrupo>().importar(ArquivoGrupo.class, texto);
		assertEquals(1, lido.grupos.size());
		assertEquals("Primeira", lido.grupos.get(0).primeira.nome);
		assertEquals("Segunda", lido.grupos.get(0).segunda.nome);
	}

	public static class SemLayout {
	}

	@Layout
	public static class SemDetalhe {
	}

	@Layout
	public static class DoisDetalhes {
		@Detalhe
		public List<Item> a = new ArrayList<Item>();
		@Detalhe
		public List<Item> b = new ArrayList<Item>();
	}

	@Layout
	public static class DetalheInvalido {
		@Detalhe
		public List<Object> itens = new ArrayList<Object>();
	}

	@Test
	public void errosDeExportacao() {
		DetalheInvalido invalido = new DetalheInvalido();
		invalido.itens.add("texto");
		// Each case must throw ExportacaoException. fail gets the class name so a passing case is
		// identified.
		for (Object layout : new Object[] { new SemLayout(), new SemDetalhe(), new DoisDetalhes(), invalido }) {
			try {
				new ExportadorLayoutTexto().exportarParaString(layout);
				fail(layout.getClass().getSimpleName());
			} catch (ExportacaoException e) {
				// esperado
			}
		}
	}

	@Test
	public void errosDeImportacao() {
		assertTrue(importarComErro(SemLayout.class, "x").contains("não é um @Layout"));
		// A layout needs exactly one @Detalhe property, and the message says so.
		assertTrue(importarComErro(SemDetalhe.class, "x").contains("exatamente 1 propriedade"));
		StringBuffer texto = new ExportadorLayoutTexto().exportarParaString(arquivoCom(new Item().preencher("Um"), new Item().preencher("Dois")));
		String dataRuim = texto.toString().replaceFirst("01022026", "xx022026");
		assertTrue(importarComErro(ArquivoOtimizadoPosicional.class, dataRuim).contains("@Data. [Linha=1"));
		String[] linhas = texto.toString().split("\r\n");
		String numeroRuim = linhas[0] + "\r\n" + linhas[1].replace("AB0007", "ABx007");
		assertTrue(importarComErro(ArquivoOtimizadoPosicional.class, numeroRuim).contains("@Numero. [Linha=2"));
	}

	@Layout
	public static class ArquivoOtimizadoPosicional {
		@Detalhe
		public List<Item> itens = new ArrayList<Item>();
	}

	private static ArquivoOtimizadoPosicional arquivoCom(Item... itens) {
		ArquivoOtimizadoPosicional arquivo = new ArquivoOtimizadoPosicional();
		for (Item item : itens) {
			arquivo.itens.add(item);
		}
		return arquivo;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static String importarComErro(Class classe, String texto) {
		try {
			new ImportadorLayoutTexto().importar(classe, new StringBuffer(texto));
			fail();
		} catch (ImportacaoException e) {
			return e.getMessage();
		}
		return null;
	}
}
