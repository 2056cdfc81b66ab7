/*
 * Embeddable three-column key over company, establishment (Integer) and CODIGOCIUDAD (String). It
 * adds a city to the columns of EstablecimientoID, so one establishment may have several city
 * keys; equals and hashCode compare and hash all three fields.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de EstablecimientoCiudadDTO.
 */
@Embeddable
public class EstablecimientoCiudadID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOESTABLECIMIENTO")
	private Integer codigoEstablecimiento;

	/**
	 * The String city code is compared exactly, so differences in case or whitespace produce
	 * different keys.
	 */
	@Column(name = "CODIGOCIUDAD")
	private String codigoCiudad;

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

	public String getCodigoCiudad() {
		return codigoCiudad;
	}

	public void setCodigoCiudad(String codigoCiudad) {
		this.codigoCiudad = codigoCiudad;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof EstablecimientoCiudadID)) {
			return false;
		}
		EstablecimientoCiudadID id = (EstablecimientoCiudadID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoEstablecimiento, id.codigoEstablecimiento)
				&& Objects.equals(codigoCiudad, id.codigoCiudad);
	}

	/**
	 * Hashes the same fields in the same order as equals, which keeps equal keys in the same hash
	 * bucket.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, codigoEstablecimiento, codigoCiudad);
	}
}
