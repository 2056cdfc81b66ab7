/*
 * Embeddable key joining a profile id with a characteristic code and its type number, with value
 * equality over all three fields. The same characteristic code under two type numbers forms two
 * keys.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de PerfilCaracteristicaDTO: el perfil y el valor de catalogo de la caracteristica.
 */
@Embeddable
public class PerfilCaracteristicaID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "PROFILEID")
	private String profileId;

	/**
	 * Code and type are compared as separate fields, so both must match for two keys to be equal.
	 */
	@Column(name = "CODIGOCARACTERISTICA")
	private String codigoCaracteristica;

	@Column(name = "CODIGOCARACTERISTICATIPO")
	private Integer codigoCaracteristicaTipo;

	public String getProfileId() {
		return profileId;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	public String getCodigoCaracteristica() {
		return codigoCaracteristica;
	}

	public void setCodigoCaracteristica(String codigoCaracteristica) {
		this.codigoCaracteristica = codigoCaracteristica;
	}

	public Integer getCodigoCaracteristicaTipo() {
		return codigoCaracteristicaTipo;
	}

	public void setCodigoCaracteristicaTipo(Integer codigoCaracteristicaTipo) {
		this.codigoCaracteristicaTipo = codigoCaracteristicaTipo;
	}

	/**
	 * Identity shortcut first, then a type check that also rejects null, then Objects.equals on
	 * each field in order.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof PerfilCaracteristicaID)) {
			return false;
		}
		PerfilCaracteristicaID id = (PerfilCaracteristicaID) otro;
		return Objects.equals(profileId, id.profileId)
				&& Objects.equals(codigoCaracteristica, id.codigoCaracteristica)
				&& Objects.equals(codigoCaracteristicaTipo, id.codigoCaracteristicaTipo);
	}

	@Override
	public int hashCode() {
		// Example: profile null, code null and type 3 give 31 * (31 * (31 * 1 + 0) + 0) + 3 =
		// 29794.
		return Objects.hash(profileId, codigoCaracteristica, codigoCaracteristicaTipo);
	}
}
