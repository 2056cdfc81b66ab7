/*
 * Embeddable three-column key over company, CODIGOSISTEMA (String) and establishment; equals and
 * hashCode cover all three, so within a company the same establishment may hold one key per system
 * code.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de EstablecimientoSistemaDTO.
 */
@Embeddable
public class EstablecimientoSistemaID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	/**
	 * Declared before the establishment field, which matches its second place in equals and
	 * hashCode; the String is compared exactly.
	 */
	@Column(name = "CODIGOSISTEMA")
	private String codigoSistema;

	@Column(name = "CODIGOESTABLECIMIENTO")
	private Integer codigoEstablecimiento;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public String getCodigoSistema() {
		return codigoSistema;
	}

	public void setCodigoSistema(String codigoSistema) {
		this.codigoSistema = codigoSistema;
	}

	public Integer getCodigoEstablecimiento() {
		return codigoEstablecimiento;
	}

	public void setCodigoEstablecimiento(Integer codigoEstablecimiento) {
		this.codigoEstablecimiento = codigoEstablecimiento;
	}

	/**
	 * Short-circuits on the first unequal field; a null in any field matches only a null in the
	 * same field.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof EstablecimientoSistemaID)) {
			return false;
		}
		EstablecimientoSistemaID id = (EstablecimientoSistemaID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoSistema, id.codigoSistema)
				&& Objects.equals(codigoEstablecimiento, id.codigoEstablecimiento);
	}

	/**
	 * Reordering these arguments would change the hash values but would still keep equal keys
	 * hashing alike, as long as equals reads the same fields.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, codigoSistema, codigoEstablecimiento);
	}
}
