/*
 * Declares one bulk operation that activates or deactivates FuncionarioZonaDTO records for a given
 * user, status and function type, reporting failure through CorporativoException.
 */
package ec.com.smx.corpv2.gestor;

import ec.com.smx.corpv2.dto.FuncionarioZonaDTO;
import ec.com.smx.corpv2.exception.CorporativoException;

import java.util.Collection;

public interface IZonasGestor {

	void activarDesactivarZonasFuncionario(Collection<FuncionarioZonaDTO> zonaFuncionarioDtos,
			Integer tipoFuncionId, String userId, String statusId)
			throws CorporativoException;
}
