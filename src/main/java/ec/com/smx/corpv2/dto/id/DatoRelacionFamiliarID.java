/*
 * Single-column embeddable key on SECUENCIALDATORELACIONFAMILIAR, with equality and hash defined
 * by that one Long, so JPA and hash-based collections treat keys with the same value as one
 * identity.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de DatoRelacionFamiliarDTO.
 */
@Embeddable
public class DatoRelacionFamiliarID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "SECUENCIALDATORELACIONFAMILIAR")
	private Long secuencialDatoRelacionFamiliar;

	public Long getSecuencialDatoRelacionFamiliar() {
		return secuencialDatoRelacionFamiliar;
	}

	public void setSecuencialDatoRelacionFamiliar(Long secuencialDatoRelacionFamiliar) {
		this.secuencialDatoRelacionFamiliar = secuencialDatoRelacionFamiliar;
	}

	/**
	 * Compares by value, not by reference: two separate keys holding 7L are equal, and two holding
	 * null are equal too.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof DatoRelacionFamiliarID)) {
			return false;
		}
		DatoRelacionFamiliarID id = (DatoRelacionFamiliarID) otro;
		return Objects.equals(secuencialDatoRelacionFamiliar, id.secuencialDatoRelacionFamiliar);
	}

	@Override
	public int hashCode() {
		return Objects.hash(secuencialDatoRelacionFamiliar);
	}
}
