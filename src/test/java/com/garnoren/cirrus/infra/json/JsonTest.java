/*
 * Checks the XStream-based JSON converters. JsonXStream writes and reads an object whose root
 * holds the field names directly. JsonXStreamEspecial turns slashes, backslashes and control
 * characters into spaces while keeping quotes escaped. A type named inside the JSON is only
 * allowed if the caller asked for it.
 */
package com.garnoren.cirrus.infra.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.thoughtworks.xstream.security.ForbiddenClassException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class JsonTest {

	public static class Produto {
		String nome;
		BigDecimal preco;
	}

	private Produto produto(String nome) {
		Produto p = new Produto();
		p.nome = nome;
		p.preco = new BigDecimal("10.50");
		return p;
	}

	@Test
	public void idaEVolta() {
		JsonXStream json = new JsonXStream();
		String texto = json.toJson(produto("Café"));
		// The text must start with {" followed by a field name, so the root object is not wrapped
		// in a class-name key.
		assertTrue(texto, texto.startsWith("{\"") && texto.contains("\"nome\":\"Café\""));
		Produto volta = json.toObjeto(texto, Produto.class);
		assertEquals("Café", volta.nome);
		assertEquals(new BigDecimal("10.50"), volta.preco);
	}

	@Test
	public void especialTrocaCaracteresDeControlePorBranco() {
		JsonXStreamEspecial json = new JsonXStreamEspecial();
		String texto = json.toJson(produto("a/b\\c"));
		assertFalse(texto, texto.contains("\\") || texto.contains("/"));
		// The JSON is built with the standard converter, and its value is replaced with one
		// holding tab, newline and carriage return. The special reader then turns each of them
		// into a single space.
		texto = new JsonXStream().toJson(produto("x")).replace("\"x\"", "\"a\tb\nc\rd\"");
		assertEquals("a b c d", json.toObjeto(texto, Produto.class).nome);
		// as aspas continuam escapadas: o JSON segue válido nos dois sentidos
		texto = json.toJson(produto("diz \"oi\" a\\b"));
		// Escaped quotes pass through unchanged, while the backslash becomes a space. That is why
		// the standard reader can still parse the output.
		assertEquals("diz \"oi\" a b", new JsonXStream().toObjeto(texto, Produto.class).nome);
		texto = new JsonXStream().toJson(produto("diz \"oi\" a\\b/c"));
		assertEquals("diz \"oi\" a b c", json.toObjeto(texto, Produto.class).nome);
	}

	@Test
	public void tipoDaPlataformaNaoLiberaOPacote() {
		JsonXStream json = new JsonXStream();
		// ler uma lista libera ArrayList, não o pacote java.util
		json.toObjeto(json.toJson(new ArrayList<String>(Arrays.asList("a"))), ArrayList.class);
		try {
			// java.util.Random was never requested, so XStream's security layer throws
			// ForbiddenClassException.
			json.toObjeto("{\"java.util.Random\":{}}", ArrayList.class);
			fail();
		} catch (ForbiddenClassException e) {
			// java.util.Random não foi pedido
		}
	}

	@Test(expected = IllegalStateException.class)
	public void objetoNulo() {
		// A null object throws IllegalStateException rather than producing empty JSON.
		new JsonXStream().toJson(null);
	}
}
