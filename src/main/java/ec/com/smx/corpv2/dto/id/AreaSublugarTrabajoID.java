/*
 * Three-part embeddable key: a company, a work area and the sublugar within that area, each an
 * Integer column. equals compares all three with Objects.equals, and hashCode hashes the same
 * three in the same order, so the two stay consistent. If a setter changes a field after the key
 * is stored in a HashMap or HashSet, the key stays filed under its old hash.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de AreaSublugarTrabajoDTO: el area (lugar) y su sublugar.
 */
@Embeddable
public class AreaSublugarTrabajoID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOAREATRABAJO")
	private Integer codigoAreaTrabajo;

	@Column(name = "CODIGOAREASUBLUGARTRABAJO")
	private Integer codigoAreaSublugarTrabajo;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Integer getCodigoAreaTrabajo() {
		return codigoAreaTrabajo;
	}

	public void setCodigoAreaTrabajo(Integer codigoAreaTrabajo) {
		this.codigoAreaTrabajo = codigoAreaTrabajo;
	}

	public Integer getCodigoAreaSublugarTrabajo() {
		return codigoAreaSublugarTrabajo;
	}

	public void setCodigoAreaSublugarTrabajo(Integer codigoAreaSublugarTrabajo) {
		this.codigoAreaSublugarTrabajo = codigoAreaSublugarTrabajo;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof AreaSublugarTrabajoID)) {
			return false;
		}
		AreaSublugarTrabajoID id = (AreaSublugarTrabajoID) otro;
		// Keys match only when company, area and sublugar all match; two nulls in the same
		// position count as equal.
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoAreaTrabajo, id.codigoAreaTrabajo)
				&& Objects.equals(codigoAreaSublugarTrabajo, id.codigoAreaSublugarTrabajo);
	}

	@Override
	public int hashCode() {
		// Values 1, 2, 3 hash as 31*(31*(31+1)+2)+3 = 31*994+3 = 30817.
		return Objects.hash(codigoCompania, codigoAreaTrabajo, codigoAreaSublugarTrabajo);
	}
}
