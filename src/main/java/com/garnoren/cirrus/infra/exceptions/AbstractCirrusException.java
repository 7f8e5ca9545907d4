package com.garnoren.cirrus.infra.exceptions;

import com.garnoren.cirrus.util.validacao.MsgErro;

/**
 * Manipula coleção de mensagens de erro.
 */
public abstract class AbstractCirrusException extends Exception {
		 
	private static final String PULO = ". \n";

	/**
	 * Subclasses may add to this collection after construction; getMessage keeps the text built in
	 * the constructor, while getErrosString reflects later additions.
	 */
	protected MsgErro colecao ;

	/**
	 * Construtor que recebe uma coleção de avisos.
	 * 
	 * @param erros Coleção de avisos e alertas.
	 */
	public AbstractCirrusException(MsgErro erros) {
		// erros must be non-null; the message is the joined text of its validations at this
		// moment.
		super(errosToStringLog(erros.getValidacao()));
		this.colecao = erros;
	}

	/**
	 * Construtor que recebe uma exeção.
	 * 
	 * @param ex Exeção que gerou o erro.
	 */
	public AbstractCirrusException(Exception ex) {
		super(ex.getMessage());
		colecao = new MsgErro();
		colecao.adicionar(ex.getMessage());
	}



	/**
	 * Construtor que recebe uma avisos.
	 * 
	 * @param mess mensagem do erro.
	 */
	public AbstractCirrusException(String mess) {
		// The collection always starts with exactly this one message.
		super(mess);
		this.colecao = new MsgErro();
		this.colecao.adicionar(mess);
	}
	
	/**
	 * Construtor que recebe uma avisos.
	 * 
	 * @param mess mensagens do erro.
	 */
	public AbstractCirrusException(String[] mess) {
		super(errosToStringLog(mess));
		this.colecao = new MsgErro();
		for (String msg : mess) {
			this.colecao.adicionar(msg);
		}
	}

	/**
	 * Retorna os avisos da coleção.
	 * 
	 * @return Coleção de mensagens de erro.
	 */
	public String[] getTextosValidacoes() {
		return colecao.getValidacao();
	}

	/**
	 * Obter a mensagem concatenando todas mensagens.
	 * 
	 * @return String da mensagem concatenada.
	 */
	public String getErrosString() {
		return errosToStringLog(this.getTextosValidacoes());
	}

	/**
	 * Concatenar os avisos separando por linha e ponto.
	 * 
	 * @param colecao Coleção de avisos.
	 * @return Coleção em String de linha separando ponto.
	 */
	private static String errosToStringLog(String[] colecao) {

		StringBuffer linha = new StringBuffer("");

		// Each message gets PULO appended, then the last two characters are cut so only the final
		// period stays: ["A", "B"] becomes "A. \nB. \n" and then "A. \nB.". An empty array gives "".
		for (String erro : colecao) {
			linha.append(erro + PULO);
		}
		
		// Mantém apenas o ponto final do último aviso
		return linha.length() == 0 ? "" : linha.substring(0, (linha.length() - (PULO.length()-1)));
	}
}
