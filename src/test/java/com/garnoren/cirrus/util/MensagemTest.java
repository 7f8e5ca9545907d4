/*
 * Checks that Mensagem.setNomePadrao rewrites the contact-related static messages so the given
 * name appears in each of them. These are mutable static fields shared with every other test. The
 * originals are saved first and restored in the finally block, whatever the assertions do.
 */
package com.garnoren.cirrus.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MensagemTest {

	@Test
	public void nomePadraoSubstituiOAdministrador() {
		String acesso = Mensagem.acessoInvalido;
		String pool = Mensagem.faltaPool;
		String bloqueio = Mensagem.tentativaBloqueada;
		String roubo = Mensagem.rouboSessao;
		try {
			Mensagem.setNomePadrao("a central de suporte");
			assertEquals("Acesso não permitido, entre em contato com a central de suporte.", Mensagem.acessoInvalido);
			assertTrue(Mensagem.faltaPool.endsWith("entre em contato com a central de suporte."));
			assertTrue(Mensagem.tentativaBloqueada.endsWith("Entre em contato com a central de suporte."));
			assertTrue(Mensagem.rouboSessao.contains("Entre em contato com a central de suporte se"));
		} finally {
			Mensagem.acessoInvalido = acesso;
			Mensagem.faltaPool = pool;
			Mensagem.tentativaBloqueada = bloqueio;
			Mensagem.rouboSessao = roubo;
		}
	}
}
