/*
 * Composite key of company and chain-location codes that JPA embeds in an entity; equals and
 * hashCode both use exactly these two fields, so equal keys hash alike.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de UbicacionCadenaBeneficioDTO.
 */
@Embeddable
public class UbicacionCadenaBeneficioID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOUBICACIONCADENABENEFICIO")
	private Long codigoUbicacionCadenaBeneficio;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getCodigoUbicacionCadenaBeneficio() {
		return codigoUbicacionCadenaBeneficio;
	}

	public void setCodigoUbicacionCadenaBeneficio(Long codigoUbicacionCadenaBeneficio) {
		this.codigoUbicacionCadenaBeneficio = codigoUbicacionCadenaBeneficio;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof UbicacionCadenaBeneficioID)) {
			return false;
		}
		UbicacionCadenaBeneficioID id = (UbicacionCadenaBeneficioID) otro;
		// Null-safe per field through Objects.equals; a key with both codes null equals another
		// key with both codes null.
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoUbicacionCadenaBeneficio, id.codigoUbicacionCadenaBeneficio);
	}

	@Override
	public int hashCode() {
		// Example: company 1 and location 2L give 31*(31*1+1)+2 = 994, since Integer and Long hash
		// small values to themselves.
		return Objects.hash(codigoCompania, codigoUbicacionCadenaBeneficio);
	}
}
