/*
 * Embeddable key on the single column SECUENCIALDETALLE, with no company code; identity and hash
 * depend on that Long alone.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de DetalleDiscapacidadDTO.
 */
@Embeddable
public class DetalleDiscapacidadID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "SECUENCIALDETALLE")
	private Long secuencialDetalle;

	public Long getSecuencialDetalle() {
		return secuencialDetalle;
	}

	public void setSecuencialDetalle(Long secuencialDetalle) {
		this.secuencialDetalle = secuencialDetalle;
	}

	/**
	 * Two keys are equal when their secuencialDetalle values are equal or both null; an object of
	 * any other type yields false.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof DetalleDiscapacidadID)) {
			return false;
		}
		DetalleDiscapacidadID id = (DetalleDiscapacidadID) otro;
		return Objects.equals(secuencialDetalle, id.secuencialDetalle);
	}

	@Override
	public int hashCode() {
		return Objects.hash(secuencialDetalle);
	}
}
