/*
 * Embeddable key whose single field is a text column, so two keys are equal only when the full
 * text matches character for character.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de RegistroPersonaDTO: el registro completo.
 */
@Embeddable
public class RegistroPersonaID implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Declared as a column of up to 1000 characters, and the entire string serves as the key.
	 */
	@Column(name = "DATOSPERSONA", length = 1000)
	private String datosPersona;

	public String getDatosPersona() {
		return datosPersona;
	}

	public void setDatosPersona(String datosPersona) {
		this.datosPersona = datosPersona;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof RegistroPersonaID)) {
			return false;
		}
		RegistroPersonaID id = (RegistroPersonaID) otro;
		return Objects.equals(datosPersona, id.datosPersona);
	}

	@Override
	public int hashCode() {
		// Uses the string's hash plus 31. String caches its own hash, so repeated calls on the
		// same text stay cheap even for long values.
		return Objects.hash(datosPersona);
	}
}
