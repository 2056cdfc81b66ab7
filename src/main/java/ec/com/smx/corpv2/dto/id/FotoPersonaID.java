/*
 * Embeddable key consisting only of CODIGOPERSONA, so there is one photo key per person code;
 * equals and hashCode read that Long alone.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de FotoPersonaDTO: la persona de la foto.
 */
@Embeddable
public class FotoPersonaID implements Serializable {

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
		if (!(otro instanceof FotoPersonaID)) {
			return false;
		}
		FotoPersonaID id = (FotoPersonaID) otro;
		return Objects.equals(codigoPersona, id.codigoPersona);
	}

	/**
	 * A code of 5 hashes to 31 + 5 = 36, and a null code hashes to 31.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoPersona);
	}
}
