/*
 * Embeddable key linking a process to a profile within a company; all three fields take part in
 * equality and hashing.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de ProcesoPerfilDTO.
 */
@Embeddable
public class ProcesoPerfilID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOPROCESO")
	private Long codigoProceso;

	/**
	 * The profile code is a String compared exactly, so a difference in case or padding makes a
	 * distinct key.
	 */
	@Column(name = "CODIGOPERFIL")
	private String codigoPerfil;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getCodigoProceso() {
		return codigoProceso;
	}

	public void setCodigoProceso(Long codigoProceso) {
		this.codigoProceso = codigoProceso;
	}

	public String getCodigoPerfil() {
		return codigoPerfil;
	}

	public void setCodigoPerfil(String codigoPerfil) {
		this.codigoPerfil = codigoPerfil;
	}

	/**
	 * Returns false at the first field that differs; a null field matches only another null field.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof ProcesoPerfilID)) {
			return false;
		}
		ProcesoPerfilID id = (ProcesoPerfilID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoProceso, id.codigoProceso)
				&& Objects.equals(codigoPerfil, id.codigoPerfil);
	}

	@Override
	public int hashCode() {
		// Example: company 1, process 2 and a null profile give 31 * (31 * 32 + 2) + 0 = 30814.
		return Objects.hash(codigoCompania, codigoProceso, codigoPerfil);
	}
}
