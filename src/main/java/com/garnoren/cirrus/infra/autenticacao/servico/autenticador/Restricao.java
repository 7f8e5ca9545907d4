package com.garnoren.cirrus.infra.autenticacao.servico.autenticador;

import com.garnoren.cirrus.infra.autenticacao.servico.principal.Principal;

import java.io.Serializable;
import java.util.List;

final class Restricao implements Serializable {

	private String role;
	private List<String> urls;

	/**
	 * Utilizado para armazenar restrições de acesso ao sistema
	 * 
	 * @param role - nome do papel
	 * @param urls - lista de urls no qual aquele papel deverá ser permitido
	 *            (endRequisicao)/paginaJSF.xhtml
	 */
	public Restricao(String role, List<String> urls) {
		this.role = role;
		this.urls = urls;
	}

	/**
	 * Verifica se o usuário permite acesso a determinada URL /intranet/requisicao.jsf: a URL deve
	 * começar por uma das urls do papel.
	 * 
	 * @param usuario
	 * @param url - intranet/requisicao.jsf
	 * @return {@link Boolean}
	 */
	public boolean temAcesso(Principal usuario, String url) {
		for (String roleUser : usuario.getPapeis()) {
			if (this.role.equals(roleUser)) {
				for (String re : this.urls) {
					if (url.startsWith(re)) {
						return true;
					}
				}
				return false;
			}
		}

		return false; // nenhum acesso encontrado
	}

	@Override
	public String toString() {
		return "Restricao [role=" + role + ", urls=" + urls + "]";
	}

}
