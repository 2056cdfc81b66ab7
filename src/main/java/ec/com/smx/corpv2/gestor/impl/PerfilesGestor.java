/*
 * Manages access profiles and how they reach employees: it creates and updates profiles together
 * with their company systems, menu options, option functions, delegations and work areas, and it
 * copies profile grants down to per-employee option and function rows. Almost every read and write
 * goes through the dataGestor field, usually by filling a new DTO whose id fields form the key or
 * whose set fields act as a query template; a framework profile service and a profile DAO cover
 * the remaining lookups. Many flows walk trees (system, module, option with child options, and
 * profile hierarchies) and recurse through them. Flags carried on the view DTOs, such as the
 * isModified dynamic property, exists, esAsignado and esFacultativo, decide at each node whether a
 * row is created, reactivated, inactivated or left alone.
 */
package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.exception.DAOException;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearch;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.AreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilFuncionalidadDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.PerfilCaracteristicaDTO;
import ec.com.smx.corpv2.dto.PerfilDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilModuloDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilSistemaDTO;
import ec.com.smx.corpv2.dto.VistaPerfilCompaniaSistemaDTO;
import ec.com.smx.corpv2.dto.VistaPerfilDTO;
import ec.com.smx.corpv2.dto.VistaPerfilFuncionalidadDTO;
import ec.com.smx.corpv2.dto.VistaPerfilModuloDTO;
import ec.com.smx.corpv2.dto.VistaPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.AreaTrabajoPerfilID;
import ec.com.smx.corpv2.dto.id.FuncionarioAreaTrabajoPerfilID;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilFuncionalidadID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilOpcionID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilModuloID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilOpcionID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilSistemaID;
import ec.com.smx.corpv2.dto.id.VistaPerfilCompaniaSistemaID;
import ec.com.smx.corpv2.dto.id.VistaPerfilFuncionalidadID;
import ec.com.smx.corpv2.dto.id.VistaPerfilID;
import ec.com.smx.corpv2.dto.id.VistaPerfilModuloID;
import ec.com.smx.corpv2.dto.id.VistaPerfilOpcionID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IPerfilesGestor;
import ec.com.smx.corpv2.persistencia.dao.PerfilDAO;
import ec.com.smx.corpv2.persistencia.restricciones.AreaTrabajoRestriction;
import ec.com.smx.corpv2.vo.AreaTrabajoPerfilVO;
import ec.com.smx.corpv2.vo.FuncionarioAreaTrabajoPerfilVO;
import ec.com.smx.corpv2.vo.FuncionarioVO;
import ec.com.smx.corpv2.vo.ProfileVO;
import ec.com.smx.framework.common.util.ClasesUtil;
import ec.com.smx.framework.common.util.predicate.EqualsCompositePredicate;
import ec.com.smx.framework.exception.FrameworkException;
import ec.com.smx.frameworkv2.gestor.IProfileGestor;
import ec.com.smx.frameworkv2.multicompany.dto.CompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.CompanySystemDtoId;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDtoId;
import ec.com.smx.frameworkv2.multicompany.dto.SystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.ViewSystemDto;
import ec.com.smx.frameworkv2.resources.FrameworkMessages;
import ec.com.smx.frameworkv2.security.dto.AccessItemComponentDto;
import ec.com.smx.frameworkv2.security.dto.AccessItemComponentFunctionDto;
import ec.com.smx.frameworkv2.security.dto.AccessItemDto;
import ec.com.smx.frameworkv2.security.dto.AccessItemFunctionDto;
import ec.com.smx.frameworkv2.security.dto.AccessItemSetDto;
import ec.com.smx.frameworkv2.security.dto.ComponentDto;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemDto;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemDtoId;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemFunctionDto;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemFunctionDtoId;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;
import ec.com.smx.frameworkv2.security.dto.ProfileDtoId;
import ec.com.smx.frameworkv2.security.dto.UserDto;
import ec.com.smx.frameworkv2.security.dto.ViewAccessItemDto;
import ec.com.smx.frameworkv2.security.dto.ViewAccessItemFunctionDto;
import ec.com.smx.frameworkv2.security.dto.ViewAccessItemSetDto;
import ec.com.smx.frameworkv2.security.dto.ViewProfileAccessItemDto;
import ec.com.smx.frameworkv2.vo.UserVO;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.beanutils.BeanPropertyValueEqualsPredicate;
import org.apache.commons.beanutils.BeanToPropertyValueTransformer;
import org.apache.commons.collections.ClosureUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.keyvalue.MultiKey;
import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.commons.lang.SerializationUtils;

/**
 * Holds no per-call state: apart from the injected collaborators and one constant, every method
 * builds its own DTO templates. Concurrent calls therefore share only those collaborators and the
 * database, and a method's result depends on the rows it reads at call time.
 */
public class PerfilesGestor implements IPerfilesGestor {
	/**
	 * {@link DataGestor} instancia de DataGestor, es la encargada de realizar 
	 * las operaciones con la base de datos.
	 * Proveedor de acceso a datos genericos.
	 * Every write in this class goes through this field, so it must be set before any method is
	 * called.
	 */
	private DataGestor dataGestor;
	/**
	 * {@link DataGestor} instancia de DataGestor, es la encargada de realizar 
	 * las operaciones con la base de datos del Framework
	 */
	private DataGestor dataGestorFramework;
	// DAOs
	/**
	 * {@link PerfilDAO} instancia de PerfilDAO, accede a la base de datos.
	 */
	private PerfilDAO perfilDAO;
	/**
	 * Framework-side profile service. It is used to check name uniqueness and create profiles, to
	 * change a profile's framework rows in bulk when it is deactivated, and to find or create the
	 * profile-company-system and profile access item rows of delegate profiles.
	 */
	private IProfileGestor profileGestor;
	/**
	 * Same text that getResultItems prepends to a running counter when it gives each synthetic
	 * module root node an option code, for example MODULE_0, MODULE_1 and so on.
	 */
	static final String MODULE_ID_PREFIX = "MODULE_";

	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}

	public void setDataGestorFramework(DataGestor dataGestorFramework) {
		this.dataGestorFramework = dataGestorFramework;
	}

	public void setPerfilDAO(PerfilDAO perfilDAO) {
		this.perfilDAO = perfilDAO;
	}

	public void setProfileGestor(IProfileGestor profileGestor) {
		this.profileGestor = profileGestor;
	}
	
	/**
	 * Método para registrar el perfil y area de trabajo al perfil
	 * @param profileVO
	 * @throws CorporativoException
	 */
	@Override
	public void crearPerfil(BaseVO<ProfileDto> profileVO) throws CorporativoException{
		try{
			ProfileVO profileVOFinal=(ProfileVO)profileVO;
			// Template for the duplicate check. The name is compared through an EQUAL criterion on
			// profileName, and the template also carries an active status, so the search runs on
			// the name of the profile being created.
			ProfileDto profileDtoTemplate = new ProfileDto();
			profileDtoTemplate.setProfileName(((ProfileDto)profileVOFinal.getBaseDTO()).getProfileName());
			profileDtoTemplate.setProfileStatus(Boolean.TRUE);
			profileDtoTemplate.setCriteriaSearch(new CriteriaSearch());
			profileDtoTemplate.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("profileName",ComparatorTypeEnum.EQUAL_COMPARATOR));

			ProfileVO profileVOTemplate = new ProfileVO();
			profileVOTemplate.setBaseDTO(profileDtoTemplate);
			// A duplicate name is recorded on the caller's VO as an error and also aborts the call
			// with the same message, before createProfile or any work-area link is written.
			if(CollectionUtils.isNotEmpty((Collection<?>)profileGestor.findProfile(profileVOTemplate))){
				profileVO.addError(CorporativoMensajes.getInstancia().getString("error.perfil.nombreduplicado"));
				throw new CorporativoException(CorporativoMensajes.getInstancia().getString("error.perfil.nombreduplicado"));
			}else{
				profileGestor.createProfile(profileVOFinal);
			}
			
			// Work-area links are created only after createProfile. The profile id passed to
			// asignarAreaTrabajoPerfil is read back from the same DTO that was handed to
			// createProfile, and each area is created or reactivated as an active link stamped
			// with the profile's user.
			if(CollectionUtils.isNotEmpty(profileVOFinal.getAreaTrabajoPerfilDTOCol())){
				for(AreaTrabajoPerfilDTO areaTrabajoPerfilDTO: profileVOFinal.getAreaTrabajoPerfilDTOCol()){
					asignarAreaTrabajoPerfil(profileVOFinal.getCompanyId(),((ProfileDto)profileVOFinal.getBaseDTO()).getId().getProfileId(),((AreaTrabajoPerfilID)areaTrabajoPerfilDTO.getId()).getCodigoAreaTrabajo(), ((ProfileDto)profileVOFinal.getBaseDTO()).getUserId());
				}
			}
		}catch(FrameworkException ex){
			// Only FrameworkException is translated into CorporativoException here; other runtime
			// errors leave the method unchanged.
			throw new CorporativoException(ex);			
		}
	}
	
	/**
	 * Método para actualizar el perfil y area de trabajo al perfil
	 * @param profileVO
	 * @throws CorporativoException
	 */
	@Override
	public void actualizarPerfil(BaseVO<ProfileDto> profileVO) throws CorporativoException{
		try{
			// The same argument is cast to two ProfileVO types, the corporate one and the
			// framework one, so callers must pass an object that is an instance of both. The
			// corporate view supplies the work areas and the framework view supplies company, user
			// and system tree.
			ProfileVO profileVOFinal=(ProfileVO)profileVO;
			ec.com.smx.frameworkv2.vo.ProfileVO profileVOFramework=(ec.com.smx.frameworkv2.vo.ProfileVO)profileVO;
			// The profile row is written first, whatever its new status. The status checked on the
			// next line is the one just stored, and the system, option and area changes below
			// depend on it.
			dataGestor.update((SearchDTO)profileVOFramework.getBaseDTO());
			// Deactivation path. Systems, options and areas are not walked one by one; instead the
			// framework rows of the profile are changed in bulk through profileGestor, and the
			// employee-profile and area-profile rows of the company are changed in bulk through
			// the DAO, which receives the inactive and active constants as arguments.
			if(!((ProfileDto)profileVOFramework.getBaseDTO()).getProfileStatus()){
				profileGestor.updateMasiveProfile(((ProfileDto)profileVOFramework.getBaseDTO()).getId().getProfileId(), 
											      ((ProfileDto)profileVOFramework.getBaseDTO()).getUserId(), 
											      profileVOFramework.getCompanyId(), 
											      ((ProfileDto)profileVOFramework.getBaseDTO()).getProfileStatus()
											     );
				perfilDAO.updateMasiveFuncionarioPerfil(profileVOFramework.getCompanyId(), ((ProfileDto)profileVOFramework.getBaseDTO()).getId().getProfileId(), ((ProfileDto)profileVOFramework.getBaseDTO()).getUserId(), CorporativoConstantes.ESTADO_INACTIVO, CorporativoConstantes.ESTADO_ACTIVO);
				perfilDAO.updateMasiveAreaTrabajoPerfil(profileVOFramework.getCompanyId(), ((ProfileDto)profileVOFramework.getBaseDTO()).getId().getProfileId(), ((ProfileDto)profileVOFramework.getBaseDTO()).getUserId(), CorporativoConstantes.ESTADO_INACTIVO, CorporativoConstantes.ESTADO_ACTIVO);
			}else{
				// Active path. The company systems and option tree are reconciled from the
				// caller's view tree first. Each listed work area is then either written exactly
				// as sent, when it is marked inactive, or created or reactivated as active through
				// asignarAreaTrabajoPerfil.
				updateProfile(profileVOFramework.getCompanyId(),(ProfileDto)profileVOFramework.getBaseDTO(),profileVOFramework.getViewSystems());
				if(CollectionUtils.isNotEmpty(profileVOFinal.getAreaTrabajoPerfilDTOCol())){
					for(AreaTrabajoPerfilDTO areaTrabajoPerfilDTO: profileVOFinal.getAreaTrabajoPerfilDTOCol()){
						// A null estado falls into the else branch, so an area link without a
						// status is treated as one to activate rather than one to save as sent.
						if(areaTrabajoPerfilDTO.getEstado()!=null && areaTrabajoPerfilDTO.getEstado().equals(CorporativoConstantes.ESTADO_INACTIVO)){
							dataGestor.update(areaTrabajoPerfilDTO);
						}else{
							asignarAreaTrabajoPerfil(profileVOFinal.getCompanyId(),((ProfileDto)profileVOFinal.getBaseDTO()).getId().getProfileId(),((AreaTrabajoPerfilID)areaTrabajoPerfilDTO.getId()).getCodigoAreaTrabajo(), ((ProfileDto)profileVOFinal.getBaseDTO()).getUserId());
						}
					}
				}
				
				
			}
		}catch(DAOException e){
			// Both catches wrap into CorporativoException; a CorporativoException raised inside
			// the try is also caught by the second clause and wrapped again.
			throw new CorporativoException(e);
		}catch(Exception e){
			throw new CorporativoException(e);
		}
	}
	
	/**
	 * Reconciles one profile's company systems and option trees with a view tree edited by the
	 * caller. Only systems carrying a non-null isModified dynamic property have their
	 * profile-company-system row touched: assigned systems get the company-system and
	 * profile-company-system rows created or reactivated, unassigned ones are set inactive.
	 * Modules and options are walked for every system, flagged or not, because saveProfileOpcion
	 * checks each option's own flag, so a changed option under an unchanged system is still saved.
	 */
	public void updateProfile(Integer companyId, ProfileDto profileDto, Collection<ViewSystemDto> viewSystems) {
		String isModified = "isModified";
		if (CollectionUtils.isNotEmpty(viewSystems)) {
			for (ViewSystemDto viewSystem : viewSystems) {
				if (viewSystem.getDynamicProperty(isModified) != null) {
					ProfileCompanySystemDtoId profileCompanySystemDtoId = new ProfileCompanySystemDtoId();
					profileCompanySystemDtoId.setCompanyId(companyId);
					profileCompanySystemDtoId.setProfileId(profileDto.getId().getProfileId());
					profileCompanySystemDtoId.setSystemId(viewSystem.getId().getSystemId());
					// Looked up before the branch because both paths use it. The unassign path
					// writes to the row directly, so it expects a row to exist for a system that
					// is being unassigned.
					ProfileCompanySystemDto profileCompanySystemDto=(ProfileCompanySystemDto)dataGestor.findById(ProfileCompanySystemDto.class, profileCompanySystemDtoId);
					if (viewSystem.getIsAssigned()) {
						CompanySystemDtoId companySystemId = new CompanySystemDtoId();
						companySystemId.setCompanyId(companyId);
						companySystemId.setSystemId(viewSystem.getId().getSystemId());
						CompanySystemDto companySystemDto=(CompanySystemDto)dataGestor.findById(CompanySystemDto.class, companySystemId);
						// A system assigned to a profile also needs the company-system row. When
						// the company does not have one yet it is created active and stamped with
						// the profile's user, before the profile row that uses the same company
						// and system.
						if (companySystemDto==null) {
							companySystemDto = new CompanySystemDto();
							companySystemDto.setId(companySystemId);
							companySystemDto.setUserId(profileDto.getUserId());
							companySystemDto.setCompanySystemStatus(Boolean.TRUE);
							dataGestor.create((SearchDTO) companySystemDto);
						}
						// Existing active rows are left untouched. Only a missing row is created
						// and only an inactive row is reactivated, in both cases stamped with the
						// profile's user.
						if (profileCompanySystemDto==null) {
							profileCompanySystemDto = new ProfileCompanySystemDto();
							profileCompanySystemDto.setId(profileCompanySystemDtoId);
							profileCompanySystemDto.setProfileCompanySystemStatus(Boolean.TRUE);
							profileCompanySystemDto.setUserId(profileDto.getUserId());
							dataGestor.create((SearchDTO) profileCompanySystemDto);
						}else if (!profileCompanySystemDto.getProfileCompanySystemStatus()) {
							profileCompanySystemDto.setProfileCompanySystemStatus(Boolean.TRUE);
							profileCompanySystemDto.setUserId(profileDto.getUserId());
							dataGestor.update(profileCompanySystemDto);
						}
					}else {
						// Unassigning does not delete: the profile-company-system row stays and is
						// marked inactive with the acting user.
						profileCompanySystemDto.setUserId(profileDto.getUserId());
						profileCompanySystemDto.setProfileCompanySystemStatus(Boolean.FALSE);
						dataGestor.update(profileCompanySystemDto);
					}
				}
				// Module and option walking is outside the isModified check, so it runs for every
				// system in the view tree.
				if (CollectionUtils.isNotEmpty(viewSystem.getModules())) {
					for (ViewAccessItemSetDto module:viewSystem.getModules()) {
						if (CollectionUtils.isNotEmpty(module.getOptions())) {
							for (ViewAccessItemDto option : module.getOptions()) {
								saveProfileOpcion(companyId, profileDto, option);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Applies one option node of the view tree, then its functions, then its child options
	 * recursively. The option row is written only when the node carries isModified; each function
	 * is checked against its own flag, and children are visited regardless, so an unmodified
	 * parent can still have modified descendants that get saved.
	 */
	public void saveProfileOpcion(Integer companyId, ProfileDto profileDto,
			ViewAccessItemDto option) {
		String isModified = "isModified";
		if (option.getDynamicProperty(isModified) != null) {
			ProfileAccessItemDtoId profileAccessItemDtoId = new ProfileAccessItemDtoId();
			profileAccessItemDtoId.setCompanyId(companyId);
			profileAccessItemDtoId.setProfileId(profileDto.getId().getProfileId());
			profileAccessItemDtoId.setSystemId(option.getId().getSystemId());
			profileAccessItemDtoId.setAccessItemId((option.getId().getAccessItemId()));
			// Key of the profile's grant on this option: company, profile, the option's system and
			// the option's access item id.
			ProfileAccessItemDto profileAccessItem = (ProfileAccessItemDto) dataGestor.findById(ProfileAccessItemDto.class, profileAccessItemDtoId);
			
			if (option.getIsAssigned()) {
				if (profileAccessItem == null) {
					profileAccessItem = new ProfileAccessItemDto();
					profileAccessItem.setId(profileAccessItemDtoId);
					// A new row is delegable exactly when the node lists at least one delegate
					// profile, and the profile is recorded as its own delegator. A null isOptional
					// on the node is stored as false; the row is created active and stamped with
					// the profile's user.
					profileAccessItem.setIsDelegable(CollectionUtils.isNotEmpty(option.getProfileDelegates())?Boolean.TRUE:Boolean.FALSE);
					profileAccessItem.setProfileDelegatorId(profileAccessItemDtoId.getProfileId());
					profileAccessItem.setIsOptional(option.getIsOptional()==null?Boolean.FALSE:option.getIsOptional());
					profileAccessItem.setStatus(Boolean.TRUE);
					profileAccessItem.setUserId(profileDto.getUserId());
					dataGestor.create((SearchDTO) profileAccessItem);
				} else if (!profileAccessItem.getStatus() || !profileAccessItem.getIsOptional().equals(option.getIsOptional())) {
					profileAccessItem.setStatus(Boolean.TRUE);
					profileAccessItem.setIsOptional(option.getIsOptional());
					profileAccessItem.setUserId(profileDto.getUserId());
					dataGestor.update(profileAccessItem);
				}
				// Delegation changes are applied only for assigned options and only when the added
				// or removed delegate list has entries. The view DTO built here carries the
				// complete key and the user, which updateDelegateProfiles requires.
				if (CollectionUtils.isNotEmpty(option.getProfileDelegates()) || CollectionUtils.isNotEmpty(option.getProfileDelegatesDelete())) {
					 ViewProfileAccessItemDto viewProfileAccessItemDto = new ViewProfileAccessItemDto();
					 viewProfileAccessItemDto.getId().setCompanyId(companyId);
					 viewProfileAccessItemDto.getId().setSystemId(option.getId().getSystemId());
					 viewProfileAccessItemDto.getId().setAccessItemId(option.getId().getAccessItemId());
					 viewProfileAccessItemDto.getId().setProfileId(profileDto.getId().getProfileId());
					 viewProfileAccessItemDto.setDelegateProfiles(option.getProfileDelegates());
					 viewProfileAccessItemDto.setDelegateProfilesDelete(option.getProfileDelegatesDelete());
					 viewProfileAccessItemDto.setUserId(profileDto.getUserId());
					 updateDelegateProfiles(viewProfileAccessItemDto);
				}
			} else {
				// Unassigning clears status, delegable and optional on the profile's own row. It
				// then cascades to delegates: every active row for the same company, system and
				// option whose delegator is this profile is set inactive as well.
				profileAccessItem.setUserId(profileDto.getUserId());
				profileAccessItem.setStatus(Boolean.FALSE);
				profileAccessItem.setIsDelegable(Boolean.FALSE);
				profileAccessItem.setIsOptional(Boolean.FALSE);
				dataGestor.update(profileAccessItem);
				// Template keyed by company, system and option, with the delegator id and an
				// active status and no profile id, so the search returns the active delegated
				// copies of this option held by any profile.
				ProfileAccessItemDto profileAccessItemDelegate = new ProfileAccessItemDto();
				profileAccessItemDelegate.getId().setCompanyId(companyId);
				profileAccessItemDelegate.getId().setSystemId(option.getId().getSystemId());
				profileAccessItemDelegate.getId().setAccessItemId(option.getId().getAccessItemId());
				profileAccessItemDelegate.setProfileDelegatorId(profileDto.getId().getProfileId());
				profileAccessItemDelegate.setStatus(Boolean.TRUE);
				Collection <ProfileAccessItemDto> profileAccessItemDelegates=(Collection<ProfileAccessItemDto>)dataGestor.findObjects(profileAccessItemDelegate);
				if (CollectionUtils.isNotEmpty(profileAccessItemDelegates)) {
					for (ProfileAccessItemDto profileAccessItemDelegateDto:profileAccessItemDelegates) {
						profileAccessItemDelegateDto.setStatus(Boolean.FALSE);
						profileAccessItemDelegateDto.setUserId(profileDto.getUserId());
						dataGestor.update(profileAccessItemDelegateDto);
					}
				}
			}
		}
		// Functions follow the same create, reactivate or inactivate rules as options, keyed by
		// the option key plus the function id, but they have no delegation step.
		if (CollectionUtils.isNotEmpty(option.getFunctions())) {
			for (ViewAccessItemFunctionDto function : option.getFunctions()) {
				// Each function is gated by its own isModified property, independent of whether
				// the option itself was flagged.
				if (function.getDynamicProperty(isModified) != null) {
					ProfileAccessItemFunctionDtoId profileAccessItemFunctionId = new ProfileAccessItemFunctionDtoId();
					profileAccessItemFunctionId.setCompanyId(companyId);
					profileAccessItemFunctionId.setProfileId(profileDto.getId().getProfileId());
					profileAccessItemFunctionId.setSystemId(function.getId().getSystemId());
					profileAccessItemFunctionId.setAccessItemId(function.getId().getAccessItemId());
					profileAccessItemFunctionId.setAccessItemFunId(function.getId().getAccessItemFunId());
					ProfileAccessItemFunctionDto profileAccessItemFunction = (ProfileAccessItemFunctionDto)dataGestor.findById(ProfileAccessItemFunctionDto.class, profileAccessItemFunctionId);
					if (function.getIsAssigned()) {
						if (profileAccessItemFunction == null) {
							profileAccessItemFunction = new ProfileAccessItemFunctionDto();
							profileAccessItemFunction.setId(profileAccessItemFunctionId);
							profileAccessItemFunction.setStatus(Boolean.TRUE);
							profileAccessItemFunction.setIsOptional(function.getIsOptional()==null?Boolean.FALSE:function.getIsOptional());
							profileAccessItemFunction.setUserId(profileDto.getUserId());
							dataGestor.create((SearchDTO) profileAccessItemFunction);
						} else if (!profileAccessItemFunction.getStatus() || !profileAccessItemFunction.getIsOptional().equals(function.getIsOptional())) {
							profileAccessItemFunction.setStatus(Boolean.TRUE);
							profileAccessItemFunction.setIsOptional(function.getIsOptional());
							profileAccessItemFunction.setUserId(profileDto.getUserId());
							dataGestor.update(profileAccessItemFunction);
						}
					} else {
						profileAccessItemFunction.setUserId(profileDto.getUserId());
						profileAccessItemFunction.setStatus(Boolean.FALSE);
						profileAccessItemFunction.setIsOptional(Boolean.FALSE);
						dataGestor.update(profileAccessItemFunction);
					}
				}
			}
		}
		// Child options recurse with the same company and profile, so a whole option subtree is
		// handled in one call.
		if (CollectionUtils.isNotEmpty(option.getLstNodeAccessItemDto())) {
			for (ViewAccessItemDto optionChild : option.getLstNodeAccessItemDto()) {
				saveProfileOpcion(companyId, profileDto, optionChild);
			}
		}
	}


	/**
	 * Sets which profiles receive a delegated copy of one option from the delegator profile named
	 * in the DTO id. Newly added delegates (exists false) get an active profile-company-system row
	 * and an access item row pointing back to the delegator; removed delegates have their access
	 * item row set inactive. Both reused and removed delegates then have their employees'
	 * authorization on that option cleared through desautorizarOpcionDelegada.
	 */
	@Override
	public void updateDelegateProfiles(
			ViewProfileAccessItemDto vpaiDto)
	{
		// Every key part and the user id are required, because each is copied into the lookups and
		// writes below; any null aborts before anything is read.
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
		// findUnique is given an active status, so it looks for the delegator's active row on this
		// option. The code below uses the result directly, so the delegator must hold the option
		// active.
		pai = dataGestor.findUnique(pai);

		pai.setUserId(userId);

		if (org.apache.commons.collections.CollectionUtils.isNotEmpty(vpaiDto.getDelegateProfiles()))
		{
			pai.setIsDelegable(true);
			pai.setProfileDelegatorId(profileDelegatorId);

			// Aqui verificamos que poner los perfiles delegados (sea nuevo o update). Por cada perfil que se agrego (checkbox).
			// Pero solo se agregan aquellos que fueron adicionados. exists = false.
			for (ProfileDto profileDelegate : vpaiDto.getDelegateProfiles())
			{
				// Delegates already marked as existing are skipped; only the ones newly added in
				// this request are created or reactivated.
				if (!profileDelegate.getExists())
				{
					// nuevo perfil delgado. exists == false;
					// Aqui tengo que: 1) Verificar si existe el profileCompanySystem o crear nuevo
					ProfileCompanySystemDto pcsDto = profileGestor.findProfileCompanySystem(companyId, profileDelegate.getId().getProfileId(), systemId);
					// The delegate profile needs the system before it can hold the option, so a
					// missing profile-company-system row is created and an inactive one is
					// reactivated with the acting user.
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
					// A missing row is created with the delegator id and two false flags. A found
					// row is reactivated and repointed to this delegator, and its employees lose
					// any earlier authorization and delegating employee, so earlier authorizations
					// do not carry over.
					if (paiSearch == null)
					{
						profileGestor.createProfileAccesItem(companyId, profileDelegate.getId().getProfileId(), systemId, accessItemId, profileDelegatorId, false, false, userId);
					}
					else
					{
						paiSearch.setStatus(true);
						paiSearch.setUserId(userId);
						paiSearch.setProfileDelegatorId(profileDelegatorId);
						dataGestor.update(paiSearch);
						desautorizarOpcionDelegada(paiSearch.getId(), userId);
					}

				}
			}
		}
		else
		{
			// With no delegates listed, the option becomes non-delegable but still records the
			// delegator profile's own id.
			pai.setIsDelegable(false);
			pai.setProfileDelegatorId(profileDelegatorId);
		}
		// The delegator row is saved after all delegates are handled and before the removed
		// delegates are switched off.
		dataGestor.update(pai);

		// Aqui verificamos que se quito en la lista checkbox para poner a activo =  false
		if (org.apache.commons.collections.CollectionUtils.isNotEmpty(vpaiDto.getDelegateProfilesDelete()))
		{
			// recordar que cargamos la lista de perfiles borrados

			for (ProfileDto profile : vpaiDto.getDelegateProfilesDelete())
			{
				// Removed delegates are switched off through dynamicUpdate on a DTO built from the
				// key with status false and the user, without loading the row first, and their
				// employees are then de-authorized.
				ProfileAccessItemDto paiDel = new ProfileAccessItemDto();
				paiDel.getId().setAccessItemId(accessItemId);
				paiDel.getId().setCompanyId(companyId);
				paiDel.getId().setProfileId(profile.getId().getProfileId()); // se reemplaza por el perfil que consta en la lista
				paiDel.getId().setSystemId(systemId);
				paiDel.setStatus(false);
				paiDel.setUserId(userId);
				dataGestor.dynamicUpdate(paiDel);
				desautorizarOpcionDelegada(paiDel.getId(), userId);
			}
		}

	}

	/**
	 * Finds every active employee-option row for the given company, system, option and profile,
	 * and clears its authorization and its delegating employee, stamping the acting user. Rows of
	 * other profiles on the same option are not touched.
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
		// The employee code is left unset on the template, so the search covers every employee
		// that holds this option through this profile.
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
		// Each element must carry a company system with a non-null status, since both are read
		// here. Active company systems are collected for saving, and the nested reference is then
		// cleared on every element, active or not, before the profile rows are saved.
		for (ProfileCompanySystemDto todosProComSys : todosSistemasAsignados)
		{
			if (todosProComSys.getCompanySystemDto().getCompanySystemStatus().equals(Boolean.TRUE))
			{
				companySystemTmp.add(todosProComSys.getCompanySystemDto());
			}
			todosProComSys.setCompanySystemDto(null);
		}
		// Company-system rows are written first, then the profile-company-system rows that use the
		// same company and system in their keys.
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
		// Logs the incoming user before the rule lookup so each call can be traced.
		CorporativoLogger.LOG.info("Ingresa a registrar perfiles por caracteristica del usuario:{}", funcionarioDTO.getUsuarioFuncionario());

		// Looks up the profile rules attached to the given catalogue values; each rule names a
		// profile and whether that profile should be activated.
		Collection<PerfilCaracteristicaDTO> perfilesCaracteristica = perfilDAO.findPerfilCaracteristicaList(caracteristicas);
		Collection<ProfileDto> profilesAssignToUser = null;
		try
		{
			if (org.apache.commons.collections.CollectionUtils.isNotEmpty(perfilesCaracteristica))
			{
				// Keyed by profile id so a profile reached through several characteristics is
				// written once. Its selected flag is overwritten on each rule, so the last rule
				// seen wins. Example: rules (P1, true) then (P1, false) leave P1 unselected, and
				// one employee-profile write with the inactive status follows.
				Map<String, ProfileDto> profilesAssignToUserMap = new HashMap<>();
				for (PerfilCaracteristicaDTO perfilCaracteristica : perfilesCaracteristica)
				{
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
				profilesAssignToUser = profilesAssignToUserMap.values();
				activarPerfilesUsuario(profilesAssignToUser, funcionarioDTO);

			}
			// Null when no rule matched, because the result collection is only assigned inside the
			// branch.
			return profilesAssignToUser;
		}
		catch (Exception e)
		{
			// Any failure, including one raised from activarPerfilesUsuario, is logged and wrapped
			// in CorporativoException.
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
		// Each profile is applied in turn: the employee-profile row first, then the employee's
		// option and function rows for every active grant of that profile. A failure stops the
		// loop, and is logged and wrapped.
		try
		{
			for (ProfileDto profile : profilesToAssign)
			{
				// Status follows the profile's selected flag, and the employee-profile row is
				// never marked as the default profile by this method.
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

				// Query template for the profile's active grants. The status criterion is attached
				// as a join criterion to both the function and the access item templates, which
				// are nested under an active profile-company-system for this company and profile,
				// so the result holds the profile's systems with their active options and active
				// functions loaded.
				ProfileAccessItemFunctionDto profileAccessItemFunction =  new ProfileAccessItemFunctionDto();
				profileAccessItemFunction.addJoinCriteriaSearchParameter(estadoCriteriaSearchParameter);

				ProfileAccessItemDto profileAccesItem = new ProfileAccessItemDto();
				profileAccesItem.addJoinCriteriaSearchParameter(estadoCriteriaSearchParameter);
				profileAccesItem.setProfileAccessItemFunctions(new ArrayList<ProfileAccessItemFunctionDto>(1));
				profileAccesItem.getProfileAccessItemFunctions().add(profileAccessItemFunction);

				ProfileCompanySystemDto profileCompanySystem = new ProfileCompanySystemDto();
				profileCompanySystem.setProfileCompanySystemStatus(Boolean.TRUE);

				profileCompanySystem.setProfileAccessItems(new ArrayList<ProfileAccessItemDto>(1));
				profileCompanySystem.getProfileAccessItems().add(profileAccesItem);

				profileCompanySystem.getId().setCompanyId(funcionarioPerfil.getId().getCodigoCompania());
				profileCompanySystem.getId().setProfileId(funcionarioPerfil.getId().getCodigoPerfil());

				// The loaded systems are also stored on the profile object passed in, so the
				// caller's collection returns with them attached.
				Collection<ProfileCompanySystemDto> profileCompanySystems = dataGestor.findObjects(profileCompanySystem);
				profile.setProfileCompanySystems(profileCompanySystems);
				// Derived once from the status just written: true for active and false for
				// inactive, then applied to every option and function row below.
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

								// Written through dynamicUpdate on a DTO holding the key, estado
								// and user, without a prior lookup of the employee's row.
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

										// Each function row gets the same key parts as its option
										// plus the function id, with the same estado and user.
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
			// Any error from the nested writes is logged, then wrapped in CorporativoException.
			CorporativoLogger.LOG.error("ERROR: al intentar activar el perfil de un funcionario." + e);
			throw new CorporativoException(e);
		}
	}
	@Override
	@Deprecated
	public UserVO registrarPerfilesUsuario(Collection<ProfileDto> perfilesUsuario, UserVO userVO) throws CorporativoException
	{
		return userVO;
	}

    @Override
    public void asignarAreasPerfil(ProfileVO profileVO, Collection<AreaTrabajoPerfilVO> lstAreaTrabajoPerfilVOs) throws CorporativoException {
        // Each area link is stamped with the profile VO's user. Links the caller reports as stored
        // are updated as given; the others are looked up by company, profile and area, so an
        // earlier row is reactivated instead of duplicated, and only a truly missing link is
        // created active.
        for (AreaTrabajoPerfilVO areaTrabajoPerfilVOTMP : lstAreaTrabajoPerfilVOs) {
            ((AreaTrabajoPerfilDTO)areaTrabajoPerfilVOTMP.getBaseDTO()).setUserId(profileVO.getUserId());
            if(areaTrabajoPerfilVOTMP.isExistInBase()){
                dataGestor.update((SearchDTO)areaTrabajoPerfilVOTMP.getBaseDTO());
            }else{
                AreaTrabajoPerfilDTO areaPerfil = new AreaTrabajoPerfilDTO();
                areaPerfil.getId().setCodigoAreaTrabajo(((AreaTrabajoPerfilDTO)areaTrabajoPerfilVOTMP.getBaseDTO()).getId().getCodigoAreaTrabajo());
                areaPerfil.getId().setCodigoCompania(((AreaTrabajoPerfilDTO)areaTrabajoPerfilVOTMP.getBaseDTO()).getId().getCodigoCompania());
                areaPerfil.getId().setCodigoPerfil(((AreaTrabajoPerfilDTO)areaTrabajoPerfilVOTMP.getBaseDTO()).getId().getCodigoPerfil());
                areaPerfil = (AreaTrabajoPerfilDTO) dataGestor.findUnique(areaPerfil);
                if(null != areaPerfil){
                    areaPerfil.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
                    dataGestor.update(areaPerfil);
                }else{
                    ((AreaTrabajoPerfilDTO)areaTrabajoPerfilVOTMP.getBaseDTO()).setEstado(CorporativoConstantes.ESTADO_ACTIVO);
                    dataGestor.create((SearchDTO)areaTrabajoPerfilVOTMP.getBaseDTO());
                }
            }
        }
    }

    @Override
    public Collection<FuncionarioPerfilDTO> findFuncionarioPerfiles(
            FuncionarioID funcionarioID){
        // Template for the employee's active profile assignments, joined to profiles that are
        // themselves active.
        ProfileDto perfilDTO = new ProfileDto();
        perfilDTO.setProfileStatus(Boolean.TRUE);

        FuncionarioPerfilDTO funcionarioPerfilDTO = new FuncionarioPerfilDTO();
        funcionarioPerfilDTO.getId().setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
        funcionarioPerfilDTO.getId().setCodigoCompania(funcionarioID.getCodigoCompania());
        funcionarioPerfilDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
        funcionarioPerfilDTO.setPerfilDTO(perfilDTO);

        Collection<FuncionarioPerfilDTO> funcionarioPerfiles =
                dataGestor.findObjects(funcionarioPerfilDTO);
        // Fills conteoSistemasFuncionario on each result with the number of related
        // vistaFuncionarioPerfilSistemas rows, instead of loading those systems.
        dataGestor.addChildrenCount(funcionarioPerfiles,
                new VistaFuncionarioPerfilSistemaDTO(), "conteoSistemasFuncionario","vistaFuncionarioPerfilSistemas");

        // Calls setRendered(true) on each result by reflection.
        CollectionUtils.forAllDo(funcionarioPerfiles, ClosureUtils.invokerClosure("setRendered", new Class[]{boolean.class},
                new Object[]{Boolean.TRUE}));
        return funcionarioPerfiles;
    }

    @Override
    public Collection<VistaFuncionarioPerfilSistemaDTO> findFuncionarioPerfilCompaniaSistemas(
            FuncionarioPerfilID funcionarioPerfilID)
            throws CorporativoException {
        // Defaults to the light form, which returns systems with a module count each.
        return findFuncionarioPerfilCompaniaSistemas(funcionarioPerfilID, Boolean.FALSE);
    }

    /**
     * Returns the system rows of one employee-profile pair; company, profile and employee are all
     * required. With loadAll the template nests modules, options and active functions so they come
     * back in the same result; without it only the systems are loaded and each gets its module
     * count.
     */
    public Collection<VistaFuncionarioPerfilSistemaDTO> findFuncionarioPerfilCompaniaSistemas(
            FuncionarioPerfilID funcionarioPerfilID, Boolean loadAll)
            throws CorporativoException {
        if(null == funcionarioPerfilID || null == funcionarioPerfilID.getCodigoCompania() ||
                null ==funcionarioPerfilID.getCodigoPerfil() ||
                null == funcionarioPerfilID.getCodigoFuncionario()) {
            throw new IllegalArgumentException(" El codigo de compania, codigo de perfil, " +
                    "codigo de funcionario son requeridos para la consulta");
        }
        VistaFuncionarioPerfilSistemaDTO vistaFuncionarioPerfilSistemaDTO =
                new VistaFuncionarioPerfilSistemaDTO();
        vistaFuncionarioPerfilSistemaDTO.setSistemaDTO(new SystemDto());
        vistaFuncionarioPerfilSistemaDTO.getId().setCodigoCompania(
                funcionarioPerfilID.getCodigoCompania());
        vistaFuncionarioPerfilSistemaDTO.getId().setCodigoPerfil(
                funcionarioPerfilID.getCodigoPerfil());
        vistaFuncionarioPerfilSistemaDTO.getId().setCodigoFuncionario(funcionarioPerfilID.
                getCodigoFuncionario());
        // Origina el lazy con los criterio de busqueda dinamico.
        if(loadAll){
            FuncionarioPerfilFuncionalidadDTO funcionarioPerfilFuncionalidadDTO =
                    new FuncionarioPerfilFuncionalidadDTO();
            funcionarioPerfilFuncionalidadDTO.addJoinCriteriaSearchParameter(new CriteriaSearchParameter("estado",
                    ComparatorTypeEnum.EQUAL_COMPARATOR,new Boolean[]{Boolean.TRUE}));
            VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcionDTO  =
                    new VistaFuncionarioPerfilOpcionDTO();
            vistaFuncionarioPerfilOpcionDTO.setFuncionarioPerfilFuncionalidades(new ArrayList<FuncionarioPerfilFuncionalidadDTO>());
            vistaFuncionarioPerfilOpcionDTO.getFuncionarioPerfilFuncionalidades()
                    .add(funcionarioPerfilFuncionalidadDTO);
            VistaFuncionarioPerfilModuloDTO vistaFuncionarioPerfilModuloDTO =
                    new VistaFuncionarioPerfilModuloDTO();
            vistaFuncionarioPerfilModuloDTO.setVistaFuncionarioPerfilOpciones(new ArrayList<VistaFuncionarioPerfilOpcionDTO>());
            vistaFuncionarioPerfilModuloDTO.getVistaFuncionarioPerfilOpciones()
                    .add(vistaFuncionarioPerfilOpcionDTO);
            vistaFuncionarioPerfilSistemaDTO.
                    setVistaFuncionarioPerfilModulos(new ArrayList<VistaFuncionarioPerfilModuloDTO>());
            vistaFuncionarioPerfilSistemaDTO.getVistaFuncionarioPerfilModulos()
                    .add(vistaFuncionarioPerfilModuloDTO);
        }
        // A blank SystemDto on the template loads each row's system along with it.
        Collection<VistaFuncionarioPerfilSistemaDTO> vistaFuncionarioPerfilSistemas =
                dataGestor.
                findObjects(vistaFuncionarioPerfilSistemaDTO);
        if(!loadAll){
            dataGestor.addChildrenCount(vistaFuncionarioPerfilSistemas,
                    new VistaFuncionarioPerfilModuloDTO(),"conteoPerfilModulos","vistaFuncionarioPerfilModulos");
        }
        return vistaFuncionarioPerfilSistemas;
    }

    @Override
    public Collection<VistaFuncionarioPerfilSistemaDTO> findSistemasFuncionarioPerfil(
            Integer codigoCompania, String codigoFuncionario, String profileId)
            throws CorporativoException {
        return perfilDAO.findSistemasFuncionarioPerfil(codigoCompania, codigoFuncionario, profileId);
    }


    /**
     * Unlike the id-based overload, only company and employee are required. The profile code is
     * copied as given, and no children or counts are added to the result.
     */
    @Override
    public Collection<VistaFuncionarioPerfilSistemaDTO> findFuncionarioPerfilCompaniaSistemas(
            Integer codigoCompania, String codigoPerfil, String codigoFuncionario)
            throws CorporativoException {
        if(null == codigoCompania || null == codigoFuncionario) {
            throw new IllegalArgumentException(" El codigo de compania, codigo de perfil, " +
                    "codigo de funcionario son requeridos para la consulta");
        }
        VistaFuncionarioPerfilSistemaDTO vistaFuncionarioPerfilSistemaDTO =
                new VistaFuncionarioPerfilSistemaDTO();
        vistaFuncionarioPerfilSistemaDTO.setSistemaDTO(new SystemDto());
        vistaFuncionarioPerfilSistemaDTO.getId().setCodigoCompania(
                codigoCompania);
        vistaFuncionarioPerfilSistemaDTO.getId().setCodigoPerfil(
                codigoPerfil);
        vistaFuncionarioPerfilSistemaDTO.getId().setCodigoFuncionario(codigoFuncionario);
        Collection<VistaFuncionarioPerfilSistemaDTO> vistaFuncionarioPerfilSistemas =
                dataGestor.findObjects(vistaFuncionarioPerfilSistemaDTO);
        return vistaFuncionarioPerfilSistemas;
    }


    @Override
    public Collection<VistaFuncionarioPerfilModuloDTO> findFuncionarioPerfilModulos(
            VistaFuncionarioPerfilSistemaID vistaFuncionarioPerfilSistemaID)
            throws CorporativoException {
        // Defaults to the light form, which returns modules with an option count each.
        return findFuncionarioPerfilModulos(vistaFuncionarioPerfilSistemaID, Boolean.FALSE);
    }

    /**
     * Same pattern one level down: modules of one system for the employee-profile pair, either
     * with options and active functions nested (loadAll) or with an option count per module. All
     * four key parts are required.
     */
    public Collection<VistaFuncionarioPerfilModuloDTO> findFuncionarioPerfilModulos(
            VistaFuncionarioPerfilSistemaID vistaFuncionarioPerfilSistemaID, Boolean loadAll)
            throws CorporativoException {
        if(null==vistaFuncionarioPerfilSistemaID || null == vistaFuncionarioPerfilSistemaID.getCodigoCompania()
                || null == vistaFuncionarioPerfilSistemaID.getCodigoFuncionario() ||
                null== vistaFuncionarioPerfilSistemaID.getCodigoPerfil() ||
                null == vistaFuncionarioPerfilSistemaID.getCodigoSistema()){
            throw new IllegalArgumentException(" El codigo de compania, codigo de sistema," +
                    " el codigo de perfil,  codigo de funcionario son requeridos para la consulta");
        }
        VistaFuncionarioPerfilModuloDTO vistaFuncionarioPerfilModuloDTO = new VistaFuncionarioPerfilModuloDTO();
        vistaFuncionarioPerfilModuloDTO.getId().setCodigoCompania(vistaFuncionarioPerfilSistemaID.getCodigoCompania());
        vistaFuncionarioPerfilModuloDTO.getId().setCodigoFuncionario(vistaFuncionarioPerfilSistemaID.getCodigoFuncionario());
        vistaFuncionarioPerfilModuloDTO.getId().setCodigoPerfil(vistaFuncionarioPerfilSistemaID.getCodigoPerfil());
        vistaFuncionarioPerfilModuloDTO.getId().setCodigoSistema(vistaFuncionarioPerfilSistemaID.getCodigoSistema());
        vistaFuncionarioPerfilModuloDTO.setModuloDTO(new AccessItemSetDto());
        // Origina el lazy con los criterio de busqueda dinamico.
        if(loadAll){
            FuncionarioPerfilFuncionalidadDTO funcionarioPerfilFuncionalidadDTO =
                    new FuncionarioPerfilFuncionalidadDTO();
            funcionarioPerfilFuncionalidadDTO.addJoinCriteriaSearchParameter(new CriteriaSearchParameter("estado",
                    ComparatorTypeEnum.EQUAL_COMPARATOR,new Boolean[]{Boolean.TRUE}));
            VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcionDTO  =
                    new VistaFuncionarioPerfilOpcionDTO();
            vistaFuncionarioPerfilOpcionDTO.setFuncionarioPerfilFuncionalidades(new ArrayList<FuncionarioPerfilFuncionalidadDTO>());
            vistaFuncionarioPerfilOpcionDTO.getFuncionarioPerfilFuncionalidades()
                    .add(funcionarioPerfilFuncionalidadDTO);
            vistaFuncionarioPerfilModuloDTO.setVistaFuncionarioPerfilOpciones(new ArrayList<VistaFuncionarioPerfilOpcionDTO>());
            vistaFuncionarioPerfilModuloDTO.getVistaFuncionarioPerfilOpciones()
                    .add(vistaFuncionarioPerfilOpcionDTO);
        }
        Collection<VistaFuncionarioPerfilModuloDTO> perfilModulos =
                dataGestor.findObjects(vistaFuncionarioPerfilModuloDTO);
        if(!loadAll) dataGestor.addChildrenCount(perfilModulos,
                new VistaFuncionarioPerfilOpcionDTO(),
                "conteoFuncionarioPerfilOpciones", "vistaFuncionarioPerfilOpciones");
        return perfilModulos;
    }

    /**
     * Loads the child options of one option, depth first. Each level is a query for rows whose
     * codigoOpcionPadre equals the parent's option code in the same company, employee, profile,
     * system and module, sorted by option name and given a count of active functions, before
     * recursing into each child. The parent's list is set only after all its children are loaded,
     * so a call costs one query and one count per node.
     */
    public void cargarOpcionesHijas(VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcionDTO) {
        VistaFuncionarioPerfilOpcionDTO funcionarioPerfilOpcion = new VistaFuncionarioPerfilOpcionDTO();
        funcionarioPerfilOpcion.getId().setCodigoCompania(vistaFuncionarioPerfilOpcionDTO.getId().getCodigoCompania());
        funcionarioPerfilOpcion.getId().setCodigoFuncionario(vistaFuncionarioPerfilOpcionDTO.getId().getCodigoFuncionario());
        funcionarioPerfilOpcion.getId().setCodigoPerfil(vistaFuncionarioPerfilOpcionDTO.getId().getCodigoPerfil());
        funcionarioPerfilOpcion.getId().setCodigoSistema(vistaFuncionarioPerfilOpcionDTO.getId().getCodigoSistema());
        funcionarioPerfilOpcion.setCodigoModulo(vistaFuncionarioPerfilOpcionDTO.getCodigoModulo());
        funcionarioPerfilOpcion.setPerfilOpcion(new ProfileAccessItemDto());
        funcionarioPerfilOpcion.addCriteriaSearchParameter(new CriteriaSearchParameter("codigoOpcionPadre",
                ComparatorTypeEnum.EQUAL_COMPARATOR,new String[]{vistaFuncionarioPerfilOpcionDTO.getId().getCodigoOpcion()}));
        funcionarioPerfilOpcion.setOrderByField(OrderBy.orderAsc(new String[]{"nombreOpcion"}));
        Collection<VistaFuncionarioPerfilOpcionDTO> lstFuncionarioPerfilOpcionesHijas = dataGestor.findObjects(funcionarioPerfilOpcion);
        FuncionarioPerfilFuncionalidadDTO funcionarioPerfilFuncionalidadDTO = new FuncionarioPerfilFuncionalidadDTO();
        funcionarioPerfilFuncionalidadDTO.setEstado(Boolean.TRUE);
        dataGestor.addChildrenCount(lstFuncionarioPerfilOpcionesHijas,funcionarioPerfilFuncionalidadDTO,"conteoFuncionarioPerfilFuncionalidades","funcionarioPerfilFuncionalidades");
        for(VistaFuncionarioPerfilOpcionDTO funcionarioPerfilOpcionHija:lstFuncionarioPerfilOpcionesHijas){
            cargarOpcionesHijas(funcionarioPerfilOpcionHija);
        }
        vistaFuncionarioPerfilOpcionDTO.setLstVistaFuncionarioPerfilOpcionDTO(lstFuncionarioPerfilOpcionesHijas);
    }

    /**
     * Starts from the module's top-level options, those whose codigoOpcionPadre is null, counts
     * their active functions, then builds each option's subtree through cargarOpcionesHijas.
     */
    @Override
    public Collection<VistaFuncionarioPerfilOpcionDTO> findVistaFuncionarioPerfilOpciones(
            VistaFuncionarioPerfilModuloID vistaFuncionarioPerfilModuloID)
            throws CorporativoException {
        if(null==vistaFuncionarioPerfilModuloID || null == vistaFuncionarioPerfilModuloID.getCodigoCompania()
                || null == vistaFuncionarioPerfilModuloID.getCodigoFuncionario() ||
                null== vistaFuncionarioPerfilModuloID.getCodigoPerfil() ||
                null == vistaFuncionarioPerfilModuloID.getCodigoSistema()){
            throw new IllegalArgumentException(" El codigo de compania, codigo de sistema," +
                    " el codigo de perfil, codigo de funcionario, son requeridos para la consulta");
        }
        VistaFuncionarioPerfilOpcionDTO funcionarioPerfilOpcion = new VistaFuncionarioPerfilOpcionDTO();
        funcionarioPerfilOpcion.getId().setCodigoCompania(vistaFuncionarioPerfilModuloID.getCodigoCompania());
        funcionarioPerfilOpcion.getId().setCodigoFuncionario(vistaFuncionarioPerfilModuloID.getCodigoFuncionario());
        funcionarioPerfilOpcion.getId().setCodigoPerfil(vistaFuncionarioPerfilModuloID.getCodigoPerfil());
        funcionarioPerfilOpcion.getId().setCodigoSistema(vistaFuncionarioPerfilModuloID.getCodigoSistema());
        funcionarioPerfilOpcion.setCodigoModulo(vistaFuncionarioPerfilModuloID.getCodigoModulo());
        funcionarioPerfilOpcion.setPerfilOpcion(new ProfileAccessItemDto());
        // A null parent code marks a top-level option; the children are found later by matching
        // this option's code.
        funcionarioPerfilOpcion.addCriteriaSearchParameter(new CriteriaSearchParameter("codigoOpcionPadre",
                ComparatorTypeEnum.IS_NULL));
        Collection<VistaFuncionarioPerfilOpcionDTO> funcionarioPerfilOpciones =
                dataGestor.findObjects(funcionarioPerfilOpcion);
        FuncionarioPerfilFuncionalidadDTO funcionarioPerfilFuncionalidadDTO =
                new FuncionarioPerfilFuncionalidadDTO();
        funcionarioPerfilFuncionalidadDTO.setEstado(Boolean.TRUE);
        dataGestor.addChildrenCount(funcionarioPerfilOpciones,
                funcionarioPerfilFuncionalidadDTO,"conteoFuncionarioPerfilFuncionalidades","funcionarioPerfilFuncionalidades");
        for(VistaFuncionarioPerfilOpcionDTO funcionarioPerfilOpcionPadre:funcionarioPerfilOpciones){
            cargarOpcionesHijas(funcionarioPerfilOpcionPadre);
        }
        return funcionarioPerfilOpciones;
    }


	/**
	 * Busca las opciones construidas de las opciones de los perfiles que 
	 * tiene asignado un funcionario.
	 * 
	 * @param vistaFuncionarioPerfilModuloID Objeto con los datos necesarios para realizar la consulta.
	 * @param loadAll Indicador para agregar todas las funcionalidades.
	 * @return {code}Collection<VistaFuncionarioPerfilOpcionDTO>{code} Objeto con los datos de la consulta.
	 * @throws CorporativoException
	 */
	public Collection<VistaFuncionarioPerfilOpcionDTO> findVistaFuncionarioPerfilOpciones(VistaFuncionarioPerfilModuloID vistaFuncionarioPerfilModuloID, Boolean  loadAll) throws CorporativoException {
		
		// Returns the module's options as a flat list with no parent filter. With loadAll the
		// active functions are nested into the query; otherwise each option only gets a count of
		// active functions. A missing key part throws instead of querying.
		if(vistaFuncionarioPerfilModuloID != null && vistaFuncionarioPerfilModuloID.getCodigoCompania() != null && vistaFuncionarioPerfilModuloID.getCodigoFuncionario() != null && vistaFuncionarioPerfilModuloID.getCodigoPerfil() != null && vistaFuncionarioPerfilModuloID.getCodigoSistema() != null) {
			
			FuncionarioPerfilFuncionalidadDTO	funcionarioPerfilFuncionalidadDTO;
			VistaFuncionarioPerfilOpcionDTO 	funcionarioPerfilOpcion 	 = new VistaFuncionarioPerfilOpcionDTO();
			
			funcionarioPerfilOpcion.getId().setCodigoCompania(vistaFuncionarioPerfilModuloID.getCodigoCompania());
			funcionarioPerfilOpcion.getId().setCodigoFuncionario(vistaFuncionarioPerfilModuloID.getCodigoFuncionario());
			funcionarioPerfilOpcion.getId().setCodigoPerfil(vistaFuncionarioPerfilModuloID.getCodigoPerfil());
			funcionarioPerfilOpcion.getId().setCodigoSistema(vistaFuncionarioPerfilModuloID.getCodigoSistema());
			
			funcionarioPerfilOpcion.setCodigoModulo(vistaFuncionarioPerfilModuloID.getCodigoModulo());
			
			if(loadAll){
				funcionarioPerfilFuncionalidadDTO = new FuncionarioPerfilFuncionalidadDTO();
				funcionarioPerfilFuncionalidadDTO.addJoinCriteriaSearchParameter(new CriteriaSearchParameter("estado", ComparatorTypeEnum.EQUAL_COMPARATOR, new Boolean[]{Boolean.TRUE}));
				funcionarioPerfilOpcion.setFuncionarioPerfilFuncionalidades(new ArrayList<FuncionarioPerfilFuncionalidadDTO>());
				funcionarioPerfilOpcion.getFuncionarioPerfilFuncionalidades().add(funcionarioPerfilFuncionalidadDTO);
			}
			
			Collection<VistaFuncionarioPerfilOpcionDTO> funcionarioPerfilOpciones = dataGestor.findObjects(funcionarioPerfilOpcion);

			if(!loadAll){
				funcionarioPerfilFuncionalidadDTO = new FuncionarioPerfilFuncionalidadDTO();
				funcionarioPerfilFuncionalidadDTO.setEstado(Boolean.TRUE);
				dataGestor.addChildrenCount(funcionarioPerfilOpciones, funcionarioPerfilFuncionalidadDTO, "conteoFuncionarioPerfilFuncionalidades", "funcionarioPerfilFuncionalidades");
			}
			
			return funcionarioPerfilOpciones ;
		}else{
			throw new IllegalArgumentException(" El codigo de compania, codigo de sistema, el codigo de perfil, codigo de funcionario, son requeridos para la consulta");
		}
	}
	
	/**
	 * Obtiene las funcionalidades activas de una opcion de un perfil que tiene asignado un funcionario
	 * 
	 * @param funcionarioPerfilOpcionID Objeto con los datos necesarios para realizar la búsqueda.
	 * @param cargarComponentes Indicador para cargar los componentes activos de las funcionalidades.
	 * @return {code}Collection<FuncionarioPerfilFuncionalidadDTO>{code} La colección de las funcionalidades del usuario.
	 * @throws CorporativoException
	 */
	@Override
	public Collection<FuncionarioPerfilFuncionalidadDTO> findFuncionarioPerfilFuncionalidades(VistaFuncionarioPerfilOpcionID funcionarioPerfilOpcionID, Boolean cargarComponentes) throws CorporativoException {
		
		
		
 		if(funcionarioPerfilOpcionID != null && funcionarioPerfilOpcionID.getCodigoCompania() != null && funcionarioPerfilOpcionID.getCodigoFuncionario() != null && funcionarioPerfilOpcionID.getCodigoPerfil() != null && funcionarioPerfilOpcionID.getCodigoSistema() != null  && funcionarioPerfilOpcionID.getCodigoOpcion() != null ) {
			
			FuncionarioPerfilFuncionalidadDTO 			funcionarioPerfilFuncionalidad 			= new FuncionarioPerfilFuncionalidadDTO();
			Collection<FuncionarioPerfilFuncionalidadDTO> 	funcionarioPerfilFuncionalidades 			= null;
			
			
			
			/**
			 * Agrego los valores para realizar la consulta.
			 */
			funcionarioPerfilFuncionalidad.getId().setCodigoCompania		(funcionarioPerfilOpcionID.getCodigoCompania());
			funcionarioPerfilFuncionalidad.getId().setCodigoFuncionario		(funcionarioPerfilOpcionID.getCodigoFuncionario());
			funcionarioPerfilFuncionalidad.getId().setCodigoPerfil			(funcionarioPerfilOpcionID.getCodigoPerfil());
			funcionarioPerfilFuncionalidad.getId().setCodigoSistema			(funcionarioPerfilOpcionID.getCodigoSistema());
			funcionarioPerfilFuncionalidad.getId().setCodigoOpcion			(funcionarioPerfilOpcionID.getCodigoOpcion());
			
			// Only functions active for the employee, active in the profile and active in the
			// access item catalogue are returned.
			funcionarioPerfilFuncionalidad.setEstado(Boolean.TRUE);
			funcionarioPerfilFuncionalidad.setPerfilOpcionFuncionalidadDTO(new ProfileAccessItemFunctionDto());
			funcionarioPerfilFuncionalidad.getPerfilOpcionFuncionalidadDTO().setStatus(Boolean.TRUE);
			funcionarioPerfilFuncionalidad.getPerfilOpcionFuncionalidadDTO().setAccessItemFunctionDto(new AccessItemFunctionDto());
			funcionarioPerfilFuncionalidad.getPerfilOpcionFuncionalidadDTO().getAccessItemFunctionDto().setAccessItemFunStatus(Boolean.TRUE);
			// With cargarComponentes the function template also nests its component functions,
			// each access item component and each component, all restricted to active status
			// through join criteria, so those chains load with the functions.
			if(cargarComponentes){
				ComponentDto componentDto=new ComponentDto();
				componentDto.addJoinCriteriaSearchParameter(new CriteriaSearchParameter("status",ComparatorTypeEnum.EQUAL_COMPARATOR,new Boolean[]{Boolean.TRUE}));
				
				
				AccessItemComponentDto aicdtp=new AccessItemComponentDto();
				aicdtp.addJoinCriteriaSearchParameter(new CriteriaSearchParameter("status",ComparatorTypeEnum.EQUAL_COMPARATOR,new Boolean[]{Boolean.TRUE}));
				aicdtp.setComponentDto(componentDto);
	
				
				AccessItemComponentFunctionDto aicfdtp=new AccessItemComponentFunctionDto();
				aicfdtp.addJoinCriteriaSearchParameter(new CriteriaSearchParameter("status",ComparatorTypeEnum.EQUAL_COMPARATOR,new Boolean[]{Boolean.TRUE}));
				aicfdtp.setAccessItemComponentDto(aicdtp);
				
				Collection<AccessItemComponentFunctionDto> accessItemComponentFunctions=new ArrayList<AccessItemComponentFunctionDto>();
				accessItemComponentFunctions.add(aicfdtp);
				
				funcionarioPerfilFuncionalidad.getPerfilOpcionFuncionalidadDTO().getAccessItemFunctionDto().setAccessItemComponentFunctions(accessItemComponentFunctions);
				
			}
		
			
			/**
			 * Consulto las funcionalidades del funcionario.
			 */
			funcionarioPerfilFuncionalidades = dataGestor.findObjects(funcionarioPerfilFuncionalidad);
			
			return funcionarioPerfilFuncionalidades ;
		}else{
			throw new IllegalArgumentException(" El codigo de compania, codigo de sistema, el codigo de perfil, codigo de area de trabajo, codigo de funcionario, codigo opcion son requeridos para la consulta");
		}
	}
	
	
	/**
	 * Obtiene las posibles opciones de los sistemas de las compañias de un perfil.
	 *  
	 * @param codigoCompania Codigo de la compania.
	 * @param profileId Codigo del perfil.
	 * @return {code}Collection<ProfileCompanySystemDto>{code} Objeto con los datos de la consulta.
	 */
	@Override
	@Deprecated
	public Collection<ProfileCompanySystemDto> findPerfilCompaniaSistemas(Integer codigoCompania, String profileId) {
		
		if(codigoCompania != null && profileId != null){
			
			ProfileCompanySystemDto perfilCompaniaSistema = new ProfileCompanySystemDto();
			// Active rows only, with the company system and its system nested so both load with
			// each row.
			perfilCompaniaSistema.setProfileCompanySystemStatus(Boolean.TRUE);
			perfilCompaniaSistema.setCompanySystemDto(new CompanySystemDto());
			perfilCompaniaSistema.getCompanySystemDto().setSystemDto(new SystemDto());
			
			((ProfileCompanySystemDtoId) perfilCompaniaSistema.getId()).setCompanyId(codigoCompania);
			((ProfileCompanySystemDtoId) perfilCompaniaSistema.getId()).setProfileId(profileId);
			
			Collection<ProfileCompanySystemDto> perfilCompaniaSistemas = dataGestor.findObjects(perfilCompaniaSistema);
			
			return perfilCompaniaSistemas;
			
		} else {
			throw new IllegalArgumentException(" El codigo de compania y el codigo de perfil son requeridos para la consulta");
		}
	}



	/**
	 * Obtiene las posibles opciones a las cuales puede acceder un usuario dependiendo del perfil.
	 * 
	 * @param profileCompanySystemId Objeto con los datos necesarios para realizar la búsqueda.
	 * @return {code}Collection<ProfileAccessItemDto>{code} Opciones disponibles para un perfil.
	 */
	@Override
	public Collection<ProfileAccessItemDto> findPerfilOpciones(ProfileCompanySystemDtoId profileCompanySystemId) {
		
		Collection<ProfileAccessItemDto> perfilOpciones;
		
		if(profileCompanySystemId != null && profileCompanySystemId.getCompanyId() != null && profileCompanySystemId.getSystemId() != null && profileCompanySystemId.getProfileId() != null){
			
			ProfileAccessItemDto perfilOpcion = new ProfileAccessItemDto();
			
			((ProfileAccessItemDtoId) perfilOpcion.getId()).setCompanyId(profileCompanySystemId.getCompanyId());
			((ProfileAccessItemDtoId) perfilOpcion.getId()).setSystemId(profileCompanySystemId.getSystemId());
			((ProfileAccessItemDtoId) perfilOpcion.getId()).setProfileId(profileCompanySystemId.getProfileId());
			// An option is returned only if the profile grant, the access item and the item's set
			// are all active.
			perfilOpcion.setStatus(Boolean.TRUE);
			perfilOpcion.setAccessItemDto(new AccessItemDto());
			perfilOpcion.getAccessItemDto().setAccessItemStatus(Boolean.TRUE);
			perfilOpcion.getAccessItemDto().setAccessItemSet(new AccessItemSetDto());
			perfilOpcion.getAccessItemDto().getAccessItemSet().setAccessItemSetStatus(Boolean.TRUE);
			
			perfilOpciones = dataGestor.findObjects(perfilOpcion);
			
			// The DAO adds a function count to each returned option.
			perfilDAO.agregarConteoFuncionalidadesPerfilOpcion(perfilOpciones);
			
			return perfilOpciones;
			
		} else {
			throw new IllegalArgumentException(" El codigo de compania, codigo de sistema y el codigo de perfil son requeridos para la consulta");
		}
	}

	/**
	 * Obtiene la lista de funcionalidades de una accion de un perfil de usuario especifico
	 * 
	 * @param profileAccessItemId Objeto con los datos necesarios para realizar la búsqueda
	 * @param loadComponents Indicador para cargar los componentes activos de las funcionalidades.
	 * @return Funcionalidades activas de la opcion del perfil.
	 */
	@Override
	public Collection<ProfileAccessItemFunctionDto> findPerfilOpcionFuncionalidades(ProfileAccessItemDtoId profileAccessItemId, Boolean loadComponents) {
		
		Collection<ProfileAccessItemFunctionDto> perfilOpcionFuncionalidades;
		
		if(profileAccessItemId != null && profileAccessItemId.getCompanyId() != null && profileAccessItemId.getSystemId() != null && profileAccessItemId.getProfileId() != null && profileAccessItemId.getAccessItemId() != null){
			
			ProfileAccessItemFunctionDto perfilOpcionFuncionalidad = new ProfileAccessItemFunctionDto();
			
			((ProfileAccessItemFunctionDtoId) perfilOpcionFuncionalidad.getId()).setCompanyId(profileAccessItemId.getCompanyId());
			((ProfileAccessItemFunctionDtoId) perfilOpcionFuncionalidad.getId()).setSystemId(profileAccessItemId.getSystemId());
			((ProfileAccessItemFunctionDtoId) perfilOpcionFuncionalidad.getId()).setProfileId(profileAccessItemId.getProfileId());
			((ProfileAccessItemFunctionDtoId) perfilOpcionFuncionalidad.getId()).setAccessItemId(profileAccessItemId.getAccessItemId());
			
		   // Active grants of active functions of one option.
		   perfilOpcionFuncionalidad.setStatus(Boolean.TRUE);
		   perfilOpcionFuncionalidad.setAccessItemFunctionDto(new AccessItemFunctionDto());
		   perfilOpcionFuncionalidad.getAccessItemFunctionDto().setAccessItemFunStatus(Boolean.TRUE);
		   
		   
		   // loadComponents nests the active component chain exactly as in
		   // findFuncionarioPerfilFuncionalidades.
		   if(loadComponents){
			    ComponentDto componentDto=new ComponentDto();
				componentDto.addJoinCriteriaSearchParameter(new CriteriaSearchParameter("status",ComparatorTypeEnum.EQUAL_COMPARATOR,new Boolean[]{Boolean.TRUE}));
				
				
				AccessItemComponentDto aicdtp=new AccessItemComponentDto();
				aicdtp.addJoinCriteriaSearchParameter(new CriteriaSearchParameter("status",ComparatorTypeEnum.EQUAL_COMPARATOR,new Boolean[]{Boolean.TRUE}));
				aicdtp.setComponentDto(componentDto);
	
				
				AccessItemComponentFunctionDto aicfdtp=new AccessItemComponentFunctionDto();
				aicfdtp.addJoinCriteriaSearchParameter(new CriteriaSearchParameter("status",ComparatorTypeEnum.EQUAL_COMPARATOR,new Boolean[]{Boolean.TRUE}));
				aicfdtp.setAccessItemComponentDto(aicdtp);
				
				Collection<AccessItemComponentFunctionDto> accessItemComponentFunctions=new ArrayList<AccessItemComponentFunctionDto>();
				accessItemComponentFunctions.add(aicfdtp);
				
				perfilOpcionFuncionalidad.getAccessItemFunctionDto().setAccessItemComponentFunctions(accessItemComponentFunctions);
		   }
		   
		   perfilOpcionFuncionalidades = dataGestor.findObjects(perfilOpcionFuncionalidad);
		     
			
			return perfilOpcionFuncionalidades;
	
			
		} else {
			throw new IllegalArgumentException(" El codigo de compania, codigo de sistema, el codigo de perfil y el codigo de opcion son requeridos para la consulta");
		}
	}



	/**
	 * Obtiene los perfiles asignados a un funcionario
	 * 
	 * @param codigoCompania Código de compañía
	 * @param codigoFuncionario Código de usuario
	 * @return Lista de perfiles asignados
	 */
	@Override
	@Deprecated
	public Collection<ProfileDto> findPerfilesAsignadosFuncionario(Integer codigoCompania, String codigoFuncionario) {
		
		// Active employee-area-profile rows of the employee, with the area-profile, its profile
		// and its area loaded.
		FuncionarioAreaTrabajoPerfilDTO funcionarioAreaTrabajoPerfilDTO = new FuncionarioAreaTrabajoPerfilDTO();
		((FuncionarioAreaTrabajoPerfilID) funcionarioAreaTrabajoPerfilDTO.getId()).setCodigoFuncionario(codigoFuncionario);
		((FuncionarioAreaTrabajoPerfilID) funcionarioAreaTrabajoPerfilDTO.getId()).setCodigoCompania(codigoCompania);
		funcionarioAreaTrabajoPerfilDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		funcionarioAreaTrabajoPerfilDTO.setAreaTrabajoPerfilDTO(new AreaTrabajoPerfilDTO());
		funcionarioAreaTrabajoPerfilDTO.getAreaTrabajoPerfilDTO().setPerfilDTO(new ProfileDto());
		funcionarioAreaTrabajoPerfilDTO.getAreaTrabajoPerfilDTO().setAreaTrabajoDTO(new AreaTrabajoDTO());
		Collection<FuncionarioAreaTrabajoPerfilDTO> lstFuncionarioAreaTrabajoPerfilDTOs = this.dataGestor.findObjects(funcionarioAreaTrabajoPerfilDTO);
		
		Collection<ProfileDto> profileList = new ArrayList<>(lstFuncionarioAreaTrabajoPerfilDTOs.size());
		// The result holds one profile per row, so a profile reached through two work areas
		// appears twice. Each profile gets a fresh empty system list and a count from the
		// framework gestor; one count query runs per row.
		for (FuncionarioAreaTrabajoPerfilDTO useProDto : lstFuncionarioAreaTrabajoPerfilDTOs) {
			useProDto.getAreaTrabajoPerfilDTO().getPerfilDTO().setProfileCompanySystems(new ArrayList<>());
			ProfileCompanySystemDto profileCompanySystemDto = new ProfileCompanySystemDto();
			BaseVO<ProfileCompanySystemDto> profileCompanySystemVO = new BaseVO<>();
			profileCompanySystemVO.setBaseDTO(profileCompanySystemDto);
			((ProfileCompanySystemDtoId) profileCompanySystemVO.getBaseDTO().getId()).setProfileId(((FuncionarioAreaTrabajoPerfilID)useProDto.getId()).getCodigoPerfil());
			// Only the profile id is set on the count template.
			long num = dataGestorFramework.findCount(profileCompanySystemVO);
			useProDto.getAreaTrabajoPerfilDTO().getPerfilDTO().setCountProfileCompanySystems((int) num);
			useProDto.getAreaTrabajoPerfilDTO().getPerfilDTO().setMostrarProfileCompanySystems(Boolean.FALSE);
			profileList.add(useProDto.getAreaTrabajoPerfilDTO().getPerfilDTO());
		}
		
		return profileList;
	}


	/**
	 * @see ec.com.smx.corpv2.gestor.IPerfilesGestor#findPerfilesAsignadosFuncionario(ec.com.smx.corpv2.vo.FuncionarioAreaTrabajoPerfilVO)
	 */
	@Override
	@Deprecated
	public Collection<FuncionarioAreaTrabajoPerfilDTO> findPerfilesAsignadosFuncionario(FuncionarioAreaTrabajoPerfilVO funcionarioAreaTrabajoPerfilVO) {

		// The two VO flags decide which relations are loaded. The area flag sets an active
		// area-profile with its area; the profile flag reuses that area-profile, or creates an
		// active one, and adds an active profile to it.
		if (funcionarioAreaTrabajoPerfilVO.isCargarRelacionAreaTrabajo()) {
			// Cargar Relacion de Area Trabajo
			funcionarioAreaTrabajoPerfilVO.getBaseDTO().setAreaTrabajoPerfilDTO(new AreaTrabajoPerfilDTO());
			funcionarioAreaTrabajoPerfilVO.getBaseDTO().getAreaTrabajoPerfilDTO().setEstado(CorporativoConstantes.ESTADO_ACTIVO);
			funcionarioAreaTrabajoPerfilVO.getBaseDTO().getAreaTrabajoPerfilDTO().setAreaTrabajoDTO(new AreaTrabajoDTO());
		}

		if (funcionarioAreaTrabajoPerfilVO.isCargarRelacionPerfil()) {
			// Cargar relacion de Perfil
			if (funcionarioAreaTrabajoPerfilVO.getBaseDTO().getAreaTrabajoPerfilDTO() == null) {
				funcionarioAreaTrabajoPerfilVO.getBaseDTO().setAreaTrabajoPerfilDTO(new AreaTrabajoPerfilDTO());
				funcionarioAreaTrabajoPerfilVO.getBaseDTO().getAreaTrabajoPerfilDTO().setEstado(CorporativoConstantes.ESTADO_ACTIVO);
			}
			funcionarioAreaTrabajoPerfilVO.getBaseDTO().getAreaTrabajoPerfilDTO().setPerfilDTO(new ProfileDto());
			funcionarioAreaTrabajoPerfilVO.getBaseDTO().getAreaTrabajoPerfilDTO().getPerfilDTO().setProfileStatus(true);
		}

		// Consultar la informacion con base a los criterios de busqueda
		Collection<FuncionarioAreaTrabajoPerfilDTO> lstPerfilesFuncionario = dataGestor.findObjects(funcionarioAreaTrabajoPerfilVO);

		// The loop reads each row's area-profile and profile, so callers need cargarRelacionPerfil
		// set for the counts to be stored.
		if(lstPerfilesFuncionario != null && !lstPerfilesFuncionario.isEmpty()){
			// Se guarda por perfil el número de asignaciones para no consultarlo
			// en cada iteracion a base de datos.
			Map<String,Long> countByProfileMap = new HashMap<String, Long>();

			for (FuncionarioAreaTrabajoPerfilDTO funcionarioAreaTrabajoPerfilDTO : lstPerfilesFuncionario) {

				String codigoPerfil = funcionarioAreaTrabajoPerfilDTO.getId().getCodigoPerfil();
				// Counts are cached per profile code, so rows for P1, P1 and P2 cost two count
				// queries instead of three. Unlike the other overload, the count template also
				// asks for active profile-company-system rows.
				Long count = countByProfileMap.get(codigoPerfil);
				if(count == null){
					// Se prepara el objeto VO a consultar parametrizando el perfil
					ProfileCompanySystemDto profileCompanySystemDto = new ProfileCompanySystemDto();
					BaseVO<ProfileCompanySystemDto> profileCompanySystemVO = new BaseVO<ProfileCompanySystemDto>();
					profileCompanySystemVO.setBaseDTO(profileCompanySystemDto);
					profileCompanySystemVO.getBaseDTO().getId().setProfileId(codigoPerfil);
					profileCompanySystemVO.getBaseDTO().setProfileCompanySystemStatus(true);
					// Se consulta el número de asignaciones del perfil a la bases de datos
					count = dataGestorFramework.findCount(profileCompanySystemVO);
					// Se cachea el dato
					countByProfileMap.put(codigoPerfil, count);
				}
				// Si el perfil ya se consultó antes, se usa el valor guardado en la variable count.
				funcionarioAreaTrabajoPerfilDTO.getAreaTrabajoPerfilDTO().getPerfilDTO().setCountProfileCompanySystems(count.intValue());
				funcionarioAreaTrabajoPerfilDTO.getAreaTrabajoPerfilDTO().getPerfilDTO().setMostrarProfileCompanySystems(false);
				// Every returned row and its profile are marked selected.
				funcionarioAreaTrabajoPerfilDTO.setSelected(Boolean.TRUE);
				funcionarioAreaTrabajoPerfilDTO.getAreaTrabajoPerfilDTO().getPerfilDTO().setSelected(Boolean.TRUE);
			}
		}
		return lstPerfilesFuncionario;
	}

	/**
     * @see ec.com.smx.corpv2.gestor.IPerfilesGestor#findPerfilesPermitidosFuncionario(java.lang.Integer, java.lang.String)
     */
	@Override
	public Collection<AreaTrabajoPerfilDTO> findPerfilesPermitidosFuncionario(Integer codigoCompania, String codigoFuncionario) {
		FuncionarioID funcionarioID = new FuncionarioID();
		funcionarioID.setCodigoCompania(codigoCompania);
		funcionarioID.setCodigoFuncionario(codigoFuncionario);

		// The only filter is an AreaTrabajoRestriction built from the employee's company and code;
		// the blank profile and area DTOs load those relations with each row.
		AreaTrabajoPerfilDTO areaTrabajoPerfilDTO = new AreaTrabajoPerfilDTO();
		areaTrabajoPerfilDTO.setCriteriaRestrictions(new ArrayList<>(1));
		areaTrabajoPerfilDTO.getCriteriaRestrictions().add(new AreaTrabajoRestriction(funcionarioID));
        areaTrabajoPerfilDTO.setPerfilDTO(new ProfileDto());
        areaTrabajoPerfilDTO.setAreaTrabajoDTO(new AreaTrabajoDTO());
		return dataGestor.findObjects(areaTrabajoPerfilDTO);
	}

	@Override
	public Collection<AreaTrabajoPerfilDTO> findPerfilesPermitidosFuncionario(
			AreaTrabajoPerfilVO areaTrabajoPerfilVO) {
		// The VO carries the search (its DTO and any restriction, such as the employee's areas);
		// the blank profile and area DTOs ask the query to load those relations.
		areaTrabajoPerfilVO.getBaseDTO().setPerfilDTO(new ProfileDto());
		areaTrabajoPerfilVO.getBaseDTO().setAreaTrabajoDTO(new AreaTrabajoDTO());
		return dataGestor.findObjects(areaTrabajoPerfilVO);
	}

	@Override
	public Collection<VistaFuncionarioPerfilOpcionDTO> getMenuUserTree(UserDto user, ProfileCompanySystemDtoId profileCompanySystemDtoId) throws CorporativoException {

		// A null status is let through. Any other value must equal either the boolean active
		// constant or the framework's enabled text, otherwise access is refused with a
		// FrameworkException before any query.
		if(user.getUserStatus() != null &&
			!user.getUserStatus().equals(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO) &&
			!user.getUserStatus().equals(FrameworkMessages.getString("framework.user.status.enabled"))){
			throw new FrameworkException("Usuario no se encuentra habilitado para ingresar");
		}
		return getAccessItemsTreeByUserSystem(user.getUserId(), profileCompanySystemDtoId);
	}

	/**
	 * Same status check as the other overload, then the tree restricted to shortcut options when
	 * useFavoriteFilter is true.
	 */
	@Override
	public Collection<VistaFuncionarioPerfilOpcionDTO> getMenuUserTree(UserDto user, ProfileCompanySystemDtoId profileCompanySystemDtoId, Boolean useFavoriteFilter) throws CorporativoException {

		if(user.getUserStatus() != null &&
			!user.getUserStatus().equals(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO) &&
			!user.getUserStatus().equals(FrameworkMessages.getString("framework.user.status.enabled"))){
			throw new FrameworkException("Usuario no se encuentra habilitado para ingresar");
		}
		return getAccessItemsTreeByUserSystem(user.getUserId(), profileCompanySystemDtoId, useFavoriteFilter);
	}

	/**
	 * Same as the three-argument form with the shortcut filter off.
	 */
	public Collection<VistaFuncionarioPerfilOpcionDTO> getAccessItemsTreeByUserSystem(String userId, ProfileCompanySystemDtoId profileCompanySystemId) throws CorporativoException {
		return this.getResultItems(userId, profileCompanySystemId, false);
	}

	public Collection<VistaFuncionarioPerfilOpcionDTO> getAccessItemsTreeByUserSystem(String userId, ProfileCompanySystemDtoId profileCompanySystemId, Boolean useFavoriteFilter) throws CorporativoException {
		return this.getResultItems(userId, profileCompanySystemId, useFavoriteFilter);
	}

	/**
	 * Builds the user's menu tree for one company, profile and system. Flat option rows are
	 * fetched, each module found among them becomes a synthetic root node, and every option is
	 * hung under its parent option or, when it has no parent, under its module root, with siblings
	 * kept ordered by ordenMenu. The returned collection holds only the module roots, sorted the
	 * same way and coded MODULE_0, MODULE_1 and so on; it is empty when no option matches.
	 */
	private Collection<VistaFuncionarioPerfilOpcionDTO> getResultItems(String userId, ProfileCompanySystemDtoId profileCompanySystemId, Boolean useFavoriteFilter) throws CorporativoException {

		VistaFuncionarioPerfilOpcionDTO viewAccessItemDtoBusqueda = null;
		VistaFuncionarioPerfilOpcionDTO vistaOpcionPerfilVO = new VistaFuncionarioPerfilOpcionDTO();
		Collection<VistaFuncionarioPerfilOpcionDTO> opcionesUsuarioPerfilSistema =  new ArrayList<VistaFuncionarioPerfilOpcionDTO>();
		Collection<VistaFuncionarioPerfilOpcionDTO> opcionesUsuarioPerfilSistemaClone =  new ArrayList<VistaFuncionarioPerfilOpcionDTO>();
		try{
			// Verificar la existencia de un perfil predeterminado del usuario
			if(profileCompanySystemId.getProfileId() == null){
				throw new FrameworkException("El usuario " + userId + " no tiene un perfil de usuario predeterminado");
			}
			viewAccessItemDtoBusqueda = new VistaFuncionarioPerfilOpcionDTO();
			viewAccessItemDtoBusqueda.setCodigoUsuario(userId);	
			viewAccessItemDtoBusqueda.getId().setCodigoSistema(profileCompanySystemId.getSystemId());
			viewAccessItemDtoBusqueda.getId().setCodigoPerfil(profileCompanySystemId.getProfileId());
			viewAccessItemDtoBusqueda.getId().setCodigoCompania(profileCompanySystemId.getCompanyId());
			// The shortcut filter is applied only when the flag is true; false or null leave
			// esAccesoDirecto unset on the template.
			if(useFavoriteFilter != null && useFavoriteFilter){
				viewAccessItemDtoBusqueda.setEsAccesoDirecto(useFavoriteFilter);
			}
			// One query returns the user's option rows for the company, profile and system as a
			// flat list, including separators and child options.
			opcionesUsuarioPerfilSistema = dataGestor.findObjects(viewAccessItemDtoBusqueda);
			
			for (VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcionDTO : opcionesUsuarioPerfilSistema) {
				VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcionClonada = (VistaFuncionarioPerfilOpcionDTO) SerializationUtils.clone(vistaFuncionarioPerfilOpcionDTO);
				opcionesUsuarioPerfilSistemaClone.add(vistaFuncionarioPerfilOpcionClonada);
			}
			vistaOpcionPerfilVO.setVistaFuncionarioPerfilOpcionCol((List<VistaFuncionarioPerfilOpcionDTO>) opcionesUsuarioPerfilSistemaClone);

			if (!opcionesUsuarioPerfilSistema.isEmpty()) {

				// Obtener todos los conjuntos de opcion de menu
				Collection<String> accessItemSetIdCol = new HashSet<String>();
				// Distinct module codes of all options, used as the IN list that loads the active
				// modules in one query.
				CollectionUtils.collect(opcionesUsuarioPerfilSistema, 
						new BeanToPropertyValueTransformer("codigoModulo"), 
						accessItemSetIdCol);
				
				// Compares nodes by ordenMenu; used both to place children and to sort the roots
				// at the end.
				BeanComparator orderComparator = new BeanComparator("ordenMenu");				
	
				AccessItemSetDto accessItemSetDto = new AccessItemSetDto();			
				accessItemSetDto.setCriteriaSearch(new CriteriaSearch());
				accessItemSetDto.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("id.accessItemSetId", ComparatorTypeEnum.IN_COMPARATOR, new Object[]{accessItemSetIdCol}));
				accessItemSetDto.setAccessItemSetStatus(true);
				BaseVO<AccessItemSetDto> accessItemSetVO = new BaseVO<AccessItemSetDto>();
				accessItemSetVO.setBaseDTO(accessItemSetDto);
				
				Collection<AccessItemSetDto> modulosPorOpciones = dataGestor.findObjects(accessItemSetVO);
				
				// Roots are keyed by company, profile, system, user, module and option code. A
				// root's option code is left unset, which lines up with the null parent code that
				// top-level options use as the last key part below.
				MultiKeyMap map = new MultiKeyMap();
				for (AccessItemSetDto accessItemSet : modulosPorOpciones) {
					VistaFuncionarioPerfilOpcionDTO viewAccessItem = new VistaFuncionarioPerfilOpcionDTO();								
					viewAccessItem.getId().setCodigoCompania(profileCompanySystemId.getCompanyId());							
					viewAccessItem.getId().setCodigoPerfil(profileCompanySystemId.getProfileId());					
					viewAccessItem.getId().setCodigoSistema(profileCompanySystemId.getSystemId());
					viewAccessItem.setCodigoUsuario(userId);
					viewAccessItem.setCodigoModulo(accessItemSet.getId().getAccessItemSetId());
					viewAccessItem.setNombreOpcion(accessItemSet.getAccessItemSetName());
					viewAccessItem.setDescripcionOpcion(accessItemSet.getAccessItemSetDescription());
					viewAccessItem.setOrdenMenu(accessItemSet.getAccessItemSetOrder());
					viewAccessItem.setEsFavorito(Boolean.FALSE);
					
					MultiKey key = new MultiKey(new Object[]{viewAccessItem.getId().getCodigoCompania(),	viewAccessItem.getId().getCodigoPerfil(), viewAccessItem.getId().getCodigoSistema(), viewAccessItem.getCodigoUsuario(), viewAccessItem.getCodigoModulo(), viewAccessItem.getId().getCodigoOpcion()});
		
					map.put(key, viewAccessItem);
				}

				MultiKeyMap map1 = new MultiKeyMap();

				for (VistaFuncionarioPerfilOpcionDTO vistaOpcionPerfilDto : opcionesUsuarioPerfilSistema) {

					// Separator entries, whose tipoUrl equals the framework separator type, are
					// left out of the tree.
					if(!(FrameworkMessages.getString("framework.item.targetType.separator")).equals(vistaOpcionPerfilDto.getTipoUrl())){
						MultiKey key = new MultiKey(new Object[]{vistaOpcionPerfilDto.getId().getCodigoCompania(),
								vistaOpcionPerfilDto.getId().getCodigoPerfil(),
								vistaOpcionPerfilDto.getId().getCodigoSistema(),
								vistaOpcionPerfilDto.getCodigoUsuario(),
								vistaOpcionPerfilDto.getCodigoModulo(),
								vistaOpcionPerfilDto.getId().getCodigoOpcion()});
						map1.put(key, vistaOpcionPerfilDto);
					}
				}

				// Each option looks up its parent with the same key except that the last part is
				// its codigoOpcionPadre: a null parent searches the module roots, any other
				// searches the options. An option whose parent is not found, for example a parent
				// that is a separator or sits in another module, is left out of the tree.
				for (VistaFuncionarioPerfilOpcionDTO vistaOpcionPerfilDto : (Collection<VistaFuncionarioPerfilOpcionDTO>)map1.values()) {

					VistaFuncionarioPerfilOpcionID viewAccessItemPadreId = vistaOpcionPerfilDto.getId();

					MultiKey key = new MultiKey(new Object[]{viewAccessItemPadreId.getCodigoCompania(),
							viewAccessItemPadreId.getCodigoPerfil(),
							viewAccessItemPadreId.getCodigoSistema(),
							vistaOpcionPerfilDto.getCodigoUsuario(),
							vistaOpcionPerfilDto.getCodigoModulo(),
							vistaOpcionPerfilDto.getCodigoOpcionPadre()});
					
					// A top-level option also needs its module among the active modules loaded
					// above; otherwise no root exists for it and it is left out.
					if(vistaOpcionPerfilDto.getCodigoOpcionPadre() == null) {
						// agregar un nodo padre root
						VistaFuncionarioPerfilOpcionDTO viewAccessItemRoot = (VistaFuncionarioPerfilOpcionDTO)map.get(key);
						if(viewAccessItemRoot != null) {
							if(viewAccessItemRoot.getVistaFuncionarioPerfilOpcionCol() == null) {
								viewAccessItemRoot.setVistaFuncionarioPerfilOpcionCol(new ArrayList<VistaFuncionarioPerfilOpcionDTO>());
							}
							
							// A module root is marked favourite when any of its direct top-level
							// options is a favourite.
							if(vistaOpcionPerfilDto.getEsFavorito()){
								viewAccessItemRoot.setEsFavorito(true);
							}
							
							// Busca la posición ordenada de los hijos
							int positionToAdd = getPositionToAddChildren(viewAccessItemRoot.getVistaFuncionarioPerfilOpcionCol() ,vistaOpcionPerfilDto, orderComparator);
							viewAccessItemRoot.getVistaFuncionarioPerfilOpcionCol().add(positionToAdd, vistaOpcionPerfilDto);
							vistaOpcionPerfilDto.setVistaFuncionarioPerfilPadre(viewAccessItemRoot);
						}
						
					} else {
						// Agregar al nodo padre
						VistaFuncionarioPerfilOpcionDTO viewAccessItemPadre = (VistaFuncionarioPerfilOpcionDTO)map1.get(key);
						
						if(viewAccessItemPadre != null){
							if(viewAccessItemPadre.getVistaFuncionarioPerfilOpcionCol() == null){
								viewAccessItemPadre.setVistaFuncionarioPerfilOpcionCol(new ArrayList<VistaFuncionarioPerfilOpcionDTO>());
							}
							
							// Busca la posición ordenada de los hijos
							int positionToAdd = getPositionToAddChildren(viewAccessItemPadre.getVistaFuncionarioPerfilOpcionCol() ,vistaOpcionPerfilDto, orderComparator);
							viewAccessItemPadre.getVistaFuncionarioPerfilOpcionCol().add(positionToAdd, vistaOpcionPerfilDto);
							vistaOpcionPerfilDto.setVistaFuncionarioPerfilPadre(viewAccessItemPadre);
						}
					}
				}

				// The flat list is replaced by the roots. MultiKeyMap iteration is not ordered by
				// ordenMenu, so the roots are sorted explicitly at the end.
				opcionesUsuarioPerfilSistema = null;

				Collection<VistaFuncionarioPerfilOpcionDTO> viewAccessItemDtoRootCol =  (Collection<VistaFuncionarioPerfilOpcionDTO>) map.values();

				opcionesUsuarioPerfilSistema = new ArrayList<VistaFuncionarioPerfilOpcionDTO>(viewAccessItemDtoRootCol.size());
				int cont = 0;
				// Every root gets the framework's default target type, since the roots are built
				// here rather than read as option rows.
				String moduleType = FrameworkMessages.getString("framework.item.targetType.default");

				for (VistaFuncionarioPerfilOpcionDTO viewAccessItemRootDto : viewAccessItemDtoRootCol) {
					// Root codes follow the iteration position before sorting, so a root's
					// MODULE_n suffix need not match its final place in the returned list.
					viewAccessItemRootDto.getId().setCodigoOpcion("MODULE_" + cont);
					viewAccessItemRootDto.setTipoUrl(moduleType);               
					opcionesUsuarioPerfilSistema.add(viewAccessItemRootDto);
					cont++;
				}
				Collections.sort((List<VistaFuncionarioPerfilOpcionDTO>) opcionesUsuarioPerfilSistema, orderComparator);	
			}
			return opcionesUsuarioPerfilSistema;

		} catch (FrameworkException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new FrameworkException(ex);
		}  
	}

	/**
	 * Finds where to insert a node so the list stays ordered by the comparator. binarySearch
	 * returns the index of an equal element or -(insertionPoint) - 1; adding one and negating
	 * turns a miss into the insertion point and a hit into the slot right after the match. Example
	 * with orders [1, 3, 5]: inserting 4 gives -3, then -2, then 2; inserting 3 gives 1, then 2,
	 * after the existing 3. The list must already be sorted, which holds because in getResultItems
	 * every child is placed through here.
	 */
	private int getPositionToAddChildren(List<VistaFuncionarioPerfilOpcionDTO> viewAccessItemCol, VistaFuncionarioPerfilOpcionDTO iViewAccessItemDto, BeanComparator orderComparator){

		int positionToAdd = Collections.binarySearch(viewAccessItemCol,iViewAccessItemDto,orderComparator);
		if(++positionToAdd < 0){
			positionToAdd *= -1;
		}
		return positionToAdd;
	}

	@Override
	public Collection<AreaTrabajoPerfilDTO> setNumberSysToProfilWorkAreas(final FuncionarioVO funcionarioVO,
			final Collection<FuncionarioAreaTrabajoPerfilDTO> lstFuncionarioAreaTrabajoPerfilDtos)
			throws CorporativoException {
		// Lists the active area-profile links of the employee's areas whose profile is active and
		// is not among the profiles passed in, sorted by profile name, each with a system count
		// added by the DAO.
		final FuncionarioID funcionarioID = new FuncionarioID();
		funcionarioID.setCodigoCompania(((FuncionarioDTO) funcionarioVO.getBaseDTO()).getId().getCodigoCompania());
		funcionarioID.setCodigoFuncionario(((FuncionarioDTO) funcionarioVO.getBaseDTO()).getId().getCodigoFuncionario());

		final AreaTrabajoPerfilDTO areaTrabajoPerfilDTO = new AreaTrabajoPerfilDTO();
		areaTrabajoPerfilDTO.setCriteriaRestrictions(new ArrayList<>(1));
		areaTrabajoPerfilDTO.getCriteriaRestrictions().add(new AreaTrabajoRestriction(funcionarioID));

		areaTrabajoPerfilDTO.setPerfilDTO(new ProfileDto());
		areaTrabajoPerfilDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		areaTrabajoPerfilDTO.getPerfilDTO().setProfileStatus(Boolean.TRUE);

		String[] perfileAsignados = null;
		// Collects the current profile codes for the NOT IN criterion; with a null or empty list
		// the array stays null.
		if ((lstFuncionarioAreaTrabajoPerfilDtos != null) && !lstFuncionarioAreaTrabajoPerfilDtos.isEmpty()) {
			int i = 0;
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

		// This query goes through the factory's data service rather than the dataGestor field.
		final Collection<AreaTrabajoPerfilDTO> lst = (Collection<AreaTrabajoPerfilDTO>) CorporativoFactory
				.getInstancia().getDataService().findObjects(areaTrabajoPerfilDTO);
		perfilDAO.agregarConteoSistemasAreaTrabajoPerfil(lst);
		return lst;
	}

	@Override
	public void actualizarSistemasPerfil(Integer codigoCompania, String userId, ProfileDto profileDto) throws CorporativoException {
		// Deactivates the profile in every active system of the company that the profile does not
		// already have active. It gathers the profile's active system ids, finds the company's
		// active systems outside that list, and saves an inactive profile-company-system row for
		// each. Example: company systems S1, S2 and S3 active and the profile active only in S1
		// produce inactive rows for S2 and S3, while the S1 row is not written.
		try {

			ProfileVO profileVO = new ProfileVO();
			profileVO.setBaseDTO(profileDto);
			profileVO.setUserId(userId);
			profileVO.setCompanyId(codigoCompania);

			// Se obtienen los sistemas activos asignados al perfil en la compania
			ProfileCompanySystemDto pcs = new ProfileCompanySystemDto();
			// Only active rows of the profile in this company are read, so systems where the
			// profile is inactive count as not assigned and are written again as inactive.
			pcs.getId().setCompanyId(codigoCompania);
			pcs.getId().setProfileId(profileDto.getId().getProfileId());
			pcs.setProfileCompanySystemStatus(Boolean.TRUE);

			Collection<ProfileCompanySystemDto> pcsLstToAdd = dataGestor.findObjects(pcs);

			Collection<String> systemLst = new ArrayList<>();
			CollectionUtils.collect(pcsLstToAdd, 
	                new BeanToPropertyValueTransformer("id.systemId"), systemLst);

			// Sistemas activos de la compania que no estan asignados al perfil
			CompanySystemDto companySystemDto = new CompanySystemDto();
			companySystemDto.getId().setCompanyId(codigoCompania);
			companySystemDto.setCompanySystemStatus(Boolean.TRUE);
			// Active company systems whose id is not in the profile's active list.
			companySystemDto.addCriteriaSearchParameter("id.systemId", ComparatorTypeEnum.NOT_IN_COMPARATOR, systemLst);

			Collection<CompanySystemDto> companySystemDtoLstToRemove = new ArrayList<>();
			companySystemDtoLstToRemove = dataGestor.findObjects(companySystemDto);

			Collection<ProfileCompanySystemDto> pcsToRemove = new ArrayList<>();

			for (CompanySystemDto companySystemDtoTMP : companySystemDtoLstToRemove) {
				ProfileCompanySystemDto profileCompanySystemDto = new ProfileCompanySystemDto();
				profileCompanySystemDto.getId().setCompanyId(companySystemDtoTMP.getId().getCompanyId());
				profileCompanySystemDto.getId().setProfileId(profileDto.getId().getProfileId());
				profileCompanySystemDto.getId().setSystemId(companySystemDtoTMP.getId().getSystemId());
				// Attaching the company system lets guardarSistemasPerfil save it again, since it
				// was loaded as active, before it clears the link and saves the profile rows.
				profileCompanySystemDto.setCompanySystemDto(companySystemDtoTMP);
				profileCompanySystemDto.setProfileCompanySystemStatus(Boolean.FALSE);
				profileCompanySystemDto.setUserId(userId);
				pcsToRemove.add(profileCompanySystemDto);
			}
			// Los sistemas de la compania que el perfil no tiene quedan con su relacion inactiva.
			guardarSistemasPerfil(pcsToRemove);

		} catch (Exception e) {
			// Any failure is wrapped with a synchronization message.
			throw new CorporativoException("Error al sincronizar los datos de los perfiles con los usuarios", e);
		}
	}

	@Override
	public void asignarAreaTrabajoPerfil(Integer codigoCompania, String codigoPerfil, Integer codigoAreaTrabajo,
			final String userId) throws CorporativoException {

		// Upserts one active link between a profile and a work area. The key is company, profile
		// and area; the user is stamped on both the create and the update path, and each path logs
		// the profile and area codes.
		AreaTrabajoPerfilDTO areaTrabajoPerfilParaConsultarEditar = new AreaTrabajoPerfilDTO();
		AreaTrabajoPerfilDTO areaTrabajoPerfilParaCrear = new AreaTrabajoPerfilDTO();

		areaTrabajoPerfilParaConsultarEditar.getId().setCodigoCompania(codigoCompania);
		areaTrabajoPerfilParaConsultarEditar.getId().setCodigoPerfil(codigoPerfil);
		areaTrabajoPerfilParaConsultarEditar.getId().setCodigoAreaTrabajo(codigoAreaTrabajo);
		// Both variables now name the same object, so when findUnique finds nothing the key-only
		// template itself is stamped and created.
		areaTrabajoPerfilParaCrear = areaTrabajoPerfilParaConsultarEditar;

		try {
			// The argument check runs inside the try, so a missing value surfaces as a logged
			// CorporativoException wrapping the IllegalArgumentException rather than the bare
			// exception.
			if (codigoCompania == null || codigoAreaTrabajo == null || userId == null || codigoPerfil == null) {
				throw new IllegalArgumentException("El código de compañía, el códigodigo área de trabajo y el código del usuario son requeridos para establecer la relación área de trabajo y perfil .");
			}

			// When a row is found, it replaces the template, and that row is reactivated and
			// updated.
			areaTrabajoPerfilParaConsultarEditar = (AreaTrabajoPerfilDTO) dataGestor
					.findUnique(areaTrabajoPerfilParaConsultarEditar);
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
		// Only company, profile and option are checked, though the message also names the system.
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
			// The flat delegated profiles are regrouped under their loaded ancestors, so the
			// result is a set of hierarchy roots rather than a flat list; an empty DAO result is
			// returned as is.
			perfilesDelegados = findArbolPerfiles(vistaFuncionarioPerfilOpcionDelegadorID, perfilesDelegados);
		}

		return perfilesDelegados;
	}

	/**
	 * Turns a flat list of profiles into hierarchy roots using each profile's dot-separated
	 * profilePath. Ancestor ids are taken from path prefixes of each child, stopping at the parent
	 * path of the reference profile named in the given id, then loaded and linked by
	 * findPerfilesPadrePerfiles. Each child is climbed to its topmost loaded ancestor, and that
	 * ancestor, or the child itself when none was loaded, is added once.
	 */
	public Collection<PerfilDTO> findArbolPerfiles(
			VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID,
			Collection<PerfilDTO> perfilesHijos) {

		ProfileDtoId profileId = new ProfileDtoId();
		profileId.setProfileId(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoPerfil());
		// The reference profile must exist and have a path, since both are dereferenced right
		// away.
		PerfilDTO profileReference = (PerfilDTO) dataGestor.findById(PerfilDTO.class, profileId);

		String punto = ".";
		// Parent path of the reference: the text before the last dot, or the empty string when the
		// path has no dot after its first character. Example: A.B.C gives A.B.
		int pathParentReferenceIndex = profileReference.getProfilePath().lastIndexOf(punto);

		String profileParentReferencePath = ((pathParentReferenceIndex > 0)
				? profileReference.getProfilePath().substring(0, pathParentReferenceIndex)
				: "");

		Collection<String> idsPerfilesPadres = new HashSet<String>();
		for (PerfilDTO perfilHijo : perfilesHijos) {
			String profileParentPath = perfilHijo.getProfilePath();

			int pathParentIndex = profileParentPath.lastIndexOf(punto);
			// Walks up a child's path, adding each shorter prefix as an ancestor id. Trace with
			// reference parent A.B and child A.B.C.D.E: A.B.C.D, A.B.C and A.B are added, then the
			// loop stops because the current path equals A.B. The check runs before shortening, so
			// the reference parent itself is included when a child reaches it.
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
		for (PerfilDTO perfilHijo : perfilesHijos) {
			// Climbs the linked parents built by findPerfilesPadrePerfiles to the top one, so
			// children that share a top ancestor produce a single root.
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

	/**
	 * Adds the profile unless one with the same id.profileId is already present; the emptiness
	 * check only skips the search on the first add.
	 */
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
	 * Loads the active profiles with the given ids and links them into a tree over the children.
	 * Each loaded profile receives the children whose profileParentId points to it, is stored in
	 * the map by id, and is attached to its own parent, found first in the map and otherwise in
	 * the loaded list. Returns the loaded profiles by id, or an empty map when none are found.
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

				// A loaded profile that is also in the child list is replaced by that child
				// object, so both structures share one instance and its existing data is kept.
				PerfilDTO perfilExistente = (PerfilDTO) CollectionUtils.find(perfilesHijos, 
		                new BeanPropertyValueEqualsPredicate("id.profileId", profile.getId().getProfileId()));
				if(perfilExistente != null)
					profile = perfilExistente;

				CollectionUtils.select(perfilesHijos,
						new BeanPropertyValueEqualsPredicate("profileParentId", profile.getId().getProfileId()),
						subPerfiles);
				if (!subPerfiles.isEmpty()) {
					// An existing sub-profile list is extended rather than replaced.
					if (!profile.getHasSubProfiles())
						profile.setSubProfiles(subPerfiles);
					else
						profile.getSubProfiles().addAll(subPerfiles);
				}
				profilesMap.put(profile.getId().getProfileId(), profile);

				// The parent is searched in the map first and then among all loaded profiles, so
				// the link is made whether the parent was processed before or after this profile.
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

		// Candidate profiles come from the DAO and are always regrouped into trees.
		Collection<PerfilDTO> perfilesPorDelegar = perfilDAO
				.findPerfilesPorDelegar(vistaFuncionarioPerfilOpcionDelegadorID);

		perfilesPorDelegar = findArbolPerfiles(vistaFuncionarioPerfilOpcionDelegadorID, perfilesPorDelegar);

		// When the caller also passes the currently delegated tree, matching employees in the
		// candidate tree are flagged as delegated.
		if (CollectionUtils.isNotEmpty(perfilesPorDelegar) && CollectionUtils.isNotEmpty(perfilesDelegados)) {
			marcarPerfilesDelegados(perfilesPorDelegar, perfilesDelegados);
		}

		return perfilesPorDelegar;
	}

	/**
	 * Walks both trees in parallel by profile id. For each candidate profile found in the
	 * delegated tree, every employee-profile is flagged delegated exactly when an entry with an
	 * equal id exists under the delegated profile; then the sub-profiles are compared the same
	 * way. Candidates missing from the delegated tree keep their flags.
	 */
	public void marcarPerfilesDelegados(Collection<PerfilDTO> perfilesPorDelegar,
			Collection<PerfilDTO> perfilesDelegados) {
		for (PerfilDTO perfilDTO : perfilesPorDelegar) {

			PerfilDTO perfilDelegado = (PerfilDTO) CollectionUtils.find(perfilesDelegados,
					new BeanPropertyValueEqualsPredicate("id.profileId", perfilDTO.getId().getProfileId()));
			if (perfilDelegado != null) {
				// Both sides must have employee-profiles, otherwise this level's flags are left as
				// they are.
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

		// Applies the changes first, then rereads the delegated profiles so the caller gets the
		// stored state.
		delegarOpcionesRecursivamente(vistaFuncionarioPerfilOpcionDelegadorID, perfilesPorDelegarAnterior,
				perfilesPorDelegar);

		return findPerfilesDelegados(vistaFuncionarioPerfilOpcionDelegadorID);
	}


	/**
	 * Compares the previous and new delegation trees by profile id and by employee-profile id, and
	 * writes only the employees whose delegated flag changed. Every profile and employee in the
	 * new tree must also appear in the previous tree, because the found matches are read directly.
	 * Sub-profiles are compared recursively with their counterparts.
	 */
	public void delegarOpcionesRecursivamente(final VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID, Collection<PerfilDTO> perfilesPorDelegarAnterior, Collection<PerfilDTO> perfilesPorDelegar){
	
		if(CollectionUtils.isNotEmpty(perfilesPorDelegar)){
			for(PerfilDTO perfilPorDelegar : perfilesPorDelegar){
				
				// Previous counterpart of this profile, matched on id.profileId.
				PerfilDTO perfilDelegadoAnterior = (PerfilDTO) CollectionUtils.find(perfilesPorDelegarAnterior, new BeanPropertyValueEqualsPredicate("id.profileId", perfilPorDelegar.getId().getProfileId()));
				
				if(perfilPorDelegar.getHasFuncionariosPerfil()){
					for(FuncionarioPerfilDTO funcionarioPerfilDTO : perfilPorDelegar.getFuncionariosPerfil()){
						
						FuncionarioPerfilDTO funcionarioPerfilAnterior = (FuncionarioPerfilDTO) CollectionUtils.find(perfilDelegadoAnterior.getFuncionariosPerfil(), 
								new EqualsCompositePredicate(funcionarioPerfilDTO, new String[] {"id"}));
						
						//Actualizamos si es que fue delegado o no
						if(funcionarioPerfilAnterior.isDelegated() != funcionarioPerfilDTO.isDelegated()){
							
							// The written row belongs to the delegated employee and profile, with
							// the option and system of the delegator id. esAutorizado takes the
							// new flag, and the delegating employee is the one in the given id.
							FuncionarioPerfilOpcionDTO funcionarioPerfilOpcionDelegada = new FuncionarioPerfilOpcionDTO();
							funcionarioPerfilOpcionDelegada.getId().setCodigoCompania(funcionarioPerfilDTO.getId().getCodigoCompania());
							funcionarioPerfilOpcionDelegada.getId().setCodigoFuncionario(funcionarioPerfilDTO.getId().getCodigoFuncionario());
							funcionarioPerfilOpcionDelegada.getId().setCodigoPerfil(funcionarioPerfilDTO.getId().getCodigoPerfil());
							
							funcionarioPerfilOpcionDelegada.getId().setCodigoOpcion(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoOpcion());
							funcionarioPerfilOpcionDelegada.setCodigoFuncionarioDelegador(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoFuncionario());
							funcionarioPerfilOpcionDelegada.getId().setCodigoSistema(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoSistema());
							
							funcionarioPerfilOpcionDelegada.setEsAutorizado(funcionarioPerfilDTO.isDelegated());
							funcionarioPerfilOpcionDelegada.setUserId(funcionarioPerfilDTO.getUserId());
							
							CorporativoLogger.LOG.info("codigo compania:{}, codigo funcionario:{} codigo perfil:{}, codigo opcion:{}, codigo funcionario delegador:{}, es delegado:{}", 
									new Object[]{funcionarioPerfilOpcionDelegada.getId().getCodigoCompania(), 
									funcionarioPerfilOpcionDelegada.getId().getCodigoFuncionario(), 
									funcionarioPerfilOpcionDelegada.getId().getCodigoPerfil(), 
									funcionarioPerfilOpcionDelegada.getId().getCodigoOpcion(), 
									funcionarioPerfilOpcionDelegada.getCodigoFuncionarioDelegador(), 
									funcionarioPerfilOpcionDelegada.getEsAutorizado()});
							
							//Se realiza la invocacion al DAO DataGestor para actualizar el registro .
							if(ClasesUtil.isNull(funcionarioPerfilOpcionDelegada.getId())){
								throw new CorporativoException("El id del funcionario perfil opcion funcionalidad a actualizar no puede contener valores nulos");
							}else{
								// Only the changed flags, key and user are sent through
								// dynamicUpdate.
								this.dataGestor.dynamicUpdate(funcionarioPerfilOpcionDelegada);
							}
						}
					}
				}
				
				if(perfilPorDelegar.getHasSubProfiles()){
					delegarOpcionesRecursivamente(vistaFuncionarioPerfilOpcionDelegadorID, perfilDelegadoAnterior.getSubProfiles(), perfilPorDelegar.getSubProfiles());
				}
				
			}
		}
	}
		
	@Override
	public void asignarFavorito(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID, String userId) {
		
		// All five key parts are required; the update carries only the key, the favourite flag and
		// the user.
		if(vistaFuncionarioPerfilOpcionDelegadorID != null && 
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoCompania() != null && 
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoFuncionario() != null && 
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoOpcion() != null &&
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoPerfil() != null &&
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoSistema() != null){
			
			FuncionarioPerfilOpcionDTO funcionarioPerfilOpcionDTO = new FuncionarioPerfilOpcionDTO();
			funcionarioPerfilOpcionDTO.getId().setCodigoCompania(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoCompania());
			funcionarioPerfilOpcionDTO.getId().setCodigoFuncionario(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoFuncionario());
			funcionarioPerfilOpcionDTO.getId().setCodigoOpcion(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoOpcion());
			funcionarioPerfilOpcionDTO.getId().setCodigoPerfil(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoPerfil());
			funcionarioPerfilOpcionDTO.getId().setCodigoSistema(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoSistema());
			funcionarioPerfilOpcionDTO.setEsFavorito(Boolean.TRUE);
			funcionarioPerfilOpcionDTO.setUserId(userId);
			
			this.dataGestor.dynamicUpdate(funcionarioPerfilOpcionDTO);
			
		}else{
			throw new IllegalArgumentException("El codigo de compania, codigo de funcionario, codigo de opcion, codigo de perfil, codigo de sistema son requeridos para la actualizacion de la opcion del funcionario");
		}
	}

	@Override
	public void asignarColeccionFavoritos(Collection<VistaFuncionarioPerfilOpcionDTO> vistaFuncionarioPerfilOpcionDelegadorCol, String userId) {
		// Stops at the first option whose key is incomplete; options before it have already been
		// sent to dataGestor.
		for(VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilSubOpcionDTO : vistaFuncionarioPerfilOpcionDelegadorCol){
			asignarFavorito(vistaFuncionarioPerfilSubOpcionDTO.getId(), userId);
		}
	}
	
	@Override
	public void asignarRemoverColeccionFavoritos(Collection<VistaFuncionarioPerfilOpcionDTO> vistaFuncionarioPerfilOpcionDelegadorCol, String userId) {
		// Each option is handled by asignarRemoverFavorito, which copies both flags from the view
		// row.
		for(VistaFuncionarioPerfilOpcionDTO subOpcion : vistaFuncionarioPerfilOpcionDelegadorCol){
			asignarRemoverFavorito(subOpcion, userId);
		}
	}

	/**
	 * Copies both the favourite and the shortcut flags from the view row, so one call can set or
	 * clear either. The option's id is read directly, so the option itself must not be null.
	 */
	public void asignarRemoverFavorito(VistaFuncionarioPerfilOpcionDTO subOpcion, String userId) {
		
		if(subOpcion.getId() != null &&
				subOpcion.getId().getCodigoCompania() != null && 
				subOpcion.getId().getCodigoFuncionario() != null && 
				subOpcion.getId().getCodigoOpcion() != null &&
				subOpcion.getId().getCodigoPerfil() != null &&
				subOpcion.getId().getCodigoSistema() != null){
			
			FuncionarioPerfilOpcionDTO funcionarioPerfilOpcionDTO = new FuncionarioPerfilOpcionDTO();
			funcionarioPerfilOpcionDTO.getId().setCodigoCompania(subOpcion.getId().getCodigoCompania());
			funcionarioPerfilOpcionDTO.getId().setCodigoFuncionario(subOpcion.getId().getCodigoFuncionario());
			funcionarioPerfilOpcionDTO.getId().setCodigoOpcion(subOpcion.getId().getCodigoOpcion());
			funcionarioPerfilOpcionDTO.getId().setCodigoPerfil(subOpcion.getId().getCodigoPerfil());
			funcionarioPerfilOpcionDTO.getId().setCodigoSistema(subOpcion.getId().getCodigoSistema());
			funcionarioPerfilOpcionDTO.setEsFavorito(subOpcion.getEsFavorito());
			funcionarioPerfilOpcionDTO.setEsAccesoDirecto(subOpcion.getEsAccesoDirecto());
			funcionarioPerfilOpcionDTO.setUserId(userId);
			
			this.dataGestor.dynamicUpdate(funcionarioPerfilOpcionDTO);
			
		}else{
			throw new IllegalArgumentException("El codigo de compania, codigo de funcionario, codigo de opcion,  codigo de perfil, codigo de sistema son requeridos para la actualizacion de la opcion del funcionario. ");
		}
	}
	

	/**
	 * Revoca todas las opciones favoritas y de acceso directo de la colección de subopciones especificadas.
	 */
	@Override
	public void revocarColeccionFavoritos(Collection<VistaFuncionarioPerfilOpcionDTO> vistaFuncionarioPerfilOpcionDelegadorCol, String userId) {
		// Two separate updates per option, favourite first and shortcut second; an incomplete key
		// throws on the first one.
		for(VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilSubOpcionDTO : vistaFuncionarioPerfilOpcionDelegadorCol){
			revocarFavorito(vistaFuncionarioPerfilSubOpcionDTO.getId(), userId);
			revocarAccesoDirecto(vistaFuncionarioPerfilSubOpcionDTO.getId(), userId);
		}
	}
	
	/**
	 * Clears only the favourite flag, leaving the shortcut flag alone.
	 */
	@Override
	public void revocarFavorito(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID, String userId) {
		
		if(vistaFuncionarioPerfilOpcionDelegadorID != null && 
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoCompania() != null && 
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoFuncionario() != null && 
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoOpcion() != null &&
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoPerfil() != null &&
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoSistema() != null ){
			
			FuncionarioPerfilOpcionDTO funcionarioPerfilOpcionDTO = new FuncionarioPerfilOpcionDTO();
			funcionarioPerfilOpcionDTO.getId().setCodigoCompania(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoCompania());
			funcionarioPerfilOpcionDTO.getId().setCodigoFuncionario(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoFuncionario());
			funcionarioPerfilOpcionDTO.getId().setCodigoOpcion(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoOpcion());
			funcionarioPerfilOpcionDTO.getId().setCodigoPerfil(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoPerfil());
			funcionarioPerfilOpcionDTO.getId().setCodigoSistema(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoSistema());
			funcionarioPerfilOpcionDTO.setEsFavorito(Boolean.FALSE);
			funcionarioPerfilOpcionDTO.setUserId(userId);
			
			this.dataGestor.dynamicUpdate(funcionarioPerfilOpcionDTO);
			
		}else{
			throw new IllegalArgumentException("El codigo de compania, codigo de funcionario, codigo de opcion, codigo de perfil, codigo de sistema son requeridos para la actualizacion de la opcion del funcionario");
		}
	}

	/**
	 * Sets only the shortcut flag, leaving the favourite flag alone.
	 */
	@Override
	public void asignarAccesoDirecto(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID, String userId) {

		if(vistaFuncionarioPerfilOpcionDelegadorID != null && 
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoCompania() != null && 
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoFuncionario() != null && 
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoOpcion() != null &&
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoPerfil() != null &&
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoSistema() != null){
			
			FuncionarioPerfilOpcionDTO funcionarioPerfilOpcionDTO = new FuncionarioPerfilOpcionDTO();
			funcionarioPerfilOpcionDTO.getId().setCodigoCompania(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoCompania());
			funcionarioPerfilOpcionDTO.getId().setCodigoFuncionario(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoFuncionario());
			funcionarioPerfilOpcionDTO.getId().setCodigoOpcion(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoOpcion());
			funcionarioPerfilOpcionDTO.getId().setCodigoPerfil(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoPerfil());
			funcionarioPerfilOpcionDTO.getId().setCodigoSistema(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoSistema());
			funcionarioPerfilOpcionDTO.setEsAccesoDirecto(Boolean.TRUE);
			funcionarioPerfilOpcionDTO.setUserId(userId);
			
			this.dataGestor.dynamicUpdate(funcionarioPerfilOpcionDTO);
			
		}else{
			throw new IllegalArgumentException("El codigo de compania, codigo de funcionario, codigo de opcion, codigo de perfil, codigo de sistema son requeridos para la actualizacion de la opcion del funcionario");		
		}
	}

	
	/**
	 * Clears only the shortcut flag, leaving the favourite flag alone.
	 */
	@Override
	public void revocarAccesoDirecto(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID, String userId) {

		if(vistaFuncionarioPerfilOpcionDelegadorID != null && 
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoCompania() != null && 
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoFuncionario() != null && 
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoOpcion() != null &&
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoPerfil() != null &&
				vistaFuncionarioPerfilOpcionDelegadorID.getCodigoSistema() != null){
			
			FuncionarioPerfilOpcionDTO funcionarioPerfilOpcionDTO = new FuncionarioPerfilOpcionDTO();
			funcionarioPerfilOpcionDTO.getId().setCodigoCompania(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoCompania());
			funcionarioPerfilOpcionDTO.getId().setCodigoFuncionario(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoFuncionario());
			funcionarioPerfilOpcionDTO.getId().setCodigoOpcion(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoOpcion());
			funcionarioPerfilOpcionDTO.getId().setCodigoPerfil(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoPerfil());
			funcionarioPerfilOpcionDTO.getId().setCodigoSistema(vistaFuncionarioPerfilOpcionDelegadorID.getCodigoSistema());
			funcionarioPerfilOpcionDTO.setEsAccesoDirecto(Boolean.FALSE);
			funcionarioPerfilOpcionDTO.setUserId(userId);
			
			this.dataGestor.dynamicUpdate(funcionarioPerfilOpcionDTO);
			
		}else{
			throw new IllegalArgumentException("El codigo de compania, codigo de funcionario, codigo de opcion, codigo de perfil, codigo de sistema son requeridos para la actualizacion de la opcion del funcionario");		
		}
	}
	
	
	@Override
	@Deprecated
	public Collection<FuncionarioPerfilDTO> findPerfilesFuncionarioPreAsignados(FuncionarioDTO funcionarioDTO, Collection<FuncionarioPerfilDTO> funcionarioPerfiles, Collection<ProfileDto> perfilesAsignar) {
		return null;
	}
	
	@Deprecated
	public Collection<FuncionarioPerfilDTO> findPerfilesFuncionarioPreRevocados(FuncionarioDTO funcionarioDTO, Collection<FuncionarioPerfilDTO> funcionarioPerfiles, Collection<ProfileDto> perfilesAsignar) {
		return null;
	}


	/*
	 * (non-Javadoc)
	 * @see ec.com.smx.corpv2.gestor.IPerfilesGestor#crearActualizarFuncionarioPerfil(ec.com.smx.corpv2.dto.FuncionarioPerfilDTO)
	 */
	@Override
	public void crearActualizarFuncionarioPerfil(FuncionarioPerfilDTO funcionarioPerfil) {
		// Upsert by key. A missing row is created only when the requested status is active, so
		// deactivating a profile the employee never had writes nothing.
		FuncionarioPerfilDTO funcionarioPerfilAnterior=dataGestor.findById(FuncionarioPerfilDTO.class, funcionarioPerfil.getId());
		if(funcionarioPerfilAnterior==null){
			if(funcionarioPerfil.getEstado().equals(CorporativoConstantes.ESTADO_ACTIVO)){
				dataGestor.create(funcionarioPerfil);
			}
		}else{
			// An existing row takes the new default flag, status and user.
			funcionarioPerfilAnterior.setEsPerfilPorDefecto(funcionarioPerfil.getEsPerfilPorDefecto());
			funcionarioPerfilAnterior.setEstado(funcionarioPerfil.getEstado());
			funcionarioPerfilAnterior.setUserId(funcionarioPerfil.getUserId());
			dataGestor.update(funcionarioPerfilAnterior);
			// Making this profile the default clears the default flag on every other profile row
			// of the employee in the company. This is reached only when the row already existed.
			if(Boolean.TRUE.equals(funcionarioPerfil.getEsPerfilPorDefecto())){
				FuncionarioPerfilDTO funcionarioPerfilParaInactivar=new FuncionarioPerfilDTO();
				funcionarioPerfilParaInactivar.getId().setCodigoCompania(funcionarioPerfil.getId().getCodigoCompania());
				funcionarioPerfilParaInactivar.getId().setCodigoFuncionario(funcionarioPerfil.getId().getCodigoFuncionario());
				// The NOT IN criterion excludes just this profile, and no status is set on the
				// template.
				funcionarioPerfilParaInactivar.addCriteriaSearchParameter("id.codigoPerfil", ComparatorTypeEnum.NOT_IN_COMPARATOR, new String[]{funcionarioPerfilAnterior.getId().getCodigoPerfil()});
				Collection<FuncionarioPerfilDTO> lstFuncionarioPerfilParaInactivar=dataGestor.findObjects(funcionarioPerfilParaInactivar);
				if(!lstFuncionarioPerfilParaInactivar.isEmpty()){
					for(FuncionarioPerfilDTO fp:lstFuncionarioPerfilParaInactivar){
						fp.setEsPerfilPorDefecto(Boolean.FALSE);
						fp.setUserId(funcionarioPerfil.getUserId());
						dataGestor.update(fp);
					}
				}
			}
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see ec.com.smx.corpv2.gestor.IPerfilesGestor#asignarPerfilesFuncionario(ec.com.smx.corpv2.dto.FuncionarioDTO, java.util.Collection, java.util.Collection)
	 */
	@Override
	public void asignarPerfilesFuncionario(FuncionarioDTO funcionarioDTO, Collection<FuncionarioPerfilDTO> funcionarioPerfilesAnterior, Collection<FuncionarioPerfilDTO> funcionarioPerfiles){
		// Elimina previamente los datos relacionados de los perfiles que ya no seran asignados al funcionario.
		this.revocarDatosPerfilesAnterior(funcionarioDTO, funcionarioPerfilesAnterior, funcionarioPerfiles);
		// Guarda los perfiles seleccionados junto con sus opciones y funcionalidades.
		for(FuncionarioPerfilDTO funcionarioPerfil:funcionarioPerfiles){
			// Relies on revocarDatosPerfilesAnterior having run first and set existe on the
			// current profiles and functions: only profiles, options and functions still unmarked
			// are written here.
			if(!funcionarioPerfil.isExiste()){
				this.crearActualizarFuncionarioPerfil(funcionarioPerfil);
			}
			if(CollectionUtils.isNotEmpty(funcionarioPerfil.getVistaFuncionarioPerfilSistemas())){
				for(VistaFuncionarioPerfilSistemaDTO vistaFuncionarioPerfilSistema:funcionarioPerfil.getVistaFuncionarioPerfilSistemas()){
					for(VistaFuncionarioPerfilModuloDTO vistaFuncionarioPerfilModulo:vistaFuncionarioPerfilSistema.getVistaFuncionarioPerfilModulos()){
						for(VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcion:vistaFuncionarioPerfilModulo.getVistaFuncionarioPerfilOpciones()){
							// A new option is upserted: an earlier row for the same key is reused
							// and reactivated, otherwise a new active row is created, stamped with
							// the employee's user in both cases.
							if(!vistaFuncionarioPerfilOpcion.isExists()){
								FuncionarioPerfilOpcionDTO funcionarioPerfilOpcion=new FuncionarioPerfilOpcionDTO();
								funcionarioPerfilOpcion.getId().setCodigoCompania(vistaFuncionarioPerfilOpcion.getId().getCodigoCompania());
								funcionarioPerfilOpcion.getId().setCodigoFuncionario(vistaFuncionarioPerfilOpcion.getId().getCodigoFuncionario());
								funcionarioPerfilOpcion.getId().setCodigoOpcion(vistaFuncionarioPerfilOpcion.getId().getCodigoOpcion());
								funcionarioPerfilOpcion.getId().setCodigoPerfil(vistaFuncionarioPerfilOpcion.getId().getCodigoPerfil());
								funcionarioPerfilOpcion.getId().setCodigoSistema(vistaFuncionarioPerfilOpcion.getId().getCodigoSistema());
								FuncionarioPerfilOpcionDTO funcionarioPerfilOpcionAnterior=dataGestor.findById(FuncionarioPerfilOpcionDTO.class, funcionarioPerfilOpcion.getId());
								if(funcionarioPerfilOpcionAnterior!=null){
									funcionarioPerfilOpcion=funcionarioPerfilOpcionAnterior;
								}
								funcionarioPerfilOpcion.setEstado(Boolean.TRUE);
								funcionarioPerfilOpcion.setUserId(funcionarioDTO.getUserId());
								if(funcionarioPerfilOpcionAnterior==null){
									dataGestor.create(funcionarioPerfilOpcion);
								}else{
									dataGestor.update(funcionarioPerfilOpcion);
								}
							}
							// Functions are read from every option, new or not, and each unmarked
							// one is upserted active the same way.
							for(FuncionarioPerfilFuncionalidadDTO funcionarioPerfilFuncionalidad:vistaFuncionarioPerfilOpcion.getFuncionarioPerfilFuncionalidades()){
								if(!funcionarioPerfilFuncionalidad.isExiste()){
									FuncionarioPerfilFuncionalidadDTO funcionarioPerfilFuncionalidadAnterior=dataGestor.findById(FuncionarioPerfilFuncionalidadDTO.class,funcionarioPerfilFuncionalidad.getId());
									if(funcionarioPerfilFuncionalidadAnterior!=null){
										funcionarioPerfilFuncionalidad=funcionarioPerfilFuncionalidadAnterior;
									}
									funcionarioPerfilFuncionalidad.setEstado(Boolean.TRUE);
									funcionarioPerfilFuncionalidad.setUserId(funcionarioDTO.getUserId());
									if(funcionarioPerfilFuncionalidadAnterior==null){
										dataGestor.create(funcionarioPerfilFuncionalidad);
									}else{
										dataGestor.update(funcionarioPerfilFuncionalidad);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see ec.com.smx.corpv2.gestor.IPerfilesGestor#asignarVistaPerfilesFuncionarioNew(java.util.Collection, ec.com.smx.corpv2.dto.id.FuncionarioID, java.util.Collection, java.lang.String, java.lang.Boolean)
	 */
	@Override
	public Collection<FuncionarioPerfilDTO> asignarVistaPerfilesFuncionarioNew(Collection<VistaPerfilDTO> perfilesRemovidos, FuncionarioID funcionarioID, Collection<VistaPerfilDTO> funcionarioPerfiles, String userId, Boolean validarAsignados) {
		// With validarAsignados, removed profiles that are neither stored nor assigned are marked
		// as existing before the main assignment runs on the current list.
		for (VistaPerfilDTO vistaPerfilDTO : perfilesRemovidos) {
			if(validarAsignados&&!vistaPerfilDTO.isExists()&&!vistaPerfilDTO.getEsAsignado()){
				vistaPerfilDTO.setExists(true);
			}
		}
		// The returned list is the employee's active profiles as reread by
		// asignarVistaPerfilesFuncionario.
		return this.asignarVistaPerfilesFuncionario(funcionarioID, funcionarioPerfiles, userId, validarAsignados);
	}
	
	/**
	 * Revierte los accesos directos y funciones favoritas del funcionario para la opcion indicada y sus hijas.
	 * @param funcionarioID Identificador del funcionario.
	 * @param vistaPerfilOpcionDTO Opcion con relacion jerarquica.
	 */
	public void revertirOpcionesJerarquicas(FuncionarioID funcionarioID, VistaPerfilOpcionDTO vistaPerfilOpcionDTO, String userId){
		// Limpia los accesos directos y funciones favoritas de la opcion.
		if(vistaPerfilOpcionDTO.isExists()){
			// Only options already stored for the employee are loaded and switched off: favourite,
			// shortcut and status all become false.
			FuncionarioPerfilOpcionID funcionarioPerfilOpcionID=new FuncionarioPerfilOpcionID();
			funcionarioPerfilOpcionID.setCodigoCompania(vistaPerfilOpcionDTO.getId().getCodigoCompania());
			funcionarioPerfilOpcionID.setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
			funcionarioPerfilOpcionID.setCodigoOpcion(vistaPerfilOpcionDTO.getId().getCodigoOpcion());
			funcionarioPerfilOpcionID.setCodigoPerfil(vistaPerfilOpcionDTO.getId().getCodigoPerfil());
			funcionarioPerfilOpcionID.setCodigoSistema(vistaPerfilOpcionDTO.getId().getCodigoSistema());
			// The stored row is read and written directly, so an option marked as existing must
			// have a row.
			FuncionarioPerfilOpcionDTO funcionarioPerfilOpcionDTO=dataGestor.findById(FuncionarioPerfilOpcionDTO.class, funcionarioPerfilOpcionID);
			funcionarioPerfilOpcionDTO.setEsFavorito(Boolean.FALSE);
			funcionarioPerfilOpcionDTO.setEsAccesoDirecto(Boolean.FALSE);
			funcionarioPerfilOpcionDTO.setEstado(Boolean.FALSE);
			funcionarioPerfilOpcionDTO.setUserId(userId);
			dataGestor.update(funcionarioPerfilOpcionDTO);
		}
		
		// Limpia las funcionalidades seleccionadas de la opcion.
		if(CollectionUtils.isNotEmpty(vistaPerfilOpcionDTO.getVistaPerfilFuncionalidades())){
			// Stored functions of the option are set inactive.
			for(VistaPerfilFuncionalidadDTO vistaPerfilFuncionalidadDTO:vistaPerfilOpcionDTO.getVistaPerfilFuncionalidades()){
				if(vistaPerfilFuncionalidadDTO.isExists()){
					FuncionarioPerfilFuncionalidadID funcionarioPerfilFuncionalidadID=new FuncionarioPerfilFuncionalidadID();
					funcionarioPerfilFuncionalidadID.setCodigoCompania(vistaPerfilOpcionDTO.getId().getCodigoCompania());
					funcionarioPerfilFuncionalidadID.setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
					funcionarioPerfilFuncionalidadID.setCodigoOpcion(vistaPerfilOpcionDTO.getId().getCodigoOpcion());
					funcionarioPerfilFuncionalidadID.setCodigoFuncionalidad(vistaPerfilFuncionalidadDTO.getId().getCodigoFuncionalidad());
					funcionarioPerfilFuncionalidadID.setCodigoPerfil(vistaPerfilOpcionDTO.getId().getCodigoPerfil());
					funcionarioPerfilFuncionalidadID.setCodigoSistema(vistaPerfilOpcionDTO.getId().getCodigoSistema());
					FuncionarioPerfilFuncionalidadDTO funcionarioPerfilFuncionalidadDTO=dataGestor.findById(FuncionarioPerfilFuncionalidadDTO.class, funcionarioPerfilFuncionalidadID);
					funcionarioPerfilFuncionalidadDTO.setEstado(Boolean.FALSE);
					funcionarioPerfilFuncionalidadDTO.setUserId(userId);
					dataGestor.update(funcionarioPerfilFuncionalidadDTO);
				}
			}
		}
		
		// Procesa las opciones hijas.
		if(CollectionUtils.isNotEmpty(vistaPerfilOpcionDTO.getVistaPerfilOpcionesHijas())){
			// Children are reverted whether or not the parent option itself was stored.
			for(VistaPerfilOpcionDTO vistaPerfilOpcionHijaDTO:vistaPerfilOpcionDTO.getVistaPerfilOpcionesHijas()){
				this.revertirOpcionesJerarquicas(funcionarioID, vistaPerfilOpcionHijaDTO, userId);
			}
		}
	}
	
	/**
	 * Guarda los accesos directos y funciones favoritas del funcionario para la opcion indicada y sus hijas.
	 * @param funcionarioID Identificador del funcionario.
	 * @param vistaPerfilOpcionDTO Opcion con relacion jerarquica.
	 */
	public void guardarOpcionesJerarquicas(FuncionarioID funcionarioID, VistaPerfilOpcionDTO vistaPerfilOpcionDTO, String userId, boolean validarAsignados){
		// Employee-option key built from the option's company, option, profile and system plus the
		// employee code.
		FuncionarioPerfilOpcionID funcionarioPerfilOpcionID=new FuncionarioPerfilOpcionID();
		funcionarioPerfilOpcionID.setCodigoCompania(vistaPerfilOpcionDTO.getId().getCodigoCompania());
		funcionarioPerfilOpcionID.setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
		funcionarioPerfilOpcionID.setCodigoOpcion(vistaPerfilOpcionDTO.getId().getCodigoOpcion());
		funcionarioPerfilOpcionID.setCodigoPerfil(vistaPerfilOpcionDTO.getId().getCodigoPerfil());
		funcionarioPerfilOpcionID.setCodigoSistema(vistaPerfilOpcionDTO.getId().getCodigoSistema());
		
		// New options are saved when not optional, or when optional and assigned, which reduces to
		// not optional or assigned; an optional unassigned option is skipped along with its whole
		// subtree. Stored options that are unassigned have their subtree reverted, while assigned
		// ones only have functions and children processed.
		if(!vistaPerfilOpcionDTO.isExists()){
			// Almacena la asignacion solo si la opcion no es facultativa o lo es y se encuentra asignada.
			if(!vistaPerfilOpcionDTO.getEsFacultativo()||(vistaPerfilOpcionDTO.getEsFacultativo()&&vistaPerfilOpcionDTO.getEsAsignado())){
				// Si NO se ha indicado que se validen las existencias previas, se omite la obtencion desde la BD.
				FuncionarioPerfilOpcionDTO funcionarioPerfilOpcionDTO=(validarAsignados)?dataGestor.findById(FuncionarioPerfilOpcionDTO.class, funcionarioPerfilOpcionID):null;
				// Create and update set the same values from the view: favourite, shortcut and
				// authorized flags, an active status and the acting user.
				if(funcionarioPerfilOpcionDTO==null){
					funcionarioPerfilOpcionDTO=new FuncionarioPerfilOpcionDTO();
					funcionarioPerfilOpcionDTO.setId(funcionarioPerfilOpcionID);
					funcionarioPerfilOpcionDTO.setEsFavorito(vistaPerfilOpcionDTO.getEsFavorito());
					funcionarioPerfilOpcionDTO.setEsAccesoDirecto(vistaPerfilOpcionDTO.getEsAccesoDirecto());
					funcionarioPerfilOpcionDTO.setEsAutorizado(vistaPerfilOpcionDTO.getEsAutorizado());
					funcionarioPerfilOpcionDTO.setEstado(Boolean.TRUE);
					funcionarioPerfilOpcionDTO.setUserId(userId);
					dataGestor.create(funcionarioPerfilOpcionDTO);
				}else{
					funcionarioPerfilOpcionDTO.setEsFavorito(vistaPerfilOpcionDTO.getEsFavorito());
					funcionarioPerfilOpcionDTO.setEsAccesoDirecto(vistaPerfilOpcionDTO.getEsAccesoDirecto());
					funcionarioPerfilOpcionDTO.setEsAutorizado(vistaPerfilOpcionDTO.getEsAutorizado());
					funcionarioPerfilOpcionDTO.setEstado(Boolean.TRUE);
					funcionarioPerfilOpcionDTO.setUserId(userId);
					dataGestor.update(funcionarioPerfilOpcionDTO);
				}
				
				// Procesa las funcionalidades seleccionadas de la opcion.
				this.guardarFuncionalidades(vistaPerfilOpcionDTO, funcionarioID, userId);
				
				// Procesa las opciones hijas.
				if(CollectionUtils.isNotEmpty(vistaPerfilOpcionDTO.getVistaPerfilOpcionesHijas())){
					for(VistaPerfilOpcionDTO vistaPerfilOpcionHijaDTO:vistaPerfilOpcionDTO.getVistaPerfilOpcionesHijas()){
						this.guardarOpcionesJerarquicas(funcionarioID, vistaPerfilOpcionHijaDTO, userId, validarAsignados);
					}
				}
			}
		}else if(vistaPerfilOpcionDTO.isExists()){
			// A stored option no longer assigned is reverted with everything under it.
			if(!vistaPerfilOpcionDTO.getEsAsignado()){
				this.revertirOpcionesJerarquicas(funcionarioID, vistaPerfilOpcionDTO, userId);
			}else{
				// Procesa las funcionalidades seleccionadas de la opcion.
				this.guardarFuncionalidades(vistaPerfilOpcionDTO, funcionarioID, userId);
				
				// Procesa las opciones hijas.
				if(CollectionUtils.isNotEmpty(vistaPerfilOpcionDTO.getVistaPerfilOpcionesHijas())){
					for(VistaPerfilOpcionDTO vistaPerfilOpcionHijaDTO:vistaPerfilOpcionDTO.getVistaPerfilOpcionesHijas()){
						this.guardarOpcionesJerarquicas(funcionarioID, vistaPerfilOpcionHijaDTO, userId, validarAsignados);
					}
				}
			}
		}
	}


	/**
	 * Crea, reactiva o inactiva las funcionalidades del funcionario para la opcion de perfil indicada.
	 * 
	 * @param vistaPerfilOpcionDTO
	 * @param funcionarioID
	 * @param userId
	 */
	private void guardarFuncionalidades(VistaPerfilOpcionDTO vistaPerfilOpcionDTO, FuncionarioID funcionarioID, String userId){
		// Handles each function of the option by itself; nothing here depends on the option's own
		// flags.
		if(CollectionUtils.isNotEmpty(vistaPerfilOpcionDTO.getVistaPerfilFuncionalidades())){
			for (VistaPerfilFuncionalidadDTO vistaPerfilFuncionalidadDTO : vistaPerfilOpcionDTO.getVistaPerfilFuncionalidades()) {
				FuncionarioPerfilFuncionalidadID funcionarioPerfilFuncionalidadID = new FuncionarioPerfilFuncionalidadID();
				funcionarioPerfilFuncionalidadID.setCodigoCompania(((VistaPerfilOpcionID)vistaPerfilOpcionDTO.getId()).getCodigoCompania());
				funcionarioPerfilFuncionalidadID.setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
				funcionarioPerfilFuncionalidadID.setCodigoOpcion(((VistaPerfilOpcionID)vistaPerfilOpcionDTO.getId()).getCodigoOpcion());
				funcionarioPerfilFuncionalidadID.setCodigoFuncionalidad(((VistaPerfilFuncionalidadID)vistaPerfilFuncionalidadDTO.getId()).getCodigoFuncionalidad());
				funcionarioPerfilFuncionalidadID.setCodigoPerfil(((VistaPerfilOpcionID)vistaPerfilOpcionDTO.getId()).getCodigoPerfil());
				funcionarioPerfilFuncionalidadID.setCodigoSistema(((VistaPerfilOpcionID)vistaPerfilOpcionDTO.getId()).getCodigoSistema());
				// For unstored functions the skip test reduces to optional and not assigned. Any
				// other one is created active or, when a row with the key already exists,
				// reactivated. Stored functions that are no longer assigned are set inactive;
				// stored and assigned ones need no write.
				if(!vistaPerfilFuncionalidadDTO.isExists()){
					// Las funcionalidades facultativas no asignadas no se guardan
					if(vistaPerfilFuncionalidadDTO.getEsFacultativo()
							&& (!vistaPerfilFuncionalidadDTO.getEsFacultativo() || !vistaPerfilFuncionalidadDTO.getEsAsignado())){
						continue;
					}
					// The lookup always runs here, regardless of validarAsignados.
					FuncionarioPerfilFuncionalidadDTO funcionarioPerfilFuncionalidadDTO = dataGestor.findById(FuncionarioPerfilFuncionalidadDTO.class, funcionarioPerfilFuncionalidadID);
					if(funcionarioPerfilFuncionalidadDTO == null){
						funcionarioPerfilFuncionalidadDTO = new FuncionarioPerfilFuncionalidadDTO();
						funcionarioPerfilFuncionalidadDTO.setId(funcionarioPerfilFuncionalidadID);
						funcionarioPerfilFuncionalidadDTO.setEstado(Boolean.TRUE);
						funcionarioPerfilFuncionalidadDTO.setUserId(userId);
						dataGestor.create(funcionarioPerfilFuncionalidadDTO);
						continue;
					}
					funcionarioPerfilFuncionalidadDTO.setEstado(Boolean.TRUE);
					funcionarioPerfilFuncionalidadDTO.setUserId(userId);
					dataGestor.update(funcionarioPerfilFuncionalidadDTO);
					continue;
				}
				// The stored row is read and written directly, so a function marked as existing
				// must have a row.
				if(vistaPerfilFuncionalidadDTO.isExists() && !vistaPerfilFuncionalidadDTO.getEsAsignado()){
					FuncionarioPerfilFuncionalidadDTO funcionarioPerfilFuncionalidadDTO = dataGestor.findById(FuncionarioPerfilFuncionalidadDTO.class, funcionarioPerfilFuncionalidadID);
					funcionarioPerfilFuncionalidadDTO.setEstado(Boolean.FALSE);
					funcionarioPerfilFuncionalidadDTO.setUserId(userId);
					dataGestor.update(funcionarioPerfilFuncionalidadDTO);
				}
			}
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<FuncionarioPerfilDTO> asignarVistaPerfilesFuncionario(FuncionarioID funcionarioID, Collection<VistaPerfilDTO> funcionarioPerfiles,String userId, Boolean validarAsignados) throws CorporativoException{
		// Only profiles carrying the isModified dynamic property have their employee-profile row
		// written.
		String MODIFIED = "isModified";
		for (VistaPerfilDTO vistaPerfilDTO : funcionarioPerfiles) {
			FuncionarioPerfilDTO funcionarioPerfilDTO;
			if(vistaPerfilDTO.getDynamicProperty(MODIFIED)!=null){
				FuncionarioPerfilID funcionarioPerfilID = new FuncionarioPerfilID();
				funcionarioPerfilID.setCodigoCompania(funcionarioID.getCodigoCompania());
				funcionarioPerfilID.setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
				funcionarioPerfilID.setCodigoPerfil(((VistaPerfilID)vistaPerfilDTO.getId()).getCodigoPerfil());
				
				// The row is read in both branches below; the stored branch writes to it directly,
				// so a stored profile needs its row present.
				funcionarioPerfilDTO = dataGestor.findById(FuncionarioPerfilDTO.class, funcionarioPerfilID);
				// A stored profile keeps its row and gets active or inactive from esAsignado. An
				// unstored one is created active, or reactivated when a row with that key already
				// exists.
				if(vistaPerfilDTO.isExists()){
	        		
					funcionarioPerfilDTO.setEsPerfilPorDefecto(vistaPerfilDTO.getEsPerfilPorDefecto());
					funcionarioPerfilDTO.setUserId(userId);
					funcionarioPerfilDTO.setEstado(vistaPerfilDTO.getEsAsignado()?CorporativoConstantes.ESTADO_ACTIVO:CorporativoConstantes.ESTADO_INACTIVO);
					dataGestor.update(funcionarioPerfilDTO);
	        		
	        	}else {
	        		
	        		if(funcionarioPerfilDTO == null){
	        			funcionarioPerfilDTO = new FuncionarioPerfilDTO();
	        			funcionarioPerfilDTO.setId(funcionarioPerfilID);
	        			funcionarioPerfilDTO.setEsPerfilPorDefecto(vistaPerfilDTO.getEsPerfilPorDefecto());
	        			funcionarioPerfilDTO.setUserId(userId);
	        			funcionarioPerfilDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
	        			dataGestor.create(funcionarioPerfilDTO);
	        			
	        		}else {
	        			
	        			funcionarioPerfilDTO.setEsPerfilPorDefecto(vistaPerfilDTO.getEsPerfilPorDefecto());
	        			funcionarioPerfilDTO.setUserId(userId);
	        			funcionarioPerfilDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
	        			dataGestor.update(funcionarioPerfilDTO);
	        		}
	        	}
			}
			
			// Systems, modules and options are walked for every profile, modified or not.
			if(CollectionUtils.isNotEmpty(vistaPerfilDTO.getVistaPerfilCompaniaSistemas())){
	        	for (VistaPerfilCompaniaSistemaDTO vistaPerfilSistema : vistaPerfilDTO.getVistaPerfilCompaniaSistemas()) {
	        			// A missing module list is loaded from the DAO only when the view says the
	        			// system has modules.
	        			if(CollectionUtils.isEmpty(vistaPerfilSistema.getVistaPerfilModulos()) && vistaPerfilSistema.getTieneModulos()){
	        				VistaPerfilCompaniaSistemaID vistaPerfilCompaniaSistemaID = new VistaPerfilCompaniaSistemaID();
	        				vistaPerfilCompaniaSistemaID.setCodigoCompania(((VistaPerfilCompaniaSistemaID)vistaPerfilSistema.getId()).getCodigoCompania());
	        				vistaPerfilCompaniaSistemaID.setCodigoPerfil(((VistaPerfilCompaniaSistemaID)vistaPerfilSistema.getId()).getCodigoPerfil());
	        				vistaPerfilCompaniaSistemaID.setCodigoSistema(((VistaPerfilCompaniaSistemaID)vistaPerfilSistema.getId()).getCodigoSistema());
	        				vistaPerfilSistema.setVistaPerfilModulos(findPerfilModulosAsignadosDisponibles(funcionarioID, vistaPerfilCompaniaSistemaID));

	        			}
	        			if(CollectionUtils.isNotEmpty(vistaPerfilSistema.getVistaPerfilModulos())){
	        				for (VistaPerfilModuloDTO vistaPerfilModuloDTO : vistaPerfilSistema.getVistaPerfilModulos()) {
		        				// A missing option list is loaded only when the view says the
		        				// module has options.
		        				if(CollectionUtils.isEmpty(vistaPerfilModuloDTO.getVistaPerfilOpciones()) && vistaPerfilModuloDTO.getTieneOpciones()){
		        					vistaPerfilModuloDTO.setVistaPerfilOpciones(findPerfilOpcionesAsignadosDisponibles(funcionarioID, (VistaPerfilModuloID)vistaPerfilModuloDTO.getId()));
		        					
		        				}
		        				if(CollectionUtils.isNotEmpty(vistaPerfilModuloDTO.getVistaPerfilOpciones())){
		        					// Options are loaded with their functions and rearranged into
		        					// trees before saving, so only root options are iterated next.
		        					vistaPerfilModuloDTO.setVistaPerfilOpciones(contruirListaOpciones(funcionarioID, vistaPerfilModuloDTO));
		        					
		        					for (VistaPerfilOpcionDTO vistaPerfilOpcionDTO : vistaPerfilModuloDTO.getVistaPerfilOpciones()) {
		        						// A stored profile that is no longer assigned has every
		        						// option subtree reverted, and an assigned one has them
		        						// saved. An unstored, unassigned profile is left alone.
		        						if(!vistaPerfilDTO.getEsAsignado() && vistaPerfilDTO.isExists()){
		        							revertirOpcionesJerarquicas(funcionarioID, vistaPerfilOpcionDTO,userId);
			        					}
		        						else if (vistaPerfilDTO.getEsAsignado()) {
		        							guardarOpcionesJerarquicas(funcionarioID, vistaPerfilOpcionDTO,userId, validarAsignados);
		        						}
									}
		        				}
		        			}
	        			}
	        		}
	        	}
			
		}
    	// Returns the employee's active profiles as reread from the database.
    	Collection<FuncionarioPerfilDTO> funcionarioPerfilList = findFuncionarioPerfiles(funcionarioID);
		return funcionarioPerfilList;
	}
	
	
	/**
	 * Carga las funcionalidades de las opciones del modulo y las organiza en una jerarquia de opciones padre e hijas.
	 * 
	 * @param funcionarioID
	 * @param vistaPerfilModuloDTO
	 * @return las opciones raiz del modulo
	 */
	private Collection<VistaPerfilOpcionDTO> contruirListaOpciones(FuncionarioID funcionarioID, VistaPerfilModuloDTO vistaPerfilModuloDTO){
		// Insertion-ordered, so roots and children keep the order in which the options arrived.
		Map<String, VistaPerfilOpcionDTO> opcionesMap = new LinkedHashMap<String, VistaPerfilOpcionDTO>();
		VistaPerfilOpcionDTO parent; 
		for(VistaPerfilOpcionDTO vistaPerfilOpcion : vistaPerfilModuloDTO.getVistaPerfilOpciones()){
			// Functions are loaded from the DAO only for options that report having some and carry
			// none yet.
			if(CollectionUtils.isEmpty(vistaPerfilOpcion.getVistaPerfilFuncionalidades()) && 
				  vistaPerfilOpcion.getTieneFuncionalidades()){
				
				vistaPerfilOpcion.setVistaPerfilFuncionalidades(findPerfilFuncionalidadesAsignadosDisponibles(funcionarioID, (VistaPerfilOpcionID) vistaPerfilOpcion.getId()));
			}
			
			// Asigno el mapa en donde ordeno las opciones
			opcionesMap.put(((VistaPerfilOpcionID)vistaPerfilOpcion.getId()).getCodigoOpcion(), vistaPerfilOpcion);
		}
		
		// Ordeno la lista volviendola a meter en el modulo
		List<VistaPerfilOpcionDTO> listaOpciones = new ArrayList<VistaPerfilOpcionDTO>();
		// The module's list is cleared before the tree is built and then replaced with the roots.
		vistaPerfilModuloDTO.setVistaPerfilOpciones(null); 
		// Options without a parent id become roots; the rest are appended to their parent's child
		// list. An option whose parent is not in this module's list is left out of the result.
		// Example: A (root), B (parent A), C (parent X, absent) returns [A] with B under A.
		for(VistaPerfilOpcionDTO vistaPerfilOpcion : opcionesMap.values()){
			if(vistaPerfilOpcion.getOpcionPadreId() == null){
				listaOpciones.add(vistaPerfilOpcion);
			}else{
				// Obteniendo el padre
				parent = opcionesMap.get(vistaPerfilOpcion.getOpcionPadreId());
				if(parent != null){
					if(parent.getVistaPerfilOpcionesHijas() == null){
						parent.setVistaPerfilOpcionesHijas(new ArrayList<VistaPerfilOpcionDTO>());
					}
					parent.getVistaPerfilOpcionesHijas().add(vistaPerfilOpcion);
				}
			}
		}
		vistaPerfilModuloDTO.setVistaPerfilOpciones(listaOpciones);
		return vistaPerfilModuloDTO.getVistaPerfilOpciones();
	}
	
	/**
	 * A partir del agrupamiento actualizo la información parar controlar los
	 * perfiles y las opciones se dasactivan para que esten invisibles
	 * 
	 * @param funcionarioDTO
	 * @param funcionarioPerfilesAnterior
	 * @param funcionarioPerfiles
	 */
	private void revocarDatosPerfilesAnterior(
			final FuncionarioDTO funcionarioDTO,
			final Collection<FuncionarioPerfilDTO> funcionarioPerfilesAnterior,
			final Collection<FuncionarioPerfilDTO> funcionarioPerfiles) {
		
		// Walks the previous tree and matches each level in the current tree by id. Under an
		// unmatched profile nothing matches below, so every option and function of it is
		// inactivated too. Matched options get exists from dataGestor.isSame, and matched
		// functions are marked existe.
		if (CollectionUtils.isNotEmpty(funcionarioPerfilesAnterior)) {
			FuncionarioPerfilDTO funcionarioPerfilActual;
			for (FuncionarioPerfilDTO funcionarioPerfilAnterior : funcionarioPerfilesAnterior) {
				funcionarioPerfilActual = (FuncionarioPerfilDTO) CollectionUtils
						.find(funcionarioPerfiles,
								new EqualsCompositePredicate(
										funcionarioPerfilAnterior, new String[]{"id"}));
				// Si el perfil ya no existe, es revocado en su totalidad
				if (funcionarioPerfilActual == null) {
					// Profile no longer selected: its employee-profile row is set inactive with
					// the employee's user.
					funcionarioPerfilAnterior.setUserId(funcionarioDTO.getUserId());
					funcionarioPerfilAnterior.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
					dataGestor.update(funcionarioPerfilAnterior);
				} else {
					// Marks the current profile as stored, which asignarPerfilesFuncionario reads
					// to skip creating it.
					funcionarioPerfilActual.setExiste(Boolean.TRUE);// Perfil activo
				}
				VistaFuncionarioPerfilSistemaDTO vistaFuncionarioPerfilSistemaActual;
				for (VistaFuncionarioPerfilSistemaDTO vistaFuncionarioPerfilSistema : funcionarioPerfilAnterior
						.getVistaFuncionarioPerfilSistemas()) {
					vistaFuncionarioPerfilSistemaActual = null;
					if (funcionarioPerfilActual != null) {
						vistaFuncionarioPerfilSistemaActual = (VistaFuncionarioPerfilSistemaDTO) CollectionUtils
								.find(funcionarioPerfilActual
										.getVistaFuncionarioPerfilSistemas(),
										new EqualsCompositePredicate(
												vistaFuncionarioPerfilSistema,
												new String[]{"id"}));
					}
					// Si no existe el sistema se inactiva todo
					VistaFuncionarioPerfilModuloDTO vistaFuncionarioPerfilModuloActual;
					for (VistaFuncionarioPerfilModuloDTO vistaFuncionarioPerfilModulo : vistaFuncionarioPerfilSistema
							.getVistaFuncionarioPerfilModulos()) {
						vistaFuncionarioPerfilModuloActual = null;
						if (vistaFuncionarioPerfilSistemaActual != null) {
							vistaFuncionarioPerfilModuloActual = (VistaFuncionarioPerfilModuloDTO) CollectionUtils
									.find(vistaFuncionarioPerfilSistemaActual
											.getVistaFuncionarioPerfilModulos(),
											new EqualsCompositePredicate(
													vistaFuncionarioPerfilModulo,
													new String[]{"id"}));
						}
						// Si no existe el modulo se inactiva todo
						VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcionActual;
						for (VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcion : vistaFuncionarioPerfilModulo
								.getVistaFuncionarioPerfilOpciones()) {
							vistaFuncionarioPerfilOpcionActual = null;
							if (vistaFuncionarioPerfilModuloActual != null) {
								vistaFuncionarioPerfilOpcionActual = (VistaFuncionarioPerfilOpcionDTO) CollectionUtils
										.find(vistaFuncionarioPerfilModuloActual
												.getVistaFuncionarioPerfilOpciones(),
												new EqualsCompositePredicate(
														vistaFuncionarioPerfilOpcion,
														new String[]{"id"}));
							}

							// Si no existe la opcion de menu se inactiva
							if (vistaFuncionarioPerfilOpcionActual == null) {
								FuncionarioPerfilOpcionDTO funcionarioPerfilOpcion = new FuncionarioPerfilOpcionDTO();
								funcionarioPerfilOpcion.getId().setCodigoCompania(((VistaFuncionarioPerfilOpcionID)vistaFuncionarioPerfilOpcion.getId()).getCodigoCompania());
								funcionarioPerfilOpcion.getId().setCodigoFuncionario(((VistaFuncionarioPerfilOpcionID)vistaFuncionarioPerfilOpcion.getId()).getCodigoFuncionario());
								funcionarioPerfilOpcion.getId().setCodigoOpcion(((VistaFuncionarioPerfilOpcionID)vistaFuncionarioPerfilOpcion.getId()).getCodigoOpcion());
								funcionarioPerfilOpcion.getId().setCodigoPerfil(((VistaFuncionarioPerfilOpcionID)vistaFuncionarioPerfilOpcion.getId()).getCodigoPerfil());
								funcionarioPerfilOpcion.getId().setCodigoSistema(((VistaFuncionarioPerfilOpcionID)vistaFuncionarioPerfilOpcion.getId()).getCodigoSistema());
								
								// All five key parts are checked before the key-only update that
								// switches the option off.
								if(funcionarioPerfilOpcion.getId().getCodigoCompania() == null
										|| funcionarioPerfilOpcion.getId().getCodigoFuncionario() == null
										|| funcionarioPerfilOpcion.getId().getCodigoOpcion() == null
										|| funcionarioPerfilOpcion.getId().getCodigoPerfil() == null
										|| funcionarioPerfilOpcion.getId().getCodigoSistema() == null){
									throw new IllegalArgumentException(
											" El codigo de compania, codigo funcionario, codigo opcion, codigo perfil, codigo sistema son requeridos "
													+ "para inactivar la opcion del funcionario perfil");
								}
								funcionarioPerfilOpcion.setUserId(funcionarioDTO.getUserId());
								funcionarioPerfilOpcion.setEstado(Boolean.FALSE);
								dataGestor.dynamicUpdate(funcionarioPerfilOpcion);
							}else {
								// exists is whatever dataGestor.isSame reports for the previous
								// and current option objects.
								Boolean exists = dataGestor.isSame(vistaFuncionarioPerfilOpcion,vistaFuncionarioPerfilOpcionActual);
								vistaFuncionarioPerfilOpcionActual.setExists(exists);
							}
							FuncionarioPerfilFuncionalidadDTO funcionarioPerfilFuncionalidadActual;
							for (FuncionarioPerfilFuncionalidadDTO funcionarioPerfilFuncionalidad : vistaFuncionarioPerfilOpcion
									.getFuncionarioPerfilFuncionalidades()) {
								funcionarioPerfilFuncionalidadActual = null;
								// Busca la funcionalidad en la opcion actual
								if (vistaFuncionarioPerfilOpcionActual != null) {
									funcionarioPerfilFuncionalidadActual = (FuncionarioPerfilFuncionalidadDTO) CollectionUtils
											.find(vistaFuncionarioPerfilOpcionActual
													.getFuncionarioPerfilFuncionalidades(),
													new EqualsCompositePredicate(
															funcionarioPerfilFuncionalidad,
															new String[]{"id"}));
								}
								// Si no existe la funcionalidad se inactiva
								if (funcionarioPerfilFuncionalidadActual == null) {
									// An unmatched function is written as its previous object, set
									// inactive with the employee's user.
									funcionarioPerfilFuncionalidad.setUserId(funcionarioDTO.getUserId());
									funcionarioPerfilFuncionalidad.setEstado(Boolean.FALSE);
									dataGestor.update(funcionarioPerfilFuncionalidad);
								} else {
									funcionarioPerfilFuncionalidadActual.setExiste(Boolean.TRUE);
								}
							}
						}
					}
				}
			}
		}
	}


	/**
	 * Gives an internal employee the collaborator profile, whose code comes from the message
	 * bundle, and copies every access item of that profile to the employee's option rows.
	 */
	@Override
	public void asignarPerfilColaborador(FuncionarioVO funcionarioVO, FuncionarioDTO funcionario) throws DAOException, CorporativoException {
		
		// Stays true unless the employee already has another active default profile.
		Boolean colaboradorSeraPorDefecto = Boolean.TRUE;
		
		CorporativoLogger.LOG.info("Ingresa al proceso de asignar un perfil colaborador el funcionario");		
		// Only internal users receive the collaborator profile; other types just log.
		if (funcionarioVO.getTipoUsuario().equals(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.usuario.interno"))) {
			
			// validar si tiene asignado algun perfil por defecto diferente a colaborador
			FuncionarioPerfilDTO funcionarioPerfilBase = new FuncionarioPerfilDTO();
			funcionarioPerfilBase.getId().setCodigoCompania(funcionario.getId().getCodigoCompania());
			funcionarioPerfilBase.getId().setCodigoFuncionario(funcionario.getId().getCodigoFuncionario());			
			funcionarioPerfilBase.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
			funcionarioPerfilBase.setEsPerfilPorDefecto(Boolean.TRUE);
			
			// Another active default profile makes the collaborator profile non-default.
			funcionarioPerfilBase.addCriteriaSearchParameter("id.codigoPerfil", ComparatorTypeEnum.NOT_IN_COMPARATOR, new String[]{CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.perfil.colaborador")});
			Boolean existePerfilFuncionario = dataGestor.findExists(funcionarioPerfilBase);
			if(existePerfilFuncionario){
				// si ya tiene un perfil por defecto diferente asignado no asignará por defecto a colaborador
				colaboradorSeraPorDefecto = Boolean.FALSE;
				CorporativoLogger.LOG.info("El funcionario ya tiene perfil por defecto asignado. ");
			}
			
			CorporativoLogger.LOG.info("Entra a crear la relacion con el perfil colaborador con el funcionario {}",funcionario.getId().getCodigoFuncionario());
			CorporativoLogger.LOG.info("El codigo del perfil colaborador es: "+ CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.perfil.colaborador"));
			PerfilDTO perfilColaborador = new PerfilDTO();
	   		perfilColaborador.getId().setProfileId(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.perfil.colaborador"));
	   		perfilColaborador.setProfileStatus(Boolean.TRUE);
	   		
	   		// Nothing is assigned when the collaborator profile is not present and active.
	   		Boolean existePerfilColaborado = dataGestor.findExists(perfilColaborador);
	   		if(existePerfilColaborado){
	   			FuncionarioPerfilDTO funcionarioPerfil = new FuncionarioPerfilDTO();
	   			funcionarioPerfil.getId().setCodigoCompania(funcionario.getId().getCodigoCompania());
	   			funcionarioPerfil.getId().setCodigoPerfil(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.perfil.colaborador"));
	   			funcionarioPerfil.getId().setCodigoFuncionario(funcionario.getId().getCodigoFuncionario());
	   			
	   			// Key-only lookup: company, collaborator profile and employee.
	   			FuncionarioPerfilDTO funcionarioPerfilResult = (FuncionarioPerfilDTO) dataGestor.findUnique(funcionarioPerfil);
	   			
	   			funcionarioPerfil.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
	   			funcionarioPerfil.setEsPerfilPorDefecto(colaboradorSeraPorDefecto);
	   			funcionarioPerfil.setUserId(funcionario.getUserId());
	   			
		        // A missing row is created active. An existing active row is left as is, so its
		        // default flag does not change; an inactive row is reactivated with the computed
		        // default flag.
		        if(funcionarioPerfilResult==null){
		        	dataGestor.create(funcionarioPerfil);
		        } else {
		        	if(!CorporativoConstantes.ESTADO_ACTIVO.equals(funcionarioPerfilResult.getEstado())){
			        	funcionarioPerfilResult.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
			        	funcionarioPerfilResult.setEsPerfilPorDefecto(colaboradorSeraPorDefecto);
			        	funcionarioPerfilResult.setUserId(funcionario.getUserId());
			        	dataGestor.update(funcionarioPerfilResult);
		        	}
		        }
		        
		        ProfileAccessItemDto profileAccessItemDto = new ProfileAccessItemDto();
		        profileAccessItemDto.getId().setCompanyId(funcionarioPerfil.getId().getCodigoCompania());
		        profileAccessItemDto.getId().setProfileId(funcionarioPerfil.getId().getCodigoPerfil());
	        	// The template sets only company and profile, so the access item rows of the
	        	// collaborator profile across every system of the company are returned and copied
	        	// to the employee.
	        	Collection<ProfileAccessItemDto> opcionesParaAsignar = (Collection<ProfileAccessItemDto>) dataGestor.findObjects(profileAccessItemDto);
	        	for(ProfileAccessItemDto opciones:opcionesParaAsignar){
	        			        		
                    FuncionarioPerfilOpcionDTO funcionarioPerfilOpcionDTO = new FuncionarioPerfilOpcionDTO();
                    
                    // Llave única del perfil Funcionario
                    funcionarioPerfilOpcionDTO.getId().setCodigoCompania(opciones.getId().getCompanyId());
                    funcionarioPerfilOpcionDTO.getId().setCodigoFuncionario(funcionario.getId().getCodigoFuncionario());
                    funcionarioPerfilOpcionDTO.getId().setCodigoOpcion(opciones.getId().getAccessItemId());
                    funcionarioPerfilOpcionDTO.getId().setCodigoPerfil(opciones.getId().getProfileId());
                    funcionarioPerfilOpcionDTO.getId().setCodigoSistema(opciones.getId().getSystemId());
                    
                    FuncionarioPerfilOpcionDTO funcionarioPerfilresult = (FuncionarioPerfilOpcionDTO) dataGestor.findUnique(funcionarioPerfilOpcionDTO);
                    // Each option is upserted authorized, active and without shortcut. The
                    // favourite flag is set false only on creation, so an existing favourite
                    // survives.
                    if(funcionarioPerfilresult==null){
                    	funcionarioPerfilOpcionDTO.setEsAutorizado(Boolean.TRUE);
                    	funcionarioPerfilOpcionDTO.setEsAccesoDirecto(Boolean.FALSE);
                    	funcionarioPerfilOpcionDTO.setEstado(Boolean.TRUE);
                    	funcionarioPerfilOpcionDTO.setEsFavorito(Boolean.FALSE);
                    	funcionarioPerfilOpcionDTO.setUserId(funcionario.getUserId());
                    	dataGestor.create(funcionarioPerfilOpcionDTO);
                    } else {
                    	funcionarioPerfilresult.setEsAutorizado(Boolean.TRUE);
                    	funcionarioPerfilresult.setEsAccesoDirecto(Boolean.FALSE);
                    	funcionarioPerfilresult.setEstado(Boolean.TRUE);
                    	funcionarioPerfilresult.setUserId(funcionario.getUserId());
                    	dataGestor.update(funcionarioPerfilresult);
                    }
	        		
	        	}
	        	 
	   		} else {
	   			CorporativoLogger.LOG.info("No se ha asignado un perfil colaborador al funcionario, no existe creado el perfil previamente.");
	   		}
			
		} else {
			CorporativoLogger.LOG.info("No se ha asignado un perfil colaborador porque el tipo de usuario no es interno");
		}
		
	}

	@Override
	public Collection<VistaPerfilDTO> findPerfilesAsignadosDisponibles(FuncionarioID funcionarioID) {
		Collection<VistaPerfilDTO> vistaPerfiles = perfilDAO.findPerfilesAsignadosDisponibles(funcionarioID);
		// exists mirrors esAsignado so later saves can tell stored assignments, which are updated,
		// from new ones, which are created.
		for (VistaPerfilDTO vistaPerfil : vistaPerfiles) {
			vistaPerfil.setExists(vistaPerfil.getEsAsignado());
		}
		return vistaPerfiles;
		
	}

	@Override
	public Collection<VistaPerfilDTO> findPerfilesAsignadosDisponibles(
			AreaTrabajoID areaTrabajoID) {
		return perfilDAO.findPerfilesAsignadosDisponibles(areaTrabajoID);
	}

	@Override
	public Collection<VistaPerfilCompaniaSistemaDTO> findPerfilCompaniaSistemasAsignadosDisponibles(
			FuncionarioID funcionarioID, VistaPerfilID vistaPerfilID) {
		
		Collection<VistaPerfilCompaniaSistemaDTO> vistaPerfilCompaniaSistemas = perfilDAO.findPerfilCompaniaSistemasAsignadosDisponibles(funcionarioID, vistaPerfilID);
		for (VistaPerfilCompaniaSistemaDTO vistaPerfilCompaniaSistema : vistaPerfilCompaniaSistemas) {
			// Same mirroring of esAsignado into exists for systems.
			vistaPerfilCompaniaSistema.setExists(vistaPerfilCompaniaSistema.getEsAsignado());
		}
		
		return vistaPerfilCompaniaSistemas;
	}
	
	@Override
	public Collection<VistaPerfilCompaniaSistemaDTO> findPerfilCompaniaSistemasAsignadosDisponibles(Integer codigoCompania,
			VistaPerfilID vistaPerfilID) {
		return perfilDAO.findPerfilCompaniaSistemasAsignadosDisponibles(codigoCompania, vistaPerfilID);
	}

	@Override
	public Collection<VistaPerfilModuloDTO> findPerfilModulosAsignadosDisponibles(FuncionarioID funcionarioID, VistaPerfilCompaniaSistemaID vistaPerfilCompaniaSistemaID) {
		return perfilDAO.findPerfilModulosAsignadosDisponibles(funcionarioID, vistaPerfilCompaniaSistemaID);
	}
	
	public Collection<VistaPerfilModuloDTO> findPerfilModulosAsignadosDisponibles(FuncionarioID funcionarioID,VistaPerfilCompaniaSistemaDTO vistaPerfilCompaniaSistema, Boolean loadAll) {
		// This overload always asks the DAO to validate existing assignments.
		Boolean validarAsignados = Boolean.TRUE;
		return perfilDAO.findPerfilModulosAsignadosDisponibles(funcionarioID,vistaPerfilCompaniaSistema, loadAll, validarAsignados);
	}

	@Override
	public Collection<VistaPerfilModuloDTO> findPerfilModulosAsignadosDisponibles(FuncionarioID funcionarioID, VistaPerfilCompaniaSistemaDTO vistaPerfilCompaniaSistema, Boolean loadAll, Boolean validarAsignados) {
		return perfilDAO.findPerfilModulosAsignadosDisponibles(funcionarioID,
				vistaPerfilCompaniaSistema, loadAll, validarAsignados);
	}

	@Override
	public Collection<VistaPerfilModuloDTO> findPerfilModulosAsignadosDisponibles(VistaPerfilCompaniaSistemaID vistaPerfilCompaniaSistemaID) {
		return perfilDAO.findPerfilModulosAsignadosDisponibles(vistaPerfilCompaniaSistemaID);
	}

	@Override
	public Collection<VistaPerfilOpcionDTO> findPerfilOpcionesAsignadosDisponibles(VistaPerfilModuloID vistaPerfilModuloID) {
		return perfilDAO.findPerfilOpcionesAsignadosDisponibles(vistaPerfilModuloID);
	}
	
	@Override
	public Collection<VistaPerfilOpcionDTO> findPerfilOpcionesAsignadosDisponibles(FuncionarioID funcionarioID, VistaPerfilModuloID vistaPerfilModuloID) {
		
		Collection<VistaPerfilOpcionDTO> vistaPerfilOpciones = perfilDAO.findPerfilOpcionesAsignadosDisponibles(funcionarioID,vistaPerfilModuloID);
		
		if (CollectionUtils.isNotEmpty(vistaPerfilOpciones)) {
			for (VistaPerfilOpcionDTO vistaPerfilOpcion : vistaPerfilOpciones) {
				// Same mirroring of esAsignado into exists for options, skipped when the DAO
				// returns none.
				vistaPerfilOpcion.setExists(vistaPerfilOpcion.getEsAsignado());
			}
		}
		
		return vistaPerfilOpciones;
	}
	
	@Override
	public Collection<VistaPerfilFuncionalidadDTO> findPerfilFuncionalidadesAsignadosDisponibles(FuncionarioID funcionarioID, VistaPerfilOpcionID vistaPerfilOpcionID) {
		
		Collection<VistaPerfilFuncionalidadDTO> vistaPerfilFuncionalidades = perfilDAO.findPerfilFuncionalidadesAsignadosDisponibles(funcionarioID,vistaPerfilOpcionID);

		if (CollectionUtils.isNotEmpty(vistaPerfilFuncionalidades)) {
			
			for (VistaPerfilFuncionalidadDTO vistaPerfilFuncionalidadDTO : vistaPerfilFuncionalidades) {
				
				// Same mirroring of esAsignado into exists for functions.
				vistaPerfilFuncionalidadDTO.setExists(vistaPerfilFuncionalidadDTO.getEsAsignado());
				
			}
			
		}
		
		return vistaPerfilFuncionalidades;
	}

	@Override
	public Collection<VistaPerfilFuncionalidadDTO> findPerfilFuncionalidadesAsignadosDisponibles(VistaPerfilOpcionID vistaPerfilOpcionID) {
		return perfilDAO.findPerfilFuncionalidadesAsignadosDisponibles(vistaPerfilOpcionID);
	}
		
	@Override
	public Collection<FuncionarioPerfilDTO> findFuncionarioPerfiles(String codigoPerfil, Integer codigoCompania, String estado) throws CorporativoException {
		// The same estado filters both the employee-profile row and the employee, and the employee
		// and user relations are loaded with each row.
		FuncionarioPerfilDTO funPer = new FuncionarioPerfilDTO();
		funPer.getId().setCodigoPerfil(codigoPerfil);
		funPer.getId().setCodigoCompania(codigoCompania);
		funPer.setEstado(estado);
		funPer.setFuncionarioDTO(new FuncionarioDTO());
		funPer.getFuncionarioDTO().setEstadoFuncionario(estado);
		funPer.getFuncionarioDTO().setUsuarioDTO(new UserDto());	
		
		return dataGestor.findObjects(funPer);
	}
		
	@Override
	public Collection<VistaFuncionarioPerfilOpcionDTO> buscarVistaFuncionarioPerfilOpcionDocumento(String codigoPerfil,String codigoSistema,String codigoUsuarioFuncionario) throws CorporativoException {
		return perfilDAO.buscarVistaFuncionarioPerfilOpcionDocumento(codigoPerfil,codigoSistema, codigoUsuarioFuncionario);
	}
}
