package com.garnoren.cirrus.infra.mensageria.imp;

import com.garnoren.cirrus.infra.jndi.JndiBean;
import com.garnoren.cirrus.infra.mensageria.servico.GerenciadorFila;
import com.garnoren.cirrus.infra.mensageria.servico.GerenciadorMensageria;

import java.util.ArrayList;
import java.util.List;

import org.springframework.scheduling.annotation.Async;

/**
 * Classe responsável por gerenciar as filas de mensagem.
 * 
 *
 */
public class GerenciadorMensageriaImp implements GerenciadorMensageria {
	
	private List<GerenciadorFila> filas = new ArrayList<>();
	
	private JndiBean<Object> gerenciadorMonitor;
	
	/**
	 * Three locks are taken in order: this instance, then the shared monitor, then the list. A
	 * single pass over all queues runs at a time.
	 */
	protected synchronized void processarFilas(){
		if(gerenciadorMonitor==null){
			throw new IllegalStateException("gerenciador de monitor de semáforo precisa ser informado.");
		}
		
		// The monitor comes from gerenciadorMonitor, so instances that get the same object also
		// exclude each other.
		Object monitor = gerenciadorMonitor.get();
		
		synchronized(monitor){ //usado para o controle de concorrência através do monitor obtido em get(), permitindo que somente um processo de filas execute por vez
			synchronized(filas){ //usado para garantir que a lista de fila está sincronizada
				for (GerenciadorFila fila : filas) {
					fila.processar();
				}
			}
		}
	}
	
	@Override
	@Async
	public void processar() {
		processarFilas();
	}

	@Override
	public void setGerenciadorMonitor(JndiBean<Object> gerenciador) {
		this.gerenciadorMonitor = gerenciador;
	}

	/**
	 * Atribui a lista de filas.
	 * */
	public void setFilas(List<GerenciadorFila> filas) {
		// The new list replaces the old one. Later passes lock on this list object.
		this.filas = filas;
	}

}
