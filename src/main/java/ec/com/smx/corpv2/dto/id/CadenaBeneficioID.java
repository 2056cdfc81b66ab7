/*
 * Embeddable key pairing an Integer company code with a Long benefit-chain code. equals and
 * hashCode work from the same two fields, so a key built from the same pair finds the same row or
 * map entry. The setters build the key field by field, and both should be set before it is used as
 * an identity, since a null part matches only another null.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de CadenaBeneficioDTO.
 */
@Embeddable
public class CadenaBeneficioID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOCADENABENEFICIO")
	private Long codigoCadenaBeneficio;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getCodigoCadenaBeneficio() {
		return codigoCadenaBeneficio;
	}

	public void setCodigoCadenaBeneficio(Long codigoCadenaBeneficio) {
		this.codigoCadenaBeneficio = codigoCadenaBeneficio;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof CadenaBeneficioID)) {
			return false;
		}
		CadenaBeneficioID id = (CadenaBeneficioID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoCadenaBeneficio, id.codigoCadenaBeneficio);
	}

	@Override
	public int hashCode() {
		// Company 2 and chain 10 hash to 31*(31+2)+10 = 1033.
		return Objects.hash(codigoCompania, codigoCadenaBeneficio);
	}
}
