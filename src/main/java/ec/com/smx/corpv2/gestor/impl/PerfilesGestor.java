package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.exception.DAOException;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearch;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.AreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoPerfilID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IPerfilesGestor;
import ec.com.smx.corpv2.persistencia.dao.PerfilDAO;
import ec.com.smx.corpv2.vo.ProfileVO;
import ec.com.smx.framework.exception.FrameworkException;
import ec.com.smx.frameworkv2.gestor.IProfileGestor;
import ec.com.smx.frameworkv2.multicompany.dto.CompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.CompanySystemDtoId;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDtoId;
import ec.com.smx.frameworkv2.multicompany.dto.ViewSystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.ViewSystemDtoId;
import ec.com.smx.frameworkv2.security.dto.AccessItemDtoId;
import ec.com.smx.frameworkv2.security.dto.AccessItemFunctionDtoId;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemDto;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemDtoId;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemFunctionDto;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemFunctionDtoId;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;
import ec.com.smx.frameworkv2.security.dto.ViewAccessItemDto;
import ec.com.smx.frameworkv2.security.dto.ViewAccessItemFunctionDto;
import ec.com.smx.frameworkv2.security.dto.ViewAccessItemSetDto;
import ec.com.smx.frameworkv2.security.dto.ViewProfileAccessItemDto;
import ec.com.smx.frameworkv2.security.dto.ViewProfileAccessItemDtoId;
import java.util.Collection;
import org.apache.commons.collections.CollectionUtils;

/**
 * Keeps profiles, their system links, access items, functions and work areas in step. Rows are
 * never deleted: removing an assignment sets its status to FALSE, and re-assigning it sets the
 * status back to TRUE.
 */
public class PerfilesGestor implements IPerfilesGestor {
	private DataGestor dataGestor;
	private DataGestor dataGestorFramework;
	private PerfilDAO perfilDAO;
	private IProfileGestor profileGestor;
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
			ProfileDto profileDtoTemplate = new ProfileDto();
			profileDtoTemplate.setProfileName(((ProfileDto)profileVOFinal.getBaseDTO()).getProfileName());
			profileDtoTemplate.setProfileStatus(Boolean.TRUE);
			profileDtoTemplate.setCriteriaSearch(new CriteriaSearch());
			profileDtoTemplate.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("profileName",ComparatorTypeEnum.EQUAL_COMPARATOR));

			ProfileVO profileVOTemplate = new ProfileVO();
			profileVOTemplate.setBaseDTO(profileDtoTemplate);
			// The template matches profiles with exactly the same name and status TRUE, so only an
			// active profile with that name blocks creation. The message is added to the VO and
			// also thrown, so the caller gets it either way.
			if(CollectionUtils.isNotEmpty((Collection<?>)profileGestor.findProfile(profileVOTemplate))){
				profileVO.addError(CorporativoMensajes.getInstancia().getString("error.perfil.nombreduplicado"));
				throw new CorporativoException(CorporativoMensajes.getInstancia().getString("error.perfil.nombreduplicado"));
			}else{
				// Work areas are assigned only after this call, because the loop below reads the
				// profile id from the same base DTO.
				profileGestor.createProfile(profileVOFinal);
			}
			
			if(CollectionUtils.isNotEmpty(profileVOFinal.getAreaTrabajoPerfilDTOCol())){
				for(AreaTrabajoPerfilDTO areaTrabajoPerfilDTO: profileVOFinal.getAreaTrabajoPerfilDTOCol()){
					asignarAreaTrabajoPerfil(profileVOFinal.getCompanyId(),((ProfileDto)profileVOFinal.getBaseDTO()).getId().getProfileId(),((AreaTrabajoPerfilID)areaTrabajoPerfilDTO.getId()).getCodigoAreaTrabajo(), ((ProfileDto)profileVOFinal.getBaseDTO()).getUserId());
				}
			}
		}catch(FrameworkException ex){
			// Only FrameworkException is wrapped here. Runtime exceptions and the
			// CorporativoException above propagate as they are.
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
			ProfileVO profileVOFinal=(ProfileVO)profileVO;
			// The same argument is cast to both ProfileVO types, so it must be an instance of
			// both. Otherwise the ClassCastException is wrapped by the generic catch below.
			ec.com.smx.frameworkv2.vo.ProfileVO profileVOFramework=(ec.com.smx.frameworkv2.vo.ProfileVO)profileVO;
			// The base profile row is always written first, whichever branch runs next.
			dataGestor.update((SearchDTO)profileVOFramework.getBaseDTO());
			// The profile status is unboxed here, so it must be non-null.
			if(!((ProfileDto)profileVOFramework.getBaseDTO()).getProfileStatus()){
				// Deactivation cascades from active to inactive across the framework links,
				// profile users and work areas. The view systems and the work-area list sent in
				// the VO are ignored on this path.
				profileGestor.updateMasiveProfile(((ProfileDto)profileVOFramework.getBaseDTO()).getId().getProfileId(), 
											      ((ProfileDto)profileVOFramework.getBaseDTO()).getUserId(), 
											      profileVOFramework.getCompanyId(), 
											      ((ProfileDto)profileVOFramework.getBaseDTO()).getProfileStatus()
											     );
				perfilDAO.updateMasiveFuncionarioPerfil(profileVOFramework.getCompanyId(), ((ProfileDto)profileVOFramework.getBaseDTO()).getId().getProfileId(), ((ProfileDto)profileVOFramework.getBaseDTO()).getUserId(), CorporativoConstantes.ESTADO_INACTIVO, CorporativoConstantes.ESTADO_ACTIVO);
				perfilDAO.updateMasiveAreaTrabajoPerfil(profileVOFramework.getCompanyId(), ((ProfileDto)profileVOFramework.getBaseDTO()).getId().getProfileId(), ((ProfileDto)profileVOFramework.getBaseDTO()).getUserId(), CorporativoConstantes.ESTADO_INACTIVO, CorporativoConstantes.ESTADO_ACTIVO);
			}else{
				updateProfile(profileVOFramework.getCompanyId(),(ProfileDto)profileVOFramework.getBaseDTO(),profileVOFramework.getViewSystems());
				if(CollectionUtils.isNotEmpty(profileVOFinal.getAreaTrabajoPerfilDTOCol())){
					for(AreaTrabajoPerfilDTO areaTrabajoPerfilDTO: profileVOFinal.getAreaTrabajoPerfilDTOCol()){
						// An entry marked inactive is written as sent. Any other state, including
						// null, goes through the same assignment used at creation.
						if(areaTrabajoPerfilDTO.getEstado()!=null && areaTrabajoPerfilDTO.getEstado().equals(CorporativoConstantes.ESTADO_INACTIVO)){
							dataGestor.update(areaTrabajoPerfilDTO);
						}else{
							asignarAreaTrabajoPerfil(profileVOFinal.getCompanyId(),((ProfileDto)profileVOFinal.getBaseDTO()).getId().getProfileId(),((AreaTrabajoPerfilID)areaTrabajoPerfilDTO.getId()).getCodigoAreaTrabajo(), ((ProfileDto)profileVOFinal.getBaseDTO()).getUserId());
						}
					}
				}
				
				
			}
		}catch(DAOException e){
			throw new CorporativoException(e);
		}catch(Exception e){
			throw new CorporativoException(e);
		}
	}
	
	/**
	 * Only systems carrying the "isModified" dynamic property (any non-null value) have their link
	 * touched. Modules are walked for every system regardless, because each option carries its own
	 * flag.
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
					ProfileCompanySystemDto profileCompanySystemDto=(ProfileCompanySystemDto)dataGestor.findById(ProfileCompanySystemDto.class, profileCompanySystemDtoId);
					// Assigning first makes sure the company-system row exists, and only then
					// creates or reactivates the profile row. A link that is already active is
					// left unchanged.
					if (viewSystem.getIsAssigned()) {
						CompanySystemDtoId companySystemId = new CompanySystemDtoId();
						companySystemId.setCompanyId(companyId);
						companySystemId.setSystemId(viewSystem.getId().getSystemId());
						CompanySystemDto companySystemDto=(CompanySystemDto)dataGestor.findById(CompanySystemDto.class, companySystemId);
						if (companySystemDto==null) {
							companySystemDto = new CompanySystemDto();
							companySystemDto.setId(companySystemId);
							companySystemDto.setUserId(profileDto.getUserId());
							companySystemDto.setCompanySystemStatus(Boolean.TRUE);
							dataGestor.create((SearchDTO) companySystemDto);
						}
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
						profileCompanySystemDto.setUserId(profileDto.getUserId());
						profileCompanySystemDto.setProfileCompanySystemStatus(Boolean.FALSE);
						dataGestor.update(profileCompanySystemDto);
					}
				}
				// Runs whether or not the system itself was flagged, so option changes are saved
				// even when the system link is untouched.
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
	 * Applies one option and then recurses into its child options, so the recursion goes as deep
	 * as the option tree. Functions and children are processed even when this option is not
	 * flagged.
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
			ProfileAccessItemDto profileAccessItem = (ProfileAccessItemDto) dataGestor.findById(ProfileAccessItemDto.class, profileAccessItemDtoId);
			
			if (option.getIsAssigned()) {
				if (profileAccessItem == null) {
					profileAccessItem = new ProfileAccessItemDto();
					profileAccessItem.setId(profileAccessItemDtoId);
					// A new item is delegable only when delegates come with it, and the profile is
					// recorded as its own delegator.
					profileAccessItem.setIsDelegable(CollectionUtils.isNotEmpty(option.getProfileDelegates())?Boolean.TRUE:Boolean.FALSE);
					profileAccessItem.setProfileDelegatorId(profileAccessItemDtoId.getProfileId());
					// A null isOptional is stored as FALSE on creation.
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
				// Delegates are processed when either the add list or the remove list has entries,
				// even if the item row itself was not written.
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
				profileAccessItem.setUserId(profileDto.getUserId());
				profileAccessItem.setStatus(Boolean.FALSE);
				profileAccessItem.setIsDelegable(Boolean.FALSE);
				profileAccessItem.setIsOptional(Boolean.FALSE);
				dataGestor.update(profileAccessItem);
				// Query-by-example template: it finds active items for this company, system and
				// access item that were delegated by this profile. All of them are deactivated
				// along with the profile's own item.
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
		if (CollectionUtils.isNotEmpty(option.getFunctions())) {
			for (ViewAccessItemFunctionDto function : option.getFunctions()) {
				if (function.getDynamicProperty(isModified) != null) {
					ProfileAccessItemFunctionDtoId profileAccessItemFunctionId = new ProfileAccessItemFunctionDtoId();
					profileAccessItemFunctionId.setCompanyId(companyId);
					profileAccessItemFunctionId.setProfileId(profileDto.getId().getProfileId());
					profileAccessItemFunctionId.setSystemId(function.getId().getSystemId());
					profileAccessItemFunctionId.setAccessItemId(function.getId().getAccessItemId());
					profileAccessItemFunctionId.setAccessItemFunId(function.getId().getAccessItemFunId());
					ProfileAccessItemFunctionDto profileAccessItemFunction = (ProfileAccessItemFunctionDto)dataGestor.findById(ProfileAccessItemFunctionDto.class, profileAccessItemFunctionId);
					// Same create, reactivate or deactivate rule as for options, keyed down to the
					// function id.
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
		// Child options are saved with the same company and profile, one level at a time.
		if (CollectionUtils.isNotEmpty(option.getLstNodeAccessItemDto())) {
			for (ViewAccessItemDto optionChild : option.getLstNodeAccessItemDto()) {
				saveProfileOpcion(companyId, profileDto, optionChild);
			}
		}
	}
}
