/*
 * Covers Mascara's masks for document numbers, postal codes, phones, dates, branch codes and
 * money, and the functions that strip them. setMaskCpf left-pads short input with zeros before
 * masking, so 123 becomes 000.000.001-23. Money uses dots for thousands and a comma before two
 * decimals, and retirarMascaraValor turns it back into dot-decimal text.
 */
package com.garnoren.cirrus.util;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

public class MascaraTest {

	@Test
	public void mascarasDeDocumentoEnderecoETelefone() {
		assertEquals("000.000.001-23", Mascara.setMaskCpf("123"));
		assertEquals("52998224725", Mascara.retirarMaskCpf("529.982.247-25"));
		assertEquals("11.222.333/0001-81", Mascara.setMaskCnpj("11222333000181"));
		assertEquals("11222333000181", Mascara.retirarMaskCnpj("11.222.333/0001-81"));
		assertEquals("70040-010", Mascara.setMaskCep("70040010"));
		assertEquals("70040010", Mascara.retirarMaskCep("70040-010"));
		// The hyphen comes after four digits even for a nine-digit number.
		assertEquals("(61)9888-87777", Mascara.setMaskFone("61988887777"));
		assertEquals("61988887777", Mascara.retirarMaskFone("(61)9888-87777"));
		assertEquals("3333-4444", Mascara.setMaskFoneSemDdd("33334444"));
		assertEquals("17/12/2026", Mascara.setMaskData("17122026"));
		assertEquals("17122026", Mascara.retirarMaskData("17/12/2026"));
		assertEquals("1234-5", Mascara.setMaskCodigoAgencia("12345"));
		assertEquals("12345", Mascara.retirarMaskCodigoAgencia("1234-5"));
	}

	@Test
	public void dinheiro() {
		assertEquals("1.234,50", Mascara.setMaskDinheiro("1234,5"));
		assertEquals("1.234,56", Mascara.setMaskDinheiro(new BigDecimal("1234.56")));
		assertEquals("1.234", Mascara.setMaskDinheiroSemCentavos(new BigDecimal("1234.56")));
		assertEquals("1234.56", Mascara.retirarMascaraValor("1.234,56"));
		// Blank or non-numeric input is returned as given instead of raising an error.
		assertEquals(" ", Mascara.setMaskDinheiro(" "));
		assertEquals("abc", Mascara.setMaskDinheiro("abc"));
	}

	@Test
	public void mascaraLivre() {
		// Each # takes the next input character and every other pattern character is copied. With
		// CEP, the literal after the fifth slot is written before input of five characters runs
		// out, giving "12345-".
		assertEquals("AB-12", Mascara.setMascara("AB12", "##-##"));
		// valor já mascarado volta como veio
		assertEquals("123.45", Mascara.setMascara("123.45", Mascara.CPF));
		// valor menor que a máscara para no que foi formatado
		assertEquals("12345-", Mascara.setMascara("12345", Mascara.CEP));
	}

	/**
	 * A pattern without any # placeholder is rejected with IllegalArgumentException.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void mascaraSemSustenido() {
		Mascara.setMascara("123", "...");
	}
}
