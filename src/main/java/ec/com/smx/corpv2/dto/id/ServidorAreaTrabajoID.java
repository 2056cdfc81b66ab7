/*
 * Embeddable key that assigns a server, by sequence number, to a work area inside a company, with
 * all three fields forming the identity. The same server in two areas, or the same area in two
 * companies, gives distinct keys.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de ServidorAreaTrabajoDTO.
 */
@Embeddable
public class ServidorAreaTrabajoID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "SECUENCIALSERVIDOR")
	private Long secuencialServidor;

	@Column(name = "CODIGOAREATRABAJO")
	private Integer codigoAreaTrabajo;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getSecuencialServidor() {
		return secuencialServidor;
	}

	public void setSecuencialServidor(Long secuencialServidor) {
		this.secuencialServidor = secuencialServidor;
	}

	public Integer getCodigoAreaTrabajo() {
		return codigoAreaTrabajo;
	}

	public void setCodigoAreaTrabajo(Integer codigoAreaTrabajo) {
		this.codigoAreaTrabajo = codigoAreaTrabajo;
	}

	/**
	 * Compares company, server and area in that order with Objects.equals, returning false at the
	 * first mismatch.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof ServidorAreaTrabajoID)) {
			return false;
		}
		ServidorAreaTrabajoID id = (ServidorAreaTrabajoID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(secuencialServidor, id.secuencialServidor)
				&& Objects.equals(codigoAreaTrabajo, id.codigoAreaTrabajo);
	}

	@Override
	public int hashCode() {
		// Example: company 1, server 7 and area 2 give 31 * (31 * 32 + 7) + 2 = 30971.
		return Objects.hash(codigoCompania, secuencialServidor, codigoAreaTrabajo);
	}
}
