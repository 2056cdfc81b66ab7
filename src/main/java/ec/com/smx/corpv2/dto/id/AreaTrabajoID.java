/*
 * Embeddable key pairing a company code with a work-area code, both Integer columns. equals and
 * hashCode use the same two fields, so equal pairs are the same key. AreaSublugarTrabajoID maps
 * these same two columns and adds a third.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de AreaTrabajoDTO.
 */
@Embeddable
public class AreaTrabajoID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOAREATRABAJO")
	private Integer codigoAreaTrabajo;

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

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		// The instanceof check rejects null and every other class, so an AreaSublugarTrabajoID
		// with the same company and area never equals this key.
		if (!(otro instanceof AreaTrabajoID)) {
			return false;
		}
		AreaTrabajoID id = (AreaTrabajoID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoAreaTrabajo, id.codigoAreaTrabajo);
	}

	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, codigoAreaTrabajo);
	}
}
