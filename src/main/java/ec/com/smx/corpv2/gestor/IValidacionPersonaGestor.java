/*
 * Declares person validation that returns nothing, so failure surfaces only as
 * CorporativoException, plus a lookup of registration data by a cedula string.
 */
package ec.com.smx.corpv2.gestor;

import ec.com.smx.corpv2.dto.VistaDatosPersonaRegistroDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.PersonaVO;

public interface IValidacionPersonaGestor {

	public void validarDatosPersonales(PersonaVO personaVO) throws CorporativoException ;


	public VistaDatosPersonaRegistroDTO findDatosPersonaRegistroByCedula(String cedula)
	throws CorporativoException ;

}
