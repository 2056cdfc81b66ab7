/*
 * Embeddable key wrapping one Long person code; it equals another PersonaID exactly when the codes
 * are equal or both null.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de PersonaDTO (y de ValidacionPersonaDTO, que comparte la clave de la persona).
 */
@Embeddable
public class PersonaID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOPERSONA")
	private Long codigoPersona;

	public Long getCodigoPersona() {
		return codigoPersona;
	}

	public void setCodigoPersona(Long codigoPersona) {
		this.codigoPersona = codigoPersona;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof PersonaID)) {
			return false;
		}
		PersonaID id = (PersonaID) otro;
		// The Long values are compared with equals rather than ==, so codes outside the boxing
		// cache range still match.
		return Objects.equals(codigoPersona, id.codigoPersona);
	}

	@Override
	public int hashCode() {
		// Example: code 100 hashes to 31 + 100 = 131, and a null code hashes to 31.
		return Objects.hash(codigoPersona);
	}
}
