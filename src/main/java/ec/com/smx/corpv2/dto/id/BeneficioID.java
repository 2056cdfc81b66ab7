/*
 * Single-field embeddable key holding the benefit code as a Long in CODIGOBENEFICIO. equals and
 * hashCode depend only on that value, and the key has no company part.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de BeneficioDTO.
 */
@Embeddable
public class BeneficioID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOBENEFICIO")
	private Long codigoBeneficio;

	public Long getCodigoBeneficio() {
		return codigoBeneficio;
	}

	public void setCodigoBeneficio(Long codigoBeneficio) {
		this.codigoBeneficio = codigoBeneficio;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof BeneficioID)) {
			return false;
		}
		BeneficioID id = (BeneficioID) otro;
		return Objects.equals(codigoBeneficio, id.codigoBeneficio);
	}

	@Override
	public int hashCode() {
		// Objects.hash wraps the value in an array, so code 7 hashes to 31+7 = 38, not to
		// Long.hashCode(7).
		return Objects.hash(codigoBeneficio);
	}
}
