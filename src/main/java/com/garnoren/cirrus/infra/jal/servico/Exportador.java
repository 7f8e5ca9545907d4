/*
 * Contract for exporting an object to a file, with or without a chosen file name, or to text, with
 * failures reported as ExportacaoException.
 */
package com.garnoren.cirrus.infra.jal.servico;

import java.io.File;

public interface Exportador {

	public abstract File exportar(Object obj) throws ExportacaoException;

	public abstract File exportar(String nomeDoArquivo,
			Object obj) throws ExportacaoException;

	public abstract StringBuffer exportarParaString(Object objeto) throws ExportacaoException;

}
