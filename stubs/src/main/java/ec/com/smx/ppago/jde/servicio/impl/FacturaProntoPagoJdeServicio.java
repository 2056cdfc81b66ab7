/*
 * Stand-in for the SMX JDE prompt-payment library, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.ppago.jde.servicio.impl;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.smx.ppago.jde.dto.VistaProveedorJdeDTO;
import ec.com.smx.ppago.jde.gestor.FacturaProntoPagoJdeGestor;
import ec.com.smx.ppago.jde.servicio.IFacturaProntoPagoJdeServicio;

/**
 * Servicio de pronto pago JDE: delega en FacturaProntoPagoJdeGestor.
 */
public class FacturaProntoPagoJdeServicio implements IFacturaProntoPagoJdeServicio {

	private FacturaProntoPagoJdeGestor facturaProntoPagoJdeGestor;

	public void setFacturaProntoPagoJdeGestor(FacturaProntoPagoJdeGestor facturaProntoPagoJdeGestor) {
		this.facturaProntoPagoJdeGestor = facturaProntoPagoJdeGestor;
	}

	@Override
	public SearchResultDTO<VistaProveedorJdeDTO> findProveedoresJdePaged(VistaProveedorJdeDTO plantilla) {
		return facturaProntoPagoJdeGestor.findProveedoresJdePaged(plantilla);
	}
}
