/*
 * Holds the lot header that opens a conciliation lot, one public field per position, with defaults
 * for the fixed codes: bank 84, record type 1, operation "E", service 4 and layout 33. The
 * declared sizes add up to 240 once the eight characters of the ddMMyyyy date are counted. The
 * class declares no equals, hashCode or toString, so LayoutConciliacaoE compares its headerLote by
 * reference.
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

/**
 * Classe para geração do registro Header do Lote do Cnab 240
 * 
 */
@ItemLayout 
public final class HeaderConciliacao implements Serializable {

	@Numero(tamanho = 3)
	public Long codigoBanco = 84L;

	@Numero(tamanho = 4)
	public Long codigoLote;

	@Numero(tamanho = 1)
	public Long tipoRegistro = 1L;

	@Texto(tamanho = 1)
	public String tipoOperacao = "E";

	@Numero(tamanho = 2)
	public Long tipoServico = 4L;

	@Numero(tamanho = 2)
	public Long formaLancamento;

	@Numero(tamanho = 3)
	public Long layout = 33L;

	@Texto(tamanho = 1)
	public String brancos1 = "";

	@Numero(tamanho = 1)
	public Long empresaInscricao;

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
	
	/**
	 * Unlike brancos1, the fillers brancos2 and brancos3 have no default and start as null.
	 */
	@Texto(tamanho = 40)
	public String brancos2;
	
	/**
	 * Has no size attribute, and the ddMMyyyy mask gives it eight positions: two-digit day,
	 * two-digit month and four-digit year.
	 */
	@Data(mascara = "ddMMyyyy", vazioComZero = true)
	public Date dataSaldo;
	
	@Dinheiro(tamanho = 18)
	public BigDecimal saldo;
	
	@Texto(tamanho = 1)
	public String situacao;
	
	@Texto(tamanho = 1)
	public String posicao;
	
	@Texto(tamanho = 3)
	public String moeda;
	
	@Numero(tamanho = 5)
	public Long sequencia;
	
	@Texto(tamanho = 62)
	public String brancos3;

}
