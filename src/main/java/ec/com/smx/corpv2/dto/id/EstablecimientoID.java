/*
 * Embeddable key of two Integer columns, company and establishment; both columns reappear, each
 * alongside one more column, in EstablecimientoCiudadID and EstablecimientoSistemaID.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de EstablecimientoDTO.
 */
@Embeddable
public class EstablecimientoID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOESTABLECIMIENTO")
	private Integer codigoEstablecimiento;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Integer getCodigoEstablecimiento() {
		return codigoEstablecimiento;
	}

	public void setCodigoEstablecimiento(Integer codigoEstablecimiento) {
		this.codigoEstablecimiento = codigoEstablecimiento;
	}

	/**
	 * Null-safe comparison of both fields; it is never equal to the three-column keys that share
	 * these columns, because their instanceof test fails here.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof EstablecimientoID)) {
			return false;
		}
		EstablecimientoID id = (EstablecimientoID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoEstablecimiento, id.codigoEstablecimiento);
	}

	/**
	 * Company 1 and establishment 2 hash to 31 * (31 + 1) + 2 = 994.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, codigoEstablecimiento);
	}
}
