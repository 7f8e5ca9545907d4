package com.garnoren.cirrus.infra.email;

import java.io.File;

/**
 * Arquivo anexado ao e-mail e mostrado no html como figura pela chave (cid:chave).
 */
public class Anexo {

	/** Identificação do anexo no html (cid). */
	private final String chave;

	/** Arquivo anexado. */
	private final File arquivo;

	/**
	 * @param chave
	 * @param arquivo
	 */
	public Anexo(String chave, File arquivo) {
		this.chave = chave;
		this.arquivo = arquivo;
	}

	/**
	 * @return chave
	 */
	public String getChave() {
		return chave;
	}

	/**
	 * @return arquivo
	 */
	public File getArquivo() {
		return arquivo;
	}
}
