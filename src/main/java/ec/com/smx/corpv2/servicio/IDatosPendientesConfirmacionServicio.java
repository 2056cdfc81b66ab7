/*
 * Declares two operations, one taking a group of pending-confirmation data and one taking a single
 * item, each as one DTO with no return value and CorporativoException as its declared failure.
 */
package ec.com.smx.corpv2.servicio;

import ec.com.smx.corpv2.dto.DatoPendienteConfirmacionDTO;
import ec.com.smx.corpv2.dto.GrupoDatoPendienteConfirmacionDTO;
import ec.com.smx.corpv2.exception.CorporativoException;

/**
 * Servicios de datos pendientes de confirmacion.
 */
public interface IDatosPendientesConfirmacionServicio {

	void transCrearActualizarGrupoDatoPendienteConfirmacion(
			GrupoDatoPendienteConfirmacionDTO grupoDatoPendienteConfirmacionDTO) throws CorporativoException;

	void transCrearActualizarDatoPendienteConfirmacion(
			DatoPendienteConfirmacionDTO datoPendienteConfirmacionDTO) throws CorporativoException;

}
