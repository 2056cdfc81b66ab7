/*
 * Single-field embeddable key holding the Long substitute-collaborator sequential from
 * SECUENCIALCOLABORADORSUSTITUTO. There is no company part, so equality and hashing rest on that
 * value alone.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de DatoColaboradorSustitutoDTO.
 */
@Embeddable
public class DatoColaboradorSustitutoID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "SECUENCIALCOLABORADORSUSTITUTO")
	private Long secuencialColaboradorSustituto;

	public Long getSecuencialColaboradorSustituto() {
		return secuencialColaboradorSustituto;
	}

	public void setSecuencialColaboradorSustituto(Long secuencialColaboradorSustituto) {
		this.secuencialColaboradorSustituto = secuencialColaboradorSustituto;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof DatoColaboradorSustitutoID)) {
			return false;
		}
		DatoColaboradorSustitutoID id = (DatoColaboradorSustitutoID) otro;
		// A key with a null sequential equals only other keys whose sequential is also null.
		return Objects.equals(secuencialColaboradorSustituto, id.secuencialColaboradorSustituto);
	}

	@Override
	public int hashCode() {
		// Sequential 2 hashes to 31+2 = 33; a null sequential hashes to 31.
		return Objects.hash(secuencialColaboradorSustituto);
	}
}
