package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearch;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.AreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilDTO;
import ec.com.smx.corpv2.dto.PerfilDTO;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilOpcionID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IPerfilesGestor;
import ec.com.smx.corpv2.persistencia.dao.PerfilDAO;
import ec.com.smx.corpv2.persistencia.restricciones.AreaTrabajoRestriction;
import ec.com.smx.corpv2.vo.FuncionarioVO;
import ec.com.smx.corpv2.vo.ProfileVO;
import ec.com.smx.framework.common.util.predicate.EqualsCompositePredicate;
import ec.com.smx.frameworkv2.multicompany.dto.CompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDto;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;
import ec.com.smx.frameworkv2.security.dto.ProfileDtoId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import org.apache.commons.beanutils.BeanPropertyValueEqualsPredicate;
import org.apache.commons.beanutils.BeanToPropertyValueTransformer;
import org.apache.commons.collections.CollectionUtils;

public class PerfilesGestor implements IPerfilesGestor {

	private DataGestor dataGestor;

	private PerfilDAO perfilDAO;

	/**
	 * Returns the active work-area/profile relations for the funcionario's key whose profile is
	 * also active. Profiles already present in the given assignments are excluded, the list is
	 * ordered by profile name, and system counts are added to the same list that is returned.
	 */
	@Override
	public Collection<AreaTrabajoPerfilDTO> setNumberSysToProfilWorkAreas(final FuncionarioVO funcionarioVO,
			final Collection<FuncionarioAreaTrabajoPerfilDTO> lstFuncionarioAreaTrabajoPerfilDtos)
			throws CorporativoException {
		final FuncionarioID funcionarioID = new FuncionarioID();
		// getBaseDTO() must be a FuncionarioDTO, otherwise the cast throws ClassCastException.
		funcionarioID.setCodigoCompania(((FuncionarioDTO) funcionarioVO.getBaseDTO()).getId().getCodigoCompania());
		funcionarioID.setCodigoFuncionario(((FuncionarioDTO) funcionarioVO.getBaseDTO()).getId().getCodigoFuncionario());

		final AreaTrabajoPerfilDTO areaTrabajoPerfilDTO = new AreaTrabajoPerfilDTO();
		areaTrabajoPerfilDTO.setCriteriaRestrictions(new ArrayList<>(1));
		areaTrabajoPerfilDTO.getCriteriaRestrictions().add(new AreaTrabajoRestriction(funcionarioID));

		areaTrabajoPerfilDTO.setPerfilDTO(new ProfileDto());
		areaTrabajoPerfilDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		areaTrabajoPerfilDTO.getPerfilDTO().setProfileStatus(Boolean.TRUE);

		String[] perfileAsignados = null;
		if ((lstFuncionarioAreaTrabajoPerfilDtos != null) && !lstFuncionarioAreaTrabajoPerfilDtos.isEmpty()) {
			int i = 0;
			// The array is sized to the collection, so it holds one profile code per assignment
			// and may contain duplicates.
			perfileAsignados = new String[lstFuncionarioAreaTrabajoPerfilDtos.size()];
			for (final FuncionarioAreaTrabajoPerfilDTO funcionarioAreaTrabajoPerfilDTO : lstFuncionarioAreaTrabajoPerfilDtos) {
				perfileAsignados[i] = funcionarioAreaTrabajoPerfilDTO.getId().getCodigoPerfil();
				i++;
			}
		}
		areaTrabajoPerfilDTO.setOrderByField(OrderBy.orderAsc("perfilDTO.profileName"));
		areaTrabajoPerfilDTO.setCriteriaSearch(new CriteriaSearch());
		areaTrabajoPerfilDTO.getCriteriaSearch().addCriteriaSearchParameter(
				new CriteriaSearchParameter("id.codigoPerfil", ComparatorTypeEnum.NOT_IN_COMPARATOR, perfileAsignados));

		final Collection<AreaTrabajoPerfilDTO> lst = (Collection<AreaTrabajoPerfilDTO>) CorporativoFactory
				.getInstancia().getDataService().findObjects(areaTrabajoPerfilDTO);
		perfilDAO.agregarConteoSistemasAreaTrabajoPerfil(lst);
		return lst;
	}

	@Override
	public void actualizarSistemasPerfil(Integer codigoCompania, String userId, ProfileDto profileDto) throws CorporativoException {
		try {

			ProfileVO profileVO = new ProfileVO();
			profileVO.setBaseDTO(profileDto);
			profileVO.setUserId(userId);
			profileVO.setCompanyId(codigoCompania);

			// Se obtienen los sistemas activos asignados al perfil en la compania
			ProfileCompanySystemDto pcs = new ProfileCompanySystemDto();
			pcs.getId().setCompanyId(codigoCompania);
			pcs.getId().setProfileId(profileDto.getId().getProfileId());
			pcs.setProfileCompanySystemStatus(Boolean.TRUE);

			Collection<ProfileCompanySystemDto> pcsLstToAdd = dataGestor.findObjects(pcs);

			// The ids of systems already actively assigned to the profile in this company. They
			// are excluded from the company-system query below.
			Collection<String> systemLst = new ArrayList<>();
			CollectionUtils.collect(pcsLstToAdd, 
	                new BeanToPropertyValueTransformer("id.systemId"), systemLst);

			// Sistemas activos de la compania que no estan asignados al perfil
			CompanySystemDto companySystemDto = new CompanySystemDto();
			companySystemDto.getId().setCompanyId(codigoCompania);
			companySystemDto.setCompanySystemStatus(Boolean.TRUE);
			companySystemDto.addCriteriaSearchParameter("id.systemId", ComparatorTypeEnum.NOT_IN_COMPARATOR, systemLst);

			Collection<CompanySystemDto> companySystemDtoLstToRemove = new ArrayList<>();
			companySystemDtoLstToRemove = dataGestor.findObjects(companySystemDto);

			Collection<ProfileCompanySystemDto> pcsToRemove = new ArrayList<>();

			for (CompanySystemDto companySystemDtoTMP : companySystemDtoLstToRemove) {
				ProfileCompanySystemDto profileCompanySystemDto = new ProfileCompanySystemDto();
				profileCompanySystemDto.getId().setCompanyId(companySystemDtoTMP.getId().getCompanyId());
				profileCompanySystemDto.getId().setProfileId(profileDto.getId().getProfileId());
				profileCompanySystemDto.getId().setSystemId(companySystemDtoTMP.getId().getSystemId());
				profileCompanySystemDto.setCompanySystemDto(companySystemDtoTMP);
				pcsToRemove.add(profileCompanySystemDto);
			}

		} catch (Exception e) {
			throw new CorporativoException("Error al sincronizar los datos de los perfiles con los usuarios", e);
		}
	}

	@Override
	public void asignarAreaTrabajoPerfil(Integer codigoCompania, String codigoPerfil, Integer codigoAreaTrabajo,
			final String userId) throws CorporativoException {

		AreaTrabajoPerfilDTO areaTrabajoPerfilParaConsultarEditar = new AreaTrabajoPerfilDTO();
		AreaTrabajoPerfilDTO areaTrabajoPerfilParaCrear = new AreaTrabajoPerfilDTO();

		areaTrabajoPerfilParaConsultarEditar.getId().setCodigoCompania(codigoCompania);
		areaTrabajoPerfilParaConsultarEditar.getId().setCodigoPerfil(codigoPerfil);
		areaTrabajoPerfilParaConsultarEditar.getId().setCodigoAreaTrabajo(codigoAreaTrabajo);
		// Both variables refer to the same key object. The findUnique call below only reassigns
		// the query variable, so the create branch still persists the key built here.
		areaTrabajoPerfilParaCrear = areaTrabajoPerfilParaConsultarEditar;

		// Every failure, including the IllegalArgumentException from the null check, is logged and
		// rethrown as CorporativoException.
		try {
			if (codigoCompania == null || codigoAreaTrabajo == null || userId == null || codigoPerfil == null) {
				throw new IllegalArgumentException("El código de compañía, el códigodigo área de trabajo y el código del usuario son requeridos para establecer la relación área de trabajo y perfil .");
			}

			areaTrabajoPerfilParaConsultarEditar = (AreaTrabajoPerfilDTO) dataGestor
					.findUnique(areaTrabajoPerfilParaConsultarEditar);
			// This is an upsert: a missing relation is created, and an existing one is updated.
			// Both paths store userId and set the state to active, so an existing relation is
			// reactivated.
			if (areaTrabajoPerfilParaConsultarEditar == null) {

				areaTrabajoPerfilParaCrear.setUserId(userId);
				areaTrabajoPerfilParaCrear.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
				dataGestor.create(areaTrabajoPerfilParaCrear);
				CorporativoLogger.LOG.info("Se ha creado la relacion de perfil: {}, con area de trabajo: {}.",
						areaTrabajoPerfilParaCrear.getId().getCodigoPerfil(),
						areaTrabajoPerfilParaCrear.getId().getCodigoAreaTrabajo());

			} else {

				areaTrabajoPerfilParaConsultarEditar.setUserId(userId);
				areaTrabajoPerfilParaConsultarEditar.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
				dataGestor.update(areaTrabajoPerfilParaConsultarEditar);
				CorporativoLogger.LOG.info("Se ha modificado la relacion de perfil: {}, con area de trabajo: {}.",
						areaTrabajoPerfilParaConsultarEditar.getId().getCodigoPerfil(),
						areaTrabajoPerfilParaConsultarEditar.getId().getCodigoAreaTrabajo());
			}
		} catch (CorporativoException e) {
			CorporativoLogger.LOG.error("ERROR: al intentar relacionar el area de trabajo y el perfil." + e);
			throw new CorporativoException(e);
		} catch (Exception e) {
			CorporativoLogger.LOG.error("ERROR: al intentar relacionar el area de trabajo y el perfil." + e);
			throw new CorporativoException(e);
		}
	}

	@Override
	public Collection<PerfilDTO> findPerfilesDelegados(
			VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID) {
		if ((vistaFuncionarioPerfilOpcionDelegadorID == null)
				|| (vistaFuncionarioPerfilOpcionDelegadorID.getCodigoCompania() == null)
				|| (vistaFuncionarioPerfilOpcionDelegadorID.getCodigoPerfil() == null)
				|| (vistaFuncionarioPerfilOpcionDelegadorID.getCodigoOpcion() == null)) {
			throw new IllegalArgumentException(
					" El codigo de compania, codigo de sistema, el codigo de perfil y el codigo de opcion son requeridos para la consulta");
		}

		Collection<PerfilDTO> perfilesDelegados = perfilDAO
				.findPerfilesDelegados(vistaFuncionarioPerfilOpcionDelegadorID);

		// Busca los perfiles padre para obtener el arbol de jerarquias de los
		// perfiles
		if (CollectionUtils.isNotEmpty(perfilesDelegados)) {
			perfilesDelegados = findArbolPerfiles(vistaFuncionarioPerfilOpcionDelegadorID, perfilesDelegados);
		}

		return perfilesDelegados;
	}

	/**
	 * Precondition: the profile named by getCodigoPerfil() must exist, since the result of
	 * findById is dereferenced directly. The strings collected below are dotted path prefixes, and
	 * they are later queried as id.profileId values.
	 */
	public Collection<PerfilDTO> findArbolPerfiles(
			VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID,
			Collection<PerfilDTO> perfilesHijos) {

		ProfileDtoId profileId = new ProfileDtoId();
		profileId.setProfileId(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoPerfil());
		PerfilDTO profileReference = (PerfilDTO) dataGestor.findById(PerfilDTO.class, profileId);

		String punto = ".";
		// Example: a reference path "A.B.C" has its last dot at index 3, so the reference parent
		// path is "A.B". A path with no dot, or whose only dot is at index 0, gives "".
		int pathParentReferenceIndex = profileReference.getProfilePath().lastIndexOf(punto);

		String profileParentReferencePath = ((pathParentReferenceIndex > 0)
				? profileReference.getProfilePath().substring(0, pathParentReferenceIndex)
				: "");

		Collection<String> idsPerfilesPadres = new HashSet<String>();
		for (PerfilDTO perfilHijo : perfilesHijos) {
			String profileParentPath = perfilHijo.getProfilePath();

			int pathParentIndex = profileParentPath.lastIndexOf(punto);
			// Each child path is cut back one segment at a time, and every prefix is added, until
			// the reference parent path is reached. With reference parent "A.B", the child path
			// "A.B.C.D" adds "A.B.C" and then "A.B" before the loop stops. With reference parent
			// "", every prefix is added down to the first segment, so "A.B.C" adds "A.B" and "A".
			while (pathParentIndex > 0) {

				if (profileParentPath.equals(profileParentReferencePath))
					break;
				profileParentPath = profileParentPath.substring(0, pathParentIndex);
				idsPerfilesPadres.add(profileParentPath);
				pathParentIndex = profileParentPath.lastIndexOf(punto);
			}

		}

		Map<String, PerfilDTO> perfilesMap = findPerfilesPadrePerfiles(idsPerfilesPadres, perfilesHijos);

		// Obtiene los perfiles base de cada arbol
		Collection<PerfilDTO> perfilesRoot = new ArrayList<PerfilDTO>();
		// A child whose parent was found is replaced by the top of its linked ancestor chain. A
		// child whose parent was not found counts as its own root. Roots are deduplicated by
		// profile id and keep the order of first appearance.
		for (PerfilDTO perfilHijo : perfilesHijos) {
			PerfilDTO perfilPadre = perfilesMap.get(perfilHijo.getProfileParentId());
			if (perfilPadre != null) {
				while (perfilPadre.hasProfileParentDto()) {
					perfilPadre = (PerfilDTO) perfilPadre.getProfileParentDto();
				}
				addIfNonExists(perfilesRoot, perfilPadre);
			} else {
				addIfNonExists(perfilesRoot, perfilHijo);
			}
		}

		return perfilesRoot;
	}

	private void addIfNonExists(Collection<PerfilDTO> perfiles, PerfilDTO perfilAgregar) {
		if (CollectionUtils.isEmpty(perfiles))
			perfiles.add(perfilAgregar);
		else {
			Boolean existsProfile = CollectionUtils.exists(perfiles,
					new BeanPropertyValueEqualsPredicate("id.profileId", perfilAgregar.getId().getProfileId()));
			if (!existsProfile) {
				perfiles.add(perfilAgregar);
			}

		}
	}

	/**
	 * Only active profiles are loaded, so an inactive ancestor ends the chain there. The returned
	 * map is keyed by profile id and links each loaded profile to its sub-profiles and parent.
	 */
	public Map<String, PerfilDTO> findPerfilesPadrePerfiles(Collection<String> idsPerfilesPadres,
			Collection<PerfilDTO> perfilesHijos) {

		PerfilDTO profilePartner = new PerfilDTO();
		profilePartner.setCriteriaSearch(new CriteriaSearch());
		profilePartner.getCriteriaSearch().addCriteriaSearchParameter(
				new CriteriaSearchParameter("id.profileId", ComparatorTypeEnum.IN_COMPARATOR, idsPerfilesPadres));
		profilePartner.setProfileStatus(Boolean.TRUE);

		Collection<PerfilDTO> profilePartners = dataGestor.findObjects(profilePartner);

		Map<String, PerfilDTO> profilesMap = new HashMap<String, PerfilDTO>();
		if (CollectionUtils.isNotEmpty(profilePartners)) {

			for (PerfilDTO profile : profilePartners) {
				Collection<PerfilDTO> subPerfiles = new ArrayList<PerfilDTO>();

				// If a loaded parent is also one of the children, the caller's child instance is
				// used instead, so the links are made on the objects the caller holds.
				PerfilDTO perfilExistente = (PerfilDTO) CollectionUtils.find(perfilesHijos, 
		                new BeanPropertyValueEqualsPredicate("id.profileId", profile.getId().getProfileId()));
				if(perfilExistente != null)
					profile = perfilExistente;

				CollectionUtils.select(perfilesHijos,
						new BeanPropertyValueEqualsPredicate("profileParentId", profile.getId().getProfileId()),
						subPerfiles);
				if (!subPerfiles.isEmpty()) {
					if (!profile.getHasSubProfiles())
						profile.setSubProfiles(subPerfiles);
					else
						profile.getSubProfiles().addAll(subPerfiles);
				}
				profilesMap.put(profile.getId().getProfileId(), profile);

				// The map is checked first, so a parent already processed resolves to its stored
				// instance. A parent not yet processed is taken from the query result.
				PerfilDTO profileParent = (PerfilDTO) profilesMap.get(profile.getProfileParentId());
				if (profileParent == null) {
					profileParent = (PerfilDTO) CollectionUtils.find(profilePartners,
							new BeanPropertyValueEqualsPredicate("id.profileId", profile.getProfileParentId()));
				}
				if (profileParent != null) {
					if (!(profileParent.getHasSubProfiles())) {
						profileParent.setSubProfiles(new ArrayList<PerfilDTO>());
					}
					profileParent.getSubProfiles().add(profile);
					profile.setProfileParentDto(profileParent);
				}
			}
		}

		return profilesMap;
	}

	@Override
	public Collection<String> findPerfilesPorPadre(String profileId) {
		return perfilDAO.findPerfilesPorPadre(profileId);
	}

	@Override
	public Collection<PerfilDTO> findPerfilesPorDelegar(
			VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID,
			Collection<PerfilDTO> perfilesDelegados) {

		if ((vistaFuncionarioPerfilOpcionDelegadorID == null)
				|| (vistaFuncionarioPerfilOpcionDelegadorID.getCodigoCompania() == null)
				|| (vistaFuncionarioPerfilOpcionDelegadorID.getCodigoPerfil() == null)
				|| (vistaFuncionarioPerfilOpcionDelegadorID.getCodigoOpcion() == null)) {
			throw new IllegalArgumentException(
					" El codigo de compania, codigo de sistema, el codigo de perfil y el codigo de opcion son requeridos para la consulta");
		}

		Collection<PerfilDTO> perfilesPorDelegar = perfilDAO
				.findPerfilesPorDelegar(vistaFuncionarioPerfilOpcionDelegadorID);

		// The tree is built even when the DAO result is empty. Marking only runs when both
		// collections are non-empty.
		perfilesPorDelegar = findArbolPerfiles(vistaFuncionarioPerfilOpcionDelegadorID, perfilesPorDelegar);

		if (CollectionUtils.isNotEmpty(perfilesPorDelegar) && CollectionUtils.isNotEmpty(perfilesDelegados)) {
			marcarPerfilesDelegados(perfilesPorDelegar, perfilesDelegados);
		}

		return perfilesPorDelegar;
	}

	/**
	 * Profiles are matched by id.profileId. For each match where both sides have funcionarios,
	 * every funcionario is flagged delegated true or false by comparing its "id". Profiles with no
	 * match, or with funcionarios on only one side, keep their flags unchanged. Recursion only
	 * goes into sub-profiles when both sides have them.
	 */
	public void marcarPerfilesDelegados(Collection<PerfilDTO> perfilesPorDelegar,
			Collection<PerfilDTO> perfilesDelegados) {
		for (PerfilDTO perfilDTO : perfilesPorDelegar) {

			PerfilDTO perfilDelegado = (PerfilDTO) CollectionUtils.find(perfilesDelegados,
					new BeanPropertyValueEqualsPredicate("id.profileId", perfilDTO.getId().getProfileId()));
			if (perfilDelegado != null) {
				if (perfilDTO.getHasFuncionariosPerfil() && perfilDelegado.getHasFuncionariosPerfil()) {
					for (FuncionarioPerfilDTO funcionarioPerfilDTO : perfilDTO.getFuncionariosPerfil()) {
						Boolean esFuncionarioPerfilDelegado = CollectionUtils.exists(
								perfilDelegado.getFuncionariosPerfil(), new EqualsCompositePredicate(
										funcionarioPerfilDTO, new String[] { "id" }));
						funcionarioPerfilDTO.setDelegated(esFuncionarioPerfilDelegado);
					}

				}

				if (perfilDTO.getHasSubProfiles() && perfilDelegado.getHasSubProfiles()) {
					marcarPerfilesDelegados(perfilDTO.getSubProfiles(), perfilDelegado.getSubProfiles());
				}
			}
		}
	}

	@Override
	public Collection<PerfilDTO> delegarOpcionesFuncionario(
			VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID,
			Collection<PerfilDTO> perfilesPorDelegarAnterior,
			Collection<PerfilDTO> perfilesPorDelegar) {

		delegarOpcionesRecursivamente(vistaFuncionarioPerfilOpcionDelegadorID, perfilesPorDelegarAnterior,
				perfilesPorDelegar);

		// The result is read again after delegation, so it reflects what was persisted rather than
		// the collections passed in.
		return findPerfilesDelegados(vistaFuncionarioPerfilOpcionDelegadorID);
	}

}
