/*
 * Embeddable three-column key over company, worker code (String) and establishment (Integer);
 * equals and hashCode read all three fields, so a worker can be linked to several establishments
 * in one company, each with its own key.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de FuncionarioEstablecimientoDTO.
 */
@Embeddable
public class FuncionarioEstablecimientoID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOFUNCIONARIO")
	private String codigoFuncionario;

	@Column(name = "CODIGOESTABLECIMIENTO")
	private Integer codigoEstablecimiento;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public String getCodigoFuncionario() {
		return codigoFuncionario;
	}

	public void setCodigoFuncionario(String codigoFuncionario) {
		this.codigoFuncionario = codigoFuncionario;
	}

	public Integer getCodigoEstablecimiento() {
		return codigoEstablecimiento;
	}

	public void setCodigoEstablecimiento(Integer codigoEstablecimiento) {
		this.codigoEstablecimiento = codigoEstablecimiento;
	}

	/**
	 * Null-safe check of the three fields in declaration order; any other class, including an
	 * EstablecimientoID with matching values, gives false.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof FuncionarioEstablecimientoID)) {
			return false;
		}
		FuncionarioEstablecimientoID id = (FuncionarioEstablecimientoID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoFuncionario, id.codigoFuncionario)
				&& Objects.equals(codigoEstablecimiento, id.codigoEstablecimiento);
	}

	/**
	 * Field hashes are combined as 31 * h + field hash, starting from 1, and a null field
	 * contributes 0.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, codigoFuncionario, codigoEstablecimiento);
	}
}
