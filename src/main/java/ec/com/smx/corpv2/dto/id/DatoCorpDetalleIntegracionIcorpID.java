/*
 * Single-field embeddable key holding the Long detail code from CODIGODETALLE. equals and hashCode
 * depend only on that value. DatoCorpDetalleIntegracionSistarID maps the same column, but
 * instances of the two classes never compare equal.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de DatoCorpDetalleIntegracionIcorpDTO: la cabecera del detalle.
 */
@Embeddable
public class DatoCorpDetalleIntegracionIcorpID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGODETALLE")
	private Long codigoDetalle;

	public Long getCodigoDetalle() {
		return codigoDetalle;
	}

	public void setCodigoDetalle(Long codigoDetalle) {
		this.codigoDetalle = codigoDetalle;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof DatoCorpDetalleIntegracionIcorpID)) {
			return false;
		}
		DatoCorpDetalleIntegracionIcorpID id = (DatoCorpDetalleIntegracionIcorpID) otro;
		// A null detail code equals only another null detail code.
		return Objects.equals(codigoDetalle, id.codigoDetalle);
	}

	@Override
	public int hashCode() {
		// Detail code 3 hashes to 31+3 = 34.
		return Objects.hash(codigoDetalle);
	}
}
