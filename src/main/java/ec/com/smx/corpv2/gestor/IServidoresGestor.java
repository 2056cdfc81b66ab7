/*
 * Declares operations linking ServidorDTO servers to work areas and to processes. These cover
 * reading work areas, assigning or saving a server for an area under a user and company, and
 * saving processes with their server and configuration collections. Every method declares
 * CorporativoException, and the writes all take the acting userId.
 */
package ec.com.smx.corpv2.gestor;

import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.ProcesoConfiguracionDTO;
import ec.com.smx.corpv2.dto.ProcesoDTO;
import ec.com.smx.corpv2.dto.ProcesoServidorDTO;
import ec.com.smx.corpv2.dto.ServidorDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.frameworkv2.multicompany.dto.CompanySystemDto;

import java.util.Collection;

public interface IServidoresGestor {

	public Collection<AreaTrabajoDTO> findAreasTrabajoServidor() throws CorporativoException;

	/**
	 * asignarServidorAreasTrabajo and guardarServidorAreasTrabajo have identical parameter lists,
	 * so only the method name decides which one runs.
	 */
	public void asignarServidorAreasTrabajo(ServidorDTO servidor, AreaTrabajoDTO area, String userId, Integer companyId) throws CorporativoException;

	public void guardarServidorAreasTrabajo(ServidorDTO servidor, AreaTrabajoDTO area, String userId, Integer companyId) throws CorporativoException;

	public void guardarNuevoProceso(ProcesoDTO proceso, CompanySystemDto companySystem, String userId) throws CorporativoException ;

	/**
	 * Takes the process with both its server collection and its configuration collection in one
	 * call, while guardarLstProcesoServidor takes only the servers.
	 */
	public void asignarServidoresAproceso(ProcesoDTO proceso, Collection<ProcesoServidorDTO> coleccionProcesoServidores, Collection<ProcesoConfiguracionDTO> coleccionPonfiguracionesProceso, String userId) throws CorporativoException ;
	
	public void guardarProcesoServidor(ProcesoServidorDTO processServidor, String userId) throws CorporativoException ;

	public void guardarLstProcesoServidor(ProcesoDTO processPersist, Collection<ProcesoServidorDTO> coleccionProcesoServidores, String userId) throws CorporativoException ;
	
}
