/*
 * Key for a logistics-employee record, made of a company code and a numeric Long code, each mapped
 * to its column. Equality and hashing use both values.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de FuncionarioLogisticoDTO.
 */
@Embeddable
public class FuncionarioLogisticoID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	/**
	 * This is a Long. Objects.equals against an Integer or String with the same digits is false,
	 * so it must be set as a Long to match another key.
	 */
	@Column(name = "CODIGOFUNCIONARIOLOGISTICO")
	private Long codigoFuncionarioLogistico;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getCodigoFuncionarioLogistico() {
		return codigoFuncionarioLogistico;
	}

	public void setCodigoFuncionarioLogistico(Long codigoFuncionarioLogistico) {
		this.codigoFuncionarioLogistico = codigoFuncionarioLogistico;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof FuncionarioLogisticoID)) {
			return false;
		}
		FuncionarioLogisticoID id = (FuncionarioLogisticoID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoFuncionarioLogistico, id.codigoFuncionarioLogistico);
	}

	/**
	 * Objects.hash combines both fields in this order. Company 1 and code 5 give 31*(31*1+1)+5 =
	 * 997.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, codigoFuncionarioLogistico);
	}
}
