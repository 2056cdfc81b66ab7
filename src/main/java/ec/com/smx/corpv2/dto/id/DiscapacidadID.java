/*
 * Embeddable key combining the company code and SECUENCIALDISCAPACIDAD; equals and hashCode treat
 * the pair as one identity, so a sequence number is unique only together with its company.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de DiscapacidadDTO.
 */
@Embeddable
public class DiscapacidadID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "SECUENCIALDISCAPACIDAD")
	private Long secuencialDiscapacidad;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getSecuencialDiscapacidad() {
		return secuencialDiscapacidad;
	}

	public void setSecuencialDiscapacidad(Long secuencialDiscapacidad) {
		this.secuencialDiscapacidad = secuencialDiscapacidad;
	}

	/**
	 * The instanceof check returns false for null and for other key classes, such as
	 * DetalleDiscapacidadID, even when their field values match.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof DiscapacidadID)) {
			return false;
		}
		DiscapacidadID id = (DiscapacidadID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(secuencialDiscapacidad, id.secuencialDiscapacidad);
	}

	/**
	 * Company 1 and sequence 2 hash to 994, computed as 31 * (31 + 1) + 2.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, secuencialDiscapacidad);
	}
}
