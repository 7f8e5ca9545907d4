package com.garnoren.cirrus.infra.jass.servico;

import com.garnoren.cirrus.util.Mensagem;

/**
 * Exceção lançada na importação de informações de aquivo excel.
 */
public final class ImportacaoException extends RuntimeException {

	public ImportacaoException(String mensagem) {
		// The detail is appended directly, with no separator after the generic text.
		super(Mensagem.erroImportacaoJass + mensagem);
	}

}
