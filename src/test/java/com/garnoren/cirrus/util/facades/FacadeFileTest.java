/*
 * Covers FacadeFile on temporary files: writing, copying, reading as text, bytes or a line count,
 * gzip round trips, deletion and name checks. It then checks FacadeReflection's field helpers and
 * FacadeUUID. Each test makes its own files with criarArquivoTemp, optionally with a suffix.
 * Failures surface as exceptions with fixed messages, while carregarArquivo returns null for a
 * missing file.
 */
package com.garnoren.cirrus.util.facades;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garnoren.cirrus.negocio.dominio.modelo.AbstractDominio;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FacadeFileTest {

	@Test
	public void gravarCopiarCarregar() throws Exception {
		File origem = FacadeFile.criarArquivoTemp();
		File destino = FacadeFile.criarArquivoTemp(".txt");
		assertTrue(destino.getName().endsWith(".txt"));
		FacadeFile.gravar(origem.getPath(), "linha 1\nlinha 2".getBytes());
		FacadeFile.copiarArquivo(origem.getPath(), destino.getPath());
		assertEquals("linha 1\nlinha 2", FacadeFile.carregarArquivoBuffer(destino.getPath()).toString());
		assertArrayEquals("linha 1\nlinha 2".getBytes(), FacadeFile.carregarArquivoBytes(destino.getPath()));
		// The content has one newline and no trailing one, which gives two lines.
		assertEquals(2, FacadeFile.getTotalLinhas(destino));
		assertEquals("abc", FacadeFile.streamToStringBuffer(new ByteArrayInputStream("abc".getBytes()), 3).toString());
		// cada read da sequência devolve só um pedaço
		InputStream partes = new SequenceInputStream(new ByteArrayInputStream("ab".getBytes()), new ByteArrayInputStream("cd".getBytes()));
		// streamToStringBuffer has to keep reading until it has the requested 4 characters; one
		// read would give only "ab".
		assertEquals("abcd", FacadeFile.streamToStringBuffer(partes, 4).toString());
		assertNull(FacadeFile.carregarArquivo(destino.getPath() + ".inexistente"));

		FacadeFile.deletar(origem.getPath());
		assertFalse(origem.exists());
		// Deletion happens in the background, so the test polls up to 50 times at 20 ms, about one
		// second, before asserting.
		FacadeFile.deletarAssyn(destino);
		for (int i = 0; i < 50 && destino.exists(); i++) {
			Thread.sleep(20);
		}
		assertFalse(destino.exists());
	}

	@Test
	public void errosDeArquivo() throws Exception {
		try {
			// An empty origin path is rejected with a fixed message.
			FacadeFile.copiarArquivo("", "destino");
			fail();
		} catch (Exception e) {
			assertEquals("Origem e destino obrigatórios.", e.getMessage());
		}
		try {
			FacadeFile.carregarArquivoBytes("/nao/existe");
			fail();
		} catch (Exception e) {
			assertEquals("Ocorreu erro de carregamento.", e.getMessage());
		}
		try {
			// A fresh temp file is empty, not gzip data, so decompressing it fails with the dezip
			// error.
			FacadeFile.deziparGzip(FacadeFile.criarArquivoTemp().getPath(), "destino");
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage().startsWith("Ocorreu erro no dezip"));
		}
	}

	@Test
	public void gzip() throws Exception {
		File texto = FacadeFile.criarArquivoTemp();
		File zip = FacadeFile.criarArquivoTemp(".gz");
		File volta = FacadeFile.criarArquivoTemp();
		// The content is UTF-8 bytes with an accented character. The test compares it byte for
		// byte after compressing and decompressing.
		FacadeFile.gravar(texto.getPath(), "conteúdo repetido repetido repetido".getBytes("UTF-8"));
		FacadeFile.ziparGzip(texto.getPath(), zip.getPath());
		FacadeFile.deziparGzip(zip.getPath(), volta.getPath());
		assertArrayEquals(FacadeFile.carregarArquivoBytes(texto.getPath()), FacadeFile.carregarArquivoBytes(volta.getPath()));
	}

	@Test
	public void validaNome() {
		// The extension check ignores case but needs the leading dot. A name shorter than the
		// extension, and a null name, both give false.
		assertTrue(FacadeFile.validaNome("relatorio.PDF", ".pdf"));
		assertFalse(FacadeFile.validaNome("relatorio.pdf", "pdf"));
		assertFalse(FacadeFile.validaNome("a", ".pdf"));
		assertFalse(FacadeFile.validaNome(null, ".pdf"));
	}

	/**
	 * Pessoa and Funcionario give getCampos a two-level hierarchy below AbstractDominio.
	 */
	public static class Pessoa extends AbstractDominio {
		protected String nome;
	}

	public static class Funcionario extends Pessoa {
		private Long matricula;
		private List<Pessoa> dependentes;
	}

	@Test
	public void reflexaoEUuid() throws Exception {
		// The bean name is the simple class name with its first letter lowercased.
		assertEquals("facadeFile", FacadeReflection.getNomeSpring(FacadeFile.class));
		List<Field> campos = new ArrayList<Field>();
		// Fields are collected from Funcionario up through Pessoa: matricula, dependentes and the
		// inherited nome make 3.
		FacadeReflection.getCampos(campos, Funcionario.class, AbstractDominio.class);
		assertEquals(3, campos.size());
		Field dependentes = Funcionario.class.getDeclaredField("dependentes");
		// For a List field, an instance of the generic element type is created, Pessoa here. Any
		// other field type raises a RuntimeException.
		assertTrue(FacadeReflection.criarObjetoList(dependentes) instanceof Pessoa);
		Funcionario f = new Funcionario();
		FacadeReflection.setValor(Funcionario.class.getDeclaredField("matricula"), f, 7L);
		assertEquals(7L, FacadeReflection.getValor(Funcionario.class.getDeclaredField("matricula"), f));
		try {
			FacadeReflection.criarObjetoList(Funcionario.class.getDeclaredField("matricula"));
			fail();
		} catch (RuntimeException e) {
			assertEquals("Campo informado não é um java.util.List", e.getMessage());
		}
		// The text form of a UUID has 36 characters, and two calls give different values.
		String uuid = FacadeUUID.getUUID();
		assertEquals(36, uuid.length());
		assertFalse(uuid.equals(FacadeUUID.getUUID()));
	}
}
