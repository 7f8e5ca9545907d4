package com.garnoren.cirrus.infra.jal.exportacao;

import com.garnoren.cirrus.infra.jal.servico.ExportacaoException;

/**
 * Esta interface é responsável por definir o comportamento de classes conversoras.
 * 
 * Converter um {@code ItemLayout} em um {@code StringBuffer}.
 * Recebe como parâmetro um objeto anotado com {@code ItemLayout} e o {@code StringBuffer} do arquivo.
 * Ao final o objeto será convertido em texto e adicionado ao buffer.
 * 
 */
public interface Conversor {
	/**
	 * Appends the text of one item only; the caller adds the line break between items.
	 */
	void gerar(Object objeto, StringBuffer arquivo) throws ExportacaoException;
}
