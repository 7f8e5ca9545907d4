package com.garnoren.cirrus.negocio.dominio.tempo;

import com.garnoren.cirrus.util.facades.FacadeData;

import java.util.Date;

/**
 * 
 * Implementação do mock para ser utilizado para a produção de testes.
 *
 */
public class TempoMockImp implements Tempo {
	/**
	 * Fixed instant, so tests see the same time on every call.
	 */
	private Date data;

	/**Construtor para o setamento da data 
	 * @param data  Data que será utilizada pelos teste*/	
	public TempoMockImp(Date data){
		super();
		this.data = data;
	}

	/**Construtor para o setamento da data 
	 * @param dia	Valor para o setamento da data
	 * @param mes	Valor para o setamento da data
	 * @param ano	Valor para o setamento da data
	 * @param hora	Valor para o setamento da data
	 * @param minuto	Valor para o setamento da data
	 * @param segundo	Valor para o setamento da data*/	
	public TempoMockImp(int dia, int mes, int ano, int hora, int minuto, int segundo){
		super();
		// Arguments go in day, month, year, hour, minute, second order.
		this.data = FacadeData.fabricar(dia, mes, ano, hora, minuto, segundo);
	}

	/**
	 * Repassa a data que foi setada. 
	 * @see com.garnoren.cirrus.negocio.dominio.tempo.Tempo#getData()
	 */
	public Date getData() {
		// Returns the stored object itself, so a caller that changes it changes what later calls
		// return.
		return this.data;
	}

}
