/*
 * Embeddable key of the company code (Integer) and CODIGOEMPRESA (Long); equality and hash use
 * both, so the same business code under two companies yields two keys.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de EmpresaDTO.
 */
@Embeddable
public class EmpresaID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOEMPRESA")
	private Long codigoEmpresa;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getCodigoEmpresa() {
		return codigoEmpresa;
	}

	public void setCodigoEmpresa(Long codigoEmpresa) {
		this.codigoEmpresa = codigoEmpresa;
	}

	/**
	 * Compares both fields null-safely, so keys that differ only in company are unequal.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof EmpresaID)) {
			return false;
		}
		EmpresaID id = (EmpresaID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoEmpresa, id.codigoEmpresa);
	}

	/**
	 * With company 1 and empresa 2 the result is 31 * (31 + 1) + 2 = 994.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, codigoEmpresa);
	}
}
