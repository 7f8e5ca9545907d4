/*
 * Covers the Val predicates: emptiness for strings, collections, buffers and numbers, and CPF and
 * CNPJ check digits with or without punctuation. It also covers format checks for postal code,
 * email, phone, day, free text and branch code, plus length and allowed-value checks.
 */
package com.garnoren.cirrus.util.validacao;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

public class ValTest {

	@Test
	public void vazio() {
		// Text of only spaces counts as empty. A Long zero is empty, but an Integer zero passed as
		// Object is not.
		assertTrue(Val.vazio((String) null));
		assertTrue(Val.vazio("  "));
		assertFalse(Val.vazio("a"));
		assertTrue(Val.vazio(new ArrayList<String>()));
		assertFalse(Val.vazio(Collections.singletonList("a")));
		assertTrue(Val.vazio(new StringBuffer(" ")));
		assertTrue(Val.vazio(Long.valueOf(0)));
		assertFalse(Val.vazio(Long.valueOf(3)));
		assertTrue(Val.vazio((Object) null));
		assertFalse(Val.vazio((Object) Integer.valueOf(0)));
	}

	@Test
	public void cpfCnpj() {
		assertTrue(Val.cpf("529.982.247-25"));
		assertTrue(Val.cpf("52998224725"));
		// Changing one check digit fails, as do a single repeated digit and a ten-digit number.
		// Blank and null give false instead of an error.
		assertFalse(Val.cpf("529.982.247-24"));
		assertFalse(Val.cpf("111.111.111-11"));
		assertFalse(Val.cpf("5299822472"));
		assertTrue(Val.cnpj("11.222.333/0001-81"));
		assertTrue(Val.cnpj("11222333000181"));
		assertFalse(Val.cnpj("11.222.333/0001-82"));
		assertFalse(Val.cnpj("00000000000000"));
		assertFalse(Val.cpf(" "));
		assertFalse(Val.cnpj(null));
	}

	@Test
	public void formatos() {
		assertTrue(Val.cep("70040-010"));
		assertTrue(Val.cep("70040010"));
		assertFalse(Val.cep("7004-010"));
		assertTrue(Val.email("fulano.tal@empresa.com.br"));
		assertFalse(Val.email("fulano@"));
		assertFalse(Val.email(""));
		assertTrue(Val.fone("(61)3333-4444"));
		// The two-digit area code is required, with or without parentheses and hyphen. With the
		// hyphen, the first group must have four digits and the second four or five.
		assertTrue(Val.fone("61988887777"));
		assertTrue(Val.fone("(61)9888-87777"));
		assertFalse(Val.fone("(61)98888-87777"));
		assertFalse(Val.fone("3333-4444"));
		// 31 is accepted and both 0 and 32 are rejected.
		assertTrue(Val.dia("31"));
		assertFalse(Val.dia("32"));
		assertFalse(Val.dia("0"));
		// Accented letters, digits and spaces pass texto but a hyphen does not. textoNumero
		// accepts leading zeros and rejects letters.
		assertTrue(Val.texto("Rua 10 de Março"));
		assertFalse(Val.texto("a-b"));
		assertTrue(Val.textoNumero("0123"));
		assertFalse(Val.textoNumero("12a"));
		// A branch code is four digits plus a check digit, with the hyphen optional.
		assertTrue(Val.codigoAgencia("1234-5"));
		assertTrue(Val.codigoAgencia("12345"));
		assertFalse(Val.codigoAgencia("123-4"));
	}

	@Test
	public void tamanhosEValoresPermitidos() {
		// Both length checks accept text up to the limit: with limit 3, length 3 passes and length
		// 4 fails.
		assertTrue(Val.tamanho("abc", 3));
		assertFalse(Val.tamanho("abcd", 3));
		assertTrue(Val.tamanhoCampo("abc", 3));
		assertFalse(Val.tamanhoCampo("abcd", 3));
		assertTrue(Val.tinystring("S", new String[] { "S", "N" }));
		assertFalse(Val.tinystring("X", new String[] { "S", "N" }));
		// tinyint parses the text, so "02" matches the allowed byte 2. Non-numeric text gives
		// false instead of an exception.
		assertTrue(Val.tinyint("02", new byte[] { 1, 2 }));
		assertFalse(Val.tinyint("3", new byte[] { 1, 2 }));
		assertFalse(Val.tinyint("a", new byte[] { 1, 2 }));
	}
}
