/*
 * Creates or updates pending-confirmation records, either a whole group or a single item, by
 * forwarding the DTO to an injected IDatosPendientesConfirmacionGestor. The gestor reference is
 * the only state and must be set before either method runs.
 */
package ec.com.smx.corpv2.servicio.impl;

import ec.com.smx.corpv2.dto.DatoPendienteConfirmacionDTO;
import ec.com.smx.corpv2.dto.GrupoDatoPendienteConfirmacionDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IDatosPendientesConfirmacionGestor;
import ec.com.smx.corpv2.servicio.IDatosPendientesConfirmacionServicio;

public class DatosPendientesConfirmacionServicio implements IDatosPendientesConfirmacionServicio{
    
    /**
     * Package-private, so same-package code can replace it besides the setter; it is never
     * null-checked.
     */
    IDatosPendientesConfirmacionGestor datosPendientesConfirmacionGestor;
    
    @Override
    public void transCrearActualizarGrupoDatoPendienteConfirmacion(
            GrupoDatoPendienteConfirmacionDTO grupoDatoPendienteConfirmacionDTO) throws CorporativoException {
        // The group DTO decides whether the gestor creates or updates; no check is made here
        // before forwarding.
        datosPendientesConfirmacionGestor.crearActualizarGrupoDatoPendienteConfirmacion(grupoDatoPendienteConfirmacionDTO);
       
    }

    @Override
    public void transCrearActualizarDatoPendienteConfirmacion(DatoPendienteConfirmacionDTO datoPendienteConfirmacionDTO)
            throws CorporativoException {
        // The single-item counterpart of the method above, forwarding one DTO the same way.
        datosPendientesConfirmacionGestor.crearActualizarDatoPendienteConfirmacion(datoPendienteConfirmacionDTO);

    }

    public void setDatosPendientesConfirmacionGestor(
            IDatosPendientesConfirmacionGestor datosPendientesConfirmacionGestor) {
        this.datosPendientesConfirmacionGestor = datosPendientesConfirmacionGestor;
    }
}
