/*
 * Manages work areas, locals and the links between a place area and its sub-place areas. It works
 * on top of a generic DataGestor and an AreaTrabajoDAO, both injected through setters before any
 * call. Read queries go straight to the DAO. Writes build or adjust DTOs, fill defaults such as
 * the active state and the area-type catalog code, then call create or update, wrapping
 * DAOException in CorporativoException. Two local variants also call an integration web service
 * and accept only fixed reply texts. obtenerAreasTrabajoPorUsuario builds trees of areas: it
 * climbs from a user's areas to the upper-level type, merges branches in a map keyed by area code,
 * then descends to the lower-level type by catalog order.
 */
package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.exception.DAOException;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.common.util.TiposCatalogoConstantes;
import ec.com.smx.corpv2.dto.AreaSublugarTrabajoDTO;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.AreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioSublugarTrabajoRelacionadoDTO;
import ec.com.smx.corpv2.dto.LocalDTO;
import ec.com.smx.corpv2.dto.VistaAreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.dto.id.AreaSublugarTrabajoID;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.AreaTrabajoPerfilID;
import ec.com.smx.corpv2.dto.id.CatalogoValorID;
import ec.com.smx.corpv2.dto.id.FuncionarioAreaTrabajoID;
import ec.com.smx.corpv2.dto.id.FuncionarioSublugarTrabajoRelacionadoID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IAreasTrabajoGestor;
import ec.com.smx.corpv2.persistencia.dao.AreaTrabajoDAO;
import ec.com.smx.corpv2.vo.AreaTrabajoVO;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;
import ec.com.smx.frameworkv2.util.constants.CatalogTypeConstant;
import ec.com.smx.frameworkv2.util.constants.FrameworkConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.BeanPredicate;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.PredicateUtils;
import org.apache.commons.lang3.StringUtils;

public class AreasTrabajoGestor implements IAreasTrabajoGestor{

	/**
	 * Used only by the query methods that delegate to the DAO; it stays null until
	 * setAreaTrabajoDAO runs.
	 */
	private AreaTrabajoDAO areaTrabajoDAO;
	
	/**
	 * Backs every create, update, findUnique, findObjects and sequence call in this class, so it
	 * must be injected before any write or tree search.
	 */
	private DataGestor dataGestor;
	
	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}
	
	public void setAreaTrabajoDAO(AreaTrabajoDAO areaTrabajoDAO) {
		this.areaTrabajoDAO = areaTrabajoDAO;
	}
	
	@Override
	public SearchResultDTO<AreaTrabajoDTO> findPagedAreaTrabajo(AreaTrabajoVO areaTrabajoDTO) throws CorporativoException {
		return areaTrabajoDAO.findPagedAreaTrabajo(areaTrabajoDTO);
	}

	@Override
	public void crearAreaLocal(BaseVO<LocalDTO> localVO) throws CorporativoException {

		if (localVO.getBaseDTO().getTieneAreaTrabajoDTO()) {
			crearAreaTrabajo(localVO.getBaseDTO().getAreaTrabajoDTO());

			crearLocal(localVO.getBaseDTO());
		} else {
			String error=CorporativoMensajes.getInstancia().getString("error.areatrabajo.local.areatrabajovacia");
			localVO.addError(error);		
			throw new CorporativoException(error);
		}

	}
	
	@Override
	public void actualizarAreaLocal(BaseVO<LocalDTO> localVO) throws CorporativoException {

		if (localVO.getBaseDTO().getTieneAreaTrabajoDTO()) {

			localVO.getBaseDTO().getAreaTrabajoDTO().setEstadoAreaTrabajo(localVO.getBaseDTO().getEstadoLocal());
			localVO.getBaseDTO().getAreaTrabajoDTO().setNombreAreaTrabajo(localVO.getBaseDTO().getNombreLocal());
			actualizarAreaTrabajo(localVO.getBaseDTO().getAreaTrabajoDTO());

			actualizarLocal(localVO.getBaseDTO());
		} else {
			String error=CorporativoMensajes.getInstancia().getString("error.areatrabajo.local.areatrabajovacia");
			localVO.addError(error);		
			throw new CorporativoException(error);
		}

	}

	/**
	 * Metodo para acceder a
	 * {@link #crearAreaTrabajo(AreaTrabajoDTO)}
	 */
	@Override
	public void crearAreaTrabajo(BaseVO<AreaTrabajoDTO> areaTrabajoVO) throws CorporativoException {
		crearAreaTrabajo(areaTrabajoVO.getBaseDTO());
	}
	
	/**
	 * Metodo para acceder a
	 * {@link #crearLocal(LocalDTO)}
	 */
	@Override
	public void crearLocal(BaseVO<LocalDTO> localVO) throws CorporativoException{
		crearLocal(localVO.getBaseDTO());
	}

	/**
	 * Applies the defaults from prepararRegistrarAreaTrabajo before the insert; any area-type
	 * catalog code the caller set is overwritten.
	 */
	public void crearAreaTrabajo(AreaTrabajoDTO areaTrabajoDTO)
			throws CorporativoException {
		prepararRegistrarAreaTrabajo(areaTrabajoDTO);
		
		try {
			dataGestor.create(areaTrabajoDTO);
		} catch (DAOException e) {
			throw new CorporativoException(e);
		}
	}
	
	/**
	 * Only the state is defaulted before the insert; all other fields go in as the caller left
	 * them.
	 */
	public void crearLocal(LocalDTO localDTO)
			throws CorporativoException {
		prepararRegistrarLocal(localDTO);
		
		try {
			dataGestor.create(localDTO);
		} catch (DAOException e) {
			throw new CorporativoException(e);
		}
	}

	@Override
	public Collection<DivisionGeoPoliticaDTO> findCiudadesQueTienenLocales(Integer codigoCompania) {
		return areaTrabajoDAO.findCiudadesQueTienenLocales(codigoCompania);
	}

	@Override
	public Collection<DivisionGeoPoliticaDTO> findCiudadesPorEstablecimientoQueTienenLocales(Integer codigoCompania, Collection<Integer> codigosEstablecimientos)
			throws CorporativoException {
		return areaTrabajoDAO.findCiudadesPorEstablecimientoQueTienenLocales(codigoCompania, codigosEstablecimientos);
	}

	private void prepararRegistrarLocal(LocalDTO localDTO){
		// StringUtils.isEmpty treats null and "" alike, so either becomes ESTADO_ACTIVO while any
		// other value is kept.
		if (StringUtils.isEmpty(localDTO.getEstadoLocal())) {
			localDTO.setEstadoLocal(CorporativoConstantes.ESTADO_ACTIVO);
		}
	}
	
	private void prepararRegistrarAreaTrabajo(AreaTrabajoDTO areaTrabajoDTO){
		
		if (StringUtils.isEmpty(areaTrabajoDTO.getEstadoAreaTrabajo())) {
			areaTrabajoDTO.setEstadoAreaTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
		}		
		
		// Set unconditionally, so every area created through this path carries the area-type
		// catalog code whatever the input held.
		areaTrabajoDTO.setTipoAreaTrabajoTIC(TiposCatalogoConstantes.TIPO_AREA_TRABAJO);
	}
	
	/**
	 * Unlike crearAreaTrabajo, no defaults are applied here; the DTO is written exactly as given.
	 */
	public void actualizarAreaTrabajo(AreaTrabajoDTO areaTrabajoDTO) throws CorporativoException {

		try {
			dataGestor.update(areaTrabajoDTO);
		} catch (DAOException e) {
			throw new CorporativoException(e);
		}

	}

	/**
	 * Behaves as an upsert: verificarLocal decides between update for an existing row and create
	 * for a missing one.
	 */
	public void actualizarLocal(LocalDTO localDTO) throws CorporativoException {
		try {

			if (verificarLocal(localDTO)) {
				dataGestor.update(localDTO);
			} else {
				dataGestor.create(localDTO);
			}

		} catch (DAOException e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * A fresh LocalDTO holding only the id is searched, so findUnique matches on the key alone and
	 * not on other fields of the incoming DTO. Returns true when a row is found.
	 */
	private boolean verificarLocal(LocalDTO localDTO) throws CorporativoException {

		LocalDTO local = new LocalDTO();

		try {
			local.setId(localDTO.getId());
			local = (LocalDTO) dataGestor.findUnique(local);
		} catch (DAOException e) {
			throw new CorporativoException(e);
		}

		return local == null ? false : true;
	}

	/**
	 * Registers a place, a sub-place, or both, and the link between them. codAreaTrabajo must
	 * parse as an integer, and lugar and sublugar must also parse whenever they are used. With
	 * sublugar set, the sub-place area is found by reference code or created, and when lugar is
	 * also set, a link from area codAreaTrabajo to it is created or reactivated. With only lugar,
	 * area codAreaTrabajo is created or reactivated as a local-type area.
	 */
	@Override
	public void crearLugarSubLugarTrabajo(String codAreaTrabajo, String lugar,
			String sublugar,String descripcion, int codCompania, String userId )
			throws CorporativoException {

		AreaTrabajoDTO areaTrabajo = new AreaTrabajoDTO();
		AreaSublugarTrabajoDTO areaSublugarTrabajo = new AreaSublugarTrabajoDTO();
		AreaTrabajoDTO areaTrabajoRes = null;
		AreaTrabajoDTO aTSubLugar  = new AreaTrabajoDTO(); 
		// Defaults for a new area, read from the message bundle; a new sub-place replaces them
		// with the parent's city and establishment when the parent exists.
		String codigoCiudad = CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.divisiongeopolitica.codigo.ecuador.quito");
		Integer codigoEstablecimiento = CorporativoMensajes.getInstancia().getInteger("ec.com.smx.corpv2.codigo.establecimiento.supermaxi");

		try {
			areaTrabajo.getId().setCodigoCompania(codCompania);
			areaTrabajo.getId().setCodigoAreaTrabajo(Integer.parseInt(codAreaTrabajo));
			areaTrabajo.setTipoAreaTrabajoRestriction(null);
			// areaTrabajoRes stays null when no area matches this company and code; both branches
			// below test it.
			areaTrabajoRes = (AreaTrabajoDTO) dataGestor.findUnique(areaTrabajo);
			if(StringUtils.isNotEmpty(sublugar)){
				CorporativoLogger.LOG.info("Entra a crear sublugar"+sublugar);
				// The sub-place is searched by company, sub-place type and reference code because
				// its own area code is not known from the input.
				aTSubLugar.getId().setCodigoCompania(codCompania);
				aTSubLugar.setTipoAreaTrabajoValor(CorporativoConstantes.TIPO_AREATRABAJO_SUBLUGAR);
				aTSubLugar.setCodigoReferencia(Integer.parseInt(sublugar));
				aTSubLugar = (AreaTrabajoDTO) dataGestor.findUnique(aTSubLugar);
				Integer codigoAreaSublugarTrabajo;
				if(aTSubLugar==null){
					CorporativoLogger.LOG.info("El sublugar"+sublugar+" no existe.");
					aTSubLugar = new AreaTrabajoDTO();
					String esquema = CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.esquema.corporativo");
					String nombreSecuencia = "SSPCOSECARETRA";
					// A new sub-place gets its area code from a database sequence in the corporate
					// schema named in the messages.
					codigoAreaSublugarTrabajo= (Integer) dataGestor.findNextSequenceValue(esquema, nombreSecuencia, Integer.class, null);	
					// A new sub-place inherits the parent's city, establishment and address when
					// the parent was found; otherwise it keeps the defaults.
					if(areaTrabajoRes!=null){
						codigoCiudad=areaTrabajoRes.getCodigoCiudad();
						codigoEstablecimiento=areaTrabajoRes.getCodigoEstablecimiento();
						aTSubLugar.setDireccionAreaTrabajo(areaTrabajoRes.getDireccionAreaTrabajo());						
					}
					aTSubLugar.getId().setCodigoCompania(codCompania);				
					aTSubLugar.setTipoAreaTrabajoValor(CorporativoConstantes.TIPO_AREATRABAJO_SUBLUGAR);
					aTSubLugar.setTipoAreaTrabajoTIC(TiposCatalogoConstantes.TIPO_AREA_TRABAJO);
					aTSubLugar.setCodigoReferencia(Integer.parseInt(sublugar));
					aTSubLugar.setUserId(userId);
					aTSubLugar.setCodigoCiudad(codigoCiudad);
					aTSubLugar.setCodigoEstablecimiento(codigoEstablecimiento);
					aTSubLugar.setNombreAreaTrabajo(descripcion);
					aTSubLugar.getId().setCodigoAreaTrabajo(codigoAreaSublugarTrabajo);
					aTSubLugar.setEstadoAreaTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
					dataGestor.create(aTSubLugar);
				}else{
					CorporativoLogger.LOG.info("El sublugar"+sublugar+" ya existe.");
					// An existing sub-place is written only when it is inactive. Its state must
					// not be null, because equals is called on it.
					if(aTSubLugar.getEstadoAreaTrabajo().equals(CorporativoConstantes.ESTADO_INACTIVO)){
						aTSubLugar.setEstadoAreaTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
						aTSubLugar.setTipoAreaTrabajoTIC(TiposCatalogoConstantes.TIPO_AREA_TRABAJO);
						dataGestor.update(aTSubLugar);
					}
					// In both branches, codigoAreaSublugarTrabajo now holds the sub-place code
					// used for the link below.
					codigoAreaSublugarTrabajo=aTSubLugar.getId().getCodigoAreaTrabajo();
				}
				
				// Linking requires the parent area found earlier, because its code forms part of
				// the link key.
				if(StringUtils.isNotEmpty(lugar)){
					CorporativoLogger.LOG.info("Entra a crear la relacion lugar {} sublugar {}",lugar,sublugar);
					areaSublugarTrabajo.getId().setCodigoAreaSublugarTrabajo(codigoAreaSublugarTrabajo);
					areaSublugarTrabajo.getId().setCodigoAreaTrabajo(areaTrabajoRes.getId().getCodigoAreaTrabajo());
					areaSublugarTrabajo.getId().setCodigoCompania(codCompania);
					// The lookup result replaces the template, so a missing link leaves the
					// variable null.
					areaSublugarTrabajo = (AreaSublugarTrabajoDTO) dataGestor.findUnique(areaSublugarTrabajo);
					if(areaSublugarTrabajo==null){						
						CorporativoLogger.LOG.info("Se crara la relacion lugar {} sublugar {}.",lugar,sublugar);
						// A new DTO is built because the template variable now holds null.
						areaSublugarTrabajo = new AreaSublugarTrabajoDTO();
						areaSublugarTrabajo.getId().setCodigoAreaSublugarTrabajo(codigoAreaSublugarTrabajo);				
						areaSublugarTrabajo.getId().setCodigoAreaTrabajo(areaTrabajoRes.getId().getCodigoAreaTrabajo());	
						areaSublugarTrabajo.getId().setCodigoCompania(codCompania);	
						areaSublugarTrabajo.setEstado(Boolean.TRUE);
						areaSublugarTrabajo.setUserId(userId);
						dataGestor.create(areaSublugarTrabajo);
					}else if(areaSublugarTrabajo.getEstado().equals(Boolean.FALSE)){
						CorporativoLogger.LOG.info("Larelacion lugar {} sublugar {} ya existe.",lugar,sublugar);
						areaSublugarTrabajo.setEstado(Boolean.TRUE);
						areaSublugarTrabajo.setUserId(userId);
						dataGestor.update(areaSublugarTrabajo);						
					}
				}
			}else if(StringUtils.isNotEmpty(lugar) && StringUtils.isEmpty(sublugar)){
				if(areaTrabajoRes==null){
					// The new place keeps the company and code already set on the lookup template,
					// so it is created under codAreaTrabajo.
					CorporativoLogger.LOG.info("Se creara lugar {} area de trabajo {}",lugar,areaTrabajo.getId().getCodigoAreaTrabajo());
					areaTrabajo.setUserId(userId);
					areaTrabajo.setCodigoCiudad(codigoCiudad);
					areaTrabajo.setCodigoEstablecimiento(codigoEstablecimiento);
					areaTrabajo.setNombreAreaTrabajo(descripcion);
					areaTrabajo.setTipoAreaTrabajoValor(CorporativoConstantes.TIPO_AREATRABAJO_LOCAL);
					areaTrabajo.setTipoAreaTrabajoTIC(TiposCatalogoConstantes.TIPO_AREA_TRABAJO);
					areaTrabajo.setEstadoAreaTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
					areaTrabajo.setCodigoReferencia(Integer.parseInt(lugar));
					dataGestor.create(areaTrabajo);
				}else{
					CorporativoLogger.LOG.info("El lugar {} area de trabajo {} ya existe.",lugar,areaTrabajo.getId().getCodigoAreaTrabajo());
					CorporativoLogger.LOG.info("Entra a crear sublugar"+sublugar);
					// The loaded entity is reused, so the update keeps its stored fields and only
					// changes the user, reference, type code and state.
					areaTrabajo=areaTrabajoRes;
					areaTrabajo.setUserId(userId);
					areaTrabajo.setCodigoReferencia(Integer.parseInt(lugar));
					areaTrabajo.setTipoAreaTrabajoTIC(TiposCatalogoConstantes.TIPO_AREA_TRABAJO);
					areaTrabajo.setEstadoAreaTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
					dataGestor.update(areaTrabajo);
				}
			}
		} catch (Exception e) {
			throw new CorporativoException(e);
		}

	}
	
	@Override
	public Collection<AreaTrabajoDTO> findAreaTrabajo(
			AreaTrabajoVO areaTrabajoVO) throws CorporativoException {
		
		Collection<AreaTrabajoDTO> areaTrabajoCol = dataGestor
				.findObjects((SearchDTO) areaTrabajoVO.getBaseDTO());

		if (areaTrabajoVO.getContarAreasTrabajoPerfil()) {

			// With the INNER join, only links whose profile is active and of the internal profile
			// type are counted.
			ProfileDto profileDto = new ProfileDto();
			profileDto.setProfileStatus(Boolean.TRUE);
			profileDto.setProfileTypeCode(CatalogTypeConstant.TIPO_PERFIL);
			profileDto.setProfileTypeValue(FrameworkConstants.PERFIL_INTERNO);

			AreaTrabajoPerfilDTO areaTrabajoPerfilDTO = new AreaTrabajoPerfilDTO();
			areaTrabajoPerfilDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
			// The count uses the company of the searched DTO, so links from other companies are
			// not counted.
			areaTrabajoPerfilDTO.getId().setCodigoCompania(((AreaTrabajoDTO) areaTrabajoVO.getBaseDTO()).getId().getCodigoCompania());
			areaTrabajoPerfilDTO.setPerfilDTO(profileDto);		
			areaTrabajoPerfilDTO.getPerfilDTO().setJoinType(RelationField.JoinType.INNER);		
			
			dataGestor.addChildrenCount(areaTrabajoCol,
					areaTrabajoPerfilDTO, 			
					"numeroAreasTrabajoPerfil", 
					"areasTrabajoPerfil");
		}		
		
		return areaTrabajoCol;
	}

	@Override
	public Collection<VistaAreaTrabajoPerfilDTO> findAreasTrabajoPerfil(AreaTrabajoID areaTrabajoID) throws CorporativoException {
		return areaTrabajoDAO.findAreasTrabajoPerfil(areaTrabajoID);
	}	
	
	@Override
	public void actualizarAreaTrabajoSubLugar(AreaTrabajoDTO areaTrabajoDTO, Collection<AreaTrabajoDTO> subLugares) throws CorporativoException {

		AreaSublugarTrabajoDTO areaSublugarTrabajo=null;
		// The area's userId is stamped on every link or assignment written below.
		String userId=areaTrabajoDTO.getUserId();
		dataGestor.update(areaTrabajoDTO);
        AreaSublugarTrabajoDTO subLugar = new AreaSublugarTrabajoDTO();
        subLugar.getId().setCodigoCompania(areaTrabajoDTO.getId().getCodigoCompania());
        subLugar.getId().setCodigoAreaTrabajo(areaTrabajoDTO.getId().getCodigoAreaTrabajo());
        // The join template limits the existing links to those whose target area has the sub-place
        // type.
        subLugar.setSubLugarTrabajoDTO(new AreaTrabajoDTO());
        subLugar.getSubLugarTrabajoDTO().setTipoAreaTrabajoValor(CorporativoConstantes.TIPO_AREATRABAJO_SUBLUGAR);
        Collection<AreaSublugarTrabajoDTO> subLugaresExistentes = dataGestor.findObjects(subLugar);

        if(areaTrabajoDTO.getEstadoAreaTrabajo().equals(CorporativoConstantes.ESTADO_ACTIVO)){
			Collection<AreaSublugarTrabajoDTO> subLugaresNuevos = new ArrayList<AreaSublugarTrabajoDTO>();
			// Builds the desired link keys. The company comes from each listed sub-place and the
			// parent code from areaTrabajoDTO.
			for (AreaTrabajoDTO areaTrabajo : subLugares) {
				areaSublugarTrabajo = new AreaSublugarTrabajoDTO();
				areaSublugarTrabajo.getId().setCodigoCompania(areaTrabajo.getId().getCodigoCompania());
				areaSublugarTrabajo.getId().setCodigoAreaTrabajo(areaTrabajoDTO.getId().getCodigoAreaTrabajo());
				areaSublugarTrabajo.getId().setCodigoAreaSublugarTrabajo(areaTrabajo.getId().getCodigoAreaTrabajo());
				areaSublugarTrabajo.setEstado(Boolean.TRUE);
				areaSublugarTrabajo.setUserId(userId);
				subLugaresNuevos.add(areaSublugarTrabajo);
			}
			if(subLugaresExistentes!=null){
				Collection<AreaSublugarTrabajoDTO> subLugarEncontrado = new ArrayList<AreaSublugarTrabajoDTO>();
				// Example: existing links to sub-places 5 and 7 and a list of 7 and 9. Link 5 is
				// deactivated, link 7 is kept or reactivated, and 9 remains in subLugaresNuevos to
				// be created.
				for (AreaSublugarTrabajoDTO subLugarExi : subLugaresExistentes) {
					subLugarEncontrado.clear();
					for (AreaSublugarTrabajoDTO subLugarNue : subLugaresNuevos) {						
						if(subLugarExi.getId().getCodigoCompania().equals(subLugarNue.getId().getCodigoCompania())
								&& subLugarExi.getId().getCodigoAreaTrabajo().equals(subLugarNue.getId().getCodigoAreaTrabajo())
								&& subLugarExi.getId().getCodigoAreaSublugarTrabajo().equals(subLugarNue.getId().getCodigoAreaSublugarTrabajo())){
							subLugarEncontrado.add(subLugarNue);
							break;
						}							
					}						
					// No desired key matched the full key, so the link is deactivated, but only
					// when it is currently active.
					if(subLugarEncontrado.isEmpty()){
						if(subLugarExi.getEstado().equals(Boolean.TRUE)){
							subLugarExi.setEstado(Boolean.FALSE);
							subLugarExi.setUserId(userId);
							dataGestor.update(subLugarExi);
						}
					}else{
						if(subLugarExi.getEstado().equals(Boolean.FALSE)){
							subLugarExi.setEstado(Boolean.TRUE);
							subLugarExi.setUserId(userId);
							dataGestor.update(subLugarExi);
						}						
					}
					
					// Removes the entry with the same sub-place code so that only keys without an
					// existing link remain. The loop breaks right after the removal and never
					// keeps iterating the modified list.
					for(AreaSublugarTrabajoDTO subLugarNue : subLugaresNuevos){
						if (subLugarExi.getId().getCodigoAreaSublugarTrabajo().equals(subLugarNue.getId().getCodigoAreaSublugarTrabajo())) {
							subLugaresNuevos.remove(subLugarNue);
							break;
						}
					}
				}
			}
			
			// The relation type codes are set only on newly created links; reactivated links keep
			// the ones stored.
			for(AreaSublugarTrabajoDTO subLugarNue : subLugaresNuevos){
				subLugarNue.setUserId(userId);
				subLugarNue.setCodigoTipoRelacion(TiposCatalogoConstantes.TIPO_RELACION_AREA_SUBLUGAR_TRABAJO);
				subLugarNue.setTipoRelacionValor(CorporativoConstantes.TIPO_RELACION_SUBLUGAR_TRABAJO);
				dataGestor.create(subLugarNue);
			}			

        }else if(areaTrabajoDTO.getEstadoAreaTrabajo().equals(CorporativoConstantes.ESTADO_INACTIVO)){
        	
        	// Finds the active staff assignments of this area so they can be closed along with it.
        	FuncionarioAreaTrabajoDTO funcionarioArea = new FuncionarioAreaTrabajoDTO();
        	funcionarioArea.getId().setCodigoCompania(areaTrabajoDTO.getId().getCodigoCompania());
			funcionarioArea.getId().setCodigoAreaTrabajo(areaTrabajoDTO.getId().getCodigoAreaTrabajo());
			funcionarioArea.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
        	Collection<FuncionarioAreaTrabajoDTO> listaFunAre = dataGestor.findObjects(funcionarioArea);
        	
        	if(listaFunAre != null){
	        	for (FuncionarioAreaTrabajoDTO funArea : listaFunAre) {
	        		funArea.setEstado(CorporativoConstantes.ESTADO_INACTIVO);	
	        		funArea.setUserId(userId);
	        		dataGestor.update(funArea);
				}
        	}
        	
        	if(subLugaresExistentes!=null){
	        	for (AreaSublugarTrabajoDTO subLugarExi : subLugaresExistentes) {
	        		if(subLugarExi.getEstado()){
	        			subLugarExi.setEstado(Boolean.FALSE);
		        		subLugarExi.setUserId(userId);
		        		dataGestor.update(subLugarExi);
	        		}
				}
        	}
        	
        	// Related staff sub-place rows are selected by company, area and state TRUE; each is
        	// set to FALSE.
        	FuncionarioSublugarTrabajoRelacionadoDTO subLugarRel = new FuncionarioSublugarTrabajoRelacionadoDTO();
        	subLugarRel.getId().setCodigoCompania(areaTrabajoDTO.getId().getCodigoCompania());
        	subLugarRel.getId().setCodigoAreaTrabajo(areaTrabajoDTO.getId().getCodigoAreaTrabajo());
        	subLugarRel.setEstado(Boolean.TRUE);
        	Collection<FuncionarioSublugarTrabajoRelacionadoDTO> listaSubLugaresRel = dataGestor.findObjects(subLugarRel);
			
        	if(listaSubLugaresRel != null){
	        	for (FuncionarioSublugarTrabajoRelacionadoDTO subLugarExi : listaSubLugaresRel) {
	        			subLugarExi.setEstado(Boolean.FALSE);
		        		subLugarExi.setUserId(userId);
		        		dataGestor.update(subLugarExi);
				}
        	}			
        }
	}

	@Override
	public Collection<DivisionGeoPoliticaDTO> findEstablecimientosCiudades(Integer codigoCompania, String tipoEstablecimiento) throws CorporativoException {
		return areaTrabajoDAO.findEstablecimientosCiudad(codigoCompania, tipoEstablecimiento);
	}

	@Override
	public Collection<Object> findFuncionarioSublugarTrabajo(Integer codigoCompania, Integer codigoAreaTrabajo, Collection<Integer> codigosAreasSubLugarTrabajo) {		
		return areaTrabajoDAO.findFuncionarioSublugarTrabajo(codigoCompania, codigoAreaTrabajo, codigosAreasSubLugarTrabajo);
	}
	
	@Override
	public Collection<AreaTrabajoDTO> findAreaTrabajoPorTipo(Integer codigoCompania, String tipoAreaTrabajo, String tipoEstablecimiento,
			Integer codigoEstablecimientoPadre) throws CorporativoException {
		return areaTrabajoDAO.findAreaTrabajoPorTipo(codigoCompania, tipoAreaTrabajo, tipoEstablecimiento, codigoEstablecimientoPadre);
	}
	
	/**
	 * Saves the local and its area. Then, only for local-type areas whose name or state changed,
	 * it sends the catalog value to the integration web service. The reply must equal, ignoring
	 * case, one of the success texts below. Any failure, whether in the save, in the call or
	 * from a null reply, is replaced by one generic message that is added to localVO and thrown.
	 * The original exception is not kept as the cause.
	 */
	@Override
	public void actualizarAreaLocalYwebServiceIntegracionSistar(BaseVO<LocalDTO> localVO,Boolean isNameModified, Boolean isStatusModified, String tipoAreaTrabajoValor,
			int tipoCatalogoTipo, String codigoCatalogoValor, String descripcionCatalogoValor, String estadoCatalogoValor, String codigoCatalogoValorPadre) throws CorporativoException {
		String respuestaSistar=null;
		try{
		actualizarAreaLocal(localVO);
		// tipoAreaTrabajoValor must not be null, and both flags are unboxed, so null flags throw.
		// Those errors are caught below like any other failure.
		if (tipoAreaTrabajoValor.equalsIgnoreCase(CorporativoConstantes.TIPO_AREATRABAJO_LOCAL)
		 && ( isNameModified || isStatusModified ) ) {
			 respuestaSistar = CorporativoFactory.getInstancia().getCatalogosService().llamarWebServiceIntegracionSistar(
					 10033, codigoCatalogoValor, descripcionCatalogoValor, estadoCatalogoValor, "");
			 CorporativoLogger.LOG.info("Respuesta del sistar: "+respuestaSistar);
			if (!respuestaSistar.equalsIgnoreCase("LLAMADA AL SERVICIO WEB SISTAR EXITOSA:: Datos Eliminados correctante.")
					&& !respuestaSistar.equalsIgnoreCase("LLAMADA AL SERVICIO WEB SISTAR EXITOSA:: Datos Actualizados correctante.")
					&& !respuestaSistar.equalsIgnoreCase("LLAMADA AL SERVICIO WEB SISTAR EXITOSA:: Datos Insertados correctante.")) {
				throw new CorporativoException("Error sistar:"+respuestaSistar);
			}
		}
		}catch(Exception e){
			String errorSistar=CorporativoMensajes.getInstancia().getString("error.areatrabajo.local.integracion.sistar");
			localVO.addError(errorSistar);
			throw new CorporativoException(errorSistar);
		}		
	}

	/**
	 * Same flow as the update variant, except the web service is called for every local-type area
	 * with no change check, and an inactivation reply is not accepted.
	 */
	@Override
	public void crearAreaLocalYwebServiceIntegracionSistar(BaseVO<LocalDTO> localVO, String tipoAreaTrabajoValor,
			int tipoCatalogoTipo, String codigoCatalogoValor, String descripcionCatalogoValor, String estadoCatalogoValor, String codigoCatalogoValorPadre) {
		
		String respuestaSistar=null;
		try{
		// Unlike the update path, this runs crearAreaLocal, which inserts the area and then the
		// local rather than updating them.
		crearAreaLocal(localVO);
		if (tipoAreaTrabajoValor.equalsIgnoreCase(CorporativoConstantes.TIPO_AREATRABAJO_LOCAL)) {
			respuestaSistar = CorporativoFactory.getInstancia().getCatalogosService().llamarWebServiceIntegracionSistar(
					10033, codigoCatalogoValor, descripcionCatalogoValor, estadoCatalogoValor, "");
			CorporativoLogger.LOG.info("Respuesta del sistar: "+respuestaSistar);
			if (!respuestaSistar.equalsIgnoreCase("LLAMADA AL SERVICIO WEB SISTAR EXITOSA:: Datos Actualizados correctante.")
					&& !respuestaSistar.equalsIgnoreCase("LLAMADA AL SERVICIO WEB SISTAR EXITOSA:: Datos Insertados correctante.")) {
				throw new CorporativoException("Error sistar:"+respuestaSistar);
			}
		}
		}catch(Exception e){
			String errorSistar=CorporativoMensajes.getInstancia().getString("error.areatrabajo.local.integracion.sistar.crear");
			localVO.addError(errorSistar);
			throw new CorporativoException(errorSistar);
		}		
	}

	@Override
	public Collection<Object> findAreaTrabajoUsuarios(Collection<String> userIds) throws CorporativoException {
		return areaTrabajoDAO.findAreaTrabajoUsuarios(userIds);
	}

	@Override
	public Collection<AreaTrabajoDTO> findSublugaresTrabajoCol(AreaTrabajoDTO areaTrabajoDTO) throws CorporativoException {
		return areaTrabajoDAO.findSublugaresTrabajoCol(areaTrabajoDTO);
	}

	@Override
	public Collection<AreaTrabajoDTO> findSublugaresTrabajoCol(Integer codigoAreaTrabajo) throws CorporativoException {
		return areaTrabajoDAO.findSublugaresTrabajoCol(codigoAreaTrabajo);
	}
	
	@Override
	public AreaTrabajoDTO findAreaTrabajoPorCodigo(Integer codigoAreaTrabajo) throws CorporativoException {
		return areaTrabajoDAO.findAreaTrabajoPorCodigo(codigoAreaTrabajo);
	}

	@Override
	public Collection<AreaTrabajoDTO> obtenerAreasTrabajoPorUsuario(
			String usuarioId, String tipoAreaTrabajoMayorNivel,
			String tipoAreaTrabajoMenorNivel,
			Long codigoProcesoCaracteristicaAreaTrabajo)
			throws CorporativoException {

		// Obtengo el nivel maximo y minimo de areas de trabajo solicitado
		CatalogoValorDTO catalogoAreaTrabajoMenorNivelDTO = null;
		CatalogoValorDTO catalogoValorPlantillaNivelSuperior = new CatalogoValorDTO();
		catalogoValorPlantillaNivelSuperior.getId().setCodigoCatalogoTipo(
				TiposCatalogoConstantes.TIPO_AREA_TRABAJO);
		catalogoValorPlantillaNivelSuperior.getId().setCodigoCatalogoValor(
				tipoAreaTrabajoMayorNivel);

		CatalogoValorDTO catalogoAreaTrabajoMayorNivelDTO = (CatalogoValorDTO) dataGestor
				.findUnique(catalogoValorPlantillaNivelSuperior);

		if (catalogoAreaTrabajoMayorNivelDTO == null) {
			throw new CorporativoException(
					"El tipo de area de trabajo de mayor nivel ingresado no es válida");
		} else {
			if (tipoAreaTrabajoMenorNivel == null) {
				catalogoAreaTrabajoMenorNivelDTO = catalogoAreaTrabajoMayorNivelDTO;
			} else {
				CatalogoValorDTO catalogoValorPlantillaNivelInferior = new CatalogoValorDTO();
				catalogoValorPlantillaNivelInferior.getId()
						.setCodigoCatalogoTipo(
								TiposCatalogoConstantes.TIPO_AREA_TRABAJO);
				catalogoValorPlantillaNivelInferior.getId()
						.setCodigoCatalogoValor(tipoAreaTrabajoMenorNivel);
				catalogoAreaTrabajoMenorNivelDTO = (CatalogoValorDTO) dataGestor
						.findUnique(catalogoValorPlantillaNivelInferior);
				if (catalogoAreaTrabajoMenorNivelDTO == null) {
					throw new CorporativoException(
							"El tipo de area de trabajo de menor nivel ingresado no es válida");
				}
			}
		}

		// Roots of the result keyed by area code, so a root reached from several user areas is
		// stored once.
		Map<Integer, AreaTrabajoDTO> areasTrabajoMap = new HashMap<Integer, AreaTrabajoDTO>();

		AreaTrabajoDTO areaTrabajoPlantilla = new AreaTrabajoDTO();
		Collection<FuncionarioAreaTrabajoDTO> funcionariosAreaTrabajo = new ArrayList<FuncionarioAreaTrabajoDTO>();
		FuncionarioAreaTrabajoDTO funcionarioAreaTrabajoPlantilla = new FuncionarioAreaTrabajoDTO();
		FuncionarioDTO funcionarioPlantilla = new FuncionarioDTO();

		// The area search matches areas holding an active assignment for the user named usuarioId.
		funcionarioPlantilla.setUsuarioFuncionario(usuarioId);
		funcionarioAreaTrabajoPlantilla.setFuncionarioDTO(funcionarioPlantilla);
		funcionarioAreaTrabajoPlantilla
				.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		funcionariosAreaTrabajo.add(funcionarioAreaTrabajoPlantilla);
		areaTrabajoPlantilla
				.setFuncionariosAreaTrabajo(funcionariosAreaTrabajo);

		CatalogoValorDTO catalogoValorPlantilla = new CatalogoValorDTO();

		Collection<CatalogoValorDTO> catalogosRelacionados = new ArrayList<CatalogoValorDTO>();
		CatalogoValorDTO catalogoValorRelacionadoPlantilla = new CatalogoValorDTO();
		// The area type must be related to TIPO_ESTRUCTURA_LOGISTICA_AREAS_TRABAJO_BODEGA as a
		// parent catalog value. The same type template is passed to the parent and child searches,
		// so every level of the tree meets this condition.
		catalogoValorRelacionadoPlantilla
				.getId()
				.setCodigoCatalogoTipo(
						TiposCatalogoConstantes.TIPO_AGRUPADOR_AREAS_TRABAJO);
		catalogoValorRelacionadoPlantilla
				.getId()
				.setCodigoCatalogoValor(
						CorporativoConstantes.TIPO_ESTRUCTURA_LOGISTICA_AREAS_TRABAJO_BODEGA);
		catalogosRelacionados.add(catalogoValorRelacionadoPlantilla);
		catalogoValorPlantilla.setCatalogosRelacionadosPadres(catalogosRelacionados);
		areaTrabajoPlantilla.setTipoAreaTrabajoDTO(catalogoValorPlantilla);
		
		if(codigoProcesoCaracteristicaAreaTrabajo != null){
			
			// Buscamos las Caracteriticas de las Areas de Trabajo por el codigo del proceso 
			areaTrabajoPlantilla.addJoin("caracteristicaProcesoAreaTrabajoCol", RelationField.JoinType.LEFT, new CriteriaSearchParameter[]{
					new CriteriaSearchParameter("codigoProceso", ComparatorTypeEnum.EQUAL_COMPARATOR, new Long[]{codigoProcesoCaracteristicaAreaTrabajo})
				});
			
		}

		Collection<AreaTrabajoDTO> areasTrabajo = dataGestor
				.findObjects(areaTrabajoPlantilla);

		if (CollectionUtils.isNotEmpty(areasTrabajo)) {
			for (AreaTrabajoDTO areaTrabajoDTO : areasTrabajo) {
				CorporativoLogger.LOG.info("atResultante {}", areaTrabajoDTO
						.getId().getCodigoAreaTrabajo());
				// Each user area is climbed toward the upper level. The map is filled in place,
				// and the collection the method returns is not used.
				armarArbolAreasTrabajoNivelesSuperiores(areasTrabajoMap,
						areaTrabajoDTO, catalogoAreaTrabajoMayorNivelDTO,
						catalogoAreaTrabajoMenorNivelDTO,
						catalogoValorPlantilla,
						codigoProcesoCaracteristicaAreaTrabajo);
			}
		}

		// Copies the roots so the downward pass can iterate them independently of the map.
		Collection<AreaTrabajoDTO> areasTrabajoRetornar = new ArrayList<AreaTrabajoDTO>(
				areasTrabajoMap.values());

		if (catalogoAreaTrabajoMenorNivelDTO != null) {
			if (CollectionUtils.isNotEmpty(areasTrabajoRetornar)) {
				CorporativoLogger.LOG.info("areasTrabajoRetornar.size {}",
						areasTrabajoRetornar.size());
				for (AreaTrabajoDTO areaTrabajoDTO : areasTrabajoRetornar) {
					armarArbolAreasTrabajoNivelesInferiores(areaTrabajoDTO,
							catalogoAreaTrabajoMenorNivelDTO,
							catalogoValorPlantilla,
							codigoProcesoCaracteristicaAreaTrabajo);
				}
			} else if (CollectionUtils.isNotEmpty(areasTrabajo)) {
				CorporativoLogger.LOG.info("areasTrabajo.size {}",
						areasTrabajo.size());
				areasTrabajoRetornar = areasTrabajo;
				for (AreaTrabajoDTO areaTrabajoDTO : areasTrabajoRetornar) {
					armarArbolAreasTrabajoNivelesInferiores(areaTrabajoDTO,
							catalogoAreaTrabajoMenorNivelDTO,
							catalogoValorPlantilla,
							codigoProcesoCaracteristicaAreaTrabajo);
				}
			}
		}
		
		return areasTrabajoRetornar;
	}
	
	private Collection<AreaTrabajoDTO> armarArbolAreasTrabajoNivelesSuperiores(
			Map<Integer, AreaTrabajoDTO> areasTrabajoRetornar,
			AreaTrabajoDTO areaTrabajoDTO,
			CatalogoValorDTO catalogoAreaTrabajoMayorNivelDTO,
			CatalogoValorDTO catalogoAreaTrabajoMenorNivelDTO,
			CatalogoValorDTO catalogoValorPlantilla,
			Long codigoProcesoCaracteristicaAreaTrabajo)
			throws CorporativoException {
		AreaTrabajoDTO arbolArmado;
		// Obtengo los areas de trabajo padres del area de trabajo actual
		CorporativoLogger.LOG.info("Voy a buscar los padres de: {}", areaTrabajoDTO.getId().getCodigoAreaTrabajo());
		Collection<AreaTrabajoDTO> areasTrabajoPadres = obtenerAreasTrabajoPadres(
				areaTrabajoDTO, catalogoValorPlantilla,
				codigoProcesoCaracteristicaAreaTrabajo);
		// Si el area de trabajo actual es una area de trabajo de nivel maximo
		// o
		// no tiene padres
		// entonces lo agrego en el areasTrabajoRetornar
		if (!areaTrabajoDTO.getTipoAreaTrabajoDTO().getId()
				.getCodigoCatalogoValor()
				.equals(catalogoAreaTrabajoMayorNivelDTO.getId().getCodigoCatalogoValor())
				&& !CollectionUtils.isEmpty(areasTrabajoPadres)) {
			// Si el area de trabajo actual tiene padres
			CorporativoLogger.LOG.info("Si tiene padres: {}", areasTrabajoPadres.size());
			// Both orders are numeric strings compared with parseInt; a non-numeric order throws
			// NumberFormatException.
			if ((Integer.parseInt(areaTrabajoDTO.getTipoAreaTrabajoDTO()
					.getOrden()) <= Integer
					.parseInt(catalogoAreaTrabajoMenorNivelDTO.getOrden()))) {
				// Si el nivel inferior del area de trabajo actual es menor o
				// igual al nivel
				// inferior del area solicitada
				for (AreaTrabajoDTO areaTrabajoPadre : areasTrabajoPadres) {
					// Recorro los padres
					arbolArmado = buscarArbolCompletoPadre(
							areasTrabajoRetornar.values(), areaTrabajoPadre,
							areaTrabajoDTO);
					// Si se encontro el arbol completo del padre
					if (arbolArmado == null) {
						// No sea encontro el arbol
						if (CollectionUtils.isEmpty(areaTrabajoPadre
								.getAreasTrabajoHijas())) {
							areaTrabajoPadre
									.setAreasTrabajoHijas(new ArrayList<AreaTrabajoDTO>());
						}
						areaTrabajoPadre.getAreasTrabajoHijas().add(
								areaTrabajoDTO);
						if (areaTrabajoPadre
								.getTipoAreaTrabajoDTO()
								.getId()
								.getCodigoCatalogoValor()
								.equals(catalogoAreaTrabajoMayorNivelDTO.getId()
										.getCodigoCatalogoValor())) {
							areasTrabajoRetornar.put(areaTrabajoPadre.getId()
									.getCodigoAreaTrabajo(), areaTrabajoPadre);
						}
						// Consulto los padre del areaTrabajoPadre
						if (!areaTrabajoPadre
								.getTipoAreaTrabajoDTO()
								.getId()
								.getCodigoCatalogoValor()
								.equals(catalogoAreaTrabajoMayorNivelDTO.getId()
										.getCodigoCatalogoValor())) {
							armarArbolAreasTrabajoNivelesSuperiores(
									areasTrabajoRetornar, areaTrabajoPadre,
									catalogoAreaTrabajoMayorNivelDTO,
									catalogoAreaTrabajoMenorNivelDTO,
									catalogoValorPlantilla,
									codigoProcesoCaracteristicaAreaTrabajo);
						}
					} else {
						// The returned node is always an element of the map values, so this put
						// stores that root again under its own code.
						areasTrabajoRetornar.put(arbolArmado.getId()
								.getCodigoAreaTrabajo(), arbolArmado);
					}
				}
			} else {
				for (AreaTrabajoDTO areaTrabajoPadre : areasTrabajoPadres) {
					armarArbolAreasTrabajoNivelesSuperiores(
							areasTrabajoRetornar, areaTrabajoPadre,
							catalogoAreaTrabajoMayorNivelDTO,
							catalogoAreaTrabajoMenorNivelDTO,
							catalogoValorPlantilla,
							codigoProcesoCaracteristicaAreaTrabajo);
				}
			}
		} else {
			CorporativoLogger.LOG.info("Los padres son nulos");
			if (areaTrabajoDTO.getTipoAreaTrabajoDTO().getId()
					.getCodigoCatalogoValor()
					.equals(catalogoAreaTrabajoMayorNivelDTO.getId().getCodigoCatalogoValor())) {
				// A root reached again as a new instance takes over the children collected on the
				// earlier instance before replacing it in the map. Branches found from different
				// user areas therefore merge under one root.
				AreaTrabajoDTO areaTrabajoEncontrada = areasTrabajoRetornar.get(areaTrabajoDTO.getId().getCodigoAreaTrabajo());
				if( areaTrabajoEncontrada != null && areaTrabajoEncontrada.getAreasTrabajoHijas()!=null ) {
					if (CollectionUtils.isEmpty(areaTrabajoDTO.getAreasTrabajoHijas())) {
						areaTrabajoDTO.setAreasTrabajoHijas(new ArrayList<AreaTrabajoDTO>());
					}
					areaTrabajoDTO.getAreasTrabajoHijas().addAll(areaTrabajoEncontrada.getAreasTrabajoHijas());
				}
				areasTrabajoRetornar.put(areaTrabajoDTO.getId().getCodigoAreaTrabajo(), areaTrabajoDTO);
			}
		}
		return areasTrabajoRetornar.values();
	}

	private Collection<AreaTrabajoDTO> obtenerAreasTrabajoPadres(
			AreaTrabajoDTO areaTrabajoDTO,
			CatalogoValorDTO catalogoValorPlantilla,
			Long codigoProcesoCaracteristicaAreaTrabajo)
			throws CorporativoException {
		AreaSublugarTrabajoDTO areaSubLugarPlantilla = null;
		Collection<AreaTrabajoDTO> areasTrabajoPadres = null;
		try {
			areaSubLugarPlantilla = new AreaSublugarTrabajoDTO();
			areaSubLugarPlantilla.getId().setCodigoCompania(
					areaTrabajoDTO.getId().getCodigoCompania());
			areaSubLugarPlantilla.getId().setCodigoAreaSublugarTrabajo(
					areaTrabajoDTO.getId().getCodigoAreaTrabajo());
			areaSubLugarPlantilla.setEstado(Boolean.TRUE);

			AreaTrabajoDTO areaTrabajoPlantilla = new AreaTrabajoDTO();
			areaTrabajoPlantilla
					.setEstadoAreaTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
			areaTrabajoPlantilla.setTipoAreaTrabajoDTO(catalogoValorPlantilla);
			
			if(codigoProcesoCaracteristicaAreaTrabajo != null){
				
				// Buscamos las Caracteriticas de las Areas de Trabajo por el codigo del proceso 
				areaTrabajoPlantilla.addJoin("caracteristicaProcesoAreaTrabajoCol", RelationField.JoinType.LEFT, new CriteriaSearchParameter[]{
						new CriteriaSearchParameter("codigoProceso", ComparatorTypeEnum.EQUAL_COMPARATOR, new Long[]{codigoProcesoCaracteristicaAreaTrabajo})
				});
				
			}

			areaSubLugarPlantilla.setAreaTrabajoDTO(areaTrabajoPlantilla);

			Collection<AreaSublugarTrabajoDTO> subLugaresEncontrados = dataGestor
					.findObjects(areaSubLugarPlantilla);
			if (CollectionUtils.isNotEmpty(subLugaresEncontrados)) {
				areasTrabajoPadres = new ArrayList<AreaTrabajoDTO>();
				for (AreaSublugarTrabajoDTO areaSublugarTrabajoDTO : subLugaresEncontrados) {

					areasTrabajoPadres.add(areaSublugarTrabajoDTO
							.getAreaTrabajoDTO());
				}
			}
		} catch (DAOException e) {
			CorporativoLogger.LOG.error("Error al obtenerAreasTrabajoPadres: {}", e.toString());
			throw new CorporativoException(e);
		}
		return areasTrabajoPadres;
	}


	private AreaTrabajoDTO buscarArbolCompletoPadre(
			Collection<AreaTrabajoDTO> areasPadresMapDTO,
			AreaTrabajoDTO areaTrabajoPadre, AreaTrabajoDTO areaTrabajoDTO) {
		AreaTrabajoDTO areaPadreEncontrada;
		if (CollectionUtils.isNotEmpty(areasPadresMapDTO)) {
			// BeanPredicate reads the nested property id.codigoAreaTrabajo, so elements are
			// matched by area code rather than by equals.
			areaPadreEncontrada = (AreaTrabajoDTO) CollectionUtils.find(
					areasPadresMapDTO, new BeanPredicate(
							"id.codigoAreaTrabajo", PredicateUtils
									.equalPredicate(areaTrabajoPadre.getId()
											.getCodigoAreaTrabajo())));
			if ( areaPadreEncontrada != null ) {
				// Si el padre existe entonces solo agrego la areaTrabajoDTO
				if (CollectionUtils.isEmpty(areaPadreEncontrada
						.getAreasTrabajoHijas())) {
					areaPadreEncontrada
							.setAreasTrabajoHijas(new ArrayList<AreaTrabajoDTO>());
				}
				AreaTrabajoDTO areaTrabajo = (AreaTrabajoDTO) CollectionUtils
						.find(areaPadreEncontrada
								.getAreasTrabajoHijas(), new BeanPredicate(
								"id.codigoAreaTrabajo", PredicateUtils
										.equalPredicate(areaTrabajoDTO.getId()
												.getCodigoAreaTrabajo())));
				if (areaTrabajo == null) {
					areaPadreEncontrada.getAreasTrabajoHijas()
							.add(areaTrabajoDTO);
				}
				return areaPadreEncontrada;
			} else {
				for (AreaTrabajoDTO areaTrabajoDTO2 : areasPadresMapDTO) {
					AreaTrabajoDTO arbolArmado = buscarArbolCompletoPadre(
							areaTrabajoDTO2.getAreasTrabajoHijas(),
							areaTrabajoPadre, areaTrabajoDTO);
					if (arbolArmado != null) {
						AreaTrabajoDTO at=(AreaTrabajoDTO) CollectionUtils
								.find(areaTrabajoDTO2
										.getAreasTrabajoHijas(),
										new BeanPredicate(
												"id.codigoAreaTrabajo",
												PredicateUtils
														.equalPredicate(arbolArmado
																.getId()
																.getCodigoAreaTrabajo())));
						if (at == null) {
							areaTrabajoDTO2.getAreasTrabajoHijas().add(
									arbolArmado);
						} else {
							//Actualizamos el elemento
							Collection<AreaTrabajoDTO> nuevaColeccion=new ArrayList<AreaTrabajoDTO>();
							for (AreaTrabajoDTO areaTrabajoDTO3 : areaTrabajoDTO2
									.getAreasTrabajoHijas()) {
								if(areaTrabajoDTO3.getId().getCodigoAreaTrabajo().equals(arbolArmado.getId().getCodigoAreaTrabajo()))
									nuevaColeccion.add(arbolArmado);
								else
									nuevaColeccion.add(areaTrabajoDTO3);
							}
							areaTrabajoDTO2.setAreasTrabajoHijas(nuevaColeccion);
						}
						return areaTrabajoDTO2;
					}
				}
			}
		}

		return null;
	}

	private void armarArbolAreasTrabajoNivelesInferiores(
			AreaTrabajoDTO areaTrabajoDTO,
			CatalogoValorDTO catalogoAreaTrabajoMenorNivelDTO,
			CatalogoValorDTO catalogoValorPlantilla,
			Long codigoProcesoCaracteristicaAreaTrabajo)
			throws CorporativoException {
		Collection<AreaTrabajoDTO> areasTrabajoHijas;
		if (areaTrabajoDTO.getTipoAreaTrabajoValor().equals(
				catalogoAreaTrabajoMenorNivelDTO.getId().getCodigoCatalogoValor())) {
			return;
		}
		if ( (Integer.parseInt(areaTrabajoDTO.getTipoAreaTrabajoDTO()
				.getOrden()) < Integer
				.parseInt(catalogoAreaTrabajoMenorNivelDTO.getOrden()))) {
			// Children already attached during the climb are kept and not reloaded, so such an
			// area shows only the branches that led to the user's areas.
			areasTrabajoHijas = areaTrabajoDTO.getAreasTrabajoHijas();
			if (CollectionUtils.isEmpty(areasTrabajoHijas)) {
				areasTrabajoHijas = obtenerAreasTrabajoHijas(areaTrabajoDTO,
						catalogoAreaTrabajoMenorNivelDTO,
						catalogoValorPlantilla,
						codigoProcesoCaracteristicaAreaTrabajo);
				areaTrabajoDTO.setAreasTrabajoHijas(areasTrabajoHijas);
			}
			if (CollectionUtils.isEmpty(areasTrabajoHijas)) {
				return;
			}
			for (AreaTrabajoDTO areaTrabajoHija : areasTrabajoHijas) {
				armarArbolAreasTrabajoNivelesInferiores(areaTrabajoHija,
						catalogoAreaTrabajoMenorNivelDTO,
						catalogoValorPlantilla,
						codigoProcesoCaracteristicaAreaTrabajo);
			}
		}
	}

	private Collection<AreaTrabajoDTO> obtenerAreasTrabajoHijas(
			AreaTrabajoDTO areaTrabajoDTO,
			CatalogoValorDTO catalogoAreaTrabajoMenorNivelDTO,
			CatalogoValorDTO catalogoValorPlantilla,
			Long codigoProcesoCaracteristicaAreaTrabajo)
			throws CorporativoException {
		Collection<AreaTrabajoDTO> areasTrabajoHijas = new ArrayList<AreaTrabajoDTO>();
		AreaSublugarTrabajoDTO areaSubLugarPlantilla = null;
		try {
			areaSubLugarPlantilla = new AreaSublugarTrabajoDTO();
			areaSubLugarPlantilla.getId().setCodigoCompania(
					areaTrabajoDTO.getId().getCodigoCompania());
			areaSubLugarPlantilla.getId().setCodigoAreaTrabajo(
					areaTrabajoDTO.getId().getCodigoAreaTrabajo());
			areaSubLugarPlantilla.setEstado(Boolean.TRUE);
			AreaTrabajoDTO areaTrabajoPlantilla = new AreaTrabajoDTO();
			areaTrabajoPlantilla
					.setEstadoAreaTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
			areaTrabajoPlantilla.setTipoAreaTrabajoDTO(catalogoValorPlantilla);
			
			if(codigoProcesoCaracteristicaAreaTrabajo != null){
				
				// Buscamos las Caracteriticas de las Areas de Trabajo por el codigo del proceso 
				areaTrabajoPlantilla.addJoin("caracteristicaProcesoAreaTrabajoCol", RelationField.JoinType.LEFT, new CriteriaSearchParameter[]{
						new CriteriaSearchParameter("codigoProceso", ComparatorTypeEnum.EQUAL_COMPARATOR, new Long[]{codigoProcesoCaracteristicaAreaTrabajo})
				});
				
			}

			areaSubLugarPlantilla.setSubLugarTrabajoDTO(areaTrabajoPlantilla);

			Collection<AreaSublugarTrabajoDTO> subLugaresEncontrados = dataGestor
					.findObjects(areaSubLugarPlantilla);
			if (CollectionUtils.isNotEmpty(subLugaresEncontrados)) {
				for (AreaSublugarTrabajoDTO areaSublugarTrabajoDTO : subLugaresEncontrados) {
					if ((Integer
							.parseInt(areaSublugarTrabajoDTO
									.getSubLugarTrabajoDTO()
									.getTipoAreaTrabajoDTO().getOrden()) <= Integer
							.parseInt(catalogoAreaTrabajoMenorNivelDTO.getOrden()))) {
						areasTrabajoHijas
								.add(areaSublugarTrabajoDTO.getSubLugarTrabajoDTO());
					}
				}
			}
		} catch (DAOException e) {
			CorporativoLogger.LOG.error("Error al obtenerAreasTrabajoHijas: {}", e.toString());
			throw new CorporativoException(e);
		}finally{
			areaSubLugarPlantilla=null;
		}
		return areasTrabajoHijas;
	}

}
