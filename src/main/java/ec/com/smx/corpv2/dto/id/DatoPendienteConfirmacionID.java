/*
 * Embeddable JPA composite key pairing the company code (CODIGOCOMPANIA) with
 * CODIGODATOSPENDIENTESCONFIRMACION; both fields take part in equals and hashCode, so keys built
 * from the same two values match however they were created.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de DatoPendienteConfirmacionDTO.
 */
@Embeddable
public class DatoPendienteConfirmacionID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGODATOSPENDIENTESCONFIRMACION")
	private Long codigoDatosPendientesConfirmacion;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getCodigoDatosPendientesConfirmacion() {
		return codigoDatosPendientesConfirmacion;
	}

	public void setCodigoDatosPendientesConfirmacion(Long codigoDatosPendientesConfirmacion) {
		this.codigoDatosPendientesConfirmacion = codigoDatosPendientesConfirmacion;
	}

	/**
	 * Null-safe, field-by-field comparison: a key whose two fields are both null equals another
	 * such key, and the instanceof test returns false for null.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof DatoPendienteConfirmacionID)) {
			return false;
		}
		DatoPendienteConfirmacionID id = (DatoPendienteConfirmacionID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoDatosPendientesConfirmacion, id.codigoDatosPendientesConfirmacion);
	}

	/**
	 * Uses the same two fields, in the same order, as equals, so equal keys hash alike; company 1
	 * and code 2 give 31 * (31 + 1) + 2 = 994.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, codigoDatosPendientesConfirmacion);
	}
}
