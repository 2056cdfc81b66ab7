/*
 * Single-field embeddable key holding the server sequence number, compared and hashed by that
 * value alone.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de ServidorDTO.
 */
@Embeddable
public class ServidorID implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Se toma de la secuencia SSPCOSECSERVIDOR al crear el registro, si no viene asignado. */
	@Column(name = "SECUENCIALSERVIDOR")
	private Long secuencialServidor;

	public Long getSecuencialServidor() {
		return secuencialServidor;
	}

	public void setSecuencialServidor(Long secuencialServidor) {
		this.secuencialServidor = secuencialServidor;
	}

	/**
	 * Until the number is assigned it is null, and all such keys are equal to one another.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof ServidorID)) {
			return false;
		}
		ServidorID id = (ServidorID) otro;
		return Objects.equals(secuencialServidor, id.secuencialServidor);
	}

	@Override
	public int hashCode() {
		// Example: number 3 hashes to 31 + 3 = 34.
		return Objects.hash(secuencialServidor);
	}
}
