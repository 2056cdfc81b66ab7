/*
 * Holds the three-part key of company, chain-location and benefit codes, which JPA embeds in an
 * entity and binds to columns through @Column. equals and hashCode read the same three fields, so
 * keys with equal values match in hash-based collections.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de UbicacionBeneficioDTO.
 */
@Embeddable
public class UbicacionBeneficioID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOUBICACIONCADENABENEFICIO")
	private Long codigoUbicacionCadenaBeneficio;

	@Column(name = "CODIGOBENEFICIO")
	private Long codigoBeneficio;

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

	public Long getCodigoBeneficio() {
		return codigoBeneficio;
	}

	public void setCodigoBeneficio(Long codigoBeneficio) {
		this.codigoBeneficio = codigoBeneficio;
	}

	/**
	 * Two keys are equal only when all three codes match; a null code matches only a null code,
	 * because Objects.equals treats two nulls as equal.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof UbicacionBeneficioID)) {
			return false;
		}
		UbicacionBeneficioID id = (UbicacionBeneficioID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoUbicacionCadenaBeneficio, id.codigoUbicacionCadenaBeneficio)
				&& Objects.equals(codigoBeneficio, id.codigoBeneficio);
	}

	/**
	 * Built from the same fields as equals, in the same order; changing a code through a setter
	 * after the key is stored in a hash set or map leaves it in the wrong bucket.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, codigoUbicacionCadenaBeneficio, codigoBeneficio);
	}
}
