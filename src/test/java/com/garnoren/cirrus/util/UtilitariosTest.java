/*
 * Covers small utilities. InvocacaoAssincrona runs Runnables away from the calling thread and
 * rejects a null task or a null element. DinamicClasse and DinamicTO act as keyed holders. The
 * Tempo implementations give either a fixed mock time or the current clock.
 */
package com.garnoren.cirrus.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garnoren.cirrus.negocio.dominio.tempo.Tempo;
import com.garnoren.cirrus.negocio.dominio.tempo.TempoMockImp;
import com.garnoren.cirrus.negocio.dominio.tempo.TempoProducaoImp;
import com.garnoren.cirrus.util.facades.FacadeData;

import java.util.Collections;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class UtilitariosTest {

	@Test
	public void invocacaoAssincronaEmOutrasThreads() throws Exception {
		// The set is concurrent because worker threads add to it. The latch counts three runs: one
		// from the single-task call and two from the varargs call.
		final Set<Thread> threads = Collections.newSetFromMap(new ConcurrentHashMap<Thread, Boolean>());
		final CountDownLatch fim = new CountDownLatch(3);
		Runnable tarefa = new Runnable() {
			public void run() {
				threads.add(Thread.currentThread());
				fim.countDown();
			}
		};
		InvocacaoAssincrona.executar(tarefa);
		InvocacaoAssincrona.executar(tarefa, tarefa);
		assertTrue(fim.await(5, TimeUnit.SECONDS));
		// The three runs used at least two different threads, and none of them was the test
		// thread.
		assertTrue(!threads.contains(Thread.currentThread()) && threads.size() >= 2);
	}

	@Test(expected = IllegalArgumentException.class)
	public void invocacaoSemTarefa() {
		InvocacaoAssincrona.executar((Runnable) null);
	}

	@Test(expected = IllegalArgumentException.class)
	public void invocacaoComItemNulo() {
		InvocacaoAssincrona.executar(new Runnable() {
			public void run() {
			}
		}, null);
	}

	@Test
	public void dinamicos() {
		DinamicClasse dinamic = new DinamicClasse();
		StringBuilder sb = new StringBuilder("x");
		// Lookup is by exact class: a value stored under StringBuilder is not found under
		// CharSequence.
		dinamic.set(StringBuilder.class, sb);
		assertSame(sb, dinamic.get(StringBuilder.class));
		assertNull(dinamic.get(CharSequence.class));

		DinamicTO<String, Integer> to = new DinamicTO<String, Integer>();
		to.setCampo("idade", 30);
		assertEquals(Integer.valueOf(30), to.getCampo("idade"));
		to.remover("idade");
		assertNull(to.getCampo("idade"));
	}

	@Test
	public void tempo() throws Exception {
		// The arguments are day, zero-based month, year, hour, minute and second, so 11 formats as
		// the twelfth month. The Date constructor returns the very instance it was given.
		Tempo mock = new TempoMockImp(17, 11, 2026, 10, 0, 0);
		assertEquals("17/12/2026 10:00:00", FacadeData.formatarCompleto(mock.getData()));
		Date data = new Date(0);
		assertSame(data, new TempoMockImp(data).getData());
		// The production clock builds a new Date on each call, within five seconds of the system
		// time.
		Date agora = new TempoProducaoImp().getData();
		assertTrue(Math.abs(agora.getTime() - System.currentTimeMillis()) < 5000);
		assertNotSame(agora, new TempoProducaoImp().getData());
	}
}
