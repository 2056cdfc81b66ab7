/*
 * Stand-in for the SMX JDE prompt-payment library, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.ppago.jde.gestor;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.ppago.jde.commons.exception.ProntoPagoJdeException;
import ec.com.smx.ppago.jde.dto.VistaProveedorJdeDTO;

/**
 * Consultas de proveedores JDE para pronto pago, sobre la tabla de proveedores.
 */
public class FacturaProntoPagoJdeGestor {

	private DataService dataService;

	public void setDataService(DataService dataService) {
		this.dataService = dataService;
	}

	/**
	 * Los proveedores que coinciden con la plantilla (cada propiedad no nula filtra por igualdad),
	 * en la pagina que indiquen firstResult/maxResults de la plantilla, con el total.
	 */
	public SearchResultDTO<VistaProveedorJdeDTO> findProveedoresJdePaged(VistaProveedorJdeDTO plantilla) {
		try {
			return dataService.findObjectsPaged(plantilla);
		} catch (RuntimeException e) {
			throw new ProntoPagoJdeException("Error al consultar los proveedores de JDE", e);
		}
	}
}
