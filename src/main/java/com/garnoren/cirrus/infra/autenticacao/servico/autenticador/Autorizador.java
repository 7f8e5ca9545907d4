package com.garnoren.cirrus.infra.autenticacao.servico.autenticador;

import com.garnoren.cirrus.infra.autenticacao.exception.CredencialException;
import com.garnoren.cirrus.infra.autenticacao.servico.principal.Principal;
import com.garnoren.cirrus.util.Mensagem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Regras de acesso lidas do arquivo de configuração do {@link FiltroAutorizacao}:
 * 
 * <pre>
 * &lt;autorizacao&gt;
 *     &lt;publica&gt;/login.jsf&lt;/publica&gt;
 *     &lt;privada&gt;/intranet/&lt;/privada&gt;
 *     &lt;papel nome="ADMIN"&gt;
 *         &lt;url&gt;/intranet/admin/&lt;/url&gt;
 *     &lt;/papel&gt;
 * &lt;/autorizacao&gt;
 * </pre>
 * 
 * Os endereços são relativos ao contexto: uma entrada pública ou privada vale para as URLs que
 * começam por contexto + entrada. Com o url-pattern-jsf do filtro, a extensão .xhtml das entradas
 * passa a ser a extensão JSF das requisições.
 */
final class Autorizador {

	private final List<String> publicas = new ArrayList<String>();
	private final List<String> privadas = new ArrayList<String>();
	private final List<Restricao> restricoes = new ArrayList<Restricao>();

	/**
	 * @param arquivo caminho do arquivo de configuração
	 * @param contexto caminho do contexto da aplicação
	 * @throws CredencialException quando o arquivo não pode ser lido
	 */
	Autorizador(String arquivo, String contexto) throws CredencialException {
		Document documento;
		try {
			documento = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(arquivo));
		} catch (Exception e) {
			throw new CredencialException(Mensagem.CONFIG_AUTENT + " " + arquivo + ": " + e.getMessage());
		}
		ler(documento.getElementsByTagName("publica"), contexto, publicas);
		ler(documento.getElementsByTagName("privada"), contexto, privadas);
		NodeList papeis = documento.getElementsByTagName("papel");
		for (int i = 0; i < papeis.getLength(); i++) {
			Element papel = (Element) papeis.item(i);
			List<String> urls = new ArrayList<String>();
			ler(papel.getElementsByTagName("url"), contexto, urls);
			restricoes.add(new Restricao(papel.getAttribute("nome"), urls));
		}
	}

	private static void ler(NodeList nos, String contexto, List<String> urls) {
		for (int i = 0; i < nos.getLength(); i++) {
			String url = nos.item(i).getTextContent().trim();
			if (FiltroAutorizacao.urlPatternJsf != null && url.endsWith(".xhtml")) {
				url = url.substring(0, url.length() - ".xhtml".length()).concat(FiltroAutorizacao.urlPatternJsf);
			}
			urls.add(contexto.concat(url));
		}
	}

	private static boolean contem(List<String> urls, String url) {
		for (String inicio : urls) {
			if (url.startsWith(inicio)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @param url caminho da requisição com o contexto
	 * @return verdadeiro quando declarada como pública
	 */
	boolean urlPublica(String url) {
		return contem(publicas, url);
	}

	/**
	 * @param url caminho da requisição com o contexto
	 * @return verdadeiro quando declarada como privada
	 */
	boolean urlPrivada(String url) {
		return contem(privadas, url);
	}

	/**
	 * @param usuario
	 * @param url caminho da requisição com o contexto
	 * @return verdadeiro quando um dos papéis do usuário permite a URL
	 */
	boolean acessoAutorizado(Principal usuario, String url) {
		for (Restricao restricao : restricoes) {
			if (restricao.temAcesso(usuario, url)) {
				return true;
			}
		}
		return false;
	}
}
