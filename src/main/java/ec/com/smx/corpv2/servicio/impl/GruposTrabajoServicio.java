/*
 * Forwards work-group queries, create and update calls, zone lookups by employee and zone-code
 * lookup by city to an IGruposTrabajoGestor, adding no logic of its own. The gestor arrives only
 * through setGruposTrabajoG, so that setter must run before any other method, or each call fails
 * with a NullPointerException. Arguments pass through unchanged, and the gestor's results and any
 * CorporativoException it throws reach the caller as they are.
 */
package ec.com.smx.corpv2.servicio.impl;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.smx.corpv2.dto.GrupoTrabajoDTO;
import ec.com.smx.corpv2.dto.GrupoZonaDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IGruposTrabajoGestor;
import ec.com.smx.corpv2.servicio.IGruposTrabajoServicio;
import ec.com.smx.corpv2.vo.GrupoTrabajoVO;

import java.util.Collection;

public class GruposTrabajoServicio implements IGruposTrabajoServicio {
	/**
	 * Only state in the class; it stays null until the setter runs and is replaced by each later
	 * setter call.
	 */
	private IGruposTrabajoGestor gruposTrabajoG;

	public void setGruposTrabajoG(IGruposTrabajoGestor gruposTrabajoG) {
		this.gruposTrabajoG = gruposTrabajoG;
	}

	@Override
	public GrupoTrabajoDTO findUniqueGrupoTrabajo(GrupoTrabajoVO grupoTrabajoVO) throws CorporativoException {
		return gruposTrabajoG.findUniqueGrupoTrabajo(grupoTrabajoVO);
	}

	@Override
	public Collection<GrupoTrabajoDTO> findListGruposTrabajo(GrupoTrabajoVO grupoTrabajoVO)
			throws CorporativoException {
		return gruposTrabajoG.findListGruposTrabajo(grupoTrabajoVO);
	}

	@Override
	public SearchResultDTO<GrupoTrabajoDTO> findPagedGruposTrabajo(GrupoTrabajoVO grupoTrabajoVO)
			throws CorporativoException {
		return gruposTrabajoG.findPagedGruposTrabajo(grupoTrabajoVO);
	}

	@Override
	public Collection<GrupoTrabajoDTO> findSubGrupos(Collection<GrupoTrabajoDTO> grupoTrabajoDTOCol)
			throws CorporativoException {
		return gruposTrabajoG.findSubGrupos(grupoTrabajoDTOCol);
	}

	@Override
	public Collection<GrupoTrabajoDTO> findGrupoTrabajo(GrupoTrabajoVO grupoTrabajoVO) throws CorporativoException {
		return gruposTrabajoG.findGrupoTrabajo(grupoTrabajoVO);
	}

	@Override
	public Collection<GrupoTrabajoDTO> findSubGruposTrabajo(GrupoTrabajoVO grupoTrabajoVO)
			throws CorporativoException {
		return gruposTrabajoG.findSubGruposTrabajo(grupoTrabajoVO);
	}

	/**
	 * Returns nothing, so whatever the gestor writes into the passed DTO is the only result the
	 * caller can observe.
	 */
	@Override
	public void transCrearGrupoTrabajo(GrupoTrabajoDTO grupoTrabajoDTO) throws CorporativoException {
		gruposTrabajoG.crearGrupoTrabajo(grupoTrabajoDTO);
	}

	@Override
	public void transActualizarGrupoTrabajo(GrupoTrabajoDTO grupoTrabajoDTO) throws CorporativoException {
		gruposTrabajoG.actualizarGrupoTrabajo(grupoTrabajoDTO);
	}

	@Override
	public Collection<GrupoZonaDTO> findGruposTrabajoZonasByFuncionario(String codigoFuncionario, Integer codigoComapania)
			throws CorporativoException {
		return gruposTrabajoG.findGruposTrabajoZonasByFuncionario(codigoFuncionario, codigoComapania);
	}

	/**
	 * Calls a gestor method with a different name, obtenerCodigoZonaporCiudad; all four values,
	 * including the parent group's code and name, pass straight through in the same order, and the
	 * gestor's String is returned unchanged.
	 */
	@Override
	public String findObtenerCodigoZonaporCiudad(Integer codigoCompania, String codigoCiudad,
			Long codigoGrupoTrabajoPadre, String nombreGrupoTrabajoPadre) throws CorporativoException {
		return gruposTrabajoG.obtenerCodigoZonaporCiudad(codigoCompania, codigoCiudad, codigoGrupoTrabajoPadre,
				nombreGrupoTrabajoPadre);
	}

}
