/*
 * Declares one operation that turns a worker's zone assignments on or off for a company, with an
 * auditing user.
 */
package ec.com.smx.corpv2.servicio;

import ec.com.smx.corpv2.dto.FuncionarioZonaDTO;
import ec.com.smx.corpv2.exception.CorporativoException;

import java.util.Collection;

/**
 * Servicios de zonas.
 */
public interface IZonasServicio {

	void transActivarDesactivarZonasFuncionario(Collection<FuncionarioZonaDTO> funDivGeoPolAsignados, Integer compania,
			String funcionario, String userAudit) throws CorporativoException;

}
