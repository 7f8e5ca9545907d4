/*
 * Holds the framework's message texts in one place. The final constants never change. The
 * non-final static strings can be rewritten once at runtime by setNomePadrao, which swaps the
 * phrase "o administrador" for the responsible entity's name. Calling it before the messages are
 * read means every reader sees the adjusted text.
 */
package com.garnoren.cirrus.util;

/**
 * Classe utilitária voltada a pré definição de mensagens, sendo extremamente útil para correção de mensagens
 * já que tudo vem de um mesmo lugar apenas.
 * 
 */
public final class Mensagem {

	private Mensagem() {
		// The throw stops instantiation even through reflection, so the class is only a holder of
		// static members.
		throw new UnsupportedOperationException();
	}

	// Erros de programação
	public static final String CONFIG_AUTENT = "Modelo de autenticação não configurado.";
	public static final String CHAMADA_FORA_JSF = "Chamada fora do FacesContext.";
	public static final String LOGIN_SENHA_NAO_INFORMADO = "Login deve ser informado obrigatoriamente no indice 0 e a senha deve ser informada obrigatoriamente no indice 1.";
	public static final String LOGIN_SENHA_OBRIG = "Usuário e senha obrigatórios.";
	public static final String LOGIN_INVALIDO = "Usuário ou senha inválido.";
	/**
	 * Together with ERRO_URL2, this covers both inconsistent states of a URL's declaration,
	 * declared as both public and private or as neither.
	 */
	public static final String ERRO_URL1 = "URL foi declarada como pública e privada ao mesmo tempo. Favor verificar configuração do cirrus.";
	public static final String ERRO_URL2 = "URL não foi declarada como pública e nem como privada. Favor verificar configuração do cirrus.";

	// Mensagens de autenticação
	public static String autenticacao = "Ocorreram erros de autenticação não identificados de acesso a informações. Entre em contato com o administrador.";
	public static String erroCargaIP = "Não foi possivel localizar o IP do cliente HTTP. Entre em contato com o administrador.";
	public static String criptografia = "Ocorreram erros de criptografia não identificados. Entre em contato com o administrador.";
	public static String tentativa = "Usuário ou senha inválido.";
	/**
	 * Built from tentativa when the class is initialized, so a later reassignment of tentativa
	 * does not reach this text.
	 */
	public static String penultimaTentativa = tentativa + " O usuário será bloqueado na terceira tentativa errada.";
	/**
	 * Also built from tentativa at class initialization. It still contains "o administrador", so
	 * setNomePadrao rewrites it.
	 */
	public static String tentativaBloqueada = tentativa + "O usuário foi bloqueado por excesso de tentativas. "
			+ "Entre em contato com o administrador.";
	public static String usuarioInativo = "O usuário esta inativo. Entre em contato com o administrador.";
	/**
	 * Final and free of "o administrador", so setNomePadrao never touches it.
	 */
	public static final String TEMPO_LIMITE = "Tempo limite expirado ou usuário não autenticado.";
	public static String acessoInvalido = "Acesso não permitido, entre em contato com o administrador.";
	public static String rouboSessao = "Usuário autenticado com IP inconsistente. Por motivos de segurança a sessão "
			+ "foi finalizada. Entre em contato com o administrador se caso o acesso for em ambiente"
			+ " com IP dinâmico.";

	// Erros de banco de dados
	public static final String DEPENDENTE = "Registro não pode ser deletado por existir dependentes.";
	public static final String BLOQUEIO_OTIMISTA = "Este registro foi atualizado por outro processo.";
	/**
	 * Final and not personalized, unlike faltaPool and timeOut below, which setNomePadrao
	 * rewrites.
	 */
	public static final String DUPLICADO = "Registro com chave existente.";
	public static String faltaPool = "Sistema momentaneamente sem comunicação com a banco de dados ou "
			+ "operando no seu limite máximo de acessos. Espere alguns minutos e tente novamente. Se o erro "
			+ "persistir, entre em contato com o administrador.";
	public static String timeOut = "O sistema esta momentaneamente com a base de dados "
			+ "bloqueada. Espere alguns minutos e tente novamente. Se o erro persistir entre em contato"
			+ " com o administrador.";

	// Erros das camadas da aplicação
	public static String erroCamadaPersistencia = "Ocorreram erros não identificados de acesso a informações. Entre em contato com o administrador.";
	public static String erroCamadaRelatorio = "Ocorreram erros não identificados na geração do relatório. Entre em contato com o administrador.";
	public static String erroCamadaNegocio = "Ocorreram erros não identificados de processamento. Entre em contato com o administrador.";
	public static String erroEnvioEmail = "Ocorreram erros não identificados de envio do e-mail. Entre em contato com o administrador.";
	public static String erroExportacao = "Ocorreram erros não identificados de exportação de arquivo. Entre em contato com o administrador.";
	/**
	 * Ends with a colon and a space so detail text can follow it, and it has no "o administrador"
	 * phrase to replace.
	 */
	public static String erroImportacao = "Ocorreram erros de importação de arquivo texto: ";
	public static String erroImportacaoJass = "Ocorreram erros de importação de arquivo excel: ";
	public static String erroExportacaoJass = "Ocorreram erros não identificados de exportação de excel. Entre em contato com o administrador.";
	public static String erroMensageria = "Ocorreram erros não identificados na persistência da mensageria. Entre em contato com o administrador.";

	/**
	 * Ajusta as mensagens com a informação padronizada da entidade responsavel pelo sistema.
	 * 
	 * @param entidade
	 */
	public static void setNomePadrao(String entidade) {

		// Trecho para substituição
		String trecho = "o administrador";

		// Faz a substituição do trecho
		autenticacao = autenticacao.replace(trecho, entidade);
		// String.replace swaps every occurrence of the phrase. For example, with entidade "a
		// equipe de suporte", "Entre em contato com o administrador." becomes "Entre em contato
		// com a equipe de suporte.". A null entidade throws NullPointerException before any field
		// changes. A second call finds the phrase already gone and changes nothing, unless the
		// first entidade itself contained "o administrador".
		criptografia = criptografia.replace(trecho, entidade);
		tentativaBloqueada = tentativaBloqueada.replace(trecho, entidade);
		acessoInvalido = acessoInvalido.replace(trecho, entidade);
		usuarioInativo = usuarioInativo.replace(trecho, entidade);
		rouboSessao = rouboSessao.replace(trecho, entidade);
		faltaPool = faltaPool.replace(trecho, entidade);
		erroCamadaPersistencia = erroCamadaPersistencia.replace(trecho, entidade);
		erroCamadaRelatorio = erroCamadaRelatorio.replace(trecho, entidade);
		erroCamadaNegocio = erroCamadaNegocio.replace(trecho, entidade);
		erroEnvioEmail = erroEnvioEmail.replace(trecho, entidade);
		erroExportacao = erroExportacao.replace(trecho, entidade);
		erroMensageria = erroMensageria.replace(trecho, entidade);
		erroCargaIP = erroCargaIP.replace(trecho, entidade);
		erroExportacaoJass = erroExportacaoJass.replace(trecho, entidade);
		// Fields not listed here (tentativa, penultimaTentativa, erroImportacao,
		// erroImportacaoJass) hold no "o administrador" phrase, so skipping them loses nothing.
		timeOut = timeOut.replace(trecho, entidade);
	}

}
