/*
 * Embeddable key of a company code and a Long characteristic sequential. equals and hashCode
 * compare only these two fields.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de CaracteristicaProcesoAreaTrabajoDTO.
 */
@Embeddable
public class CaracteristicaProcesoAreaTrabajoID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	/** Se toma de la secuencia SSPCOSECCARPROARETRA al crear el registro, si no viene asignado. */
	@Column(name = "SECUENCIALCARACTERISTICA")
	private Long secuencialCaracteristica;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getSecuencialCaracteristica() {
		return secuencialCaracteristica;
	}

	public void setSecuencialCaracteristica(Long secuencialCaracteristica) {
		this.secuencialCaracteristica = secuencialCaracteristica;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof CaracteristicaProcesoAreaTrabajoID)) {
			return false;
		}
		CaracteristicaProcesoAreaTrabajoID id = (CaracteristicaProcesoAreaTrabajoID) otro;
		// Until the sequential is assigned, this key equals any other key from the same company
		// whose sequential is also null. It should therefore get its sequential before it goes
		// into a set or map.
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(secuencialCaracteristica, id.secuencialCaracteristica);
	}

	@Override
	public int hashCode() {
		// Company 1 with a null sequential hashes to 31*32+0 = 992; after the sequential is set
		// the hash changes.
		return Objects.hash(codigoCompania, secuencialCaracteristica);
	}
}
