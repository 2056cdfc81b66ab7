package ec.com.smx.corpv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.hibernate.restriction.CriteriaRestriction;
import ec.com.smx.corpv2.dto.GrupoTrabajoDTO;

/**
 * Busqueda de grupos de trabajo; a pedido cuenta sus subgrupos y sus areas de trabajo.
 */
public class GrupoTrabajoVO extends BaseVO<GrupoTrabajoDTO> {

	private static final long serialVersionUID = 1L;

	/** Cuenta los subgrupos de cada grupo encontrado. */
	private boolean contarSubGrupos;

	/** Cuenta las areas de trabajo activas de cada grupo encontrado. */
	private boolean contarGrupoAreaTrabajo;

	/** Restriccion adicional para el conteo de subgrupos. */
	private CriteriaRestriction grupoTrabajoRestriction;

	public GrupoTrabajoVO() {
	}

	public GrupoTrabajoVO(GrupoTrabajoDTO grupoTrabajoDTO) {
		super(grupoTrabajoDTO);
	}

	public boolean getContarSubGrupos() {
		return contarSubGrupos;
	}

	public void setContarSubGrupos(boolean contarSubGrupos) {
		this.contarSubGrupos = contarSubGrupos;
	}

	public boolean getContarGrupoAreaTrabajo() {
		return contarGrupoAreaTrabajo;
	}

	public void setContarGrupoAreaTrabajo(boolean contarGrupoAreaTrabajo) {
		this.contarGrupoAreaTrabajo = contarGrupoAreaTrabajo;
	}

	public CriteriaRestriction getGrupoTrabajoRestriction() {
		return grupoTrabajoRestriction;
	}

	public void setGrupoTrabajoRestriction(CriteriaRestriction grupoTrabajoRestriction) {
		this.grupoTrabajoRestriction = grupoTrabajoRestriction;
	}
}
