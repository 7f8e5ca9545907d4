/*
 * Unchecked import error whose message is the fixed import-error text followed by the caller's
 * description.
 */
package com.garnoren.cirrus.infra.jal.servico;

import com.garnoren.cirrus.util.Mensagem;

public final class ImportacaoException extends RuntimeException {

	public ImportacaoException(String mensagem) {

		super(Mensagem.erroImportacao
				+ "Descri\u00e7\u00e3o do erro - " + mensagem);

	}

}
