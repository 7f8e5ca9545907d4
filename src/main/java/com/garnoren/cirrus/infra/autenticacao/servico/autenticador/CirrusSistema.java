package com.garnoren.cirrus.infra.autenticacao.servico.autenticador;

import com.garnoren.cirrus.infra.autenticacao.servico.principal.Principal;

/**
 * Registro do usuário autenticado e do seu IP na sessão, lidos pelo {@link FiltroAutorizacao}.
 */
public interface CirrusSistema {

	/**
	 * Guarda na sessão o IP do cliente.
	 */
	public void setIp();

	/**
	 * Guarda na sessão o usuário autenticado.
	 * 
	 * @param user
	 */
	public void setPrincipal(Principal user);
}
