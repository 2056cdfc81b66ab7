/*
 * Packs company, work-group and zone codes into a JPA embeddable key whose equals and hashCode
 * compare exactly those three fields, so instances built apart but filled alike act as the same
 * key.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de GrupoZonaDTO.
 */
@Embeddable
public class GrupoZonaID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOGRUPOTRABAJO")
	private Long codigoGrupoTrabajo;

	@Column(name = "CODIGOZONA")
	private String codigoZona;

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

	public String getCodigoZona() {
		return codigoZona;
	}

	public void setCodigoZona(String codigoZona) {
		this.codigoZona = codigoZona;
	}

	/**
	 * Compares field by field with Objects.equals, so a null field matches only another null. A
	 * subclass instance can also match, because the check uses instanceof rather than getClass.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof GrupoZonaID)) {
			return false;
		}
		GrupoZonaID id = (GrupoZonaID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoGrupoTrabajo, id.codigoGrupoTrabajo)
				&& Objects.equals(codigoZona, id.codigoZona);
	}

	@Override
	public int hashCode() {
		// Uses the same three fields as equals, so equal keys always get equal hash codes.
		return Objects.hash(codigoCompania, codigoGrupoTrabajo, codigoZona);
	}
}
