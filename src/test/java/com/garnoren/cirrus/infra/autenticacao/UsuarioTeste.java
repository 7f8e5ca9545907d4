/*
 * Principal for the tests whose overridden checks return package-visible fields that the tests set
 * directly. It starts active, with zero attempts.
 */
package com.garnoren.cirrus.infra.autenticacao;

import com.garnoren.cirrus.infra.autenticacao.servico.principal.AbstractPrincipal;

import java.util.Arrays;

/**
 * Usuário autenticado como uma aplicação o escreve.
 */
@SuppressWarnings("serial")
public class UsuarioTeste extends AbstractPrincipal {

	boolean ipUnico;
	boolean trocarSenha;
	boolean ativo = true;
	int tentativa;

	public UsuarioTeste(String... papeis) {
		setPapeis(Arrays.asList(papeis));
		// Token confirmation starts off so that a plain login passes the filter.
		setConfirmaToken(false);
	}

	public String getLogin() {
		return "usuario";
	}

	public String getSenha() {
		return "senha";
	}

	@Override
	public boolean validaIpUnico() {
		return ipUnico;
	}

	@Override
	public boolean isTrocarSenha() {
		return trocarSenha;
	}

	@Override
	public boolean isAtivo() {
		return ativo;
	}

	@Override
	public int getTentativa() {
		return tentativa;
	}
}
