/*
 * Service layer for servers, work areas and processes. Every method other than the setter forwards
 * to one method of the injected IServidoresGestor with the same arguments in the same order. The
 * lookup returns the gestor's collection as is. The remaining methods return nothing, so their
 * effect and any CorporativoException come only from the gestor, and that exception passes through
 * uncaught. setServidoresGestor has to be called first.
 */
package ec.com.smx.corpv2.servicio.impl;

import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.ProcesoConfiguracionDTO;
import ec.com.smx.corpv2.dto.ProcesoDTO;
import ec.com.smx.corpv2.dto.ProcesoServidorDTO;
import ec.com.smx.corpv2.dto.ServidorDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IServidoresGestor;
import ec.com.smx.corpv2.servicio.IServidoresServicio;
import ec.com.smx.frameworkv2.multicompany.dto.CompanySystemDto;

import java.util.Collection;

public class ServidoresServicio implements IServidoresServicio {

	/**
	 * This is the only state in the class, and it is null until injected through
	 * setServidoresGestor.
	 */
	private IServidoresGestor servidoresGestor;

	@Override
	public Collection<AreaTrabajoDTO> findAreasTrabajoServidor()
			throws CorporativoException {

		return servidoresGestor.findAreasTrabajoServidor();

	}

	public void setServidoresGestor(IServidoresGestor servidoresGestor) {
		this.servidoresGestor = servidoresGestor;
	}

	/**
	 * Takes the same four arguments as guardarServidorAreasTrabajo. The two differ only in which
	 * gestor method they reach, so any difference in behaviour between them is decided entirely by
	 * the gestor.
	 */
	@Override
	public void asignarServidorAreasTrabajo(ServidorDTO servidorDTO,
			AreaTrabajoDTO areasAsignada, String userId, Integer companiaId)
					throws CorporativoException {
		servidoresGestor.asignarServidorAreasTrabajo(servidorDTO, areasAsignada, userId, companiaId);

	}

	@Override
	public void guardarServidorAreasTrabajo(ServidorDTO servidorDTO,
			AreaTrabajoDTO areasAsignada, String userId, Integer companiaId)
					throws CorporativoException {
		servidoresGestor.guardarServidorAreasTrabajo(servidorDTO, areasAsignada, userId, companiaId);

	}

	@Override
	public void guardarNuevoProceso(ProcesoDTO procesoDTO,
			CompanySystemDto sistemaAsignado, String userId)
					throws CorporativoException {
		servidoresGestor.guardarNuevoProceso(procesoDTO, sistemaAsignado,userId);

	}

	/**
	 * Both collections are handed over as references, so any change the gestor makes to them is
	 * visible in the caller's collections.
	 */
	@Override
	public void asignarServidoresAproceso(ProcesoDTO procesoDTO,
			Collection<ProcesoServidorDTO> procesoServidorTodos,
			Collection<ProcesoConfiguracionDTO> procesoConfiguracionDTOs,
			String userId) throws CorporativoException {

		servidoresGestor.asignarServidoresAproceso(procesoDTO,
				procesoServidorTodos, procesoConfiguracionDTOs, userId);

	}

	@Override
	public void guardarProcesoServidor(ProcesoServidorDTO procesoServidorDTO,
			String userId) throws CorporativoException {
		servidoresGestor.guardarProcesoServidor(procesoServidorDTO, userId);

	}

	@Override
	public void guardarLstProcesoServidor(ProcesoDTO procesoDTO,
			Collection<ProcesoServidorDTO> procesoServidorDTO, String userId)
					throws CorporativoException {
		servidoresGestor.guardarLstProcesoServidor(procesoDTO,
				procesoServidorDTO, userId);

	}

}
