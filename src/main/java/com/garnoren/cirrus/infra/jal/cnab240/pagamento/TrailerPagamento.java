package com.garnoren.cirrus.infra.jal.cnab240.pagamento;

import com.garnoren.cirrus.infra.jal.anotacoes.Dinheiro;
import com.garnoren.cirrus.infra.jal.anotacoes.ItemLayout;
import com.garnoren.cirrus.infra.jal.anotacoes.Numero;
import com.garnoren.cirrus.infra.jal.anotacoes.Texto;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Classe para geração do registro Trailer do Lote de pagamento do Cnab 240
 */
@ItemLayout
public final class TrailerPagamento implements Serializable {

	/**
	 * As larguras somam as 240 posições do registro Cnab 240.
	 */
	@Numero(tamanho = 3)
	public Long codigoBanco = 84L;

	@Numero(tamanho = 4)
	public Long codigoLote;

	/**
	 * Tipo de registro 5: trailer de lote.
	 */
	@Numero(tamanho = 1)
	public Long tipoRegistro = 5L;

	@Texto(tamanho = 9)
	public String brancos1 = "";

	@Numero(tamanho = 6)
	public Long qtdeRegistros;

	@Dinheiro(tamanho = 18)
	public BigDecimal somatorioValores;

	@Dinheiro(tamanho = 18, precisao = 5)
	public BigDecimal somatorioQtdeMoeda;

	@Numero(tamanho = 6)
	public Long numeroAvisoDebito;

	@Texto(tamanho = 165)
	public String brancos2 = "";

	@Texto(tamanho = 10)
	public String ocorrencias;
}
