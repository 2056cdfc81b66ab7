/*
 * Composite key for an entity that links a company code, an employee code and a work-group code.
 * JPA maps each field to its named column. equals and hashCode both use all three values, so two
 * keys built separately with the same codes identify the same row.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de FuncionarioGrupoTrabajoDTO.
 */
@Embeddable
public class FuncionarioGrupoTrabajoID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOFUNCIONARIO")
	private String codigoFuncionario;

	/**
	 * This is a Long. An Integer holding the same number is not equal to it under Objects.equals,
	 * so callers must set it as a Long.
	 */
	@Column(name = "CODIGOGRUPOTRABAJO")
	private Long codigoGrupoTrabajo;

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

	public Long getCodigoGrupoTrabajo() {
		return codigoGrupoTrabajo;
	}

	public void setCodigoGrupoTrabajo(Long codigoGrupoTrabajo) {
		this.codigoGrupoTrabajo = codigoGrupoTrabajo;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof FuncionarioGrupoTrabajoID)) {
			return false;
		}
		FuncionarioGrupoTrabajoID id = (FuncionarioGrupoTrabajoID) otro;
		// Objects.equals treats two nulls as equal. Keys that are only partly filled in still
		// compare field by field without throwing.
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoFuncionario, id.codigoFuncionario)
				&& Objects.equals(codigoGrupoTrabajo, id.codigoGrupoTrabajo);
	}

	/**
	 * Uses the same three fields as equals. Changing any of them while the key sits in a
	 * hash-based set or map makes it unfindable there.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, codigoFuncionario, codigoGrupoTrabajo);
	}
}
