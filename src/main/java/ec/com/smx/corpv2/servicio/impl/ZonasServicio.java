/*
 * Forwards the activation or deactivation of a funcionario's zones to the injected IZonasGestor,
 * passing the assigned list, company, funcionario code and audit user unchanged. setZonasG must be
 * called before use.
 */
package ec.com.smx.corpv2.servicio.impl;

import ec.com.smx.corpv2.dto.FuncionarioZonaDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IZonasGestor;
import ec.com.smx.corpv2.servicio.IZonasServicio;

import java.util.Collection;

/***
 * Servicio para el manejo de zonas
 * 
 */
public class ZonasServicio implements IZonasServicio{

	private IZonasGestor zonasG;

	public void setZonasG(IZonasGestor zonasG) {
		this.zonasG = zonasG;
	}

	@Override
	public void transActivarDesactivarZonasFuncionario(
			Collection<FuncionarioZonaDTO> funDivGeoPolAsignados,
			Integer compania, String funcionario, String userAudit)
					throws CorporativoException {
		zonasG.activarDesactivarZonasFuncionario(funDivGeoPolAsignados, compania, funcionario, userAudit);		
	}
}
