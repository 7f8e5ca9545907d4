package com.garnoren.cirrus.infra.exceptions;

import com.garnoren.cirrus.util.validacao.MsgErro;

/**
 * Business-rule failure carrying a MsgErro collection. adicionarInicio and adicionarFim change
 * that collection after creation; getMessage still returns the text fixed in the constructor.
 */
public class NegocioException extends AbstractCirrusException {
	
	/**
	 * Instanciar uma excessão de negócio pela coleção de erros.
	 * @param erros Coleção contendo erros.
	 */
	public NegocioException(MsgErro erros) {
		super(erros);
	}
	
	/**
	 * Instanciar uma excessão de negócio pela exeção geradora.
	 * @param ex Exeção que originou o erro.
	 */
	public NegocioException(Exception ex) {
		super(ex);
	}

	/**
	 * Instanciar uma excessão de negócio pela mensagem.
	 * @param mess Mensagem do erro.
	 */
	public NegocioException(String mess) {
		super(mess);
	}

	/**
	 * Adiciona à coleção de mensagens de erro do início da coleção os
	 * erros da coleção passada como parâmetro.
	 * @param erros Coleção de mensagens de erro adicionada ao início.
	 */
	public void adicionarInicio(MsgErro erros) {
		colecao.adicionarInicio(erros);
	}

	/**
	 * Adiciona à coleção de mensagens de erro do fim da coleção os
	 * erros da coleção passada como parâmetro.
	 * @param erros Coleção de mensagens de erro adicionada ao fim.
	 */
	public void adicionarFim(MsgErro erros) {
		colecao.adicionarFim(erros);
	}
}
