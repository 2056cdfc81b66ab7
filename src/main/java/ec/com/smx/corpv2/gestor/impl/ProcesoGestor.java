/*
 * Creates, updates and reads processes together with their related work-area links, profile links
 * and work-area characteristics, all through one shared DataGestor that must be injected with
 * setDataGestor before any call. Write methods first check the required fields and throw
 * CorporativoException before any database call if one is missing. When creating a process, the
 * parent is created first and its process code is then copied into each child's id before that
 * child is created. Read methods build a fresh DTO carrying the company code, process code and
 * active state, and pass it to findUnique or findObjects as the search criteria. DAO failures are
 * logged and turned into CorporativoException.
 */
package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.exception.DAOException;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.CaracteristicaProcesoAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.ProcesoDTO;
import ec.com.smx.corpv2.dto.ProcesoPerfilDTO;
import ec.com.smx.corpv2.dto.ProcesoRelacionAreaTrabajoDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IProcesoGestor;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;

public class ProcesoGestor implements IProcesoGestor{
	
	/**
	 * Shared by every method here; it has no default, so it stays null until the setter runs.
	 */
	private DataGestor dataGestor;
	
	@Override
	public void crearProceso(ProcesoDTO procesoDTO) throws CorporativoException {
		// A process needs a company code and a user id; a null DTO fails here too, because of the
		// short-circuit, rather than inside the persistence layer.
		if(procesoDTO!=null && procesoDTO.getId().getCodigoCompania()!=null && procesoDTO.getUserId()!=null){
			try {
				
				// Each new process is stored as active, whatever estado the caller set.
				procesoDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
				// The parent is created before its children, which read the process code from
				// procesoDTO only after this call.
				dataGestor.create(procesoDTO);
				
				if(CollectionUtils.isNotEmpty(procesoDTO.getProcesoRelacionAreaTrabajoCol())){
					for (ProcesoRelacionAreaTrabajoDTO procesoRelacionAreaTrabajoDTO:procesoDTO.getProcesoRelacionAreaTrabajoCol()) {
						// Each relation's composite id is filled from the codes of its three
						// attached area DTOs (grouping, principal, related), so all three must be
						// set on every element.
						procesoRelacionAreaTrabajoDTO.getId().setCodigoAreaTrabajoAgrupador(procesoRelacionAreaTrabajoDTO.getAreaTrabajoAgrupadorDTO().getId().getCodigoAreaTrabajo());
						procesoRelacionAreaTrabajoDTO.getId().setCodigoAreaTrabajoPrincipal(procesoRelacionAreaTrabajoDTO.getAreaTrabajoPrincipalDTO().getId().getCodigoAreaTrabajo());
						procesoRelacionAreaTrabajoDTO.getId().setCodigoAreaTrabajoRelacionada(procesoRelacionAreaTrabajoDTO.getAreaTrabajoRelacionadaDTO().getId().getCodigoAreaTrabajo());
						procesoRelacionAreaTrabajoDTO.getId().setCodigoProceso(procesoDTO.getId().getCodigoProceso());
						dataGestor.create(procesoRelacionAreaTrabajoDTO);
					}
				}
				
				// Profile links only receive the process code; their company and profile parts of
				// the id must already be set by the caller.
				if(CollectionUtils.isNotEmpty(procesoDTO.getProcesosPerfilCol())){
					for (ProcesoPerfilDTO procesoPerfilDTO:procesoDTO.getProcesosPerfilCol()) {
						procesoPerfilDTO.getId().setCodigoProceso(procesoDTO.getId().getCodigoProceso());
						dataGestor.create(procesoPerfilDTO);
					}
				}
				
			} catch (DAOException e) {
				// A failure in the parent or any child ends up here; the new exception carries
				// only a fixed message, not the DAOException itself.
				CorporativoLogger.LOG.error("Ha ocurrido un error al crear el proceso {}", e);
				throw new CorporativoException("Ha ocurrido un error al crear el proceso");
			}
		}else{
			throw new CorporativoException("Existe datos que son requeridos al crear el proceso");
		}
	}
	
	@Override
	public void crearCaracteristicaProcesoAreaTrabajo(
			CaracteristicaProcesoAreaTrabajoDTO caracteristicaProcesoAreaTrabajoDTO)
					throws CorporativoException {
		
		// Seven values are required: the DTO, company code, user id, area code, catalogue value,
		// catalogue type and characteristic value.
		if(caracteristicaProcesoAreaTrabajoDTO!=null && caracteristicaProcesoAreaTrabajoDTO.getId().getCodigoCompania()!=null && caracteristicaProcesoAreaTrabajoDTO.getUserId()!=null && caracteristicaProcesoAreaTrabajoDTO.getCodigoAreaTrabajo()!=null && caracteristicaProcesoAreaTrabajoDTO.getCaracteristicaCatalogoValor()!=null && caracteristicaProcesoAreaTrabajoDTO.getCaracteristicaCatalogoTipo()!=null && caracteristicaProcesoAreaTrabajoDTO.getValorCaracteristica()!=null){
			try {
				
				caracteristicaProcesoAreaTrabajoDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
				dataGestor.create(caracteristicaProcesoAreaTrabajoDTO);
				
			} catch (Exception e) {
				CorporativoLogger.LOG.error("Ha ocurrido un error al crear una caracteristica del area de trabajo{}", e);
				throw new CorporativoException("Ha ocurrido un error al crear una caracteristica del area de trabajo"+e);
			}
		}else{
			throw new CorporativoException("Existe datos que son requeridos al crear una caracteristica del area de trabajo");
		}
		
	}
	
	@Override
	public void actualizarCaracteristicaProcesoAreaTrabajo(
			CaracteristicaProcesoAreaTrabajoDTO caracteristicaProcesoAreaTrabajoDTO)
	throws CorporativoException {
		// Same seven-field check as on creation, so a partial update missing any of them is
		// refused.
		if(caracteristicaProcesoAreaTrabajoDTO!=null && caracteristicaProcesoAreaTrabajoDTO.getId().getCodigoCompania()!=null && caracteristicaProcesoAreaTrabajoDTO.getUserId()!=null && caracteristicaProcesoAreaTrabajoDTO.getCodigoAreaTrabajo()!=null && caracteristicaProcesoAreaTrabajoDTO.getCaracteristicaCatalogoValor()!=null && caracteristicaProcesoAreaTrabajoDTO.getCaracteristicaCatalogoTipo()!=null && caracteristicaProcesoAreaTrabajoDTO.getValorCaracteristica()!=null){
			try {
				
				// Unlike creation, estado is not reset here; whatever state the DTO carries is
				// saved.
				dataGestor.update(caracteristicaProcesoAreaTrabajoDTO);
				
			} catch (DAOException e) {
				CorporativoLogger.LOG.error("Ha ocurrido un error al modificar la caracteristica {}", e);
				throw new CorporativoException("Ha ocurrido un error al modificar la caracteristica"+e);
			}
		}else{
			throw new CorporativoException("Existe datos que son requeridos en la modificacion de la caracteristica");
		}
	}
	
	public void actualizarProceso(ProcesoDTO procesoDTO)
			throws CorporativoException {
		if(procesoDTO!=null && procesoDTO.getId().getCodigoCompania()!=null && procesoDTO.getUserId()!=null){
			try {
				
				dataGestor.update(procesoDTO);
				
			} catch (DAOException e) {
				CorporativoLogger.LOG.error("Ha ocurrido un error al modificar el proceso {}", e);
				throw new CorporativoException("Ha ocurrido un error al modificar el proceso");
			}
		}else{
			throw new CorporativoException("Existe datos que son requeridos en la modificacion del proceso");
		}
	}
	
	/**
	 * Matches only an active process for that company and process code; the result of findUnique
	 * is cast and returned, with no check when nothing matches.
	 */
	public ProcesoDTO obtenerProceso(Integer codigoCompania, Long codigoProceso)
			throws CorporativoException {
		ProcesoDTO procesoDTO = new ProcesoDTO();
		procesoDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
		procesoDTO.getId().setCodigoCompania(codigoCompania);
		procesoDTO.getId().setCodigoProceso(codigoProceso);
		return (ProcesoDTO)dataGestor.findUnique(procesoDTO);
	}
	
	public Collection<ProcesoPerfilDTO> obtenerProcesoPerfil(
			Integer codigoCompania, Long codigoProceso)
			throws CorporativoException {
		// Search criteria: company, process and active state.
		ProcesoPerfilDTO procesoPerfilDTO = new ProcesoPerfilDTO();
		procesoPerfilDTO.getId().setCodigoCompania(codigoCompania);
		procesoPerfilDTO.getId().setCodigoProceso(codigoProceso);
		procesoPerfilDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
		procesoPerfilDTO.setPerfilDTO(new ProfileDto());
		return dataGestor.findObjects(procesoPerfilDTO);
	}
	
	public Collection<ProcesoRelacionAreaTrabajoDTO> obtenerProcesoRelacionAreaTrabajoDTO(
			Integer codigoCompania, Long codigoProceso)
			throws CorporativoException {
		ProcesoRelacionAreaTrabajoDTO procesoRelacionAreaTrabajoDTO = new ProcesoRelacionAreaTrabajoDTO();
		procesoRelacionAreaTrabajoDTO.getId().setCodigoCompania(codigoCompania);
		procesoRelacionAreaTrabajoDTO.getId().setCodigoProceso(codigoProceso);
		
		
		// Each of the three area roles gets its own AreaTrabajoDTO with its type restriction set
		// to null, instead of one shared instance.
		AreaTrabajoDTO areaTrabajoDTO = new AreaTrabajoDTO();
		areaTrabajoDTO.setTipoAreaTrabajoRestriction(null);
		procesoRelacionAreaTrabajoDTO.setAreaTrabajoAgrupadorDTO(areaTrabajoDTO);
		AreaTrabajoDTO areaTrabajoDTO1 = new AreaTrabajoDTO();
		areaTrabajoDTO1.setTipoAreaTrabajoRestriction(null);
		procesoRelacionAreaTrabajoDTO.setAreaTrabajoPrincipalDTO(areaTrabajoDTO1);
		AreaTrabajoDTO areaTrabajoDTO2 = new AreaTrabajoDTO();
		areaTrabajoDTO2.setTipoAreaTrabajoRestriction(null);
		procesoRelacionAreaTrabajoDTO.setAreaTrabajoRelacionadaDTO(areaTrabajoDTO2);
		procesoRelacionAreaTrabajoDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
		return dataGestor.findObjects(procesoRelacionAreaTrabajoDTO);
	}

	public DataGestor getDataGestor() {
		return dataGestor;
	}

	/**
	 * Must be called before any other method, since each one uses dataGestor.
	 */
	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}

	

}
