/*
 * Key of the profile-by-company-and-system view: company, profile and system codes embedded by
 * JPA; all three decide equality and hash.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de VistaPerfilCompaniaSistemaDTO.
 */
@Embeddable
public class VistaPerfilCompaniaSistemaID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOPERFIL")
	private String codigoPerfil;

	/**
	 * System code string; with company and profile it completes the key.
	 */
	@Column(name = "CODIGOSISTEMA")
	private String codigoSistema;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public String getCodigoPerfil() {
		return codigoPerfil;
	}

	public void setCodigoPerfil(String codigoPerfil) {
		this.codigoPerfil = codigoPerfil;
	}

	public String getCodigoSistema() {
		return codigoSistema;
	}

	public void setCodigoSistema(String codigoSistema) {
		this.codigoSistema = codigoSistema;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		// A null argument fails instanceof and returns false.
		if (!(otro instanceof VistaPerfilCompaniaSistemaID)) {
			return false;
		}
		VistaPerfilCompaniaSistemaID id = (VistaPerfilCompaniaSistemaID) otro;
		// All three must match; the string codes compare case-sensitively.
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoPerfil, id.codigoPerfil)
				&& Objects.equals(codigoSistema, id.codigoSistema);
	}

	@Override
	public int hashCode() {
		// Same fields, same order as equals; changing any of them after the key is hashed breaks
		// lookup.
		return Objects.hash(codigoCompania, codigoPerfil, codigoSistema);
	}
}
