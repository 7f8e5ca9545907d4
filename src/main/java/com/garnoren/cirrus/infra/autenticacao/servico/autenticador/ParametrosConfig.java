package com.garnoren.cirrus.infra.autenticacao.servico.autenticador;

/**
 * <b>Sistemas Java</b></br>
 * Classe responsável por disponibilizar as constantes utilizadas pelo FiltroAutorizacao
 */
final class ParametrosConfig {
	/**
	 * Construtor
	 */
	private ParametrosConfig() {
		throw new UnsupportedOperationException();
		/* Impossibilita a criação de objetos desta classe */

	}

	// REQUEST PARAMETROS
	static final String HEADER_AJAX_JSF = "faces-request";
	static final String HEADER_AJAX_HTTP = "X-Requested-With";
	static final String VALOR_HEADER_AJAX_HTTP = "XMLHttpRequest";
	static final String REQUEST_JSF_AJAX = "partial/ajax";

	// INITIAL PARAMETROS
	static final String ARQUIVO = "arquivo";
	static final String PRODUCAO = "producao";
	static final String URL_ERRO = "url-erro";
	static final String URL_SENHA = "url-senha";
	static final String URL_PATTERN_JSF = "url-pattern-jsf";
	static final String URL_TOKEN = "url-token";
	static final String MATA_SESSAO_APOS_REQUEST = "mata_sessao_apo_request";

	// REQUEST REST

	static final String REQUISICAO_REST = "rest_request";
	// MENSAGENS PARA TELA
	static final String ERRO_URL = "Parâmetro 'url-erro' deve ser informado na declaração do FiltroAutorizacao do cirrus.";
	static final String ERRO_ARQUIVO = "Parâmetro 'arquivo' deve ser informado na declaração do FiltroAutorizacao do cirrus.";
	static final String ERRO_URL_JSF = "Parâmetro 'url-pattern-jsf' deve ser informado na declaração do FiltroAutorizacao do cirrus.";

}
