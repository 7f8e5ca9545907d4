/*
 * Describes the file header record of a CNAB 240 file as public fields whose annotations give each
 * width. Preset values fix the bank code, lot 0000 and record type 0. The filler fields default to
 * empty strings, so Texto padding turns them into blanks.
 */
package com.garnoren.cirrus.infra.jal.cnab240;

import com.garnoren.cirrus.infra.jal.anotacoes.Data;
import com.garnoren.cirrus.infra.jal.anotacoes.ItemLayout;
import com.garnoren.cirrus.infra.jal.anotacoes.Numero;
import com.garnoren.cirrus.infra.jal.anotacoes.Texto;

import java.io.Serializable;
import java.util.Date;

/**
 * Classe para geração do registro Header de arquivo do Cnab 240
 */
@ItemLayout
public final class Header implements Serializable {

	/**
	 * As larguras somam as 240 posições do registro Cnab 240.
	 */
	@Numero(tamanho = 3)
	public Long codigoBanco = 84L;

	/**
	 * O header de arquivo usa o lote 0000.
	 */
	@Numero(tamanho = 4)
	public Long codigoLote = 0L;

	/**
	 * Tipo de registro 0: header de arquivo.
	 */
	@Numero(tamanho = 1)
	public Long tipoRegistro = 0L;

	/**
	 * The empty default is padded to nine blanks.
	 */
	@Texto(tamanho = 9)
	public String brancos1 = "";

	@Numero(tamanho = 1)
	public Long empresaInscricao;

	/**
	 * Numero pads on the left with zeros, so 123 is written as 00000000000123.
	 */
	@Numero(tamanho = 14)
	public Long incricaoNumero;

	@Texto(tamanho = 20)
	public String convenio;

	@Numero(tamanho = 5)
	public Long agencia;

	@Texto(tamanho = 1)
	public String digitoAgencia;

	@Numero(tamanho = 12)
	public Long conta;

	@Texto(tamanho = 1)
	public String digitoConta;

	@Texto(tamanho = 1)
	public String digitoAgenciaConta;

	@Texto(tamanho = 30)
	public String nomeEmpresa;

	@Texto(tamanho = 30)
	public String nomeBanco;

	@Texto(tamanho = 10)
	public String brancos2 = "";

	/**
	 * 1 - remessa, 2 - retorno.
	 */
	@Numero(tamanho = 1)
	public Long codigoRemessaRetorno;

	/**
	 * The mask sets the width: ddMMyyyy takes 8 positions and HHmmss below takes 6. Together with
	 * the other widths the record totals 240 positions.
	 */
	@Data(mascara = "ddMMyyyy")
	public Date dataGeracao;

	@Data(mascara = "HHmmss")
	public Date horaGeracao;

	@Numero(tamanho = 6)
	public Long sequencialArquivo;

	@Numero(tamanho = 3)
	public Long versaoLayout;

	@Numero(tamanho = 5)
	public Long densidade;

	@Texto(tamanho = 20)
	public String reservadoBanco;

	@Texto(tamanho = 20)
	public String reservadoEmpresa;

	/**
	 * These 29 blanks close the record at position 240.
	 */
	@Texto(tamanho = 29)
	public String brancos3 = "";
}
