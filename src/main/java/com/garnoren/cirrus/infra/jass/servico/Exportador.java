package com.garnoren.cirrus.infra.jass.servico;

import java.io.File;
import java.util.List;

/**
 * Classe utilizada para exportar informações para aquivo excel.
 */
public interface Exportador<T> {

	/**
	 * Declares the jal ExportacaoException, not this package's class of the same name.
	 */
	public abstract File exportar(Class<T> classe, List<T> colecao) throws com.garnoren.cirrus.infra.jal.servico.ExportacaoException;

}
