/*
 * Embeddable three-column key over company (Integer), CODIGOFUNCIONARIO (String) and
 * CODIGOAREATRABAJO (Integer). All three fields decide equality and hash, so one worker can hold
 * several area keys within a company.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de FuncionarioAreaTrabajoDTO.
 */
@Embeddable
public class FuncionarioAreaTrabajoID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	/**
	 * A String code, compared exactly in equals, unlike the numeric company and area codes beside
	 * it.
	 */
	@Column(name = "CODIGOFUNCIONARIO")
	private String codigoFuncionario;

	@Column(name = "CODIGOAREATRABAJO")
	private Integer codigoAreaTrabajo;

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

	/**
	 * Compares company, worker and area in that order with Objects.equals and returns false at the
	 * first mismatch.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof FuncionarioAreaTrabajoID)) {
			return false;
		}
		FuncionarioAreaTrabajoID id = (FuncionarioAreaTrabajoID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoFuncionario, id.codigoFuncionario)
				&& Objects.equals(codigoAreaTrabajo, id.codigoAreaTrabajo);
	}

	/**
	 * Hashes the same three fields, so keys that are equal under equals share a hash code.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, codigoFuncionario, codigoAreaTrabajo);
	}
}
