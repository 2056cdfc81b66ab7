package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.AreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilFuncionalidadDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.id.FuncionarioAreaTrabajoPerfilID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilFuncionalidadID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilModuloID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilOpcionID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IPerfilesGestor;
import ec.com.smx.corpv2.persistencia.dao.PerfilDAO;
import ec.com.smx.frameworkv2.multicompany.dto.CompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDtoId;
import ec.com.smx.frameworkv2.multicompany.dto.SystemDto;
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

import java.util.ArrayList;
import java.util.Collection;

/**
 * Each finder fills a new DTO with the search values and passes it to a DataGestor. dataGestor
 * serves the corporate tables, and dataGestorFramework serves only the profile system count in
 * findPerfilesAsignadosFuncionario.
 */
public class PerfilesGestor implements IPerfilesGestor {
	
	
	/**
	 * {@link DataGestor} instancia de DataGestor, es la encargada de realizar 
	 * las operaciones con la base de datos.
	 */
	private  DataGestor dataGestor;
	
	/**
	 * {@link DataGestor} instancia de DataGestor, es la encargada de realizar 
	 * las operaciones con la base de datos del Framework
	 */
	private  DataGestor dataGestorFramework;
	
	/**
	 * {@link PerfilDAO} instancia de PerfilDAO, accede a la base de datos.
	 */
	private PerfilDAO perfilDAO;
	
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
		
		// Company, employee, profile and system are required, but codigoModulo is not checked and
		// is copied as it comes. A missing value raises IllegalArgumentException, not
		// CorporativoException.
		if(vistaFuncionarioPerfilModuloID != null && vistaFuncionarioPerfilModuloID.getCodigoCompania() != null && vistaFuncionarioPerfilModuloID.getCodigoFuncionario() != null && vistaFuncionarioPerfilModuloID.getCodigoPerfil() != null && vistaFuncionarioPerfilModuloID.getCodigoSistema() != null) {
			
			FuncionarioPerfilFuncionalidadDTO	funcionarioPerfilFuncionalidadDTO;
			VistaFuncionarioPerfilOpcionDTO 	funcionarioPerfilOpcion 	 = new VistaFuncionarioPerfilOpcionDTO();
			
			funcionarioPerfilOpcion.getId().setCodigoCompania(vistaFuncionarioPerfilModuloID.getCodigoCompania());
			funcionarioPerfilOpcion.getId().setCodigoFuncionario(vistaFuncionarioPerfilModuloID.getCodigoFuncionario());
			funcionarioPerfilOpcion.getId().setCodigoPerfil(vistaFuncionarioPerfilModuloID.getCodigoPerfil());
			funcionarioPerfilOpcion.getId().setCodigoSistema(vistaFuncionarioPerfilModuloID.getCodigoSistema());
			
			funcionarioPerfilOpcion.setCodigoModulo(vistaFuncionarioPerfilModuloID.getCodigoModulo());
			
			// loadAll is unboxed here, so a null value throws NullPointerException before any
			// query runs. When it is true, only functionalities with estado TRUE are joined into
			// each returned option.
			if(loadAll){
				funcionarioPerfilFuncionalidadDTO = new FuncionarioPerfilFuncionalidadDTO();
				funcionarioPerfilFuncionalidadDTO.addJoinCriteriaSearchParameter(new CriteriaSearchParameter("estado", ComparatorTypeEnum.EQUAL_COMPARATOR, new Boolean[]{Boolean.TRUE}));
				funcionarioPerfilOpcion.setFuncionarioPerfilFuncionalidades(new ArrayList<FuncionarioPerfilFuncionalidadDTO>());
				funcionarioPerfilOpcion.getFuncionarioPerfilFuncionalidades().add(funcionarioPerfilFuncionalidadDTO);
			}
			
			Collection<VistaFuncionarioPerfilOpcionDTO> funcionarioPerfilOpciones = dataGestor.findObjects(funcionarioPerfilOpcion);

			// The count has to run after findObjects because it works on the returned collection.
			// When loadAll is true the functionalities are joined instead, so no count is added.
			if(!loadAll){
				funcionarioPerfilFuncionalidadDTO = new FuncionarioPerfilFuncionalidadDTO();
				funcionarioPerfilFuncionalidadDTO.setEstado(Boolean.TRUE);
				// The result goes into conteoFuncionarioPerfilFuncionalidades of each option. Only
				// functionalities with estado TRUE are counted.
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
		
		
		
 		// codigoOpcion is required here in addition to the four codes checked in
 		// findVistaFuncionarioPerfilOpciones.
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
			
			// Three levels must be active at once: the employee functionality, the profile
			// functionality and the access item function.
			funcionarioPerfilFuncionalidad.setEstado(Boolean.TRUE);
			funcionarioPerfilFuncionalidad.setPerfilOpcionFuncionalidadDTO(new ProfileAccessItemFunctionDto());
			funcionarioPerfilFuncionalidad.getPerfilOpcionFuncionalidadDTO().setStatus(Boolean.TRUE);
			funcionarioPerfilFuncionalidad.getPerfilOpcionFuncionalidadDTO().setAccessItemFunctionDto(new AccessItemFunctionDto());
			funcionarioPerfilFuncionalidad.getPerfilOpcionFuncionalidadDTO().getAccessItemFunctionDto().setAccessItemFunStatus(Boolean.TRUE);
			// cargarComponentes is unboxed, so null throws NullPointerException. When it is true,
			// the join chain is built from the innermost level outward: component, access item
			// component, then access item component function, each filtered on status TRUE.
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
				
				// The single-element collection carries the join chain for the query. It does not
				// hold a real component function.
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
		
		// Only company and profile are taken. The system is not filtered, so active rows for every
		// system of that profile are returned.
		if(codigoCompania != null && profileId != null){
			
			ProfileCompanySystemDto perfilCompaniaSistema = new ProfileCompanySystemDto();
			// Only profile company system rows with status TRUE are returned. The empty
			// CompanySystemDto and SystemDto are attached along with them.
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
		
		// Company, system and profile are all required. A null id or any null code raises
		// IllegalArgumentException.
		if(profileCompanySystemId != null && profileCompanySystemId.getCompanyId() != null && profileCompanySystemId.getSystemId() != null && profileCompanySystemId.getProfileId() != null){
			
			ProfileAccessItemDto perfilOpcion = new ProfileAccessItemDto();
			
			((ProfileAccessItemDtoId) perfilOpcion.getId()).setCompanyId(profileCompanySystemId.getCompanyId());
			((ProfileAccessItemDtoId) perfilOpcion.getId()).setSystemId(profileCompanySystemId.getSystemId());
			((ProfileAccessItemDtoId) perfilOpcion.getId()).setProfileId(profileCompanySystemId.getProfileId());
			// Only active rows pass: the profile option, its access item and the access item set
			// all need status TRUE.
			perfilOpcion.setStatus(Boolean.TRUE);
			perfilOpcion.setAccessItemDto(new AccessItemDto());
			perfilOpcion.getAccessItemDto().setAccessItemStatus(Boolean.TRUE);
			perfilOpcion.getAccessItemDto().setAccessItemSet(new AccessItemSetDto());
			perfilOpcion.getAccessItemDto().getAccessItemSet().setAccessItemSetStatus(Boolean.TRUE);
			
			perfilOpciones = dataGestor.findObjects(perfilOpcion);
			
			// The functionality counts are added to the options already returned, so this call
			// must stay after findObjects.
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
		
		// The access item code is required on top of company, system and profile.
		if(profileAccessItemId != null && profileAccessItemId.getCompanyId() != null && profileAccessItemId.getSystemId() != null && profileAccessItemId.getProfileId() != null && profileAccessItemId.getAccessItemId() != null){
			
			ProfileAccessItemFunctionDto perfilOpcionFuncionalidad = new ProfileAccessItemFunctionDto();
			
			((ProfileAccessItemFunctionDtoId) perfilOpcionFuncionalidad.getId()).setCompanyId(profileAccessItemId.getCompanyId());
			((ProfileAccessItemFunctionDtoId) perfilOpcionFuncionalidad.getId()).setSystemId(profileAccessItemId.getSystemId());
			((ProfileAccessItemFunctionDtoId) perfilOpcionFuncionalidad.getId()).setProfileId(profileAccessItemId.getProfileId());
			((ProfileAccessItemFunctionDtoId) perfilOpcionFuncionalidad.getId()).setAccessItemId(profileAccessItemId.getAccessItemId());
			
		   perfilOpcionFuncionalidad.setStatus(Boolean.TRUE);
		   perfilOpcionFuncionalidad.setAccessItemFunctionDto(new AccessItemFunctionDto());
		   perfilOpcionFuncionalidad.getAccessItemFunctionDto().setAccessItemFunStatus(Boolean.TRUE);
		   
		   
		   // loadComponents is unboxed, so null throws NullPointerException. The component join
		   // chain is the same one built in findFuncionarioPerfilFuncionalidades.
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
		
		FuncionarioAreaTrabajoPerfilDTO funcionarioAreaTrabajoPerfilDTO = new FuncionarioAreaTrabajoPerfilDTO();
		((FuncionarioAreaTrabajoPerfilID) funcionarioAreaTrabajoPerfilDTO.getId()).setCodigoFuncionario(codigoFuncionario);
		((FuncionarioAreaTrabajoPerfilID) funcionarioAreaTrabajoPerfilDTO.getId()).setCodigoCompania(codigoCompania);
		// Only assignments in the active state are read. The empty AreaTrabajoPerfilDTO,
		// ProfileDto and AreaTrabajoDTO are attached for the search.
		funcionarioAreaTrabajoPerfilDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		funcionarioAreaTrabajoPerfilDTO.setAreaTrabajoPerfilDTO(new AreaTrabajoPerfilDTO());
		funcionarioAreaTrabajoPerfilDTO.getAreaTrabajoPerfilDTO().setPerfilDTO(new ProfileDto());
		funcionarioAreaTrabajoPerfilDTO.getAreaTrabajoPerfilDTO().setAreaTrabajoDTO(new AreaTrabajoDTO());
		Collection<FuncionarioAreaTrabajoPerfilDTO> lstFuncionarioAreaTrabajoPerfilDTOs = this.dataGestor.findObjects(funcionarioAreaTrabajoPerfilDTO);
		
		// The list is presized to the number of assignments, because exactly one profile is added
		// for each.
		Collection<ProfileDto> profileList = new ArrayList<>(lstFuncionarioAreaTrabajoPerfilDTOs.size());
		for (FuncionarioAreaTrabajoPerfilDTO useProDto : lstFuncionarioAreaTrabajoPerfilDTOs) {
			// The list of profile company systems is left empty. Callers get only the count in
			// countProfileCompanySystems, and mostrarProfileCompanySystems is set to FALSE.
			useProDto.getAreaTrabajoPerfilDTO().getPerfilDTO().setProfileCompanySystems(new ArrayList<>());
			ProfileCompanySystemDto profileCompanySystemDto = new ProfileCompanySystemDto();
			BaseVO<ProfileCompanySystemDto> profileCompanySystemVO = new BaseVO<>();
			profileCompanySystemVO.setBaseDTO(profileCompanySystemDto);
			((ProfileCompanySystemDtoId) profileCompanySystemVO.getBaseDTO().getId()).setProfileId(((FuncionarioAreaTrabajoPerfilID)useProDto.getId()).getCodigoPerfil());
			long num = dataGestorFramework.findCount(profileCompanySystemVO);
			useProDto.getAreaTrabajoPerfilDTO().getPerfilDTO().setCountProfileCompanySystems((int) num);
			useProDto.getAreaTrabajoPerfilDTO().getPerfilDTO().setMostrarProfileCompanySystems(Boolean.FALSE);
			// One ProfileDto is added per assignment and nothing is merged. A profile assigned
			// through two work areas therefore appears twice.
			profileList.add(useProDto.getAreaTrabajoPerfilDTO().getPerfilDTO());
		}
		
		return profileList;
	}

}
