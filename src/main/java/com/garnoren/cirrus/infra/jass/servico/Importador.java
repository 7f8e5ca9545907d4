package com.garnoren.cirrus.infra.jass.servico;

import java.io.File;
import java.io.InputStream;
import java.util.List;

/**
 * Classe utilizada para importar informações de aquivo excel.
 */
public interface Importador<E> {

	/**
	 * The shown implementation returns an empty list when the sheet has only header or blank rows.
	 */
	public abstract List<E> importar(Class<E> tipo, File arquivo) throws ImportacaoException;
	public abstract List<E> importar(Class<E> tipo, InputStream arquivo) throws ImportacaoException;
	
}
