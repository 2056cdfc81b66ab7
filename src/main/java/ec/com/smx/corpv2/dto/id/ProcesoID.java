/*
 * Two-part embeddable key of company code and process code, with value equality across both
 * fields.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de ProcesoDTO.
 */
@Embeddable
public class ProcesoID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	/** Se toma de la secuencia SSPCOSECPROCESO al crear el registro, si no viene asignado. */
	@Column(name = "CODIGOPROCESO")
	private Long codigoProceso;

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

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof ProcesoID)) {
			return false;
		}
		ProcesoID id = (ProcesoID) otro;
		// A process code alone is not enough: the same process code under another company yields a
		// different key.
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoProceso, id.codigoProceso);
	}

	@Override
	public int hashCode() {
		// Example: company 1 and process 10 give 31 * (31 * 1 + 1) + 10 = 1002.
		return Objects.hash(codigoCompania, codigoProceso);
	}
}
