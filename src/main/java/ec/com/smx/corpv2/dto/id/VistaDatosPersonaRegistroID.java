/*
 * Key of the person-registration view row: a single cedula string embedded by JPA, used alone for
 * equality and hashing.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de VistaDatosPersonaRegistroDTO.
 */
@Embeddable
public class VistaDatosPersonaRegistroID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CEDULA")
	private String cedula;

	public String getCedula() {
		return cedula;
	}

	public void setCedula(String cedula) {
		this.cedula = cedula;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof VistaDatosPersonaRegistroID)) {
			return false;
		}
		VistaDatosPersonaRegistroID id = (VistaDatosPersonaRegistroID) otro;
		// Exact string match; a null cedula equals only another null cedula.
		return Objects.equals(cedula, id.cedula);
	}

	@Override
	public int hashCode() {
		// A null cedula gives hash 31, the same for every key whose cedula is null.
		return Objects.hash(cedula);
	}
}
