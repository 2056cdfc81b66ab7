/*
 * Embeddable key pairing a carrier with a work area in a company. It carries the fields of
 * TransportistaID plus the area code, so a carrier linked to several areas yields one key per
 * area, and the two classes never compare equal to each other.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de TransportistaLocalDTO: el transportista y el area de trabajo del local.
 */
@Embeddable
public class TransportistaLocalID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOTRANSPORTISTA")
	private Long codigoTransportista;

	@Column(name = "CODIGOAREATRABAJO")
	private Integer codigoAreaTrabajo;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getCodigoTransportista() {
		return codigoTransportista;
	}

	public void setCodigoTransportista(Long codigoTransportista) {
		this.codigoTransportista = codigoTransportista;
	}

	public Integer getCodigoAreaTrabajo() {
		return codigoAreaTrabajo;
	}

	public void setCodigoAreaTrabajo(Integer codigoAreaTrabajo) {
		this.codigoAreaTrabajo = codigoAreaTrabajo;
	}

	/**
	 * All three fields must match under Objects.equals; an area left null matches only another
	 * null area.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof TransportistaLocalID)) {
			return false;
		}
		TransportistaLocalID id = (TransportistaLocalID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoTransportista, id.codigoTransportista)
				&& Objects.equals(codigoAreaTrabajo, id.codigoAreaTrabajo);
	}

	@Override
	public int hashCode() {
		// Example: company 1, carrier 100 and area 5 give 31 * (31 * 32 + 100) + 5 = 33857.
		return Objects.hash(codigoCompania, codigoTransportista, codigoAreaTrabajo);
	}
}
