/*
 * Four-part key linking an employee of a company to a profile within a process. Each field maps to
 * its column, and equality and hashing use all four values. FuncionarioProcesoPerfilAreaTrabajoID
 * repeats these same four columns and adds the work-area codes.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de FuncionarioProcesoPerfilDTO.
 */
@Embeddable
public class FuncionarioProcesoPerfilID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOFUNCIONARIO")
	private String codigoFuncionario;

	/**
	 * This is a Long. A key built with an Integer holding the same number is not equal, since
	 * Objects.equals defers to Long.equals.
	 */
	@Column(name = "CODIGOPROCESO")
	private Long codigoProceso;

	@Column(name = "CODIGOPERFIL")
	private String codigoPerfil;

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

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof FuncionarioProcesoPerfilID)) {
			return false;
		}
		FuncionarioProcesoPerfilID id = (FuncionarioProcesoPerfilID) otro;
		// All four fields must match, and a null field matches only a null.
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoFuncionario, id.codigoFuncionario)
				&& Objects.equals(codigoProceso, id.codigoProceso)
				&& Objects.equals(codigoPerfil, id.codigoPerfil);
	}

	/**
	 * Hashes the four fields in the same order as equals. With all of them null, the value is 31^4
	 * = 923521.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, codigoFuncionario, codigoProceso, codigoPerfil);
	}
}
