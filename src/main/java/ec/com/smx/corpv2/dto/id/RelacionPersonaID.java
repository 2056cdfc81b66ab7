/*
 * Embeddable key made of one Long relation sequence number, with equality and hash over that
 * number only.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de RelacionPersonaDTO.
 */
@Embeddable
public class RelacionPersonaID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "SECUENCIALRELACIONPERSONA")
	private Long secuencialRelacionPersona;

	public Long getSecuencialRelacionPersona() {
		return secuencialRelacionPersona;
	}

	public void setSecuencialRelacionPersona(Long secuencialRelacionPersona) {
		this.secuencialRelacionPersona = secuencialRelacionPersona;
	}

	/**
	 * A null number equals only another null number; any non-null value must match exactly.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof RelacionPersonaID)) {
			return false;
		}
		RelacionPersonaID id = (RelacionPersonaID) otro;
		return Objects.equals(secuencialRelacionPersona, id.secuencialRelacionPersona);
	}

	@Override
	public int hashCode() {
		// Example: number 42 hashes to 73, and a null number hashes to 31.
		return Objects.hash(secuencialRelacionPersona);
	}
}
