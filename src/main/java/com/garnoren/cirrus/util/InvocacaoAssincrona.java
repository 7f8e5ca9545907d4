package com.garnoren.cirrus.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Esta classe tem por finalidade executar tarefas de maneira assincrona. Se houver varias tarefas, estará
 * funcionando com uma thread para cada tarefa; se houver somente uma, com somente uma thread.
 * 
 */
public final class InvocacaoAssincrona {

	private InvocacaoAssincrona() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Executar a tarefa especificada. Para execução de mais de uma tarefa usar o método executar(Runnable...
	 * tarefas).
	 * 
	 * @param tarefa
	 *            Tarefa a ser executada.
	 */
	public static void executar(final Runnable tarefa) {

		if (tarefa == null) {
			throw new IllegalArgumentException("Tarefa é obrigatório.");
		}

		// Executar tarefa de maneira assincrona
		ExecutorService service = Executors.newSingleThreadExecutor();
		// A new executor is created on every call. The caller does not wait, and exceptions thrown
		// by the task never reach it.
		service.execute(tarefa);
		// Shutdown lets the submitted task finish while the executor rejects new work, so its
		// thread ends when the task is done.
		service.shutdown();
	}

	/**
	 * Executar uma ou varias tarefas de maneira assincrona, com uma thread para cada tarefa.
	 * 
	 * @param tarefas
	 *            Tarefas a serem executadas.
	 */
	public static void executar(final Runnable... tarefas) {

		if (tarefas == null) {
			throw new IllegalArgumentException("Pelo menos 1 tarefa é obrigatória.");
		}

		for (Runnable tf : tarefas) {
			if (tf == null) {
				throw new IllegalArgumentException("Item de tarefa é obrigatório.");
			}
		}

		// Executar tarefas de maneira assincrona
		ExecutorService service = Executors.newFixedThreadPool(tarefas.length);
		for (Runnable tf : tarefas) {
			service.execute(tf);
		}
		service.shutdown();
	}

}
