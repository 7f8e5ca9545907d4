/*
 * Unchecked export error whose message is always the fixed Mensagem.erroExportacao text; the
 * caller's description is only printed to standard output.
 */
package com.garnoren.cirrus.infra.jal.servico;

import com.garnoren.cirrus.util.Mensagem;

public final class ExportacaoException extends RuntimeException {

	public ExportacaoException(String mensagem) {

		super(Mensagem.erroExportacao);

		System.out.println("Descrição do erro - " + mensagem);

	}

}
