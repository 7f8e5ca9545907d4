package com.garnoren.cirrus.negocio.dominio.tempo;

import java.util.Date;

/**
 * Implementação da interface tempo que faz sua implementação para ser carregada
 * quando o produto estiver em regime de produção.
 */
public final class TempoProducaoImp implements Tempo {
	
	/** 
	 * Retorno da  data do sistema
	 * @see com.garnoren.cirrus.negocio.dominio.tempo.Tempo#getData()
	 * 
	 */
	public Date getData() {
		// A new Date per call holds the system clock at the moment of that call.
		return new Date();

	}

}
