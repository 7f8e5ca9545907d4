/*
 * Covers collected validation messages. Param.validar takes value and label pairs and reports
 * every missing value at once. MsgErro accumulates messages, has helpers for the standard texts,
 * and throws them as a NegocioException. The exception's message joins the texts.
 */
package com.garnoren.cirrus.util.validacao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.garnoren.cirrus.infra.exceptions.AbstractCirrusException;
import com.garnoren.cirrus.infra.exceptions.NegocioException;

import java.util.ArrayList;

import org.junit.Test;

public class MsgErroTest {

	@Test
	public void paramListaTodosOsFaltantes() throws Exception {
		Param.validar("x", "Nome");
		try {
			// Values and labels alternate. A blank string, an empty list and null each count as
			// missing, and all three are reported, not only the first.
			Param.validar(" ", "Nome", new ArrayList<String>(), "Itens", null, "Data");
			fail();
		} catch (NegocioException e) {
			assertArrayEquals(new String[] { "Nome é obrigatório.", "Itens é obrigatório.", "Data é obrigatório." },
					e.getTextosValidacoes());
			// Each text gets a period and the texts are joined by a space and a newline, so texts
			// that already end in a period show two.
			assertEquals("Nome é obrigatório.. \nItens é obrigatório.. \nData é obrigatório..", e.getMessage());
		}
	}

	@Test
	public void colecaoDeMensagens() {
		MsgErro erros = new MsgErro();
		assertFalse(erros.existe());
		erros.campoObrigatorio("Nome");
		erros.campoInvalido("CPF");
		MsgErro inicio = new MsgErro();
		inicio.operacaoInvalida("excluir");
		// adicionarInicio puts the other collection's messages before the existing ones, and
		// adicionarFim puts them after.
		erros.adicionarInicio(inicio);
		MsgErro fim = new MsgErro();
		fim.textoInvalido("Obs");
		erros.adicionarFim(fim);
		assertArrayEquals(new String[] { "Operação inválida - excluir", "Campo obrigatório - Nome", "Campo inválido - CPF",
				"Campo com caracteres inválido - Obs" }, erros.getValidacao());
		// These static helpers only build the text and add nothing to the collection.
		assertEquals("Tamanho máximo 50 caracteres - Nome", MsgErro.tamahoMaximo(50, "Nome"));
		assertEquals("Tamanho mínimo 3 caracteres - Nome", MsgErro.tamahoMinimo(3, "Nome"));
		assertEquals("Tamanho exato 8 caracteres - CEP", MsgErro.tamahoExato(8, "CEP"));
		try {
			erros.gerarErrosNegocio();
			fail();
		} catch (NegocioException e) {
			// Wrapping another exception yields one text equal to its message. adicionarFim on the
			// exception appends, so 4 + 1 = 5 texts.
			NegocioException outra = new NegocioException(e);
			assertArrayEquals(new String[] { e.getMessage() }, outra.getTextosValidacoes());
			e.adicionarFim(inicio);
			assertEquals(5, e.getTextosValidacoes().length);
		}
		// limpar empties the collection, so existe is false again.
		erros.limpar();
		assertFalse(erros.existe());
		// com um vetor de mensagens, a mensagem da exceção é o texto delas
		assertEquals("A. \nB.", new AbstractCirrusException(new String[] { "A", "B" }) {
		}.getMessage());
	}
}
