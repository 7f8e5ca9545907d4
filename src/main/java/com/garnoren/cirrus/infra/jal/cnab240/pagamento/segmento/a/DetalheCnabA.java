/*
 * Holds one segment A detail record of a CNAB 240 payment file as public fields, each annotated
 * with its fixed width and kind (number, text, date or money), so an annotation-driven layout
 * reader and writer can map the record to and from a line of text. Bank code, record type, segment
 * letter and the two filler fields start with preset values, and every other field starts null
 * until set directly or through its setter. After a return file is read, ocorrenciaToLista splits
 * the occurrences field into its two-character codes. equals and hashCode compare field by field,
 * but leave out codigoFinalTed and compFinalidadePgto.
 */
package com.garnoren.cirrus.infra.jal.cnab240.pagamento.segmento.a;

import com.garnoren.cirrus.infra.jal.anotacoes.Data;
import com.garnoren.cirrus.infra.jal.anotacoes.Dinheiro;
import com.garnoren.cirrus.infra.jal.anotacoes.ItemLayout;
import com.garnoren.cirrus.infra.jal.anotacoes.Numero;
import com.garnoren.cirrus.infra.jal.anotacoes.Texto;
import com.garnoren.cirrus.util.validacao.Val;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The class is final, so the instanceof test in equals accepts only this exact class, which keeps
 * equality symmetric.
 */
@ItemLayout
public final class DetalheCnabA implements Serializable {

	// CODIGO IDENTIFICACAO BANCO
	@Numero(tamanho = 3)
	public Long codigoBanco = 84L;

	// LOTE DE SERVICO
	@Numero(tamanho = 4)
	public Long codigoLote;

	// TIPO DE REGISTRO
	@Numero(tamanho = 1)
	public Long tipoRegistro = 3L;

	// NUMERO SEQUENCIAL DE REGISTRO NO LOTE
	@Numero(tamanho = 5)
	public Long numeroRegistros;

	// COD. SEGMENTO DESTE REGISTRO
	@Texto(tamanho = 1)
	public String segmento = "A";

	// TIPO DE MOVIMENTO
	@Numero(tamanho = 1)
	public Long tipoMovimento;

	// CODIGO DE MOVIMENTO
	@Numero(tamanho = 2)
	public Long codigoMovimento;

	// BRANCOS
	@Texto(tamanho = 3)
	public String brancos1 = "";

	// CODIGO DO BANCO FAVORECIDO
	@Numero(tamanho = 3)
	public Long banco;

	// AGENCIA MANTENEDORA DA CONTA
	@Numero(tamanho = 5)
	public Long agencia;

	// DIGITO DO BANCO
	@Texto(tamanho = 1)
	public String digitoBanco;

	// NUMERO DA CONTA CORRENTE
	@Numero(tamanho = 12)
	public Long contaCorrente;

	// DIGITO DA CC
	@Texto(tamanho = 1)
	public String digitoContaCorente;

	// DIGITO VERIFICADOR DA AG./CONTA
	@Texto(tamanho = 1)
	public String digitoAgenciaConta;

	// NOME DO FAVORECIDO
	@Texto(tamanho = 30)
	public String nome;

	// SEU NUMERO
	@Texto(tamanho = 20)
	public String seuNumero;

	// DATA PREVISTA PARA O LANCAMENTO DDMMAAAA
	@Data(mascara = "ddMMyyyy")
	public Date dataDebito;

	// TIPO DA MOEDA
	@Texto(tamanho = 3)
	public String tipoMoeda;

	// QUANTIDADE DA MOEDA
	@Dinheiro(tamanho = 15)
	public BigDecimal quantidadeModeda;

	// VALOR DO LANCAMENTO
	@Dinheiro(tamanho = 15)
	public BigDecimal valorDebito;

	// NOSSO NUMERO
	@Texto(tamanho = 20)
	public String nossoNumero;

	// DATA REAL DO LANCAMENTO DDMMAAAA
	@Data(mascara = "ddMMyyyy", vazioComZero = true)
	public Date dataReal;

	// VALOR REAL DO LANCAMENTO
	@Dinheiro(tamanho = 15)
	public BigDecimal valorReal;

	// INFORMACOES 2
	@Texto(tamanho = 40, brancosEsquerda = true)
	public String informacoes2;

	// FINALIDADE DOC
	@Texto(tamanho = 2)
	public String codigoFinalDoc;

	// FINALIDADE TED
	@Texto(tamanho = 5)
	public String codigoFinalTed;

	// COMPLEMENTO DA FINALIDADE DO PAGAMENTO
	@Texto(tamanho = 2)
	public String compFinalidadePgto;

	// BRANCOS
	@Texto(tamanho = 3)
	public String brancos2 = "";

	// AVISO AO FAVORECIDO
	@Numero(tamanho = 1)
	public Long avisoPagador;

	// OCORRENCIAS PARA RETORNO
	@Texto(tamanho = 10)
	public String ocorrencias;

	/**
	 * Splits ocorrencias into consecutive two-character codes: "0102BD" has length 6, so quant is
	 * 3 and the result is ["01", "02", "BD"]. A full 10-character value padded with spaces gives
	 * five entries, including all-blank pairs.
	 */
	public List<String> ocorrenciaToLista() {
		// When Val.vazio judges the field empty, a new empty list is returned instead of running
		// the loop.
		if (Val.vazio(ocorrencias)) {
			return new ArrayList<String>();
		}
		// Integer division drops an odd trailing character: "01A" gives quant 1 and only ["01"].
		int quant = ocorrencias.length() / 2;
		List<String> codigos = new ArrayList<String>();
		String buffer = ocorrencias;
		// Each pass takes the first two characters of the buffer and then cuts them off, so the
		// next pass reads the following pair; quant passes never need more characters than the
		// buffer holds.
		for (int ct = 1; ct <= quant; ct++) {
			codigos.add(buffer.substring(0, 2));
			buffer = buffer.substring(2, buffer.length());
		}
		return codigos;
	}

	/**
	 * Each accessor reads or writes its public field directly; setters store the value as given,
	 * without checking it against the annotated width or kind.
	 */
	public Long getCodigoBanco() {
		return codigoBanco;
	}

	public void setCodigoBanco(Long codigoBanco) {
		this.codigoBanco = codigoBanco;
	}

	public Long getCodigoLote() {
		return codigoLote;
	}

	public void setCodigoLote(Long codigoLote) {
		this.codigoLote = codigoLote;
	}

	public Long getTipoRegistro() {
		return tipoRegistro;
	}

	public void setTipoRegistro(Long tipoRegistro) {
		this.tipoRegistro = tipoRegistro;
	}

	public Long getNumeroRegistros() {
		return numeroRegistros;
	}

	public void setNumeroRegistros(Long numeroRegistros) {
		this.numeroRegistros = numeroRegistros;
	}

	public String getSegmento() {
		return segmento;
	}

	public void setSegmento(String segmento) {
		this.segmento = segmento;
	}

	public Long getTipoMovimento() {
		return tipoMovimento;
	}

	public void setTipoMovimento(Long tipoMovimento) {
		this.tipoMovimento = tipoMovimento;
	}

	public Long getCodigoMovimento() {
		return codigoMovimento;
	}

	public void setCodigoMovimento(Long codigoMovimento) {
		this.codigoMovimento = codigoMovimento;
	}

	public String getBrancos1() {
		return brancos1;
	}

	public void setBrancos1(String brancos1) {
		this.brancos1 = brancos1;
	}

	public Long getBanco() {
		return banco;
	}

	public void setBanco(Long banco) {
		this.banco = banco;
	}

	public Long getAgencia() {
		return agencia;
	}

	public void setAgencia(Long agencia) {
		this.agencia = agencia;
	}

	public String getDigitoBanco() {
		return digitoBanco;
	}

	public void setDigitoBanco(String digitoBanco) {
		this.digitoBanco = digitoBanco;
	}

	public Long getContaCorrente() {
		return contaCorrente;
	}

	public void setContaCorrente(Long contaCorrente) {
		this.contaCorrente = contaCorrente;
	}

	public String getDigitoContaCorente() {
		return digitoContaCorente;
	}

	public void setDigitoContaCorente(String digitoContaCorente) {
		this.digitoContaCorente = digitoContaCorente;
	}

	public String getDigitoAgenciaConta() {
		return digitoAgenciaConta;
	}

	public void setDigitoAgenciaConta(String digitoAgenciaConta) {
		this.digitoAgenciaConta = digitoAgenciaConta;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getSeuNumero() {
		return seuNumero;
	}

	public void setSeuNumero(String seuNumero) {
		this.seuNumero = seuNumero;
	}

	public Date getDataDebito() {
		return dataDebito;
	}

	public void setDataDebito(Date dataDebito) {
		this.dataDebito = dataDebito;
	}

	public String getTipoMoeda() {
		return tipoMoeda;
	}

	public void setTipoMoeda(String tipoMoeda) {
		this.tipoMoeda = tipoMoeda;
	}

	public BigDecimal getQuantidadeModeda() {
		return quantidadeModeda;
	}

	public void setQuantidadeModeda(BigDecimal quantidadeModeda) {
		this.quantidadeModeda = quantidadeModeda;
	}

	public BigDecimal getValorDebito() {
		return valorDebito;
	}

	public void setValorDebito(BigDecimal valorDebito) {
		this.valorDebito = valorDebito;
	}

	public String getNossoNumero() {
		return nossoNumero;
	}

	public void setNossoNumero(String nossoNumero) {
		this.nossoNumero = nossoNumero;
	}

	public Date getDataReal() {
		return dataReal;
	}

	public void setDataReal(Date dataReal) {
		this.dataReal = dataReal;
	}

	public BigDecimal getValorReal() {
		return valorReal;
	}

	public void setValorReal(BigDecimal valorReal) {
		this.valorReal = valorReal;
	}

	public String getInformacoes2() {
		return informacoes2;
	}

	public void setInformacoes2(String informacoes2) {
		this.informacoes2 = informacoes2;
	}

	public String getCodigoFinalDoc() {
		return codigoFinalDoc;
	}

	public void setCodigoFinalDoc(String codigoFinalDoc) {
		this.codigoFinalDoc = codigoFinalDoc;
	}

	public String getBrancos2() {
		return brancos2;
	}

	public void setBrancos2(String brancos2) {
		this.brancos2 = brancos2;
	}

	public Long getAvisoPagador() {
		return avisoPagador;
	}

	public void setAvisoPagador(Long avisoPagador) {
		this.avisoPagador = avisoPagador;
	}

	public String getOcorrencias() {
		return ocorrencias;
	}

	public void setOcorrencias(String ocorrencias) {
		this.ocorrencias = ocorrencias;
	}

	public String getCodigoFinalTed() {
		return codigoFinalTed;
	}

	public void setCodigoFinalTed(String codigoFinalTed) {
		this.codigoFinalTed = codigoFinalTed;
	}

	public String getCompFinalidadePgto() {
		return compFinalidadePgto;
	}

	public void setCompFinalidadePgto(String compFinalidadePgto) {
		this.compFinalidadePgto = compFinalidadePgto;
	}

	@Override
	public int hashCode() {
		// Folds each field's hash into the running result by multiplying by this constant and
		// adding; int overflow simply wraps.
		final int prime = 3145;
		int result = 1;
		// Null fields add 0. Fields go in alphabetical order, and codigoFinalTed and
		// compFinalidadePgto are not included, matching the fields equals compares.
		result = prime * result + ((agencia == null) ? 0 : agencia.hashCode());
		result = prime * result + ((avisoPagador == null) ? 0 : avisoPagador.hashCode());
		result = prime * result + ((banco == null) ? 0 : banco.hashCode());
		result = prime * result + ((brancos1 == null) ? 0 : brancos1.hashCode());
		result = prime * result + ((brancos2 == null) ? 0 : brancos2.hashCode());
		result = prime * result + ((codigoBanco == null) ? 0 : codigoBanco.hashCode());
		result = prime * result + ((codigoFinalDoc == null) ? 0 : codigoFinalDoc.hashCode());
		result = prime * result + ((codigoLote == null) ? 0 : codigoLote.hashCode());
		result = prime * result + ((codigoMovimento == null) ? 0 : codigoMovimento.hashCode());
		result = prime * result + ((contaCorrente == null) ? 0 : contaCorrente.hashCode());
		result = prime * result + ((dataDebito == null) ? 0 : dataDebito.hashCode());
		result = prime * result + ((dataReal == null) ? 0 : dataReal.hashCode());
		result = prime * result + ((digitoAgenciaConta == null) ? 0 : digitoAgenciaConta.hashCode());
		result = prime * result + ((digitoBanco == null) ? 0 : digitoBanco.hashCode());
		result = prime * result + ((digitoContaCorente == null) ? 0 : digitoContaCorente.hashCode());
		result = prime * result + ((informacoes2 == null) ? 0 : informacoes2.hashCode());
		result = prime * result + ((nome == null) ? 0 : nome.hashCode());
		result = prime * result + ((nossoNumero == null) ? 0 : nossoNumero.hashCode());
		result = prime * result + ((numeroRegistros == null) ? 0 : numeroRegistros.hashCode());
		result = prime * result + ((ocorrencias == null) ? 0 : ocorrencias.hashCode());
		result = prime * result + ((quantidadeModeda == null) ? 0 : quantidadeModeda.hashCode());
		result = prime * result + ((segmento == null) ? 0 : segmento.hashCode());
		result = prime * result + ((seuNumero == null) ? 0 : seuNumero.hashCode());
		result = prime * result + ((tipoMoeda == null) ? 0 : tipoMoeda.hashCode());
		result = prime * result + ((tipoMovimento == null) ? 0 : tipoMovimento.hashCode());
		result = prime * result + ((tipoRegistro == null) ? 0 : tipoRegistro.hashCode());
		result = prime * result + ((valorDebito == null) ? 0 : valorDebito.hashCode());
		result = prime * result + ((valorReal == null) ? 0 : valorReal.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Same reference is equal at once; null and other classes are never equal.
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof DetalheCnabA)) {
			return false;
		}
		DetalheCnabA other = (DetalheCnabA) obj;
		// Each field follows the same pattern: two nulls match, a null against a non-null fails,
		// and otherwise the field's own equals decides. The first mismatch returns false without
		// checking the rest.
		if (agencia == null) {
			if (other.agencia != null) {
				return false;
			}
		} else if (!agencia.equals(other.agencia)) {
			return false;
		}
		if (avisoPagador == null) {
			if (other.avisoPagador != null) {
				return false;
			}
		} else if (!avisoPagador.equals(other.avisoPagador)) {
			return false;
		}
		if (banco == null) {
			if (other.banco != null) {
				return false;
			}
		} else if (!banco.equals(other.banco)) {
			return false;
		}
		if (brancos1 == null) {
			if (other.brancos1 != null) {
				return false;
			}
		} else if (!brancos1.equals(other.brancos1)) {
			return false;
		}
		if (brancos2 == null) {
			if (other.brancos2 != null) {
				return false;
			}
		} else if (!brancos2.equals(other.brancos2)) {
			return false;
		}
		if (codigoBanco == null) {
			if (other.codigoBanco != null) {
				return false;
			}
		} else if (!codigoBanco.equals(other.codigoBanco)) {
			return false;
		}
		if (codigoFinalDoc == null) {
			if (other.codigoFinalDoc != null) {
				return false;
			}
		} else if (!codigoFinalDoc.equals(other.codigoFinalDoc)) {
			return false;
		}
		if (codigoLote == null) {
			if (other.codigoLote != null) {
				return false;
			}
		} else if (!codigoLote.equals(other.codigoLote)) {
			return false;
		}
		if (codigoMovimento == null) {
			if (other.codigoMovimento != null) {
				return false;
			}
		} else if (!codigoMovimento.equals(other.codigoMovimento)) {
			return false;
		}
		if (contaCorrente == null) {
			if (other.contaCorrente != null) {
				return false;
			}
		} else if (!contaCorrente.equals(other.contaCorrente)) {
			return false;
		}
		// Date equality compares the exact millisecond instant, so two dates on the same day but
		// at different times are unequal.
		if (dataDebito == null) {
			if (other.dataDebito != null) {
				return false;
			}
		} else if (!dataDebito.equals(other.dataDebito)) {
			return false;
		}
		if (dataReal == null) {
			if (other.dataReal != null) {
				return false;
			}
		} else if (!dataReal.equals(other.dataReal)) {
			return false;
		}
		if (digitoAgenciaConta == null) {
			if (other.digitoAgenciaConta != null) {
				return false;
			}
		} else if (!digitoAgenciaConta.equals(other.digitoAgenciaConta)) {
			return false;
		}
		if (digitoBanco == null) {
			if (other.digitoBanco != null) {
				return false;
			}
		} else if (!digitoBanco.equals(other.digitoBanco)) {
			return false;
		}
		if (digitoContaCorente == null) {
			if (other.digitoContaCorente != null) {
				return false;
			}
		} else if (!digitoContaCorente.equals(other.digitoContaCorente)) {
			return false;
		}
		if (informacoes2 == null) {
			if (other.informacoes2 != null) {
				return false;
			}
		} else if (!informacoes2.equals(other.informacoes2)) {
			return false;
		}
		if (nome == null) {
			if (other.nome != null) {
				return false;
			}
		} else if (!nome.equals(other.nome)) {
			return false;
		}
		if (nossoNumero == null) {
			if (other.nossoNumero != null) {
				return false;
			}
		} else if (!nossoNumero.equals(other.nossoNumero)) {
			return false;
		}
		if (numeroRegistros == null) {
			if (other.numeroRegistros != null) {
				return false;
			}
		} else if (!numeroRegistros.equals(other.numeroRegistros)) {
			return false;
		}
		if (ocorrencias == null) {
			if (other.ocorrencias != null) {
				return false;
			}
		} else if (!ocorrencias.equals(other.ocorrencias)) {
			return false;
		}
		// BigDecimal equality also checks scale, so values written with different decimal places
		// differ here.
		if (quantidadeModeda == null) {
			if (other.quantidadeModeda != null) {
				return false;
			}
		} else if (!quantidadeModeda.equals(other.quantidadeModeda)) {
			return false;
		}
		if (segmento == null) {
			if (other.segmento != null) {
				return false;
			}
		} else if (!segmento.equals(other.segmento)) {
			return false;
		}
		if (seuNumero == null) {
			if (other.seuNumero != null) {
				return false;
			}
		} else if (!seuNumero.equals(other.seuNumero)) {
			return false;
		}
		if (tipoMoeda == null) {
			if (other.tipoMoeda != null) {
				return false;
			}
		} else if (!tipoMoeda.equals(other.tipoMoeda)) {
			return false;
		}
		if (tipoMovimento == null) {
			if (other.tipoMovimento != null) {
				return false;
			}
		} else if (!tipoMovimento.equals(other.tipoMovimento)) {
			return false;
		}
		if (tipoRegistro == null) {
			if (other.tipoRegistro != null) {
				return false;
			}
		} else if (!tipoRegistro.equals(other.tipoRegistro)) {
			return false;
		}
		if (valorDebito == null) {
			if (other.valorDebito != null) {
				return false;
			}
		} else if (!valorDebito.equals(other.valorDebito)) {
			return false;
		}
		if (valorReal == null) {
			if (other.valorReal != null) {
				return false;
			}
		} else if (!valorReal.equals(other.valorReal)) {
			return false;
		}
		// Reached only when every compared field matched; codigoFinalTed and compFinalidadePgto
		// are never looked at.
		return true;
	}

	@Override
	public String toString() {
		// Lists the fields in declaration order under the label "DetalheCnab240"; codigoFinalTed
		// and compFinalidadePgto are not printed.
		return new StringBuilder("DetalheCnab240 [").append("codigoBanco=").append(codigoBanco).append(", codigoLote=").append(codigoLote)
		.append(", tipoRegistro=").append(tipoRegistro).append(", numeroRegistros=").append(numeroRegistros).append(", segmento=")
		.append(segmento).append(", tipoMovimento=").append(tipoMovimento).append(", codigoMovimento=").append(codigoMovimento)
		.append(", brancos1=").append(brancos1).append(", banco=").append(banco).append(", agencia=").append(agencia)
		.append(", digitoBanco=").append(digitoBanco).append(", contaCorrente=").append(contaCorrente).append(", digitoContaCorente=")
		.append(digitoContaCorente).append(", digitoAgenciaConta=").append(digitoAgenciaConta).append(", nome=").append(nome)
		.append(", seuNumero=").append(seuNumero).append(", dataDebito=").append(dataDebito).append(", tipoMoeda=").append(tipoMoeda)
		.append(", quantidadeModeda=").append(quantidadeModeda).append(", valorDebito=").append(valorDebito).append(", nossoNumero=")
		.append(nossoNumero).append(", dataReal=").append(dataReal).append(", valorReal=").append(valorReal).append(", informacoes2=")
		.append(informacoes2).append(", codigoFinalDoc=").append(codigoFinalDoc).append(", brancos2=").append(brancos2)
		.append(", avisoPagador=").append(avisoPagador).append(", ocorrencias=").append(ocorrencias).append("]").toString();
	}

}
