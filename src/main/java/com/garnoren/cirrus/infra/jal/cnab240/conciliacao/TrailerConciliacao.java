/*
 * Holds the lot trailer that closes a conciliation lot. It repeats the account identification from
 * the lot header and adds blocked, limit and final balances with a date, a count and debit and
 * credit totals. Record type defaults to 5 and bank code to 84. The sizes add up to 240 when the
 * ddMMyyyy date is counted as eight characters. It has no equals or hashCode, so comparisons fall
 * back to object identity.
 */
package com.garnoren.cirrus.infra.jal.cnab240.conciliacao;

import com.garnoren.cirrus.infra.jal.anotacoes.Data;
import com.garnoren.cirrus.infra.jal.anotacoes.Dinheiro;
import com.garnoren.cirrus.infra.jal.anotacoes.ItemLayout;
import com.garnoren.cirrus.infra.jal.anotacoes.Numero;
import com.garnoren.cirrus.infra.jal.anotacoes.Texto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

@ItemLayout	
public final class TrailerConciliacao implements Serializable{	
	
	@Numero(tamanho = 3)
	public Long codigoBanco = 84L;

	@Numero(tamanho = 4)
	public Long codigoLote;

	@Numero(tamanho = 1)
	public Long tipoRegistro = 5L;

	@Texto(tamanho = 9)
	public String brancos1 = "";

	@Numero(tamanho = 1)
	public Long tipoInscricao;

	@Numero(tamanho = 14)
	public Long inscricao;

	@Texto(tamanho = 20)
	public String codigoConvenio;

	@Numero(tamanho = 5)
	public Long agencia;

	@Texto(tamanho = 1)
	public String digitoAgencia;

	@Numero(tamanho = 12)
	public Long contaCorrente;

	@Texto(tamanho = 1)
	public String digitoConta;

	@Texto(tamanho = 1)
	public String digitoAgConta;
	
	/**
	 * Only brancos1 starts as an empty string; brancos2 and brancos3 start null.
	 */
	@Texto(tamanho = 16)
	public String brancos2;
	
	@Dinheiro(tamanho = 18)
	public BigDecimal saldoBloqMaior24;
	
	@Dinheiro(tamanho = 18)
	public BigDecimal limite;
	
	@Dinheiro(tamanho = 18)
	public BigDecimal saldoBloqueado;
	
	/**
	 * Takes eight positions from its ddMMyyyy mask, which is what closes the 240 total.
	 */
	@Data(mascara="ddMMyyyy", vazioComZero=true)
	public Date dataSaldoFinal;
	
	@Dinheiro(tamanho = 18)
	public BigDecimal saldoFinal;
	
	@Texto(tamanho = 1)
	public String situacaoSaldoFinal;
	
	@Texto(tamanho = 1)
	public String posicaoSaldoFinal;
	
	@Numero(tamanho = 6)
	public Long registros;
	
	@Dinheiro(tamanho = 18)
	public BigDecimal valoresDebito;
	
	@Dinheiro(tamanho = 18)
	public BigDecimal valoresCredito;
	
	@Texto(tamanho = 28)
	public String brancos3;

}
