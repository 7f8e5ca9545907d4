/*
 * Groups the records of a conciliation file that holds a single lot: file header, lot header, a
 * list of segment E details, lot trailer and file trailer. They are tagged @Cabecalho, @Detalhe
 * and @Rodape. Every part is created on construction, so a new instance needs only field values
 * and details, which callers fill in place through the getters. equals and hashCode walk the same
 * five parts. The conciliation records keep Object's identity equality, so two layouts are equal
 * only when they share the same lot header, lot trailer and detail objects, or both hold null
 * there.
 */
package com.garnoren.cirrus.infra.jal.cnab240.conciliacao.segmento.e;

import com.garnoren.cirrus.infra.jal.anotacoes.Cabecalho;
import com.garnoren.cirrus.infra.jal.anotacoes.Detalhe;
import com.garnoren.cirrus.infra.jal.anotacoes.Layout;
import com.garnoren.cirrus.infra.jal.anotacoes.Rodape;
import com.garnoren.cirrus.infra.jal.cnab240.Header;
import com.garnoren.cirrus.infra.jal.cnab240.Trailer;
import com.garnoren.cirrus.infra.jal.cnab240.conciliacao.HeaderConciliacao;
import com.garnoren.cirrus.infra.jal.cnab240.conciliacao.TrailerConciliacao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Objeto que representa um layout no padrão Cnab 240 
 * 
 *  O Objetivo dessa estrutura é contemplar apenas um lote para conciliação
 * 
 */
@Layout 
public final class LayoutConciliacaoE implements Serializable{
	
	@Cabecalho
	public Header headerArquivo=new Header();
	
	@Cabecalho
	public HeaderConciliacao headerLote= new HeaderConciliacao();
	
	
	/**
	 * Starts as an empty ArrayList that callers add to through getDetalhes. setDetalhes replaces
	 * it and may set null, which equals and hashCode handle as a value of its own.
	 */
	@Detalhe
	public List<DetalheConciliacaoE> detalhes=new ArrayList<DetalheConciliacaoE>();
	
	@Rodape
	public TrailerConciliacao trailerLote;
	
	@Rodape 
	public Trailer trailerArquivo=new Trailer();

	/**
	 * Field initializers run before this body, so all five fields are non-null once construction
	 * ends. trailerLote is the only part built here rather than at its declaration, with the same
	 * effect.
	 */
	public LayoutConciliacaoE() {
		this.trailerLote=new TrailerConciliacao();
	}	

	public Header getHeaderArquivo() {
		return headerArquivo;
	}

	public void setHeaderArquivo(Header headerArquivo) {
		this.headerArquivo = headerArquivo;
	}

	public HeaderConciliacao getHeaderLote() {
		return headerLote;
	}

	public void setHeaderLote(HeaderConciliacao headerLote) {
		this.headerLote = headerLote;
	}

	/**
	 * Returns the field itself, not a copy, so additions through it change this layout and its
	 * hash.
	 */
	public List<DetalheConciliacaoE> getDetalhes() {
		return detalhes;
	}

	public void setDetalhes(List<DetalheConciliacaoE> detalhes) {
		this.detalhes = detalhes;
	}

	public TrailerConciliacao getTrailerLote() {
		return trailerLote;
	}

	public void setTrailerLote(TrailerConciliacao trailerLote) {
		this.trailerLote = trailerLote;
	}

	public Trailer getTrailerArquivo() {
		return trailerArquivo;
	}

	public void setTrailerArquivo(Trailer trailerArquivo) {
		this.trailerArquivo = trailerArquivo;
	}

	/**
	 * Folds the five parts with the multiplier 1112, starting at 1 and using 0 for null. The
	 * list's hash combines its elements' hashes, which are identity-based for DetalheConciliacaoE,
	 * so a rebuilt but identical detail list hashes differently.
	 */
	@Override
	public int hashCode() {
		final int prime = 1112;
		int result = 1;
		result = prime * result
				+ ((detalhes == null) ? 0 : detalhes.hashCode());
		result = prime * result
				+ ((headerArquivo == null) ? 0 : headerArquivo.hashCode());
		result = prime * result
				+ ((headerLote == null) ? 0 : headerLote.hashCode());
		result = prime * result
				+ ((trailerArquivo == null) ? 0 : trailerArquivo.hashCode());
		result = prime * result
				+ ((trailerLote == null) ? 0 : trailerLote.hashCode());
		return result;
	}

	/**
	 * Checks the details, file header, lot header, file trailer and lot trailer in that order and
	 * stops at the first mismatch. List.equals compares size and then elements by position, so the
	 * same details in another order make two layouts unequal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof LayoutConciliacaoE)) {
			return false;
		}
		LayoutConciliacaoE other = (LayoutConciliacaoE) obj;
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
		// Prints each part through its own toString. For the conciliation records that is Object's
		// class-name-and-hash form, not their field values.
		return new StringBuilder("LayoutCnab240 [headerArquivo=").append(headerArquivo).append(", headerLote=")
				.append(headerLote).append(", detalhes=").append(detalhes).append(", trailerLote=").append(trailerLote)
				.append(", trailerArquivo=").append(trailerArquivo).append("]").toString();
	}

}
