/*
 * Two-part key for a work group, made of a company code and a Long group code, each mapped to its
 * column. Equality and hashing use both values.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de GrupoTrabajoDTO.
 */
@Embeddable
public class GrupoTrabajoID implements Serializable {

	/**
	 * Fixed at 1. Changing it makes previously serialized keys fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	/** Se toma de la secuencia SSPCOSECGRUPOTRABAJO al crear el registro, si no viene asignado. */
	@Column(name = "CODIGOGRUPOTRABAJO")
	private Long codigoGrupoTrabajo;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getCodigoGrupoTrabajo() {
		return codigoGrupoTrabajo;
	}

	public void setCodigoGrupoTrabajo(Long codigoGrupoTrabajo) {
		this.codigoGrupoTrabajo = codigoGrupoTrabajo;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof GrupoTrabajoID)) {
			return false;
		}
		GrupoTrabajoID id = (GrupoTrabajoID) otro;
		// The same group code under another company is a different key.
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoGrupoTrabajo, id.codigoGrupoTrabajo);
	}

	/**
	 * Company 1 and group 3 hash to 31*(31+1)+3 = 995.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, codigoGrupoTrabajo);
	}
}
