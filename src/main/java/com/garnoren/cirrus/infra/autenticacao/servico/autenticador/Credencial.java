package com.garnoren.cirrus.infra.autenticacao.servico.autenticador;

import com.garnoren.cirrus.util.Mensagem;

/**
 * Descrição dos códigos de erro enviados pelo {@link FiltroAutorizacao} à página de erro
 * (parâmetro "erro").
 */
public final class Credencial {

	/**
	 * Construtor privado
	 */
	private Credencial() {
		throw new UnsupportedOperationException();
	}

	/**
	 * @param codigo 1 - não autenticado ou tempo expirado, 2 - acesso não permitido, 3 - IP
	 *            inconsistente, 4 - URL pública e privada, 5 - URL nem pública nem privada.
	 * @return descrição do erro
	 */
	public static String getDescricaoErro(String codigo) {
		if ("1".equals(codigo)) {
			return Mensagem.TEMPO_LIMITE;
		} else if ("2".equals(codigo)) {
			return Mensagem.acessoInvalido;
		} else if ("3".equals(codigo)) {
			return Mensagem.rouboSessao;
		} else if ("4".equals(codigo)) {
			return Mensagem.ERRO_URL1;
		} else if ("5".equals(codigo)) {
			return Mensagem.ERRO_URL2;
		}
		return Mensagem.autenticacao;
	}
}
