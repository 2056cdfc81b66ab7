/*
 * Declares the creation of ProcesoDTO records and the creation and update of
 * CaracteristicaProcesoAreaTrabajoDTO records. Each returns nothing and reports failure through
 * the checked CorporativoException.
 */
package ec.com.smx.corpv2.gestor;

import ec.com.smx.corpv2.dto.CaracteristicaProcesoAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.ProcesoDTO;
import ec.com.smx.corpv2.exception.CorporativoException;

public interface IProcesoGestor {

	public void crearProceso(ProcesoDTO procesoDTO) throws CorporativoException;

	public void crearCaracteristicaProcesoAreaTrabajo(CaracteristicaProcesoAreaTrabajoDTO
			caracteristicaProcesoAreaTrabajoDTO) throws CorporativoException;
	
	public void actualizarCaracteristicaProcesoAreaTrabajo(CaracteristicaProcesoAreaTrabajoDTO
			caracteristicaProcesoAreaTrabajoDTO) throws CorporativoException ;
}
