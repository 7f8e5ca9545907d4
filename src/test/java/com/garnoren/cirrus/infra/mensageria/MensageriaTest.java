/*
 * Runs the message-queue pipeline against an in-memory DAO and a test consumer. ProdutorImp hands
 * a message to a GerenciadorFila, which records it through the DAO as pending with its queue and
 * date. GerenciadorMensageriaSincronaImp.processar walks its queues and gives each pending message
 * to that queue's consumer. It then sets the status to finished or error and saves the change
 * through the DAO. Further tests check that an @EnableAsync Spring context still processes on the
 * caller's thread, the producer's validation order, and the StatusMensagem flag lookup.
 */
package com.garnoren.cirrus.infra.mensageria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garnoren.cirrus.infra.jndi.JndiBeanMonitorTesteImp;
import com.garnoren.cirrus.infra.mensageria.imp.FilaImp;
import com.garnoren.cirrus.infra.mensageria.imp.GerenciadorFilaImp;
import com.garnoren.cirrus.infra.mensageria.imp.GerenciadorMensageriaImp;
import com.garnoren.cirrus.infra.mensageria.imp.GerenciadorMensageriaSincronaImp;
import com.garnoren.cirrus.infra.mensageria.imp.MensagemImp;
import com.garnoren.cirrus.infra.mensageria.imp.ProcessadorImp;
import com.garnoren.cirrus.infra.mensageria.imp.ProdutorImp;
import com.garnoren.cirrus.infra.mensageria.servico.Consumidor;
import com.garnoren.cirrus.infra.mensageria.servico.Fila;
import com.garnoren.cirrus.infra.mensageria.servico.GerenciadorFila;
import com.garnoren.cirrus.infra.mensageria.servico.GerenciadorMensageria;
import com.garnoren.cirrus.infra.mensageria.servico.Mensagem;
import com.garnoren.cirrus.infra.mensageria.servico.MensagemDao;
import com.garnoren.cirrus.infra.mensageria.servico.MensagemException;
import com.garnoren.cirrus.infra.mensageria.servico.StatusMensagem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableAsync;

public class MensageriaTest {

	/** DAO em memória, como o de uma aplicação. */
	static class DaoMemoria implements MensagemDao {
		/**
		 * Every inserted message stays here. Status changes are made on these same objects, so
		 * getPendentes always filters current state.
		 */
		final List<Mensagem> mensagens = new ArrayList<Mensagem>();
		int alteracoes;

		public void inserir(Mensagem m) {
			mensagens.add(m);
		}

		public void alterar(Mensagem m) {
			// alterar only counts calls. The tests use the count to see how many messages were
			// saved after processing.
			alteracoes++;
		}

		public List<Mensagem> getPendentes(Fila fila) {
			List<Mensagem> pendentes = new ArrayList<Mensagem>();
			for (Mensagem m : mensagens) {
				// Queues are matched by name, not by identity, so any two Fila objects with the
				// same name share pending messages.
				if (m.getStatus() == StatusMensagem.PENDENTE && m.getFila().getNome().equals(fila.getNome())) {
					pendentes.add(m);
				}
			}
			return pendentes;
		}
	}

	/** Consumidor que recusa o corpo "falha". */
	static class ConsumidorTeste implements Consumidor {
		final List<String> processadas = new ArrayList<String>();
		Thread thread;

		public void processar(Mensagem msg) throws MensagemException {
			// The thread is recorded on every call, including failing ones, so the test can check
			// where processing ran.
			thread = Thread.currentThread();
			if ("falha".equals(msg.getCorpo())) {
				throw new MensagemException("corpo recusado");
			}
			processadas.add(msg.getCorpo());
		}
	}

	/** Uma aplicação com @EnableAsync e a mensageria síncrona como bean. */
	@Configuration
	@EnableAsync
	static class Aplicacao {
		@Bean
		public GerenciadorMensageriaSincronaImp mensageria(GerenciadorFila pedidos) {
			GerenciadorMensageriaSincronaImp mensageria = new GerenciadorMensageriaSincronaImp();
			mensageria.setGerenciadorMonitor(new JndiBeanMonitorTesteImp());
			mensageria.setFilas(Arrays.asList(pedidos));
			return mensageria;
		}
	}

	/**
	 * Wires one queue manager with its Fila, DAO, consumer and a ProcessadorImp. A null consumer
	 * is allowed here.
	 */
	private GerenciadorFila fila(String nome, MensagemDao dao, Consumidor consumidor) {
		GerenciadorFila gerenciador = new GerenciadorFilaImp();
		gerenciador.setFila(new FilaImp(nome));
		gerenciador.setDao(dao);
		gerenciador.setConsumidor(consumidor);
		gerenciador.setProcessador(new ProcessadorImp());
		return gerenciador;
	}

	private Mensagem mensagem(String corpo) {
		Mensagem m = new MensagemImp();
		m.setCorpo(corpo);
		return m;
	}

	@Test
	public void produzirEProcessar() throws Exception {
		DaoMemoria dao = new DaoMemoria();
		ConsumidorTeste consumidor = new ConsumidorTeste();
		GerenciadorFila pedidos = fila("pedidos", dao, consumidor);
		ProdutorImp produtor = new ProdutorImp();
		produtor.setGerenciador(pedidos);
		produtor.enviar(mensagem("pedido 1"));
		produtor.enviar(mensagem("falha"));
		// The DAO keeps insertion order, so index 0 is the first message sent.
		Mensagem primeira = dao.mensagens.get(0);
		assertEquals(StatusMensagem.PENDENTE, primeira.getStatus());
		assertEquals("pedidos", primeira.getFila().getNome());
		assertNotNull(primeira.getData());

		// This queue has no consumer and shares the DAO, but no message is on "outra". Listing it
		// first shows that processar moves on to pedidos without failing.
		GerenciadorFila semConsumidor = fila("outra", dao, null);
		GerenciadorMensageriaSincronaImp mensageria = new GerenciadorMensageriaSincronaImp();
		mensageria.setGerenciadorMonitor(new JndiBeanMonitorTesteImp());
		mensageria.setFilas(Arrays.asList(semConsumidor, pedidos));
		mensageria.processar();

		assertEquals(Arrays.asList("pedido 1"), consumidor.processadas);
		assertEquals(StatusMensagem.FINALIZADA, primeira.getStatus());
		assertNotNull(primeira.getDataProcessamento());
		Mensagem falha = dao.mensagens.get(1);
		assertEquals(StatusMensagem.ERRO, falha.getStatus());
		// A failed message gets no processing date. Only FINALIZADA sets it.
		assertNull(falha.getDataProcessamento());
		// Each error entry is "dd/MM/yyyy HH:mm:ss - reason; ", taken from the MensagemException
		// text.
		assertTrue(falha.getErros(), falha.getErros().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d - corpo recusado; "));
		// One save for the finished message and one for the failed one.
		assertEquals(2, dao.alteracoes);

		// uma segunda falha acumula o motivo
		falha.setStatus(StatusMensagem.PENDENTE);
		mensageria.processar();
		// The new reason is appended after the old one, not put in its place.
		assertTrue(falha.getErros().matches("(.* - corpo recusado; ){2}"));
		assertEquals(3, dao.alteracoes);
	}

	@Test
	public void sincronaComEnableAsyncProcessaNaThreadDeQuemChama() throws Exception {
		DaoMemoria dao = new DaoMemoria();
		ConsumidorTeste consumidor = new ConsumidorTeste();
		GerenciadorFila pedidos = fila("pedidos", dao, consumidor);
		ProdutorImp produtor = new ProdutorImp();
		produtor.setGerenciador(pedidos);
		produtor.enviar(mensagem("pedido 1"));
		produtor.enviar(mensagem("falha"));
		AnnotationConfigApplicationContext contexto = new AnnotationConfigApplicationContext();
		// The singleton must be registered before register and refresh, because the bean method in
		// Aplicacao takes it as a parameter.
		contexto.getBeanFactory().registerSingleton("pedidos", pedidos);
		contexto.register(Aplicacao.class);
		contexto.refresh();
		try {
			contexto.getBean(GerenciadorMensageria.class).processar();
			assertEquals(StatusMensagem.FINALIZADA, dao.mensagens.get(0).getStatus());
			assertEquals(StatusMensagem.ERRO, dao.mensagens.get(1).getStatus());
			// The consumer ran on the test thread, so @EnableAsync does not move synchronous
			// processing to another thread.
			assertSame(Thread.currentThread(), consumidor.thread);
		} finally {
			contexto.close();
		}
	}

	@Test
	public void validacoes() throws Exception {
		ProdutorImp produtor = new ProdutorImp();
		// The checks run in order: manager, message, body, then topic. Each step fixes one earlier
		// cause before expecting the next message.
		esperarErro(produtor, mensagem("x"), "Gerenciador da fila precisa ser informado");
		produtor.setGerenciador(fila("pedidos", new DaoMemoria(), new ConsumidorTeste()));
		esperarErro(produtor, null, "Mensagem precisa ser informado");
		esperarErro(produtor, mensagem(null), "Corpo precisa ser informado");
		// A GerenciadorFilaImp with no Fila set fails on the topic check.
		produtor.setGerenciador(new GerenciadorFilaImp());
		esperarErro(produtor, mensagem("x"), "Tópico precisa ser informado");
		try {
			// processar without a monitor manager throws IllegalStateException before any queue is
			// read.
			new GerenciadorMensageriaImp().processar();
			fail();
		} catch (IllegalStateException e) {
			assertEquals("gerenciador de monitor de semáforo precisa ser informado.", e.getMessage());
		}
		assertSame(StatusMensagem.ERRO, StatusMensagem.getInstance("E"));
		assertSame(StatusMensagem.FINALIZADA, StatusMensagem.getInstance("F"));
		assertSame(StatusMensagem.PENDENTE, StatusMensagem.getInstance(StatusMensagem.PENDENTE.getFlag()));
		// An unknown flag gives null rather than an exception.
		assertNull(StatusMensagem.getInstance("X"));
	}

	private void esperarErro(ProdutorImp produtor, Mensagem mensagem, String erro) {
		try {
			produtor.enviar(mensagem);
			fail();
		} catch (MensagemException e) {
			assertEquals(erro, e.getMessage());
		}
	}
}
