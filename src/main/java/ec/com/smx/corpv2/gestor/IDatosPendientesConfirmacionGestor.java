/*
 * Declares a write-only contract for pending-confirmation data, with one call that creates or
 * updates a group and another for a single item, both failing with CorporativoException.
 */
package ec.com.smx.corpv2.gestor;

import ec.com.smx.corpv2.dto.DatoPendienteConfirmacionDTO;
import ec.com.smx.corpv2.dto.GrupoDatoPendienteConfirmacionDTO;
import ec.com.smx.corpv2.exception.CorporativoException;

public interface IDatosPendientesConfirmacionGestor {

	public void crearActualizarGrupoDatoPendienteConfirmacion(GrupoDatoPendienteConfirmacionDTO grupoDatoPendienteConfirmacionDTO)throws CorporativoException;
	public void crearActualizarDatoPendienteConfirmacion(DatoPendienteConfirmacionDTO datoPendienteConfirmacionDTO)throws CorporativoException;
}
