/*
 * Stand-in for the SMX JDE prompt-payment library, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.ppago.jde.servicio;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.smx.ppago.jde.dto.VistaProveedorJdeDTO;

/**
 * Servicio de pronto pago JDE.
 */
public interface IFacturaProntoPagoJdeServicio {

	/**
	 * Los proveedores JDE que coinciden con la plantilla, paginados.
	 */
	SearchResultDTO<VistaProveedorJdeDTO> findProveedoresJdePaged(VistaProveedorJdeDTO plantilla);
}
