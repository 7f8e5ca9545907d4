/*
 * Describes the header of a CNAB 240 payment lot as annotated fixed-width fields. The widths add
 * up to exactly 240. Bank code, record type 1 and operation "C" are preset. The lot number has no
 * default, unlike the file header's 0, so the caller must set it for each lot.
 */
package com.garnoren.cirrus.infra.jal.cnab240.pagamento;

import com.garnoren.cirrus.infra.jal.anotacoes.ItemLayout;
import com.garnoren.cirrus.infra.jal.anotacoes.Numero;
import com.garnoren.cirrus.infra.jal.anotacoes.Texto;

import java.io.Serializable;

/**
 * Classe para geração do registro Header do Lote de pagamento do Cnab 240
 */
@ItemLayout
public final class HeaderPagamento implements Serializable {

	/**
	 * As larguras somam as 240 posições do registro Cnab 240.
	 */
	@Numero(tamanho = 3)
	public Long codigoBanco = 84L;

	/**
	 * Set per lot by the caller; lot 1 is written as 0001 in four positions.
	 */
	@Numero(tamanho = 4)
	public Long codigoLote;

	/**
	 * Tipo de registro 1: header de lote.
	 */
	@Numero(tamanho = 1)
	public Long tipoRegistro = 1L;

	/**
	 * A one-position text field preset to "C".
	 */
	@Texto(tamanho = 1)
	public String tipoOperacao = "C";

	@Numero(tamanho = 2)
	public Long tipoServico;

	@Numero(tamanho = 2)
	public Long formaLancamento;

	@Numero(tamanho = 3)
	public Long layout;

	@Texto(tamanho = 1)
	public String brancos1 = "";

	@Numero(tamanho = 1)
	public Long empresaInscricao;

	/**
	 * Written as a 14-digit number padded with leading zeros.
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

	@Texto(tamanho = 40)
	public String mensagem;

	@Texto(tamanho = 30)
	public String logradouro;

	@Numero(tamanho = 5)
	public Long numero;

	@Texto(tamanho = 15)
	public String complemento;

	@Texto(tamanho = 20)
	public String cidade;

	/**
	 * The postal code is split in two: 5 numeric positions here and 3 text positions in
	 * complementoCep, for example 12345 and 678.
	 */
	@Numero(tamanho = 5)
	public Long cep;

	@Texto(tamanho = 3)
	public String complementoCep;

	@Texto(tamanho = 2)
	public String estado;

	@Numero(tamanho = 2)
	public Long indicativoFormaPagamento;

	@Texto(tamanho = 6)
	public String brancos2 = "";

	/**
	 * Positions 231 to 240, the last of the record.
	 */
	@Texto(tamanho = 10)
	public String ocorrencias;
}
