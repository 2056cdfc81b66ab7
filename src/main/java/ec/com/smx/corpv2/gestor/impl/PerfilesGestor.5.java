package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearch;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.AreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.id.FuncionarioAreaTrabajoPerfilID;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilOpcionID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IPerfilesGestor;
import ec.com.smx.corpv2.persistencia.restricciones.AreaTrabajoRestriction;
import ec.com.smx.corpv2.vo.AreaTrabajoPerfilVO;
import ec.com.smx.corpv2.vo.FuncionarioAreaTrabajoPerfilVO;
import ec.com.smx.framework.exception.FrameworkException;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDtoId;
import ec.com.smx.frameworkv2.resources.FrameworkMessages;
import ec.com.smx.frameworkv2.security.dto.AccessItemSetDto;
import ec.com.smx.frameworkv2.security.dto.AccessItemSetDtoId;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;
import ec.com.smx.frameworkv2.security.dto.UserDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.beanutils.BeanToPropertyValueTransformer;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.keyvalue.MultiKey;
import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.commons.lang.SerializationUtils;

/**
 * Profile queries and menu tree building. dataGestor serves the corporate entities;
 * dataGestorFramework is used only for the profile-company-system counts.
 */
public class PerfilesGestor implements IPerfilesGestor {

	private DataGestor dataGestor;
	private DataGestor dataGestorFramework;


	/**
	 * @see ec.com.smx.corpv2.gestor.IPerfilesGestor#findPerfilesAsignadosFuncionario(ec.com.smx.corpv2.vo.FuncionarioAreaTrabajoPerfilVO)
	 */
	@Override
	@Deprecated
	public Collection<FuncionarioAreaTrabajoPerfilDTO> findPerfilesAsignadosFuncionario(FuncionarioAreaTrabajoPerfilVO funcionarioAreaTrabajoPerfilVO) {

		// These blank related DTOs are written into the caller's VO and carry the active-status
		// filters for the query. A VO reused later still holds them.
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

		if(lstPerfilesFuncionario != null && !lstPerfilesFuncionario.isEmpty()){
			// Se guarda por perfil el número de asignaciones para no consultarlo
			// en cada iteracion a base de datos.
			Map<String,Long> countByProfileMap = new HashMap<String, Long>();

			// Every result's area-profile and its profile are read below, so the loop relies on
			// both being loaded.
			for (FuncionarioAreaTrabajoPerfilDTO funcionarioAreaTrabajoPerfilDTO : lstPerfilesFuncionario) {

				String codigoPerfil = funcionarioAreaTrabajoPerfilDTO.getId().getCodigoPerfil();
				Long count = countByProfileMap.get(codigoPerfil);
				// Counts are cached per profile code, so five assignments spread over two profiles
				// cost two count queries. The Long is narrowed to int when stored.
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
				// Everything this query returns is already assigned, so each row and its profile
				// are marked selected.
				funcionarioAreaTrabajoPerfilDTO.getAreaTrabajoPerfilDTO().getPerfilDTO().setMostrarProfileCompanySystems(false);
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

		// The employee restriction filters the rows, and the blank profile and area DTOs ask the
		// query to load those relations.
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
		return null;
	}

	@Override
	public Collection<VistaFuncionarioPerfilOpcionDTO> getMenuUserTree(UserDto user, ProfileCompanySystemDtoId profileCompanySystemDtoId) throws CorporativoException {

		// A null status passes; only a status equal to neither active value is rejected.
		if(user.getUserStatus() != null &&
			!user.getUserStatus().equals(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO) &&
			!user.getUserStatus().equals(FrameworkMessages.getString("framework.user.status.enabled"))){
			throw new FrameworkException("Usuario no se encuentra habilitado para ingresar");
		}
		return getAccessItemsTreeByUserSystem(user.getUserId(), profileCompanySystemDtoId);
	}

	@Override
	public Collection<VistaFuncionarioPerfilOpcionDTO> getMenuUserTree(UserDto user, ProfileCompanySystemDtoId profileCompanySystemDtoId, Boolean useFavoriteFilter) throws CorporativoException {

		// Same status rule as the two-argument overload.
		if(user.getUserStatus() != null &&
			!user.getUserStatus().equals(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO) &&
			!user.getUserStatus().equals(FrameworkMessages.getString("framework.user.status.enabled"))){
			throw new FrameworkException("Usuario no se encuentra habilitado para ingresar");
		}
		return getAccessItemsTreeByUserSystem(user.getUserId(), profileCompanySystemDtoId, useFavoriteFilter);
	}

	public Collection<VistaFuncionarioPerfilOpcionDTO> getAccessItemsTreeByUserSystem(String userId, ProfileCompanySystemDtoId profileCompanySystemId) throws CorporativoException {
		return this.getResultItems(userId, profileCompanySystemId, false);
	}

	public Collection<VistaFuncionarioPerfilOpcionDTO> getAccessItemsTreeByUserSystem(String userId, ProfileCompanySystemDtoId profileCompanySystemId, Boolean useFavoriteFilter) throws CorporativoException {
		return this.getResultItems(userId, profileCompanySystemId, useFavoriteFilter);
	}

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
			// Only a true flag limits the query to direct-access items; null or false applies no
			// filter rather than the opposite one.
			if(useFavoriteFilter != null && useFavoriteFilter){
				viewAccessItemDtoBusqueda.setEsAccesoDirecto(useFavoriteFilter);
			}
			opcionesUsuarioPerfilSistema = dataGestor.findObjects(viewAccessItemDtoBusqueda);
			
			for (VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcionDTO : opcionesUsuarioPerfilSistema) {
				VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcionClonada = (VistaFuncionarioPerfilOpcionDTO) SerializationUtils.clone(vistaFuncionarioPerfilOpcionDTO);
				opcionesUsuarioPerfilSistemaClone.add(vistaFuncionarioPerfilOpcionClonada);
			}
			vistaOpcionPerfilVO.setVistaFuncionarioPerfilOpcionCol((List<VistaFuncionarioPerfilOpcionDTO>) opcionesUsuarioPerfilSistemaClone);

			if (!opcionesUsuarioPerfilSistema.isEmpty()) {

				// Obtener todos los conjuntos de opcion de menu
				Collection<String> accessItemSetIdCol = new HashSet<String>();
				// The set drops repeated module codes, so every module is read with a single IN
				// query.
				CollectionUtils.collect(opcionesUsuarioPerfilSistema, 
						new BeanToPropertyValueTransformer("codigoModulo"), 
						accessItemSetIdCol);
				
				BeanComparator orderComparator = new BeanComparator("ordenMenu");				
	
				AccessItemSetDto accessItemSetDto = new AccessItemSetDto();			
				accessItemSetDto.setCriteriaSearch(new CriteriaSearch());
				accessItemSetDto.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("id.accessItemSetId", ComparatorTypeEnum.IN_COMPARATOR, new Object[]{accessItemSetIdCol}));
				accessItemSetDto.setAccessItemSetStatus(true);
				BaseVO<AccessItemSetDto> accessItemSetVO = new BaseVO<AccessItemSetDto>();
				accessItemSetVO.setBaseDTO(accessItemSetDto);
				
				Collection<AccessItemSetDto> modulosPorOpciones = dataGestor.findObjects(accessItemSetVO);
				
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
					
					// Same six key parts as the options below. The option code is never set on
					// this module node, so the last part has to line up with the null parent code
					// used for top-level lookups.
					MultiKey key = new MultiKey(new Object[]{viewAccessItem.getId().getCodigoCompania(),	viewAccessItem.getId().getCodigoPerfil(), viewAccessItem.getId().getCodigoSistema(), viewAccessItem.getCodigoUsuario(), viewAccessItem.getCodigoModulo(), viewAccessItem.getId().getCodigoOpcion()});
		
					map.put(key, viewAccessItem);
				}

				MultiKeyMap map1 = new MultiKeyMap();

				for (VistaFuncionarioPerfilOpcionDTO vistaOpcionPerfilDto : opcionesUsuarioPerfilSistema) {

					// Separator entries are never keyed, so they never appear in the tree and
					// cannot act as parents. Options sharing the same six-part key keep only the
					// last one read.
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

				// A child whose parent key is not in map1, including one placed under a separator,
				// is left out of the tree. A top-level option whose module set did not come back
				// as active is left out too.
				for (VistaFuncionarioPerfilOpcionDTO vistaOpcionPerfilDto : (Collection<VistaFuncionarioPerfilOpcionDTO>)map1.values()) {

					VistaFuncionarioPerfilOpcionID viewAccessItemPadreId = vistaOpcionPerfilDto.getId();

					MultiKey key = new MultiKey(new Object[]{viewAccessItemPadreId.getCodigoCompania(),
							viewAccessItemPadreId.getCodigoPerfil(),
							viewAccessItemPadreId.getCodigoSistema(),
							vistaOpcionPerfilDto.getCodigoUsuario(),
							vistaOpcionPerfilDto.getCodigoModulo(),
							vistaOpcionPerfilDto.getCodigoOpcionPadre()});
					
					if(vistaOpcionPerfilDto.getCodigoOpcionPadre() == null) {
						// agregar un nodo padre root
						VistaFuncionarioPerfilOpcionDTO viewAccessItemRoot = (VistaFuncionarioPerfilOpcionDTO)map.get(key);
						if(viewAccessItemRoot != null) {
							if(viewAccessItemRoot.getVistaFuncionarioPerfilOpcionCol() == null) {
								viewAccessItemRoot.setVistaFuncionarioPerfilOpcionCol(new ArrayList<VistaFuncionarioPerfilOpcionDTO>());
							}
							
							// A module is marked favorite when any of its top-level options is;
							// favorites deeper down do not mark it.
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

				opcionesUsuarioPerfilSistema = null;

				Collection<VistaFuncionarioPerfilOpcionDTO> viewAccessItemDtoRootCol =  (Collection<VistaFuncionarioPerfilOpcionDTO>) map.values();

				opcionesUsuarioPerfilSistema = new ArrayList<VistaFuncionarioPerfilOpcionDTO>(viewAccessItemDtoRootCol.size());
				int cont = 0;
				String moduleType = FrameworkMessages.getString("framework.item.targetType.default");

				for (VistaFuncionarioPerfilOpcionDTO viewAccessItemRootDto : viewAccessItemDtoRootCol) {
					// Codes follow map iteration order, taken before the sort below, so MODULE_0
					// is not necessarily the first module shown.
					viewAccessItemRootDto.getId().setCodigoOpcion("MODULE_" + cont);
					viewAccessItemRootDto.setTipoUrl(moduleType);               
					opcionesUsuarioPerfilSistema.add(viewAccessItemRootDto);
					cont++;
				}
				// Only the modules need sorting here; children were inserted in order.
				Collections.sort((List<VistaFuncionarioPerfilOpcionDTO>) opcionesUsuarioPerfilSistema, orderComparator);	
			}
			// When the query found nothing, its empty result is returned as is; otherwise only
			// module nodes come back, with the options hanging below them.
			return opcionesUsuarioPerfilSistema;

		} catch (FrameworkException ex) {
			// Framework errors pass through unchanged; any other exception is wrapped once below.
			throw ex;
		} catch (Exception ex) {
			throw new FrameworkException(ex);
		}  
	}

	/**
	 * Returns the index that keeps the list sorted by ordenMenu. The list must already be sorted,
	 * which holds because every child is added at the index this method returns.
	 */
	private int getPositionToAddChildren(List<VistaFuncionarioPerfilOpcionDTO> viewAccessItemCol, VistaFuncionarioPerfilOpcionDTO iViewAccessItemDto, BeanComparator orderComparator){

		// With equal ordenMenu values any of the equal elements may be matched, so the new child
		// lands after one of them, not necessarily after the last.
		int positionToAdd = Collections.binarySearch(viewAccessItemCol,iViewAccessItemDto,orderComparator);
		// binarySearch gives the match index or -(insertion point)-1, and adding one turns a match
		// into the slot after it and a miss into -(insertion point). With orders [1,3,5],
		// inserting 4 gives -3, then -2, then 2; inserting 3 gives 1, then 2. An insertion point
		// of 0 becomes 0 and needs no sign flip.
		if(++positionToAdd < 0){
			positionToAdd *= -1;
		}
		return positionToAdd;
	}

}
