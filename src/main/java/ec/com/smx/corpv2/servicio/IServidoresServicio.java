/*
 * Declares server operations: listing work areas, linking a ServidorDTO to an area for a company,
 * creating a process tied to a CompanySystemDto, and saving server-process links one at a time or
 * in bulk. Each call that writes takes a userId, and every method may throw CorporativoException.
 */
package ec.com.smx.corpv2.servicio;

import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.ProcesoConfiguracionDTO;
import ec.com.smx.corpv2.dto.ProcesoDTO;
import ec.com.smx.corpv2.dto.ProcesoServidorDTO;
import ec.com.smx.corpv2.dto.ServidorDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.frameworkv2.multicompany.dto.CompanySystemDto;

import java.util.Collection;

/**
 * Servicios de servidores, procesos y su configuracion.
 */
public interface IServidoresServicio {

	Collection<AreaTrabajoDTO> findAreasTrabajoServidor() throws CorporativoException;

	void asignarServidorAreasTrabajo(ServidorDTO servidorDTO, AreaTrabajoDTO areasAsignada, String userId,
			Integer companiaId) throws CorporativoException;

	/**
	 * Has the same parameters as asignarServidorAreasTrabajo, so the two calls differ only in name
	 * here. Check the implementation before choosing one of them.
	 */
	void guardarServidorAreasTrabajo(ServidorDTO servidorDTO, AreaTrabajoDTO areasAsignada, String userId,
			Integer companiaId) throws CorporativoException;

	void guardarNuevoProceso(ProcesoDTO procesoDTO, CompanySystemDto sistemaAsignado,
			String userId) throws CorporativoException;

	/**
	 * Takes the full collection of server links for the process together with its configuration
	 * rows, not only the changed ones.
	 */
	void asignarServidoresAproceso(ProcesoDTO procesoDTO, Collection<ProcesoServidorDTO> procesoServidorTodos,
			Collection<ProcesoConfiguracionDTO> procesoConfiguracionDTOs, String userId) throws CorporativoException;

	void guardarProcesoServidor(ProcesoServidorDTO procesoServidorDTO, String userId) throws CorporativoException;

	/**
	 * Saves a whole collection of links for one process, while guardarProcesoServidor saves a
	 * single link.
	 */
	void guardarLstProcesoServidor(ProcesoDTO procesoDTO, Collection<ProcesoServidorDTO> procesoServidorDTO,
			String userId) throws CorporativoException;

}
