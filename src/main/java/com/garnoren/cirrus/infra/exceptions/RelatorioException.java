package com.garnoren.cirrus.infra.exceptions;

import com.garnoren.cirrus.util.validacao.MsgErro;

/**
 * Report-generation failure; keeps its messages in a MsgErro collection like NegocioException,
 * without methods to add more later.
 */
public class RelatorioException extends AbstractCirrusException {
	
	/**
	 * Instanciar uma excessão de Relatório pela coleção de erros.
	 * @param erros Coleção contendo erros.
	 */
	public RelatorioException(MsgErro erros) {
		super(erros);
	}
	
	/**
	 * Instanciar uma excessão de Relatório pela exeção geradora.
	 * @param ex Exeção que originou o erro.
	 */
	public RelatorioException(Exception ex) {
		super(ex);
	}

	/**
	 * Instanciar uma excessão de Relatório pela mensagem.
	 * @param mess Mensagem do erro.
	 */
	public RelatorioException(String mess) {
		super(mess);
	}
}
