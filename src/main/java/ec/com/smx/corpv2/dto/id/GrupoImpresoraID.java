/*
 * Two-part key for a printer group, made of a company code and a Long group code mapped to their
 * columns. Both values decide equality and hashing.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de GrupoImpresoraDTO.
 */
@Embeddable
public class GrupoImpresoraID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	/** Se toma de la secuencia SSPCOSECGRUIMP al crear el registro, si no viene asignado. */
	@Column(name = "CODIGOGRUPOIMPRESORA")
	private Long codigoGrupoImpresora;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getCodigoGrupoImpresora() {
		return codigoGrupoImpresora;
	}

	public void setCodigoGrupoImpresora(Long codigoGrupoImpresora) {
		this.codigoGrupoImpresora = codigoGrupoImpresora;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof GrupoImpresoraID)) {
			return false;
		}
		GrupoImpresoraID id = (GrupoImpresoraID) otro;
		// Until the group code is assigned, two new keys for the same company compare equal.
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoGrupoImpresora, id.codigoGrupoImpresora);
	}

	/**
	 * The hash changes once the group code is assigned. A new key should not be kept in a
	 * hash-based collection across that assignment.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, codigoGrupoImpresora);
	}
}
