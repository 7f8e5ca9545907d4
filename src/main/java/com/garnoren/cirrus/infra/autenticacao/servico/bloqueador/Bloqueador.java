package com.garnoren.cirrus.infra.autenticacao.servico.bloqueador;

import com.garnoren.cirrus.infra.autenticacao.exception.CredencialException;
import com.garnoren.cirrus.infra.autenticacao.servico.principal.Principal;

import java.io.Serializable;

public interface Bloqueador extends Serializable {
	/**
	 * Valida o bloqueio do usuario
	 * 
	 * @param usuario
	 * @throws CredencialException
	 */
	public void validarBloqueio(Principal usuario) throws CredencialException;

}
