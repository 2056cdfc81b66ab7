/*
 * Declares system operations: a transactional create from a BaseVO wrapper, an update that takes
 * the companies, establishments, profiles and work groups together, and two lookups by user or id.
 */
package ec.com.smx.corpv2.servicio;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.dto.GrupoTrabajoDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.frameworkv2.multicompany.dto.CompanyDto;
import ec.com.smx.frameworkv2.multicompany.dto.SystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.UserCompanySystemDto;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;

import java.util.Collection;

/**
 * Servicios de sistemas.
 */
public interface ISistemasServicio {

	void transActualizarSistema(SystemDto systemDto, Collection<CompanyDto> companyDtoList,
			Collection<EstablecimientoDTO> establecimientoList, Collection<ProfileDto> profileList,
			Collection<GrupoTrabajoDTO> grupoTrabajoList) throws CorporativoException;

	void transCrearSistema(BaseVO<SystemDto> systemVO) throws CorporativoException;

	/**
	 * This lookup and findSystemById declare no CorporativoException, unlike the two transactional
	 * methods above them.
	 */
	Collection<UserCompanySystemDto> findSystemsAssignedToUser(String userID);

	SystemDto findSystemById(String SysId);

}
