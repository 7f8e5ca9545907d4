/*
 * Holds the values of the last record of a CNAB 240 file as public fields, each with an @Numero or
 * @Texto annotation that declares its width. The declared widths sum to 3+4+1+9+6+6+6+205 = 240,
 * and the field order and sizes describe the record. The getters and setters, equals, hashCode and
 * toString all work on the same eight fields. LayoutConciliacaoE keeps one instance as its file
 * trailer.
 */
package com.garnoren.cirrus.infra.jal.cnab240;

import com.garnoren.cirrus.infra.jal.anotacoes.ItemLayout;
import com.garnoren.cirrus.infra.jal.anotacoes.Numero;
import com.garnoren.cirrus.infra.jal.anotacoes.Texto;

import java.io.Serializable;

/**
 * Classe para geração do registro Trailer do Cnab 240
 * 
 */
@ItemLayout
public final class Trailer implements Serializable {

	/**
	 * Starts as 84 rather than null, so an instance made with the default constructor already
	 * carries a bank code. The conciliation records in the other files start with the same value.
	 */
	@Numero(tamanho = 3)
	public Long codigoBanco = 84L;

	@Numero(tamanho = 4)
	public Long codigoLote;

	/**
	 * Unlike the conciliation records, this field has no default, so it stays null until a caller
	 * assigns it.
	 */
	@Numero(tamanho = 1)
	public Long tipoRegistro;

	/**
	 * Starts as an empty string while the annotation declares nine positions, so the value's
	 * length does not give the width.
	 */
	@Texto(tamanho = 9)
	public String brancos1 = "";

	@Numero(tamanho = 6)
	public Long qtdeLote;

	@Numero(tamanho = 6)
	public Long qtdeRegistros;
	
	/**
	 * Its declared position is here, between the record counts and the last filler, even though
	 * its accessors come first in the class.
	 */
	@Numero(tamanho = 6)
	public Long qtdContasConciliadas;

	@Texto(tamanho = 205)
	public String brancos2 = "";

	public Long getQtdContasConciliadas() {
		return qtdContasConciliadas;
	}

	public void setQtdContasConciliadas(Long qtdContasConciliadas) {
		this.qtdContasConciliadas = qtdContasConciliadas;
	}

	public Long getCodigoBanco() {
		return this.codigoBanco;
	}

	public void setCodigoBanco(Long codigoBanco) {
		this.codigoBanco = codigoBanco;
	}

	public Long getCodigoLote() {
		return this.codigoLote;
	}

	public void setCodigoLote(Long codigoLote) {
		this.codigoLote = codigoLote;
	}

	public Long getTipoRegistro() {
		return this.tipoRegistro;
	}

	public void setTipoRegistro(Long tipoRegistro) {
		this.tipoRegistro = tipoRegistro;
	}

	public String getBrancos1() {
		return this.brancos1;
	}

	public void setBrancos1(String brancos1) {
		this.brancos1 = brancos1;
	}

	public Long getQtdeLote() {
		return this.qtdeLote;
	}

	public void setQtdeLote(Long qtdeLote) {
		this.qtdeLote = qtdeLote;
	}

	public Long getQtdeRegistros() {
		return this.qtdeRegistros;
	}

	public void setQtdeRegistros(Long qtdeRegistros) {
		this.qtdeRegistros = qtdeRegistros;
	}

	public String getBrancos2() {
		return this.brancos2;
	}

	public void setBrancos2(String brancos2) {
		this.brancos2 = brancos2;
	}

	/**
	 * Folds all eight fields in a fixed order with the multiplier 3681, starting at 1 and using 0
	 * for a null field. The fields are public and mutable, so the value changes whenever any field
	 * changes. An instance must not be altered while it is stored in a hash-based collection.
	 */
	@Override
	public int hashCode() {
		final int prime = 3681;
		int result = 1;
		result = prime * result + ((brancos1 == null) ? 0 : brancos1.hashCode());
		result = prime * result + ((brancos2 == null) ? 0 : brancos2.hashCode());
		result = prime * result + ((codigoBanco == null) ? 0 : codigoBanco.hashCode());
		result = prime * result + ((codigoLote == null) ? 0 : codigoLote.hashCode());
		result = prime * result + ((qtdeLote == null) ? 0 : qtdeLote.hashCode());
		result = prime * result + ((qtdeRegistros == null) ? 0 : qtdeRegistros.hashCode());
		result = prime * result + ((qtdContasConciliadas == null) ? 0 : qtdContasConciliadas.hashCode());
		result = prime * result + ((tipoRegistro == null) ? 0 : tipoRegistro.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Compares the same eight fields as hashCode, treating two nulls as a match, so equal
		// objects always hash alike. The class is final, so the instanceof test cannot admit a
		// subclass and the relation stays symmetric.
		if (this == obj) return true;
		if (obj == null) return false;
		if (!(obj instanceof Trailer)) return false;
		Trailer other = (Trailer) obj;
		if (brancos1 == null) {
			if (other.brancos1 != null) return false;
		} else if (!brancos1.equals(other.brancos1)) return false;
		if (brancos2 == null) {
			if (other.brancos2 != null) return false;
		} else if (!brancos2.equals(other.brancos2)) return false;
		if (codigoBanco == null) {
			if (other.codigoBanco != null) return false;
		} else if (!codigoBanco.equals(other.codigoBanco)) return false;
		if (codigoLote == null) {
			if (other.codigoLote != null) return false;
		} else if (!codigoLote.equals(other.codigoLote)) return false;
		if (qtdeLote == null) {
			if (other.qtdeLote != null) return false;
		} else if (!qtdeLote.equals(other.qtdeLote)) return false;
		if (qtdeRegistros == null) {
			if (other.qtdeRegistros != null) return false;
		} else if (!qtdeRegistros.equals(other.qtdeRegistros)) return false;
		if (qtdContasConciliadas == null) {
			if (other.qtdContasConciliadas != null) return false;
		} else if (!qtdContasConciliadas.equals(other.qtdContasConciliadas)) return false;
		if (tipoRegistro == null) {
			if (other.tipoRegistro != null) return false;
		} else if (!tipoRegistro.equals(other.tipoRegistro)) return false;
		return true;
	}

	@Override
	public String toString() {
		// Lists the fields in their declared record order, which differs from the order used by
		// equals and hashCode. Null fields print as "null".
		return new StringBuilder("Trailer [codigoBanco=").append(codigoBanco).append(", codigoLote=").append(codigoLote)
				.append(", tipoRegistro=").append(tipoRegistro).append(", brancos1=").append(brancos1)
				.append(", qtdeLote=").append(qtdeLote).append(", qtdeRegistros=").append(qtdeRegistros)
				.append(", qtdContasConciliadas=").append(qtdContasConciliadas)
				.append(", brancos2=").append(brancos2).append("]").toString();
	}

}
