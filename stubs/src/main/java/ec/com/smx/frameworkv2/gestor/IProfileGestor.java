/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.gestor;

import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDto;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemDto;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;
import ec.com.smx.frameworkv2.vo.ProfileVO;

import java.util.Collection;

/**
 * Perfiles de seguridad: perfiles, sus sistemas por compania y sus opciones.
 */
public interface IProfileGestor {

	/**
	 * Perfiles que cumplen la plantilla y los parametros del VO.
	 */
	Collection<ProfileDto> findProfile(ProfileVO profileVO);

	/**
	 * Crea el perfil del VO; sin codigo, le asigna uno nuevo de la secuencia de perfiles.
	 */
	void createProfile(ProfileVO profileVO);

	/**
	 * Pasa al estado dado los sistemas, opciones y funcionalidades del perfil en la compania que
	 * tienen el estado contrario.
	 */
	void updateMasiveProfile(String profileId, String userId, Integer companyId, Boolean status);

	ProfileCompanySystemDto findProfileCompanySystem(Integer companyId, String profileId, String systemId);

	/**
	 * Crea activo el sistema de la compania para el perfil.
	 */
	ProfileCompanySystemDto createProfileCompanySystem(Integer companyId, String profileId, String systemId, String userId);

	ProfileAccessItemDto findProfileAccesItem(Integer companyId, String profileId, String systemId, String accessItemId);

	/**
	 * Crea activa la opcion para el perfil, otorgada por el perfil delegador.
	 */
	ProfileAccessItemDto createProfileAccesItem(Integer companyId, String profileId, String systemId, String accessItemId,
			String profileDelegatorId, boolean isDelegable, boolean isOptional, String userId);
}
