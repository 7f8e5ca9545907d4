/*
 * A single check run against a user; an implementation refuses access by throwing
 * CredencialException and accepts by returning normally.
 */
package com.garnoren.cirrus.infra.autenticacao.servico.restritor;

import com.garnoren.cirrus.infra.autenticacao.exception.CredencialException;
import com.garnoren.cirrus.infra.autenticacao.servico.principal.Principal;

import java.io.Serializable;

public interface Restritor extends Serializable {
    public void restringir(Principal usuario) throws CredencialException;
}
