/*
 * Manages servers, their work-area assignments, and processes with their server links and
 * configurations, through one DataGestor injected by the setter. Each write stamps the caller's
 * userId on every DTO it saves. asignarServidorAreasTrabajo reconciles a server's existing area
 * rows with the one assigned area, deactivating rows that no longer match, reactivating the one
 * that does and creating it only if it has no row yet. The save-or-update methods choose create or
 * update per element by whether its sequence id is null. Every exception, DAO or other, is wrapped
 * in CorporativoException.
 */
package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.exception.DAOException;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.ProcesoConfiguracionDTO;
import ec.com.smx.corpv2.dto.ProcesoDTO;
import ec.com.smx.corpv2.dto.ProcesoServidorDTO;
import ec.com.smx.corpv2.dto.ServidorAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.ServidorDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IServidoresGestor;
import ec.com.smx.frameworkv2.multicompany.dto.CompanySystemDto;

import java.util.ArrayList;
import java.util.Collection;

public class ServidoresGestor implements IServidoresGestor {
	
	private DataGestor dataGestor;
	
	@Override
	public Collection<AreaTrabajoDTO> findAreasTrabajoServidor()
			throws CorporativoException {
		return null;
	}

	@Override
	public void asignarServidorAreasTrabajo(ServidorDTO servidorDTO,
			AreaTrabajoDTO areaAsignada,String userId,Integer companiaId)
			throws CorporativoException {
		
		try{
		
			//Actualizo los datos del servidor
			servidorDTO.setUserId(userId);
			// The area list is set to null before the server update; the area rows are then
			// reconciled one by one below.
			servidorDTO.setLstServidorAreaTrabajoDTOs(null);
			dataGestor.update(servidorDTO);
			
			//Costruyo los nueva lista
			Collection<ServidorAreaTrabajoDTO> listaNuevos = new ArrayList<ServidorAreaTrabajoDTO>();
			// listaNuevos holds exactly one entry: the assigned area keyed by company, server
			// sequence and area code, marked active.
			ServidorAreaTrabajoDTO servidorAreaNuevo = new ServidorAreaTrabajoDTO();
			servidorAreaNuevo.getId().setCodigoCompania(companiaId);
			servidorAreaNuevo.getId().setSecuencialServidor(servidorDTO.getId().getSecuencialServidor());
			servidorAreaNuevo.getId().setCodigoAreaTrabajo(areaAsignada.getId().getCodigoAreaTrabajo());
			servidorAreaNuevo.setEstado(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
			servidorAreaNuevo.setUserId(userId);
			listaNuevos.add(servidorAreaNuevo);			
			
			//Obtengo las lista del servidor actual.
			ServidorAreaTrabajoDTO servidorAreaDTOExi = new ServidorAreaTrabajoDTO();
			servidorAreaDTOExi.getId().setCodigoCompania(companiaId);
			servidorAreaDTOExi.getId().setSecuencialServidor(servidorDTO.getId().getSecuencialServidor());
			
			
			//Comprobar si ya tenia registros guardados.
			Collection<ServidorAreaTrabajoDTO> listaExistentes = (Collection<ServidorAreaTrabajoDTO>) dataGestor.findObjects(servidorAreaDTOExi);		
			if(listaExistentes!=null){
				Collection<ServidorAreaTrabajoDTO> encontrados = new ArrayList<ServidorAreaTrabajoDTO>();
				// Worked example: existing rows for areas 5 (active) and 7 (inactive), assigned
				// area 7: row 5 has no match and becomes inactive, row 7 matches and becomes
				// active, and 7 leaves listaNuevos, so nothing is created. With assigned area 9
				// instead, row 5 is deactivated, row 7 stays inactive, and 9 is created at the
				// end.
				for (ServidorAreaTrabajoDTO servidorAreaExi : listaExistentes) {
					// encontrados is reused for each existing row, so it is cleared first; only
					// whether it is empty matters.
					encontrados.clear();
					for (ServidorAreaTrabajoDTO servidorAreaNue : listaNuevos) {
						// All three key parts must be equal for a match.
						if(servidorAreaExi.getId().getCodigoCompania().equals(servidorAreaNue.getId().getCodigoCompania())
								&& servidorAreaExi.getId().getCodigoAreaTrabajo().equals(servidorAreaNue.getId().getCodigoAreaTrabajo())
								&& servidorAreaExi.getId().getSecuencialServidor().equals(servidorAreaNue.getId().getSecuencialServidor())){
							encontrados.add(servidorAreaExi);
							break;
						}
					}
					// A row with no match is updated only when it was active; inactive ones are
					// left untouched.
					if(encontrados.isEmpty()){
						//Aqui lo que esta en la lista ya no se encuetnran en la lisata nueva entonces 
						//esto pasa a inactivo si esta como activo.
						if(servidorAreaExi.getEstado().equals(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO)){
							servidorAreaExi.setEstado(CorporativoConstantes.ESTADO_INACTIVO_BOOLEANO);
							servidorAreaExi.setUserId(userId);
							dataGestor.update(servidorAreaExi);
						}
					}else{
						// A matching row is updated only when it was inactive, so an active match
						// causes no write.
						if(servidorAreaExi.getEstado().equals(CorporativoConstantes.ESTADO_INACTIVO_BOOLEANO)){
							servidorAreaExi.setEstado(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
							servidorAreaExi.setUserId(userId);
							dataGestor.update(servidorAreaExi);
						}
					}
					//Ya no necesito este esta listo.
					for (ServidorAreaTrabajoDTO servAreTrabElim : listaNuevos) {
						// Removal compares only the area code, because the rows were searched with
						// the same company and server as the new entry.
						if(servAreTrabElim.getId().getCodigoAreaTrabajo().equals(servidorAreaExi.getId().getCodigoAreaTrabajo())){
							listaNuevos.remove(servAreTrabElim);
							// Breaking right after remove stops the for-each from continuing over
							// the changed list, which would throw ConcurrentModificationException.
							break;
						}
					}
				}
			}
			
			//Crear la nueva lista
			for (ServidorAreaTrabajoDTO servAreTraDto : listaNuevos) {
				servAreTraDto.setUserId(userId);
				dataGestor.create(servAreTraDto);
			}
		
		}catch(DAOException e){
			throw new CorporativoException(e);
		}catch (Exception e) {
			throw new CorporativoException(e);
		}
		
	}
	
	@Override
	public void guardarServidorAreasTrabajo(ServidorDTO servidorDTO,
			AreaTrabajoDTO areasAsignada,String userId,Integer companiaId)
			throws CorporativoException {
		
		try{
			
			//Creo el servidor
			servidorDTO.setUserId(userId);
			// The server is created first because the area row below takes its server sequence
			// into its key.
			dataGestor.create(servidorDTO);
			
			ServidorAreaTrabajoDTO servidorAreaTrabajoDTO = new ServidorAreaTrabajoDTO();
			servidorAreaTrabajoDTO.getId().setCodigoCompania(companiaId);
			servidorAreaTrabajoDTO.getId().setSecuencialServidor(servidorDTO.getId().getSecuencialServidor());
			servidorAreaTrabajoDTO.getId().setCodigoAreaTrabajo(areasAsignada.getId().getCodigoAreaTrabajo());
			servidorAreaTrabajoDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
			servidorAreaTrabajoDTO.setUserId(userId);
			dataGestor.create(servidorAreaTrabajoDTO);

		}catch(DAOException e){
			throw new CorporativoException(e);
		}catch (Exception e) {
			throw new CorporativoException(e);
		}
		
	}
	
	@Override
	public void guardarNuevoProceso(ProcesoDTO procesoDTO, CompanySystemDto sistemaAsignado,String userId) throws CorporativoException {
		
		try{
			
			procesoDTO.setUserId(userId);
			// The system code is taken from the assigned company system's id.
			procesoDTO.setCodigoSistema(sistemaAsignado.getId().getSystemId());
			dataGestor.create(procesoDTO);
			
		}catch(DAOException e){
			throw new CorporativoException(e);
		}catch (Exception e) {
			throw new CorporativoException(e);
		}
		
	}
	
	
	@Override
	public void asignarServidoresAproceso(ProcesoDTO procesoDTO,
			Collection<ProcesoServidorDTO> procesoServidorTodos,
			Collection<ProcesoConfiguracionDTO> procesoConfiguracionDTOs, String userId)
			throws CorporativoException {
		
		try{
			procesoDTO.setUserId(userId);
			// The process is updated before its server links and configurations are saved.
			dataGestor.update(procesoDTO);
			
			for (ProcesoServidorDTO procesoServidor : procesoServidorTodos) {
				procesoServidor.setUserId(userId);
				// A null sequence means the link is new and is created; otherwise the existing row
				// is updated.
				if(procesoServidor.getId().getSecuencialProsesoServidor()==null){
					dataGestor.create(procesoServidor);
				}else{
					dataGestor.update(procesoServidor);
				}
			}
			
			for (ProcesoConfiguracionDTO proConfigDTO : procesoConfiguracionDTOs) {
				proConfigDTO.setUserId(userId);
				// Same rule for configurations: a null configuration sequence means create, any
				// other value means update.
				if(proConfigDTO.getId().getSecuencialConfiguracionProceso()==null){
					dataGestor.create(proConfigDTO);
				}else{
					dataGestor.update(proConfigDTO);
				}
			}
			
		}catch(DAOException e){
			throw new CorporativoException(e);
		}catch (Exception e) {
			throw new CorporativoException(e);
		}
	}

	@Override
	public void guardarProcesoServidor(ProcesoServidorDTO procesoServidorDTO, String userId)
			throws CorporativoException {
		
		try{
			
			// Always created, never updated, regardless of any sequence already set.
			procesoServidorDTO.setUserId(userId);
			
			//Guardo el proceso servidor.
			dataGestor.create(procesoServidorDTO);

		}catch(DAOException e){
			throw new CorporativoException(e);
		}catch (Exception e) {
			throw new CorporativoException(e);
		}
		
	}

	/**
	 * Same flow as asignarServidoresAproceso without the configurations: the process is updated,
	 * then each server link is created or updated by its sequence.
	 */
	@Override
	public void guardarLstProcesoServidor(ProcesoDTO procesoDTO,
			Collection<ProcesoServidorDTO> procesoServidorDTO, String userId)
			throws CorporativoException {
		
		try{
			
			procesoDTO.setUserId(userId);
			dataGestor.update(procesoDTO);
			
			for (ProcesoServidorDTO procesoServidor : procesoServidorDTO) {
				procesoServidor.setUserId(userId);
				if(procesoServidor.getId().getSecuencialProsesoServidor()==null){
					dataGestor.create(procesoServidor);
				}else{
					dataGestor.update(procesoServidor);
				}
			}

		}catch(DAOException e){
			throw new CorporativoException(e);
		}catch (Exception e) {
			throw new CorporativoException(e);
		}
		
	}
	
	/**
	 * Required before any method call; every method uses dataGestor.
	 */
	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}

}
