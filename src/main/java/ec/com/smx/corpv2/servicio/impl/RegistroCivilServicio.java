/*
 * Forwards civil-registry lookups to an injected IRegistroCivilGestor and returns its collection
 * untouched. setRegistroCivilG must be called before findDatoRegistroCivil, or that call throws a
 * NullPointerException.
 */
package ec.com.smx.corpv2.servicio.impl;

import ec.com.smx.corpv2.dto.DatoRegistroCivilDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IRegistroCivilGestor;
import ec.com.smx.corpv2.servicio.IRegistroCivilServicio;

import java.util.Collection;

public class RegistroCivilServicio implements IRegistroCivilServicio{

	private IRegistroCivilGestor registroCivilG;
	@Override
	public Collection<DatoRegistroCivilDTO> findDatoRegistroCivil(
			String replicado, String tipoPersona)
			throws CorporativoException {
		// Maps onto the gestor's plural-named findDatosRegistroCivil, passing both filter strings
		// in the same order.
		return  registroCivilG.findDatosRegistroCivil(replicado, tipoPersona);
	}
	
	public IRegistroCivilGestor getRegistroCivilG() {
		return registroCivilG;
	}
	
	public void setRegistroCivilG(IRegistroCivilGestor registroCivilG) {
		this.registroCivilG = registroCivilG;
	}
	
}
