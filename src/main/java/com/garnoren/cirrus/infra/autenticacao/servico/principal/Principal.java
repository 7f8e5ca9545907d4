/*
 * Contract for an authenticated user: credentials, account flags (password change, token
 * confirmation, active, single IP), login attempt counts and the roles used for permission checks.
 */
package com.garnoren.cirrus.infra.autenticacao.servico.principal;

import java.io.Serializable;
import java.util.Collection;

public interface Principal extends Serializable {

	public String getLogin();

	public String getSenha();

	public boolean isTrocarSenha();

    public boolean isConfirmaToken();

    public void setConfirmaToken(boolean confirmaToken);

	public boolean isAtivo();

	public boolean validaIpUnico();

	public int getTentativa();

	public int getMaximoTentativas();

	public Collection<String> getPapeis();

	public void setPapeis(Collection<String> papeis);

	public boolean getPermissao(String papel);

	public boolean temPapel(String papel);	

}
