/*
 * Single-field embeddable key for a configuration sequence number, compared and hashed only by
 * that number.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de ProcesoConfiguracionDTO.
 */
@Embeddable
public class ProcesoConfiguracionID implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Se toma de la secuencia SSPCOSECCONPRO al crear el registro, si no viene asignado. */
	@Column(name = "SECUENCIALCONFIGURACIONPROCESO")
	private Long secuencialConfiguracionProceso;

	public Long getSecuencialConfiguracionProceso() {
		return secuencialConfiguracionProceso;
	}

	public void setSecuencialConfiguracionProceso(Long secuencialConfiguracionProceso) {
		this.secuencialConfiguracionProceso = secuencialConfiguracionProceso;
	}

	/**
	 * A key whose number is still null equals any other key with a null number. Keys created
	 * before the number is assigned therefore collide in hash-based collections.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof ProcesoConfiguracionID)) {
			return false;
		}
		ProcesoConfiguracionID id = (ProcesoConfiguracionID) otro;
		return Objects.equals(secuencialConfiguracionProceso, id.secuencialConfiguracionProceso);
	}

	@Override
	public int hashCode() {
		// Example: number 9 gives 31 + 9 = 40. The hash uses the same single field as equals, so
		// equal keys always share a hash.
		return Objects.hash(secuencialConfiguracionProceso);
	}
}
