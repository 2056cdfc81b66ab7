/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.framework.exception.FrameworkException;
import ec.com.smx.framework.gestor.ISequenceGestor;
import ec.com.smx.frameworkv2.gestor.IProfileGestor;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDto;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemDto;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemFunctionDto;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;
import ec.com.smx.frameworkv2.security.dto.ProfileDtoId;
import ec.com.smx.frameworkv2.vo.ProfileVO;

import java.util.Collection;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Perfiles sobre las tablas KSSEGTPROFILE, KSEMPTPROCOMSYS, KSSEGTPROACCITE y KSSEGTPROACCITEFUN.
 */
public class ProfileGestor implements IProfileGestor {

	/** Secuencia de los codigos de perfil. */
	public static final String SECUENCIA_PERFIL = "KSSEGSECPROFILE";

	private DataGestor dataGestor;
	private ISequenceGestor sequenceGestor;

	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}

	public void setSequenceGestor(ISequenceGestor sequenceGestor) {
		this.sequenceGestor = sequenceGestor;
	}

	@Override
	public Collection<ProfileDto> findProfile(ProfileVO profileVO) {
		return dataGestor.findObjects(profileVO);
	}

	@Override
	public void createProfile(ProfileVO profileVO) {
		ProfileDto perfil = profileVO.getBaseDTO();
		if (perfil == null || perfil.getProfileName() == null) {
			throw new FrameworkException("El nombre del perfil es requerido");
		}
		if (perfil.getId().getProfileId() == null) {
			perfil.getId().setProfileId(sequenceGestor.getSequenceValue(SECUENCIA_PERFIL));
		}
		if (perfil.getProfilePath() == null) {
			ProfileDtoId padreId = new ProfileDtoId();
			padreId.setProfileId(perfil.getProfileParentId());
			ProfileDto padre = padreId.getProfileId() == null ? null : dataGestor.findById(ProfileDto.class, padreId);
			String id = perfil.getId().getProfileId();
			perfil.setProfilePath(padre == null || padre.getProfilePath() == null ? id : padre.getProfilePath() + "." + id);
		}
		if (perfil.getProfileStatus() == null) {
			perfil.setProfileStatus(Boolean.TRUE);
		}
		if (perfil.getUserId() == null) {
			perfil.setUserId(profileVO.getUserId());
		}
		dataGestor.create(perfil);
	}

	@Override
	public void updateMasiveProfile(String profileId, String userId, Integer companyId, Boolean status) {
		if (profileId == null || status == null) {
			throw new FrameworkException("El perfil y el estado son requeridos");
		}
		Boolean estadoActual = Boolean.valueOf(!status);

		ProfileCompanySystemDto sistema = new ProfileCompanySystemDto();
		sistema.getId().setCompanyId(companyId);
		sistema.getId().setProfileId(profileId);
		sistema.setProfileCompanySystemStatus(estadoActual);
		cambiarEstado(dataGestor.findObjects(sistema), "profileCompanySystemStatus", status, userId);

		ProfileAccessItemDto opcion = new ProfileAccessItemDto();
		opcion.getId().setCompanyId(companyId);
		opcion.getId().setProfileId(profileId);
		opcion.setStatus(estadoActual);
		cambiarEstado(dataGestor.findObjects(opcion), "status", status, userId);

		ProfileAccessItemFunctionDto funcionalidad = new ProfileAccessItemFunctionDto();
		funcionalidad.getId().setCompanyId(companyId);
		funcionalidad.getId().setProfileId(profileId);
		funcionalidad.setStatus(estadoActual);
		cambiarEstado(dataGestor.findObjects(funcionalidad), "status", status, userId);
	}

	@Override
	public ProfileCompanySystemDto findProfileCompanySystem(Integer companyId, String profileId, String systemId) {
		ProfileCompanySystemDto sistema = new ProfileCompanySystemDto();
		sistema.getId().setCompanyId(companyId);
		sistema.getId().setProfileId(profileId);
		sistema.getId().setSystemId(systemId);
		return dataGestor.findById(ProfileCompanySystemDto.class, sistema.getId());
	}

	@Override
	public ProfileCompanySystemDto createProfileCompanySystem(Integer companyId, String profileId, String systemId, String userId) {
		ProfileCompanySystemDto sistema = new ProfileCompanySystemDto();
		sistema.getId().setCompanyId(companyId);
		sistema.getId().setProfileId(profileId);
		sistema.getId().setSystemId(systemId);
		sistema.setProfileCompanySystemStatus(Boolean.TRUE);
		sistema.setUserId(userId);
		dataGestor.create(sistema);
		return sistema;
	}

	@Override
	public ProfileAccessItemDto findProfileAccesItem(Integer companyId, String profileId, String systemId, String accessItemId) {
		ProfileAccessItemDto opcion = new ProfileAccessItemDto();
		opcion.getId().setCompanyId(companyId);
		opcion.getId().setProfileId(profileId);
		opcion.getId().setSystemId(systemId);
		opcion.getId().setAccessItemId(accessItemId);
		return dataGestor.findById(ProfileAccessItemDto.class, opcion.getId());
	}

	@Override
	public ProfileAccessItemDto createProfileAccesItem(Integer companyId, String profileId, String systemId, String accessItemId,
			String profileDelegatorId, boolean isDelegable, boolean isOptional, String userId) {
		ProfileAccessItemDto opcion = new ProfileAccessItemDto();
		opcion.getId().setCompanyId(companyId);
		opcion.getId().setProfileId(profileId);
		opcion.getId().setSystemId(systemId);
		opcion.getId().setAccessItemId(accessItemId);
		opcion.setProfileDelegatorId(profileDelegatorId);
		opcion.setIsDelegable(isDelegable);
		opcion.setIsOptional(isOptional);
		opcion.setStatus(Boolean.TRUE);
		opcion.setUserId(userId);
		dataGestor.create(opcion);
		return opcion;
	}

	/**
	 * Pone el estado en la propiedad dada de cada registro y lo graba con el usuario dado.
	 */
	private void cambiarEstado(Collection<? extends SearchDTO> registros, String propiedadEstado, Boolean estado, String userId) {
		for (SearchDTO registro : registros) {
			try {
				PropertyUtils.setProperty(registro, propiedadEstado, estado);
				PropertyUtils.setProperty(registro, "userId", userId);
			} catch (ReflectiveOperationException e) {
				throw new FrameworkException(e);
			}
			dataGestor.update(registro);
		}
	}
}
