package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.exception.HibernateDAOException;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.FuncionarioZonaDTO;
import ec.com.smx.corpv2.dto.id.FuncionarioZonaID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IZonasGestor;
import ec.com.smx.framework.common.util.ColeccionesUtil;

import java.util.Collection;

/**
 * Gestor que se encarga de manejar las peticiones relacionadas a la Zona.
 */
public class ZonasGestor implements IZonasGestor {
	
	private DataGestor dataGestor;

	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}

	/**
	 * Inactiva las zonas que no se pasan(setea en estado Inactivo) y activa las zonas que si se pasan(setea en estado Activo).
	 * Si busca una zona que no exista entonces crea nuevas relaciones.
	 * @param funDivGeoPolAsignados Coleccion de zonas asignadas a un funcionario
	 * @param compania  compania
	 * @param funcionario funcionario
	 * @param userAudit usuario
	 * @throws CorporativoException
	 */
	@Override
	public void activarDesactivarZonasFuncionario(
			Collection<FuncionarioZonaDTO> funDivGeoPolAsignados,
			Integer compania, String funcionario, String userAudit) throws CorporativoException {
		try {
			
	    	//Selecciona todas las zonas que estan relacionadas a un determinado funcionario(bien sea activas o inactivas)
	    	FuncionarioZonaDTO funDivGeoPolDTOExistentes = new FuncionarioZonaDTO();
	    	((FuncionarioZonaID)funDivGeoPolDTOExistentes.getId()).setCodigoCompania(compania);
	    	((FuncionarioZonaID)funDivGeoPolDTOExistentes.getId()).setCodigoFuncionario(funcionario);
	    	
	    	// Loads every relation of this company and employee, active or inactive.
	    	Collection<FuncionarioZonaDTO> funDivGeoPolExistentes = dataGestor.findObjects(funDivGeoPolDTOExistentes);
		    
	    	//2. Recorre todas las zonas existentes(activas o inactivas)
	    	String id = "id";
	    	// Each existing relation is matched by its id against the assigned collection, which
	    	// this loop shrinks. That collection must be modifiable and is changed for the caller.
	    	for (FuncionarioZonaDTO funDivGeoPolDTO : funDivGeoPolExistentes) {
	    		
	    		//3. Verifica si la zona consultada ya existe en el conjunto de las zonas que vienen a activar
	    		Collection<FuncionarioZonaDTO> zonasEncontradas = ColeccionesUtil.simpleSearch(id, funDivGeoPolDTO.getId(), funDivGeoPolAsignados);
	    		
	    		//4. Si ya exite 
				if(zonasEncontradas != null && !zonasEncontradas.isEmpty()) {
					
					//5. Verifica si la zona existente esta desactivada
					if(funDivGeoPolDTO.getEstado().equals(CorporativoConstantes.ESTADO_INACTIVO)){
						
						//6. Actualiza a estado activo
						funDivGeoPolDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
						// The audit user is set only when the state actually changes, so unchanged
						// rows are not updated.
						funDivGeoPolDTO.setUserId(userAudit);
						dataGestor.update(funDivGeoPolDTO);
					}
					
	        		//Elimina del conjunto de las zonas que vienen a activar, esto para que no se inserte posteriormente
					funDivGeoPolAsignados.remove(funDivGeoPolDTO);
				
				//No existe en la nueva colecion
				} else {

					//8. Verifica si la zona existente esta activa, para desactivarla
					if(funDivGeoPolDTO.getEstado().equals(CorporativoConstantes.ESTADO_ACTIVO)){
						
						//9. Actualiza a estado inactivo
						funDivGeoPolDTO.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
						// Only active rows are turned off. Rows in any other state are left
						// untouched.
						funDivGeoPolDTO.setUserId(userAudit);
						dataGestor.update(funDivGeoPolDTO);
					}
				}
			}//end for DivGeoPol
	    	
	    	//10. Sino hubo una coincidencia de las zonas Quiere dectir que lo rtegsitro no existe entonces se
	    	//crea el registro 
	    	for (FuncionarioZonaDTO funDivGeoPolDTO : funDivGeoPolAsignados) {
				// Whatever is left was not matched by id, so it is created as a new relation. This
				// relies on remove(), through equals, having dropped the matched elements.
				funDivGeoPolDTO.setUserId(userAudit);			
				dataGestor.create(funDivGeoPolDTO);
			}
	    	
		} catch (HibernateDAOException e) {
			throw new CorporativoException(e);
		}catch (Exception e) {
			// Any failure, including DAO errors, reaches the caller as a CorporativoException.
			throw new CorporativoException(e);
		}
	
	}

}
