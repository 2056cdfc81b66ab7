/*
 * Embeddable single-column key holding a Long sequence number, equal and hashed by that number
 * alone.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de ProcesoServidorDTO.
 */
@Embeddable
public class ProcesoServidorID implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Se toma de la secuencia SSPCOSECPROSER al crear el registro, si no viene asignado. */
	@Column(name = "SECUENCIALPROSESOSERVIDOR")
	private Long secuencialProsesoServidor;

	public Long getSecuencialProsesoServidor() {
		return secuencialProsesoServidor;
	}

	public void setSecuencialProsesoServidor(Long secuencialProsesoServidor) {
		this.secuencialProsesoServidor = secuencialProsesoServidor;
	}

	/**
	 * Two keys match when both numbers are equal or both are null; the instanceof check also makes
	 * equals(null) return false.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof ProcesoServidorID)) {
			return false;
		}
		ProcesoServidorID id = (ProcesoServidorID) otro;
		return Objects.equals(secuencialProsesoServidor, id.secuencialProsesoServidor);
	}

	@Override
	public int hashCode() {
		// Example: number 5 gives 31 + 5 = 36.
		return Objects.hash(secuencialProsesoServidor);
	}
}
