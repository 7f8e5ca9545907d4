package com.garnoren.cirrus.negocio.dominio.tempo;

import com.garnoren.cirrus.infra.exceptions.NegocioException;

import java.util.Date;

/**
 * 
 * Interface responsável em repassar a data do sistema.
 *
 */
public interface Tempo {
	/**
	 * 
	 * Obtem a data atual
	 *  
	 * @exception NegocioException  Exceção para possíveis problemas de negócio
	 */
	public Date getData() throws NegocioException;
}
