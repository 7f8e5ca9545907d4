/*
 * Exercises the Blowfish helper with one fixed key supplied by an anonymous ChaveSecreta. A round
 * trip must restore the text, accented characters included, and the cipher text must not contain
 * the plain text. Blank input and a null key are rejected with IllegalArgumentException. It also
 * checks the shapes of the generated passwords.
 */
package com.garnoren.cirrus.infra.criptografia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garnoren.cirrus.infra.criptografia.senha.GeradorSenha;
import com.garnoren.cirrus.infra.criptografia.servico.ChaveSecreta;
import com.garnoren.cirrus.infra.criptografia.tipo.BlowFishUtil;

import org.junit.Test;

public class CriptografiaTest {

	/**
	 * Encryption and decryption must see the same getKey value, or the round trip cannot restore
	 * the text.
	 */
	private final ChaveSecreta chave = new ChaveSecreta() {
		public String getKey() {
			return "chave-de-teste-01";
		}
	};

	@Test
	public void blowfishIdaEVolta() {
		String cifrado = BlowFishUtil.criptografar("senha çá 123", chave);
		// The cipher text is a run of signed integers, each followed by ';', for example "12;-7;".
		assertTrue(cifrado.matches("(-?\\d+;)+"));
		assertFalse(cifrado.contains("senha"));
		assertEquals("senha çá 123", BlowFishUtil.descriptografar(cifrado, chave));
	}

	@Test(expected = IllegalArgumentException.class)
	public void senhaEmBranco() {
		BlowFishUtil.criptografar(" ", chave);
	}

	@Test(expected = IllegalArgumentException.class)
	public void semChave() {
		BlowFishUtil.descriptografar("1;2;", null);
	}

	@Test
	public void geradorSenha() {
		assertTrue(GeradorSenha.gerarSenhaHex(12).matches("[0-9a-f]{12}"));
		String senha = GeradorSenha.gerarSenha("usuario", "antiga");
		// Expected shape: "pwd", then three characters, then eight lowercase hex digits. The next
		// assertion requires those three characters to occur in the login joined to the old
		// password.
		assertTrue(senha, senha.matches("pwd.{3}[0-9a-f]{8}"));
		assertTrue("usuarioantiga".contains(senha.substring(3, 6)));
	}

	@Test(expected = IllegalArgumentException.class)
	public void geradorSenhaSemLogin() {
		GeradorSenha.gerarSenha("", "antiga");
	}
}
