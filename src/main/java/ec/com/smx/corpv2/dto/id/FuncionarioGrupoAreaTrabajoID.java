/*
 * Four-column embeddable key over company, worker code, CODIGOGRUPOTRABAJO and area. It differs
 * from FuncionarioAreaTrabajoID by the group column, so the same worker and area can appear under
 * several groups; equals and hashCode include every field.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de FuncionarioGrupoAreaTrabajoDTO.
 */
@Embeddable
public class FuncionarioGrupoAreaTrabajoID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOFUNCIONARIO")
	private String codigoFuncionario;

	/**
	 * The Long group code sits third in both equals and hashCode, and a null here matches only
	 * another null.
	 */
	@Column(name = "CODIGOGRUPOTRABAJO")
	private Long codigoGrupoTrabajo;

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

	public Long getCodigoGrupoTrabajo() {
		return codigoGrupoTrabajo;
	}

	public void setCodigoGrupoTrabajo(Long codigoGrupoTrabajo) {
		this.codigoGrupoTrabajo = codigoGrupoTrabajo;
	}

	public Integer getCodigoAreaTrabajo() {
		return codigoAreaTrabajo;
	}

	public void setCodigoAreaTrabajo(Integer codigoAreaTrabajo) {
		this.codigoAreaTrabajo = codigoAreaTrabajo;
	}

	/**
	 * Returns false at the first differing field, so all four fields must match for true.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof FuncionarioGrupoAreaTrabajoID)) {
			return false;
		}
		FuncionarioGrupoAreaTrabajoID id = (FuncionarioGrupoAreaTrabajoID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoFuncionario, id.codigoFuncionario)
				&& Objects.equals(codigoGrupoTrabajo, id.codigoGrupoTrabajo)
				&& Objects.equals(codigoAreaTrabajo, id.codigoAreaTrabajo);
	}

	/**
	 * With company 1, worker null, group 2 and area 3: h = 31 + 1 = 32, then 32 * 31 + 0 = 992,
	 * then 992 * 31 + 2 = 30754, then 30754 * 31 + 3 = 953377.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, codigoFuncionario, codigoGrupoTrabajo, codigoAreaTrabajo);
	}
}
