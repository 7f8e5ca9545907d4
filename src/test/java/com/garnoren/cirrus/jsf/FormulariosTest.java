/*
 * Tests the form base classes through ItensFrm: message generation and its severities, error texts
 * for RIA calls, column sorting driven by the colunaOrdenacao request parameter, in-place update
 * of a list item, and backing out of a navigation path. Each test gets a fresh FacesContext whose
 * MENSAGENS list starts empty and whose parameter map reads requisicao on each call, so parameters
 * can change mid-test.
 */
package com.garnoren.cirrus.jsf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.garnoren.cirrus.infra.autenticacao.exception.BloqueioException;
import com.garnoren.cirrus.infra.exceptions.NegocioException;
import com.garnoren.cirrus.infra.persistencia.RepositorioException;
import com.garnoren.cirrus.jsf.gui.AbstractCirrusFrm;
import com.garnoren.cirrus.jsf.gui.AbstractListaDetalheRecursivoFrm;
import com.garnoren.cirrus.jsf.util.Ordenador;
import com.garnoren.cirrus.util.Mensagem;
import com.garnoren.cirrus.util.validacao.MsgErro;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.faces.application.FacesMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class FormulariosTest {

	private MockHttpServletRequest requisicao;

	@Before
	public void iniciar() {
		requisicao = new MockHttpServletRequest();
		FacesTeste.iniciar(requisicao, new MockHttpServletResponse());
	}

	@After
	public void encerrar() {
		FacesTeste.encerrar();
	}

	public static class Item implements Serializable {
		String nome;
		BigDecimal preco;

		Item(String nome, String preco) {
			this.nome = nome;
			this.preco = new BigDecimal(preco);
		}

		/**
		 * Equality by name only lets an edited item with a new price match the one already in the
		 * list.
		 */
		@Override
		public boolean equals(Object o) {
			return o instanceof Item && ((Item) o).nome.equals(nome);
		}

		@Override
		public int hashCode() {
			return nome.hashCode();
		}
	}

	public static class OrdenadorItem extends Ordenador<Item> {
		public int compare(Item a, Item b) {
			// Any column other than "preco" sorts by name.
			return "preco".equals(coluna) ? ordenar(a.preco, b.preco) : ordenar(a.nome, b.nome);
		}
	}

	/** Formulário de uma aplicação. */
	public static class ItensFrm extends AbstractListaDetalheRecursivoFrm<Item> {
		/**
		 * Starts in the order Café, Arroz, Feijão; ordenador may be null where sorting is not
		 * exercised.
		 */
		ItensFrm(Ordenador<Item> ordenador) {
			comparador = ordenador;
			colecao = new ArrayList<Item>(Arrays.asList(new Item("Café", "15"), new Item("Arroz", "10.5"), new Item("Feijão", "8")));
		}

		public void entrarFilhos(Item objeto) {
			// Each step appends the name followed by "/ ".
			caminho += objeto.nome + "/ ";
		}

		public void voltar() {
			voltarCaminho();
		}

		void atualizar(Item item) {
			atualizarLista(item);
		}
	}

	private static String nomes(List<Item> itens) {
		StringBuilder texto = new StringBuilder();
		for (Item item : itens) {
			texto.append(item.nome).append(' ');
		}
		// trim drops the space left after the last name.
		return texto.toString().trim();
	}

	@Test
	public void mensagensDoFormulario() {
		AbstractCirrusFrm frm = new ItensFrm(null);
		frm.gerarErro("erro simples");
		frm.gerarErros(new String[] { "um", "dois" });
		MsgErro erros = new MsgErro();
		erros.campoObrigatorio("Nome");
		frm.gerarErros(new NegocioException(erros));
		frm.gerarErro(new RepositorioException(RepositorioException.Tipo.DUPLICADO));
		frm.gerarMensagem("gravado");
		List<FacesMessage> mensagens = FacesTeste.MENSAGENS;
		// Six messages in order: "erro simples", "um", "dois", the required-field text, the
		// duplicate text and the info "gravado", so indexes 3 and 4 are the two converted
		// exceptions.
		assertEquals(6, mensagens.size());
		assertEquals("Campo obrigatório - Nome", mensagens.get(3).getSummary());
		assertEquals(Mensagem.DUPLICADO, mensagens.get(4).getSummary());
		for (FacesMessage mensagem : mensagens.subList(0, 5)) {
			assertEquals(FacesMessage.SEVERITY_ERROR, mensagem.getSeverity());
		}
		assertEquals(FacesMessage.SEVERITY_INFO, mensagens.get(5).getSeverity());

		frm.gerarErrosRia(new NegocioException(erros));
		assertArrayEquals(new String[] { "Campo obrigatório - Nome" }, frm.getErros());
		// getErros hands the errors out once and then returns null.
		assertNull(frm.getErros());
		frm.gerarErrosRia(new BloqueioException());
		assertArrayEquals(new String[] { Mensagem.tentativaBloqueada }, frm.getErros());
	}

	@Test
	public void ordenarColunas() {
		ItensFrm frm = new ItensFrm(new OrdenadorItem());
		requisicao.setParameter("colunaOrdenacao", "nome");
		frm.ordenarColuna();
		// The first click on a column sorts ascending, and a second click on the same column
		// reverses it.
		assertEquals("Arroz Café Feijão", nomes(frm.getColecao()));
		frm.ordenarColuna();
		assertEquals("Feijão Café Arroz", nomes(frm.getColecao()));
		requisicao.setParameter("colunaOrdenacao", "preco");
		frm.ordenarColuna();
		// Prices 8, 10.5 and 15 give Feijão, Arroz, Café: switching column sorts ascending again
		// even after a descending sort.
		assertEquals("Feijão Arroz Café", nomes(frm.getColecao()));
		assertEquals("preco", frm.getColuna());

		Item editado = new Item("Arroz", "11");
		frm.atualizar(editado);
		// Arroz sits at index 1 in the price order and receives the new price 11 in place.
		assertEquals(new BigDecimal("11"), frm.getColecao().get(1).preco);

		requisicao.removeParameter("colunaOrdenacao");
		try {
			frm.ordenarColuna();
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("Deve ser informar o valor do nome da coluna com a chave: 'colunaOrdenacao' na chamada do método de ordenação.", e.getMessage());
		}
		requisicao.setParameter("colunaOrdenacao", "nome");
		try {
			// A null comparador raises IllegalAccessError, an Error rather than an exception.
			new ItensFrm(null).ordenarColuna();
			fail();
		} catch (IllegalAccessError e) {
			assertEquals("Deve ser criado polimorficamente o ordenador especifico do form.", e.getMessage());
		}
	}

	@Test
	public void voltarCaminho() {
		ItensFrm frm = new ItensFrm(null);
		frm.setCaminho("Raiz/ ");
		frm.entrarFilhos(frm.getColecao().get(0));
		frm.entrarFilhos(frm.getColecao().get(1));
		assertEquals("Raiz/ Café/ Arroz/ ", frm.getCaminho());
		frm.voltar();
		// Removing the last segment leaves two spaces after "Raiz/" in the expected path.
		assertEquals("Raiz/  Café/ ", frm.getCaminho());
	}
}
