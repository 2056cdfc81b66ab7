/*
 * Single-field embeddable key holding the Long configuration sequential from
 * SECUENCIALCONFIGURACION. There is no company part, so equality and hashing depend on that
 * sequential alone.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de ConfiguracionTipoDocumentoFinancieroDTO.
 */
@Embeddable
public class ConfiguracionTipoDocumentoFinancieroID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "SECUENCIALCONFIGURACION")
	private Long secuencialConfiguracion;

	public Long getSecuencialConfiguracion() {
		return secuencialConfiguracion;
	}

	public void setSecuencialConfiguracion(Long secuencialConfiguracion) {
		this.secuencialConfiguracion = secuencialConfiguracion;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof ConfiguracionTipoDocumentoFinancieroID)) {
			return false;
		}
		ConfiguracionTipoDocumentoFinancieroID id = (ConfiguracionTipoDocumentoFinancieroID) otro;
		// A key whose sequential is still null equals every other key with a null sequential.
		return Objects.equals(secuencialConfiguracion, id.secuencialConfiguracion);
	}

	@Override
	public int hashCode() {
		// Sequential 4 hashes to 31+4 = 35 through the one-element array inside Objects.hash.
		return Objects.hash(secuencialConfiguracion);
	}
}
