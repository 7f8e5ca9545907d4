/*
 * Holds one detail record of segment E. It carries the repeated account identification and the
 * entry's nature, complement, two dates, amount, type, category, history and document. Defaults
 * fix bank code 84, record type 3 and segment "E". The declared sizes plus eight characters for
 * each of the two ddMMyyyy dates add up to 240. LayoutConciliacaoE keeps these records in a list,
 * and the class defines no equals or hashCode, so two records with identical values are still
 * unequal.
 */
package com.garnoren.cirrus.infra.jal.cnab240.conciliacao.segmento.e;

import com.garnoren.cirrus.infra.jal.anotacoes.Data;
import com.garnoren.cirrus.infra.jal.anotacoes.Dinheiro;
import com.garnoren.cirrus.infra.jal.anotacoes.ItemLayout;
import com.garnoren.cirrus.infra.jal.anotacoes.Numero;
import com.garnoren.cirrus.infra.jal.anotacoes.Texto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Classe para geração do registro Detalhe (segmento E) do Cnab 240
 * 
 */
 @ItemLayout
 public final class DetalheConciliacaoE implements Serializable{ 
	 
 	@Numero(tamanho = 3)  
 	public Long codigoBanco = 84L;
 	
 	@Numero(tamanho = 4)  
	public Long codigoLote;
 	
 	@Numero(tamanho = 1)  
	public Long tipoRegistro = 3L;
 	
 	/**
 	 * Has no default and nothing here assigns it, so the caller must number each detail.
 	 */
 	@Numero(tamanho = 5)  
	public Long numeroSequencial;
 	
 	@Texto(tamanho = 1)  
	public String segmento = "E";
 	
 	/**
 	 * brancos1 and brancos2 start null, unlike the file-trailer fillers, which start as empty
 	 * strings.
 	 */
 	@Texto(tamanho = 3)  
	public String brancos1;
 	
 	@Numero(tamanho = 1)  
	public Long tipoInscricao;
 	
 	@Numero(tamanho = 14)  
	public Long inscricao;
 	
 	@Texto(tamanho = 20)  
	public String convenio;
 	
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
 	
 	@Texto(tamanho = 30)  
	public String nomeEmpresa;
 	
 	@Texto(tamanho = 6)  
	public String brancos2;
 	
 	@Texto(tamanho = 3)  
	public String naturezaLancamento;
 	
 	@Numero(tamanho = 2)  
	public Long tipoComplemento;
 	
 	@Texto(tamanho = 20)  
	public String complemento;
 	
 	@Texto(tamanho = 1)  
	public String cpmf;
 	
 	/**
 	 * Both dates use the same eight-character ddMMyyyy mask.
 	 */
 	@Data(mascara="ddMMyyyy", vazioComZero=true)    
	public Date dataContabil;
 	
 	@Data(mascara="ddMMyyyy", vazioComZero=true)    
	public Date dataLancamento;
 	
 	@Dinheiro(tamanho = 18)  
	public BigDecimal valorLancamento;
 	
 	@Texto(tamanho = 1 )  
	public String tipoLancamento; 
 	
 	@Numero(tamanho = 3)  
	public Long categoria; 
 	
 	@Texto(tamanho = 4)  
 	public String codigoHistorico;
 	
 	@Texto(tamanho = 25)  
 	public String descricaoHistorico;
 	
 	@Texto(tamanho = 39)  
 	public String documento; 

 }
