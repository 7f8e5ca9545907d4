/*
 * Gathers one whole payment file of this layout: a file header, a batch header, the list of
 * segment A detail records, a batch trailer and a file trailer. The Cabecalho, Detalhe and Rodape
 * annotations mark each part's role for the annotation-driven layout processing. Every part starts
 * non-null, so callers can fill the existing objects and add details without creating them first.
 * equals and hashCode combine all five parts.
 */
package com.garnoren.cirrus.infra.jal.cnab240.pagamento.segmento.a;

import com.garnoren.cirrus.infra.jal.anotacoes.Cabecalho;
import com.garnoren.cirrus.infra.jal.anotacoes.Detalhe;
import com.garnoren.cirrus.infra.jal.anotacoes.Layout;
import com.garnoren.cirrus.infra.jal.anotacoes.Rodape;
import com.garnoren.cirrus.infra.jal.cnab240.Header;
import com.garnoren.cirrus.infra.jal.cnab240.Trailer;
import com.garnoren.cirrus.infra.jal.cnab240.pagamento.HeaderPagamento;
import com.garnoren.cirrus.infra.jal.cnab240.pagamento.TrailerPagamento;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Layout
public final class LayoutCnabA implements Serializable {

	/**
	 * Created inline, so a new layout always has an empty file header ready to fill.
	 */
	@Cabecalho
	public Header headerArquivo = new Header();

	@Cabecalho
	public HeaderPagamento headerLote = new HeaderPagamento();

	/**
	 * Starts as an empty mutable list; getDetalhes returns this same list, so adding to it changes
	 * the layout.
	 */
	@Detalhe
	public List<DetalheCnabA> detalhes = new ArrayList<DetalheCnabA>();

	@Rodape
	public TrailerPagamento trailerLote;

	@Rodape
	public Trailer trailerArquivo = new Trailer();

	public LayoutCnabA() {
		trailerLote = new TrailerPagamento();
	}

	public Header getHeaderArquivo() {
		return headerArquivo;
	}

	public void setHeaderArquivo(Header headerArquivo) {
		this.headerArquivo = headerArquivo;
	}

	public HeaderPagamento getHeaderLote() {
		return headerLote;
	}

	public void setHeaderLote(HeaderPagamento headerLote) {
		this.headerLote = headerLote;
	}

	public List<DetalheCnabA> getDetalhes() {
		return detalhes;
	}

	/**
	 * Setters take the given object as is, null included; equals and hashCode allow for null
	 * parts.
	 */
	public void setDetalhes(List<DetalheCnabA> detalhes) {
		this.detalhes = detalhes;
	}

	public TrailerPagamento getTrailerLote() {
		return trailerLote;
	}

	public void setTrailerLote(TrailerPagamento trailerLote) {
		this.trailerLote = trailerLote;
	}

	public Trailer getTrailerArquivo() {
		return trailerArquivo;
	}

	public void setTrailerArquivo(Trailer trailerArquivo) {
		this.trailerArquivo = trailerArquivo;
	}

	@Override
	public int hashCode() {
		final int prime = 1112;
		int result = 1;
		// The list's hash depends on its elements, so adding a detail or changing one changes this
		// layout's hash, which matters if the layout sits in a hash-based collection.
		result = prime * result + ((detalhes == null) ? 0 : detalhes.hashCode());
		result = prime * result + ((headerArquivo == null) ? 0 : headerArquivo.hashCode());
		result = prime * result + ((headerLote == null) ? 0 : headerLote.hashCode());
		result = prime * result + ((trailerArquivo == null) ? 0 : trailerArquivo.hashCode());
		result = prime * result + ((trailerLote == null) ? 0 : trailerLote.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof LayoutCnabA)) {
			return false;
		}
		LayoutCnabA other = (LayoutCnabA) obj;
		// List equality is order-sensitive and uses DetalheCnabA.equals for each element, so the
		// same details in a different order make two layouts unequal.
		if (detalhes == null) {
			if (other.detalhes != null) {
				return false;
			}
		} else if (!detalhes.equals(other.detalhes)) {
			return false;
		}
		if (headerArquivo == null) {
			if (other.headerArquivo != null) {
				return false;
			}
		} else if (!headerArquivo.equals(other.headerArquivo)) {
			return false;
		}
		if (headerLote == null) {
			if (other.headerLote != null) {
				return false;
			}
		} else if (!headerLote.equals(other.headerLote)) {
			return false;
		}
		if (trailerArquivo == null) {
			if (other.trailerArquivo != null) {
				return false;
			}
		} else if (!trailerArquivo.equals(other.trailerArquivo)) {
			return false;
		}
		if (trailerLote == null) {
			if (other.trailerLote != null) {
				return false;
			}
		} else if (!trailerLote.equals(other.trailerLote)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// The label reads "LayoutCnab240", and each part is printed through its own toString.
		return new StringBuilder("LayoutCnab240 [").append("headerArquivo=").append(headerArquivo).append(", headerLote=").append(headerLote)
		.append(", detalhes=").append(detalhes).append(", trailerLote=").append(trailerLote)
		.append(", trailerArquivo=").append(trailerArquivo).append("]").toString();
	}

}
