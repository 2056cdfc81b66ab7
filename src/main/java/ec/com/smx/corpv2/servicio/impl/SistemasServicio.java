/*
 * Service for systems that delegates system creation, system updates and system lookups by user or
 * by id to the injected ISistemasGestor, with no checks or conversions of its own. setSistemasG
 * must run before any other method, because each of them calls through sistemasG.
 */
package ec.com.smx.corpv2.servicio.impl;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.dto.GrupoTrabajoDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.ISistemasGestor;
import ec.com.smx.corpv2.servicio.ISistemasServicio;
import ec.com.smx.frameworkv2.multicompany.dto.CompanyDto;
import ec.com.smx.frameworkv2.multicompany.dto.SystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.UserCompanySystemDto;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;

import java.util.Collection;

public class SistemasServicio implements ISistemasServicio{

	private ISistemasGestor	sistemasG;

	public void setSistemasG(ISistemasGestor sistemasG) {
		this.sistemasG = sistemasG;
	}

	@Override
	public void transActualizarSistema(SystemDto systemDto,
			Collection<CompanyDto> companyDtoList,
			Collection<EstablecimientoDTO> establecimientoList,
			Collection<ProfileDto> profileList,
			Collection<GrupoTrabajoDTO> grupoTrabajoList)
					throws CorporativoException {		
		// Passes the system together with its related company, establishment, profile and
		// work-group collections in a single gestor call.
		sistemasG.actualizarSistema(systemDto, companyDtoList, establecimientoList, profileList, grupoTrabajoList);
	}

	@Override
	public void transCrearSistema(BaseVO<SystemDto> systemVO)
			throws CorporativoException {		
		sistemasG.crearSistema(systemVO);
	}

	/**
	 * Unlike the create and update methods, this lookup and findSystemById declare no
	 * CorporativoException, so only unchecked exceptions can escape from them.
	 */
	@Override
	public Collection<UserCompanySystemDto> findSystemsAssignedToUser(
			String userID) {
		return sistemasG.findSystemsAssignedToUser(userID);
	}

	@Override
	public SystemDto findSystemById(String SysId) {
		return sistemasG.findSystemById(SysId);
	}

}
