/*
 * Runs the queues in the caller's thread, overriding processar without @Async.
 */
package com.garnoren.cirrus.infra.mensageria.imp;

public final class GerenciadorMensageriaSincronaImp extends GerenciadorMensageriaImp {

	@Override
	public void processar() {
		this.processarFilas();
	}

}
