/*
 * Tests the login pieces around a principal: attempt counting, the active check, role lookup,
 * error-code descriptions and the test system bean. Each is driven through UsuarioTeste fields and
 * checked by exception type and message.
 */
package com.garnoren.cirrus.infra.autenticacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garnoren.cirrus.infra.autenticacao.exception.AvisoBloqueioException;
import com.garnoren.cirrus.infra.autenticacao.exception.BloqueioException;
import com.garnoren.cirrus.infra.autenticacao.exception.CredencialException;
import com.garnoren.cirrus.infra.autenticacao.exception.InativoException;
import com.garnoren.cirrus.infra.autenticacao.exception.UsuarioSenhaInvalidaException;
import com.garnoren.cirrus.infra.autenticacao.servico.autenticador.Credencial;
import com.garnoren.cirrus.infra.autenticacao.servico.autenticador.TesteSistemaBean;
import com.garnoren.cirrus.infra.autenticacao.servico.bloqueador.BloqueadorContagem;
import com.garnoren.cirrus.infra.autenticacao.servico.restritor.RestritorAtivo;
import com.garnoren.cirrus.util.Mensagem;

import java.util.Collections;

import org.junit.Test;

public class CredencialTest {

	/**
	 * Returns the exception validarBloqueio throws for the given attempt count. fail() raises an
	 * AssertionError, which this catch does not take, so a count that throws nothing fails the
	 * test; the final return only satisfies the compiler.
	 */
	private CredencialException bloqueio(int tentativa) {
		UsuarioTeste usuario = new UsuarioTeste("USUARIO");
		usuario.tentativa = tentativa;
		try {
			new BloqueadorContagem().validarBloqueio(usuario);
			fail();
		} catch (CredencialException e) {
			return e;
		}
		return null;
	}

	@Test
	public void bloqueioPorContagem() {
		// Each call builds a fresh user. Counts 1, 2 and 3 expect the plain invalid-password
		// error, then the warning before blocking, then the block.
		assertTrue(bloqueio(1) instanceof UsuarioSenhaInvalidaException);
		assertEquals(Mensagem.tentativa, bloqueio(1).getMessage());
		assertTrue(bloqueio(2) instanceof AvisoBloqueioException);
		assertEquals(Mensagem.penultimaTentativa, bloqueio(2).getMessage());
		assertTrue(bloqueio(3) instanceof BloqueioException);
		assertEquals(Mensagem.tentativaBloqueada, bloqueio(3).getMessage());
	}

	@Test
	public void restritorAtivo() throws Exception {
		UsuarioTeste usuario = new UsuarioTeste("USUARIO");
		// With ativo at its default of true, the first call must not throw.
		new RestritorAtivo().restringir(usuario);
		usuario.ativo = false;
		try {
			new RestritorAtivo().restringir(usuario);
			fail();
		} catch (InativoException e) {
			assertEquals(Mensagem.usuarioInativo, e.getMessage());
		}
	}

	@Test
	public void papeisDoPrincipal() {
		UsuarioTeste usuario = new UsuarioTeste("ADMIN", "USUARIO");
		assertTrue(usuario.getPermissao("USUARIO"));
		assertFalse(usuario.getPermissao("GESTOR"));
		assertTrue(usuario.temPapel("ADMIN"));
		assertFalse(usuario.temPapel("GESTOR"));
		try {
			// A blank role name is refused before any lookup.
			usuario.getPermissao(" ");
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("Campo obrigatório - papel", e.getMessage());
		}
		// Once the role list is empty, even a role the user held is refused, and with a different
		// message.
		usuario.setPapeis(Collections.<String>emptyList());
		try {
			usuario.getPermissao("ADMIN");
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("Campo obrigatório - coleção de roles", e.getMessage());
		}
	}

	@Test
	public void descricaoDosErrosDoFiltro() {
		// Codes 1 to 5 are the same numbers the authorization filter puts in its erro parameter in
		// FiltroAutorizacaoTest.
		assertEquals(Mensagem.TEMPO_LIMITE, Credencial.getDescricaoErro("1"));
		assertEquals(Mensagem.acessoInvalido, Credencial.getDescricaoErro("2"));
		assertEquals(Mensagem.rouboSessao, Credencial.getDescricaoErro("3"));
		assertEquals(Mensagem.ERRO_URL1, Credencial.getDescricaoErro("4"));
		assertEquals(Mensagem.ERRO_URL2, Credencial.getDescricaoErro("5"));
	}

	@Test
	public void testeSistemaBean() {
		UsuarioTeste usuario = new UsuarioTeste("USUARIO");
		TesteSistemaBean sistema = new TesteSistemaBean();
		sistema.setPrincipal(usuario);
		// The test IP is set before setIp so that setIp stores it. Principal and IP are then read
		// back through static getters.
		TesteSistemaBean.setIpTeste("127.0.0.3");
		sistema.setIp();
		assertSame(usuario, TesteSistemaBean.getPrincipal());
		assertEquals("127.0.0.3", TesteSistemaBean.getIp());
		try {
			// A null principal is refused with IllegalStateException.
			sistema.setPrincipal(null);
			fail();
		} catch (IllegalStateException e) {
			assertEquals("Usuario é obrigatório", e.getMessage());
		}
	}
}
