package com.garnoren.cirrus.infra.autenticacao.servico.bloqueador;

import com.garnoren.cirrus.infra.autenticacao.exception.AvisoBloqueioException;
import com.garnoren.cirrus.infra.autenticacao.exception.BloqueioException;
import com.garnoren.cirrus.infra.autenticacao.exception.CredencialException;
import com.garnoren.cirrus.infra.autenticacao.exception.UsuarioSenhaInvalidaException;
import com.garnoren.cirrus.infra.autenticacao.servico.principal.Principal;

public class BloqueadorContagem implements Bloqueador {

	/**
	 * Valida o bloqueio por contagem de tentativas
	 */
	@Override
	public void validarBloqueio(Principal usuario) throws CredencialException {
		/*
		 * Tentativas são sempre para o maximos de erro - 1, pois nunca pegamos a contagem simples
		 * ou seja, quando temos apenas 1 errro, o getTentativa da 0
		 */
		int maximo = usuario.getMaximoTentativas();
		int penultima = maximo - 1;
		if (usuario.getTentativa() == penultima) {
			/* Na ultima tentativa, vai causar bloqueio */
			throw new AvisoBloqueioException();
		}
		if (usuario.getTentativa() < maximo) {
			throw new UsuarioSenhaInvalidaException();
		}
		throw new BloqueioException();
	}
}
