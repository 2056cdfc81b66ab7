/*
 * Single-part key for the profile view: the profile code, embedded by JPA, with no company code,
 * so one profile code is one key.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de VistaPerfilDTO.
 */
@Embeddable
public class VistaPerfilID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOPERFIL")
	private String codigoPerfil;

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
		if (!(otro instanceof VistaPerfilID)) {
			return false;
		}
		VistaPerfilID id = (VistaPerfilID) otro;
		// Exact string comparison; null matches only null.
		return Objects.equals(codigoPerfil, id.codigoPerfil);
	}

	@Override
	public int hashCode() {
		// The hash is 31 plus the profile code's string hash.
		return Objects.hash(codigoPerfil);
	}
}
