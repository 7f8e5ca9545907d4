/*
 * Refuses users whose isAtivo returns false by throwing InativoException; active users pass with
 * no effect, which with AbstractPrincipal's default means every user unless a subclass overrides
 * isAtivo.
 */
package com.garnoren.cirrus.infra.autenticacao.servico.restritor;

import com.garnoren.cirrus.infra.autenticacao.exception.CredencialException;
import com.garnoren.cirrus.infra.autenticacao.exception.InativoException;
import com.garnoren.cirrus.infra.autenticacao.servico.principal.Principal;

public final class RestritorAtivo implements Restritor {

	@Override
	public void restringir(Principal usuario) throws CredencialException {
		if (!usuario.isAtivo()) {
			throw new InativoException();
		}

	}

}
