package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilFuncionalidadDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.PerfilCaracteristicaDTO;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilFuncionalidadID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilOpcionID;
import ec.com.smx.corpv2.dto.id.PerfilCaracteristicaID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IPerfilesGestor;
import ec.com.smx.corpv2.persistencia.dao.PerfilDAO;
import ec.com.smx.corpv2.vo.ProfileVO;
import ec.com.smx.framework.exception.FrameworkException;
import ec.com.smx.frameworkv2.gestor.IProfileGestor;
import ec.com.smx.frameworkv2.multicompany.dto.CompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDtoId;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemDto;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemDtoId;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemFunctionDto;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemFunctionDtoId;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;
import ec.com.smx.frameworkv2.security.dto.ViewProfileAccessItemDto;
import ec.com.smx.frameworkv2.security.dto.ViewProfileAccessItemDtoId;
import ec.com.smx.frameworkv2.vo.UserVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import org.apache.commons.collections.CollectionUtils;

/**
 * Manages profile delegation for a menu option, saves the systems assigned to a profile, and turns
 * an employee's profiles, options and functions on or off.
 */
public class PerfilesGestor implements IPerfilesGestor{

	private DataGestor dataGestor;
	private PerfilDAO perfilDAO;
	private IProfileGestor profileGestor;

	@Override
	public void updateDelegateProfiles(
			ViewProfileAccessItemDto vpaiDto)
	{
		// The user and all four id parts are required; any missing value aborts before anything is
		// read or written.
		if (vpaiDto == null
				|| vpaiDto.getUserId() == null
				|| vpaiDto.getId() == null
				|| vpaiDto.getId().getCompanyId() == null
				|| vpaiDto.getId().getSystemId() == null
				|| vpaiDto.getId().getAccessItemId() == null
				|| vpaiDto.getId().getProfileId() == null)
		{
			throw new IllegalArgumentException("Existen datos vacios al actualizar los perfiles delegables");
		}
		Integer companyId = vpaiDto.getId().getCompanyId();
		String systemId = vpaiDto.getId().getSystemId();
		String userId = vpaiDto.getUserId();
		String accessItemId = vpaiDto.getId().getAccessItemId();
		String profileDelegatorId = vpaiDto.getId().getProfileId();

		// Aqui buscamos la opcion y actualizamos el perfil delegador (profileDelegatorId) y si es delegable (true/false).
		// Y el estado del perfil delegador (Activo)
		ProfileAccessItemDto pai = new ProfileAccessItemDto();
		pai.getId().setAccessItemId(accessItemId);
		pai.getId().setCompanyId(companyId);
		pai.getId().setProfileId(profileDelegatorId);
		pai.getId().setSystemId(systemId);
		pai.setStatus(true);
		// The delegator's option is searched by example with status true, so it must already exist
		// and be active; the result is used directly, without a null check.
		pai = dataGestor.findUnique(pai);

		pai.setUserId(userId);

		// The option is marked delegable only when at least one delegate profile was sent. In both
		// branches the delegator is recorded as its own profile id.
		if (org.apache.commons.collections.CollectionUtils.isNotEmpty(vpaiDto.getDelegateProfiles()))
		{
			pai.setIsDelegable(true);
			pai.setProfileDelegatorId(profileDelegatorId);

			// Aqui verificamos que poner los perfiles delegados (sea nuevo o update). Por cada perfil que se agrego (checkbox).
			// Pero solo se agregan aquellos que fueron adicionados. exists = false.
			for (ProfileDto profileDelegate : vpaiDto.getDelegateProfiles())
			{
				// Only newly ticked profiles are processed. Profiles already delegated are left as
				// they are.
				if (!profileDelegate.getExists())
				{
					// nuevo perfil delgado. exists == false;
					// Aqui tengo que: 1) Verificar si existe el profileCompanySystem o crear nuevo
					ProfileCompanySystemDto pcsDto = profileGestor.findProfileCompanySystem(companyId, profileDelegate.getId().getProfileId(), systemId);
					// The company-system link of the delegate profile is created when absent, and
					// reactivated only when it exists inactive. An active link is not touched.
					if (pcsDto == null)
					{
						pcsDto = profileGestor.createProfileCompanySystem(companyId, profileDelegate.getId().getProfileId(), systemId, userId);
					}
					else if (!pcsDto.getProfileCompanySystemStatus())
					{
						pcsDto.setProfileCompanySystemStatus(true);
						pcsDto.setUserId(userId);
						dataGestor.dynamicUpdate(pcsDto);
					}
					// 2) Tambien se verifica no existe el menu, Para ahi su actualizacion, sino crear
					// y poner profileDelegatorId
					ProfileAccessItemDto paiSearch = profileGestor.findProfileAccesItem(companyId, profileDelegate.getId().getProfileId(), systemId, accessItemId);
					if (paiSearch == null)
					{
						// A new option row for the delegate points back to the delegator through
						// profileDelegatorId.
						profileGestor.createProfileAccesItem(companyId, profileDelegate.getId().getProfileId(), systemId, accessItemId, profileDelegatorId, false, false, userId);
					}
					else
					{
						paiSearch.setStatus(true);
						paiSearch.setUserId(userId);
						paiSearch.setProfileDelegatorId(profileDelegatorId);
						dataGestor.update(paiSearch);
						// The option is reused rather than created, so any employee authorizations
						// already granted on it are revoked before it serves the new delegator.
						desautorizarOpcionDelegada(paiSearch.getId(), userId);
					}

				}
			}
		}
		else
		{
			pai.setIsDelegable(false);
			pai.setProfileDelegatorId(profileDelegatorId);
		}
		// The delegator's option is saved after all delegates, with its new delegable flag and the
		// caller as userId.
		dataGestor.update(pai);

		// Aqui verificamos que se quito en la lista checkbox para poner a activo =  false
		if (org.apache.commons.collections.CollectionUtils.isNotEmpty(vpaiDto.getDelegateProfilesDelete()))
		{
			// recordar que cargamos la lista de perfiles borrados

			for (ProfileDto profile : vpaiDto.getDelegateProfilesDelete())
			{
				// This row is built from the id alone and is not loaded first. Only the status and
				// userId set here are written to the matching row.
				ProfileAccessItemDto paiDel = new ProfileAccessItemDto();
				paiDel.getId().setAccessItemId(accessItemId);
				paiDel.getId().setCompanyId(companyId);
				paiDel.getId().setProfileId(profile.getId().getProfileId()); // se reemplaza por el perfil que consta en la lista
				paiDel.getId().setSystemId(systemId);
				paiDel.setStatus(false);
				paiDel.setUserId(userId);
				dataGestor.dynamicUpdate(paiDel);
				// Removing a delegate also revokes every employee authorization under that profile
				// and option.
				desautorizarOpcionDelegada(paiDel.getId(), userId);
			}
		}

	}

	/**
	 * Every active employee row for this company, system, option and profile is affected,
	 * whichever employee holds it. Authorization and the delegating employee are cleared, but the
	 * row's estado stays as it is.
	 */
	private void desautorizarOpcionDelegada(
			ProfileAccessItemDtoId paiId,
			String userId)
	{
		// desautorizar a todo el que tenia el perfil (paiId.getCompanyId(), paiId.getAccessItemId(), paiId.getSystemId(), paiId.getProfileId())
		// que sea funcionario perfil opcion
		FuncionarioPerfilOpcionDTO fpoTemp = new FuncionarioPerfilOpcionDTO();
		fpoTemp.getId().setCodigoCompania(paiId.getCompanyId());
		fpoTemp.getId().setCodigoOpcion(paiId.getAccessItemId());
		fpoTemp.getId().setCodigoSistema(paiId.getSystemId());
		fpoTemp.getId().setCodigoPerfil(paiId.getProfileId());
		fpoTemp.setEstado(true);
		Collection<FuncionarioPerfilOpcionDTO> funcionarioPerfilOpcionCol = dataGestor.findObjects(fpoTemp);
		if (org.apache.commons.collections.CollectionUtils.isNotEmpty(funcionarioPerfilOpcionCol))
		{
			for (FuncionarioPerfilOpcionDTO funcionarioPerfilOpcionDTO : funcionarioPerfilOpcionCol) {
				funcionarioPerfilOpcionDTO.setUserId(userId);
				// quito autorizado
				funcionarioPerfilOpcionDTO.setEsAutorizado(false);
				// quito funcionario delegador
				funcionarioPerfilOpcionDTO.setCodigoFuncionarioDelegador(null);
				dataGestor.dynamicUpdate(funcionarioPerfilOpcionDTO);
			}
		}

	}

	/**
	 * Busca perfiles por los parametros pasados en profileVO
	 *
	 * @param profileVO -
	 *            Objeto ProfileVO con los parametros de busqueda
	 * @return Lista de perfiles que cumplen el profileVO pasado
	 */
	@Override
	@Deprecated
	public Collection<ProfileDto> findListProfile(ProfileVO profileVO) throws CorporativoException
	{
		return perfilDAO.findListProfile(profileVO);
	}

	/**
	 * Guarda los sistemas de compania activos y los sistemas asignados al perfil.
	 *
	 * @param todosSistemasAsignados - sistemas de compania asignados al perfil
	 */
	@Override
	public void guardarSistemasPerfil(Collection<ProfileCompanySystemDto> todosSistemasAsignados)
	{
		// se guardan solo los sistemas de compania activos
		Collection<CompanySystemDto> companySystemTmp = new ArrayList<>();
		// The collection and each element's company system and its status must be non-null.
		for (ProfileCompanySystemDto todosProComSys : todosSistemasAsignados)
		{
			if (todosProComSys.getCompanySystemDto().getCompanySystemStatus().equals(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO))
			{
				companySystemTmp.add(todosProComSys.getCompanySystemDto());
			}
			// The company system is cleared on every link, active or not, so the caller's objects
			// are changed. The second save then writes only the links.
			todosProComSys.setCompanySystemDto(null);
		}
		// Company systems are written before the links that refer to them.
		dataGestor.createOrUpdateAll(companySystemTmp);

		dataGestor.createOrUpdateAll(todosSistemasAsignados);
	}

	/**
	 * Método responsable de registrar los perfiles del funcionario basado en las características que posee.
	 */
	@Override
	public Collection<ProfileDto> registrarPerfilesPorCaracteristicas(Collection<CatalogoValorDTO> caracteristicas,
																	  FuncionarioDTO funcionarioDTO)
			throws CorporativoException
	{
		// This logging and the DAO lookup run outside the try. A null employee or a DAO failure is
		// therefore not wrapped by the catch below.
		CorporativoLogger.LOG.info("Ingresa a registrar perfiles por caracteristica del usuario:{}", funcionarioDTO.getUsuarioFuncionario());

		Collection<PerfilCaracteristicaDTO> perfilesCaracteristica = perfilDAO.findPerfilCaracteristicaList(caracteristicas);
		// This stays null when no characteristic maps to a profile, and then no profile is
		// activated or deactivated.
		Collection<ProfileDto> profilesAssignToUser = null;
		try
		{
			if (org.apache.commons.collections.CollectionUtils.isNotEmpty(perfilesCaracteristica))
			{
				Map<String, ProfileDto> profilesAssignToUserMap = new HashMap<>();
				for (PerfilCaracteristicaDTO perfilCaracteristica : perfilesCaracteristica)
				{
					// Several characteristics can map to the same profile. The map keeps one
					// ProfileDto per profile id, and the last characteristic read decides its
					// selected flag. For example, rows for profile P arriving as true and then
					// false leave P deselected, so the result depends on the order the DAO
					// returns.
					ProfileDto profileDto = profilesAssignToUserMap.get(perfilCaracteristica.getId().getProfileId());
					if (profileDto == null)
					{
						profileDto = perfilCaracteristica.getPerfilDTO();

					}

					CorporativoLogger.LOG.info("Activar caracteristica {}, caracteristica tipo {}:{}", perfilCaracteristica.getId().getCodigoCaracteristica(),perfilCaracteristica.getId().getCodigoCaracteristicaTipo(), perfilCaracteristica.getActivarPerfil());
					profileDto.setSelected(perfilCaracteristica.getActivarPerfil());
					CorporativoLogger.LOG.info("Activar a usuario:{}, el perfil {}-{}:{}", funcionarioDTO.getUsuarioFuncionario(), profileDto.getId().getProfileId(), profileDto.getProfileName(), profileDto.isSelected());
					profilesAssignToUserMap.put(perfilCaracteristica.getId().getProfileId(), profileDto);

				}
				// values() is a view backed by the map, not a copy.
				profilesAssignToUser = profilesAssignToUserMap.values();
				activarPerfilesUsuario(profilesAssignToUser, funcionarioDTO);

			}
			return profilesAssignToUser;
		}
		catch (Exception e)
		{
			CorporativoLogger.LOG.error("ERROR: al regsitrar perfiles por caracteristica." + e);
			throw new CorporativoException(e);
		}
	}

	/**
	 * Activa o desactiva los perfiles de un funcionario, con todos los otros registros relacionados a esos perfiles,
	 * perfilesFunciones perfilesOpciones. El estado de cada perfil es activo si el perfil esta seleccionado,
	 * sino inactivo.
	 *
	 * @param profilesToAssign perfiles a activar o desactivar
	 * @param funcionarioDTO funcionario al que se asignan los perfiles
	 * @return El funcionario recibido.
	 * @throws FrameworkException
	 */
	public FuncionarioDTO activarPerfilesUsuario(Collection<ProfileDto> profilesToAssign, FuncionarioDTO funcionarioDTO)
			throws FrameworkException
	{
		try
		{
			// Each profile is upserted for the employee with a status taken from its selected flag
			// and is never marked as default. Its options and functions then follow the same
			// state.
			for (ProfileDto profile : profilesToAssign)
			{
				String status = CorporativoConstantes.ESTADO_INACTIVO;
				if (profile.isSelected())
				{
					status = CorporativoConstantes.ESTADO_ACTIVO;
				}
				FuncionarioPerfilDTO funcionarioPerfil = new FuncionarioPerfilDTO();
				funcionarioPerfil.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
				funcionarioPerfil.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
				funcionarioPerfil.getId().setCodigoPerfil(profile.getId().getProfileId());
				funcionarioPerfil.setEstado(status);
				funcionarioPerfil.setEsPerfilPorDefecto(false);
				funcionarioPerfil.setUserId(funcionarioDTO.getUserId());
				/*
				 * Crea o actualiza el perfil del funcionario
				 */
				crearActualizarFuncionarioPerfil(funcionarioPerfil);

				/*
				 * Las consultas solo deben retornar los registros con estado activo
				 */
				CriteriaSearchParameter<Boolean> estadoCriteriaSearchParameter = new CriteriaSearchParameter<Boolean>("status", ComparatorTypeEnum.EQUAL_COMPARATOR,
						new Boolean[] {Boolean.TRUE});

				ProfileAccessItemFunctionDto profileAccessItemFunction =  new ProfileAccessItemFunctionDto();
				// The same active-status criterion is attached to both the option and the function
				// probes, so only active options and active functions are joined.
				profileAccessItemFunction.addJoinCriteriaSearchParameter(estadoCriteriaSearchParameter);

				ProfileAccessItemDto profileAccesItem = new ProfileAccessItemDto();
				profileAccesItem.addJoinCriteriaSearchParameter(estadoCriteriaSearchParameter);
				profileAccesItem.setProfileAccessItemFunctions(new ArrayList<ProfileAccessItemFunctionDto>(1));
				profileAccesItem.getProfileAccessItemFunctions().add(profileAccessItemFunction);

				ProfileCompanySystemDto profileCompanySystem = new ProfileCompanySystemDto();
				// The system id is left unset, so active links of this profile in every system of
				// the employee's company are returned.
				profileCompanySystem.setProfileCompanySystemStatus(Boolean.TRUE);

				profileCompanySystem.setProfileAccessItems(new ArrayList<ProfileAccessItemDto>(1));
				profileCompanySystem.getProfileAccessItems().add(profileAccesItem);

				profileCompanySystem.getId().setCompanyId(funcionarioPerfil.getId().getCodigoCompania());
				profileCompanySystem.getId().setProfileId(funcionarioPerfil.getId().getCodigoPerfil());

				Collection<ProfileCompanySystemDto> profileCompanySystems = dataGestor.findObjects(profileCompanySystem);
				// The profile passed in receives the systems that were found, and callers can read
				// them afterwards.
				profile.setProfileCompanySystems(profileCompanySystems);
				// True only when the status chosen above is active. This single flag is applied to
				// every option and function of the profile.
				Boolean estado = funcionarioPerfil.getEstado().equals(CorporativoConstantes.ESTADO_ACTIVO);
				/************* Actualiza los registros de funcionarios perfiles opcion **************/

				// Recorrer todos los sistemas asignados al perfil
				if (org.apache.commons.collections.CollectionUtils.isNotEmpty(profileCompanySystems))
				{
					for (ProfileCompanySystemDto profileCompanySystemDto : profileCompanySystems)
					{
						if (org.apache.commons.collections.CollectionUtils.isNotEmpty(profileCompanySystemDto.getProfileAccessItems()))
						{
							for (ProfileAccessItemDto profileAccessItemDto : profileCompanySystemDto.getProfileAccessItems())
							{
								// Activa o desactiva la opcion del funcionario
								FuncionarioPerfilOpcionDTO funcionarioPerfilOpcion = new FuncionarioPerfilOpcionDTO();
								funcionarioPerfilOpcion.getId().setCodigoCompania(profileAccessItemDto.getId().getCompanyId());
								funcionarioPerfilOpcion.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
								funcionarioPerfilOpcion.getId().setCodigoOpcion(profileAccessItemDto.getId().getAccessItemId());
								funcionarioPerfilOpcion.getId().setCodigoPerfil(profileAccessItemDto.getId().getProfileId());
								funcionarioPerfilOpcion.getId().setCodigoSistema(profileAccessItemDto.getId().getSystemId());
								funcionarioPerfilOpcion.setEstado(estado);
								funcionarioPerfilOpcion.setUserId(funcionarioDTO.getUserId());

								// One employee option row is written per access item of the
								// profile, keyed by the employee and the item's own company,
								// system, option and profile.
								dataGestor.dynamicUpdate(funcionarioPerfilOpcion);
								/************* Actualiza los registros de funcionarios perfiles funciones **************/
								if (org.apache.commons.collections.CollectionUtils.isNotEmpty(profileAccessItemDto.getProfileAccessItemFunctions()))
								{

									for (ProfileAccessItemFunctionDto profileAccessItemFunctionDto : profileAccessItemDto.getProfileAccessItemFunctions())
									{
										FuncionarioPerfilFuncionalidadDTO funcionarioPerfilFuncionalidad = new FuncionarioPerfilFuncionalidadDTO();
										funcionarioPerfilFuncionalidad.getId().setCodigoCompania(profileAccessItemFunctionDto.getId().getCompanyId());
										funcionarioPerfilFuncionalidad.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
										funcionarioPerfilFuncionalidad.getId().setCodigoOpcion(profileAccessItemFunctionDto.getId().getAccessItemId());
										funcionarioPerfilFuncionalidad.getId().setCodigoFuncionalidad(profileAccessItemFunctionDto.getId().getAccessItemFunId());
										funcionarioPerfilFuncionalidad.getId().setCodigoPerfil(profileAccessItemFunctionDto.getId().getProfileId());
										funcionarioPerfilFuncionalidad.getId().setCodigoSistema(profileAccessItemFunctionDto.getId().getSystemId());
										funcionarioPerfilFuncionalidad.setEstado(estado);
										funcionarioPerfilFuncionalidad.setUserId(funcionarioDTO.getUserId());

										dataGestor.dynamicUpdate(funcionarioPerfilFuncionalidad);
									}
								}
							}
						}
					}

				}
			}
			return funcionarioDTO;
		}
		catch (Exception e)
		{
			CorporativoLogger.LOG.error("ERROR: al intentar activar el perfil de un funcionario." + e);
			throw new CorporativoException(e);
		}
	}
	@Override
	@Deprecated
	public UserVO registrarPerfilesUsuario(Collection<ProfileDto> perfilesUsuario, UserVO userVO) throws CorporativoException
	{
		// Returns the received object unchanged and persists nothing.
		return userVO;
	}


}
