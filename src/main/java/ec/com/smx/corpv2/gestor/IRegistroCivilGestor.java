/*
 * Returns DatoRegistroCivilDTO matches for a value and a separately passed data type string,
 * reporting failure through CorporativoException.
 */
package ec.com.smx.corpv2.gestor;

import ec.com.smx.corpv2.dto.DatoRegistroCivilDTO;
import ec.com.smx.corpv2.exception.CorporativoException;

import java.util.Collection;

public interface IRegistroCivilGestor {
	
	public Collection<DatoRegistroCivilDTO> findDatosRegistroCivil(String someData, String dataType) throws CorporativoException;
	
}
