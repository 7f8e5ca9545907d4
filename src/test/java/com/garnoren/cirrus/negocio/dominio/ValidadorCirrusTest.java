/*
 * Runs ValidadorCirrus against annotated domain classes. Pedido starts out valid; each test
 * corrupts some fields, and the helper erros runs the validator and returns the messages carried
 * by the NegocioException it has to throw. The expected arrays show that messages follow field
 * declaration order. Each message uses the Rotulo label when one is present, and otherwise the
 * capitalised field name. Elements of annotated lists are validated as well, and their messages
 * are prefixed with the collection name. A collection annotation whose minimum exceeds its maximum
 * is rejected with IllegalStateException instead of producing messages.
 */
package com.garnoren.cirrus.negocio.dominio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import com.garnoren.cirrus.infra.exceptions.NegocioException;
import com.garnoren.cirrus.negocio.dominio.modelo.AbstractDominio;
import com.garnoren.cirrus.negocio.dominio.servicos.Dominio;
import com.garnoren.cirrus.negocio.dominio.validacao.ColecaoObrigatorio;
import com.garnoren.cirrus.negocio.dominio.validacao.Data;
import com.garnoren.cirrus.negocio.dominio.validacao.Obrigatorio;
import com.garnoren.cirrus.negocio.dominio.validacao.Rotulo;
import com.garnoren.cirrus.negocio.dominio.validacao.TamanhoMaximo;
import com.garnoren.cirrus.negocio.dominio.validacao.TamanhoMinimo;
import com.garnoren.cirrus.negocio.dominio.validacao.Tinyint;
import com.garnoren.cirrus.negocio.dominio.validacao.Tinystring;
import com.garnoren.cirrus.negocio.dominio.validacao.Tipo;
import com.garnoren.cirrus.negocio.dominio.validacao.ValidadorCirrus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ValidadorCirrusTest {

	/**
	 * Element type for the itens and brindes lists. Its one required field gives the nested tests
	 * a failure to trigger by nulling or blanking it.
	 */
	public static class Item extends AbstractDominio {
		@Obrigatorio
		@Rotulo(rotulo = "Descrição")
		String descricao = "item";

		@Override
		public void validar() throws NegocioException {
			new ValidadorCirrus().validar(this);
		}
	}

	public static class Pedido extends AbstractDominio {
		@Obrigatorio
		String cliente = "Ana";
		/**
		 * validarZero makes zero count as missing, so quantidade 0 and total 0.00 each give a
		 * "Campo obrigatório" message. The plain Obrigatorio on cliente is failed with a blank
		 * string instead.
		 */
		@Obrigatorio(validarZero = true)
		@Rotulo(rotulo = "Quantidade")
		Integer quantidade = 1;
		@Obrigatorio(validarZero = true)
		BigDecimal total = new BigDecimal("10.00");
		@Tipo(valor = Tipo.Campo.CPF)
		@Rotulo(rotulo = "CPF")
		String cpf = "52998224725";
		@Tipo(valor = Tipo.Campo.EMAIL)
		String email = "ana@empresa.com";
		@Tipo(valor = Tipo.Campo.CODIGO_AGENCIA)
		String agencia = "1234-5";
		/**
		 * 123.45 passes even though its text, point included, has six characters, while 1234.56
		 * fails.
		 */
		@TamanhoMaximo(maximo = 5)
		BigDecimal valor = new BigDecimal("123.45");
		@TamanhoMinimo(minimo = 3)
		String codigo = "abc";
		@Tinyint(valores = { 1, 2 })
		Integer situacao = 2;
		@Tinystring(valores = { "S", "N" })
		String ativo = "S";
		@Data(formato = "dd/MM/yyyy")
		String entrega = "10/12/2026";
		/**
		 * Minimum 1 is why the constructor adds an Item: without it a default Pedido would fail.
		 */
		@ColecaoObrigatorio(minimo = 1)
		List<Item> itens = new ArrayList<Item>();
		/**
		 * Minimum 0 accepts an empty list, but three cupons exceed the maximum of 2 and produce
		 * the plural "no máximo 2 Cupons" message.
		 */
		@ColecaoObrigatorio(minimo = 0, maximo = 2)
		List<String> cupons = new ArrayList<String>();
		@ColecaoObrigatorio(minimo = 0, maximo = 2)
		List<Item> brindes = new ArrayList<Item>();

		Pedido() {
			itens.add(new Item());
		}
	}

	/**
	 * fail() throws when no NegocioException arrives, so the final return null is never reached.
	 * It is there only because the method must return a value.
	 */
	private static String[] erros(Dominio dominio) {
		try {
			new ValidadorCirrus().validar(dominio);
			fail();
		} catch (NegocioException e) {
			return e.getTextosValidacoes();
		}
		return null;
	}

	@Test
	public void entidadeValidaPassa() throws Exception {
		new ValidadorCirrus().validar(new Pedido());
	}

	@Test
	public void regrasDosCampos() {
		Pedido p = new Pedido();
		p.cliente = " ";
		p.quantidade = 0;
		p.total = new BigDecimal("0.00");
		p.cpf = "52998224724";
		p.email = "ana";
		p.agencia = "12-3";
		p.valor = new BigDecimal("1234.56");
		p.codigo = "ab";
		p.situacao = 3;
		p.ativo = "X";
		p.entrega = "amanhã";
		p.cupons.add("a");
		p.cupons.add("b");
		p.cupons.add("c");
		// Each broken field adds exactly one message, in declaration order. The CPF with its last
		// check digit changed fails the CPF rule, and unparseable text fails the Data format.
		assertArrayEquals(new String[] { "Campo obrigatório - Cliente", "Campo obrigatório - Quantidade", "Campo obrigatório - Total", "Campo inválido - CPF",
				"Campo inválido - Email", "Campo inválido - Agencia", "Valor não pode conter mais que 5 caracteres.",
				"Codigo não pode conter menos que 3 caracteres.", "Campo inválido - Situacao", "Campo inválido - Ativo",
				"Campo inválido - Entrega", "É permitido fornecer no máximo 2 Cupons" }, erros(p));
		// data impossível ou seguida de outro texto
		for (String entrega : new String[] { "32/12/2026", "10/12/2026 x" }) {
			// A fresh Pedido for each case isolates the date rule. An impossible day and a valid
			// date followed by extra text must both be rejected, so parsing has to be strict and
			// consume the whole string.
			p = new Pedido();
			p.entrega = entrega;
			assertArrayEquals(new String[] { "Campo inválido - Entrega" }, erros(p));
		}
	}

	@Test
	public void colecaoMinimaEItensValidados() {
		Pedido p = new Pedido();
		p.itens.clear();
		assertArrayEquals(new String[] { "É obrigatório fornecer no mínimo 1 Itens" }, erros(p));
		p.itens.add(new Item());
		p.itens.get(0).descricao = null;
		// A nested message is the list name, then the element's message with its own Rotulo label.
		assertArrayEquals(new String[] { "Itens - Campo obrigatório - Descrição" }, erros(p));
		p.itens = null;
		assertArrayEquals(new String[] { "É obrigatório fornecer no mínimo 1 Itens" }, erros(p));
		// com máximo, os itens dentro do limite também são validados
		p = new Pedido();
		p.brindes.add(new Item());
		p.brindes.get(0).descricao = " ";
		// brindes is optional and bounded, yet its element with a blank description is still
		// reported.
		assertArrayEquals(new String[] { "Brindes - Campo obrigatório - Descrição" }, erros(p));
	}

	public static class Invalida extends AbstractDominio {
		@ColecaoObrigatorio(minimo = 3, maximo = 2)
		List<String> itens;
	}

	/**
	 * The impossible range 3 to 2 is treated as a configuration error and is not reported as a
	 * validation message.
	 */
	@Test(expected = IllegalStateException.class)
	public void anotacaoMalConfigurada() throws Exception {
		new ValidadorCirrus().validar(new Invalida());
	}
}
