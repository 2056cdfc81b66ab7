/*
 * Two-part key, company code plus employee code, embedded as an entity's identifier. Both fields
 * map to their named columns and together decide equality and hashing.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de FuncionarioDTO: compania y codigo del funcionario.
 */
@Embeddable
public class FuncionarioID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOFUNCIONARIO")
	private String codigoFuncionario;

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

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof FuncionarioID)) {
			return false;
		}
		FuncionarioID id = (FuncionarioID) otro;
		// The instanceof test above has already rejected null and other types, so only the two
		// codes are compared here. A null code equals only another null.
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoFuncionario, id.codigoFuncionario);
	}

	/**
	 * The hash comes from the same two fields as equals. For example, company 1 with a null
	 * employee code gives 31*(31+1)+0 = 992.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, codigoFuncionario);
	}
}
