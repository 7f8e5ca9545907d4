package com.garnoren.cirrus.infra.jass.servico;

import com.garnoren.cirrus.util.Mensagem;

/**
 * Exceção lançada na exportação de informações para aquivo excel.
 */
public final class ExportacaoException extends RuntimeException {

	public ExportacaoException(String mensagem) {
		// getMessage returns only the generic text; the detail is printed to stdout.
		super(Mensagem.erroExportacaoJass);
		System.out.println("Descrição do erro - " + mensagem);
	}

}
