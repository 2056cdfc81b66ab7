/*
 * Four-part key linking an employee of a company to a work area and a sub-place within it. Each
 * field maps to its column. equals compares all four values and hashCode hashes the same four, so
 * the key behaves consistently in collections and as an entity identifier.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de FuncionarioSublugarTrabajoRelacionadoDTO.
 */
@Embeddable
public class FuncionarioSublugarTrabajoRelacionadoID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOFUNCIONARIO")
	private String codigoFuncionario;

	@Column(name = "CODIGOAREATRABAJO")
	private Integer codigoAreaTrabajo;

	/**
	 * Has the same Integer type and column name as the matching field in
	 * FuncionarioProcesoPerfilAreaTrabajoID. Values can be copied between the two keys without
	 * conversion.
	 */
	@Column(name = "CODIGOAREASUBLUGARTRABAJO")
	private Integer codigoAreaSublugarTrabajo;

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

	public Integer getCodigoAreaTrabajo() {
		return codigoAreaTrabajo;
	}

	public void setCodigoAreaTrabajo(Integer codigoAreaTrabajo) {
		this.codigoAreaTrabajo = codigoAreaTrabajo;
	}

	public Integer getCodigoAreaSublugarTrabajo() {
		return codigoAreaSublugarTrabajo;
	}

	public void setCodigoAreaSublugarTrabajo(Integer codigoAreaSublugarTrabajo) {
		this.codigoAreaSublugarTrabajo = codigoAreaSublugarTrabajo;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof FuncionarioSublugarTrabajoRelacionadoID)) {
			return false;
		}
		FuncionarioSublugarTrabajoRelacionadoID id = (FuncionarioSublugarTrabajoRelacionadoID) otro;
		// The area code alone does not decide equality; the sub-place must match too. A null
		// matches only a null.
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoFuncionario, id.codigoFuncionario)
				&& Objects.equals(codigoAreaTrabajo, id.codigoAreaTrabajo)
				&& Objects.equals(codigoAreaSublugarTrabajo, id.codigoAreaSublugarTrabajo);
	}

	/**
	 * The field order matches equals. Company 1 with the other three fields null hashes to 32*31^3
	 * = 953312.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, codigoFuncionario, codigoAreaTrabajo, codigoAreaSublugarTrabajo);
	}
}
