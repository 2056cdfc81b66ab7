/*
 * Holds a company, system and work-group key as a JPA embeddable value, so an entity can embed it
 * as its identity and look rows up by it. Equality and hashing use the same three fields, so two
 * keys built separately but with matching values find the same map entry or cache slot.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de GrupoTrabajoSistemaDTO.
 */
@Embeddable
public class GrupoTrabajoSistemaID implements Serializable {

	/**
	 * Fixed version number for Java serialization; changing it makes instances serialized under
	 * the old value unreadable.
	 */
	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOSISTEMA")
	private String codigoSistema;

	@Column(name = "CODIGOGRUPOTRABAJO")
	private Long codigoGrupoTrabajo;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public String getCodigoSistema() {
		return codigoSistema;
	}

	public void setCodigoSistema(String codigoSistema) {
		this.codigoSistema = codigoSistema;
	}

	public Long getCodigoGrupoTrabajo() {
		return codigoGrupoTrabajo;
	}

	public void setCodigoGrupoTrabajo(Long codigoGrupoTrabajo) {
		this.codigoGrupoTrabajo = codigoGrupoTrabajo;
	}

	/**
	 * Identity is checked first as a shortcut, and instanceof rejects null and other types.
	 * Objects.equals treats two null fields as equal, so two empty keys compare equal.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof GrupoTrabajoSistemaID)) {
			return false;
		}
		GrupoTrabajoSistemaID id = (GrupoTrabajoSistemaID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoSistema, id.codigoSistema)
				&& Objects.equals(codigoGrupoTrabajo, id.codigoGrupoTrabajo);
	}

	@Override
	public int hashCode() {
		// Objects.hash starts at 1 and folds in each field as 31 times the running value plus that
		// field's hash, with null counting as 0. Changing a field after the key is stored in a
		// hash-based collection strands the entry.
		return Objects.hash(codigoCompania, codigoSistema, codigoGrupoTrabajo);
	}
}
