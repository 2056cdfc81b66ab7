/*
 * Single-field embeddable key holding the Long emergency-contact sequential from
 * SECUENCIALDATOCONTACTOEMERGENCIA. equals and hashCode depend on that value alone, with no
 * company part.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de DatoContactoEmergenciaDTO.
 */
@Embeddable
public class DatoContactoEmergenciaID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "SECUENCIALDATOCONTACTOEMERGENCIA")
	private Long secuencialDatoContactoEmergencia;

	public Long getSecuencialDatoContactoEmergencia() {
		return secuencialDatoContactoEmergencia;
	}

	public void setSecuencialDatoContactoEmergencia(Long secuencialDatoContactoEmergencia) {
		this.secuencialDatoContactoEmergencia = secuencialDatoContactoEmergencia;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof DatoContactoEmergenciaID)) {
			return false;
		}
		DatoContactoEmergenciaID id = (DatoContactoEmergenciaID) otro;
		// Two keys with null sequentials are equal, so a key should be assigned before it goes
		// into a set or map.
		return Objects.equals(secuencialDatoContactoEmergencia, id.secuencialDatoContactoEmergencia);
	}

	@Override
	public int hashCode() {
		// Sequential 9 hashes to 31+9 = 40.
		return Objects.hash(secuencialDatoContactoEmergencia);
	}
}
