/*
 * Key of a row in the work-area/profile view: company, work-area code and profile code, embedded
 * by JPA. All three take part in equals and hashCode, so the same profile code gives a distinct
 * key for each work area and company.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de VistaAreaTrabajoPerfilDTO.
 */
@Embeddable
public class VistaAreaTrabajoPerfilID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOAREATRABAJO")
	private Integer codigoAreaTrabajo;

	/**
	 * The profile code is a string, so equals compares it case-sensitively.
	 */
	@Column(name = "CODIGOPERFIL")
	private String codigoPerfil;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Integer getCodigoAreaTrabajo() {
		return codigoAreaTrabajo;
	}

	public void setCodigoAreaTrabajo(Integer codigoAreaTrabajo) {
		this.codigoAreaTrabajo = codigoAreaTrabajo;
	}

	public String getCodigoPerfil() {
		return codigoPerfil;
	}

	public void setCodigoPerfil(String codigoPerfil) {
		this.codigoPerfil = codigoPerfil;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof VistaAreaTrabajoPerfilID)) {
			return false;
		}
		VistaAreaTrabajoPerfilID id = (VistaAreaTrabajoPerfilID) otro;
		// Every field must match; with a null company, only another null company matches.
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoAreaTrabajo, id.codigoAreaTrabajo)
				&& Objects.equals(codigoPerfil, id.codigoPerfil);
	}

	@Override
	public int hashCode() {
		// Changing any of these three fields after the key is placed in a hash collection changes
		// its hash and hides it from lookups.
		return Objects.hash(codigoCompania, codigoAreaTrabajo, codigoPerfil);
	}
}
