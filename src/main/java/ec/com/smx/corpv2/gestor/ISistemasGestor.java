/*
 * Declares system maintenance: creating a SystemDto wrapped in BaseVO, updating a system together
 * with its companies, establishments, profiles and work groups, and reading systems by ID or by
 * assigned user. Only the two writes declare CorporativoException.
 */
package ec.com.smx.corpv2.gestor;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.dto.GrupoTrabajoDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.frameworkv2.multicompany.dto.CompanyDto;
import ec.com.smx.frameworkv2.multicompany.dto.SystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.UserCompanySystemDto;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;

import java.util.Collection;

public interface ISistemasGestor {

	public void actualizarSistema(SystemDto system, Collection<CompanyDto> listaCompanias,
			Collection<EstablecimientoDTO> listaEstablecimientos, Collection<ProfileDto> listaPerfiles, 
			Collection<GrupoTrabajoDTO> listaGruposTrabajo ) throws CorporativoException;
	
	public void crearSistema(BaseVO<SystemDto> systemDto) throws CorporativoException;

	/**
	 * The reads declare no checked exception, so callers need no handler for them.
	 */
	public Collection<UserCompanySystemDto> findSystemsAssignedToUser(String userId);

	public SystemDto findSystemById(String systemId);
	

}
