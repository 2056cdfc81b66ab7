/*
 * Declares a civil-registry query that returns DatoRegistroCivilDTO records filtered by two string
 * arguments, plus a getter for an IRegistroCivilGestor.
 */
package ec.com.smx.corpv2.servicio;

import ec.com.smx.corpv2.dto.DatoRegistroCivilDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IRegistroCivilGestor;

import java.util.Collection;

/**
 * Servicios de consulta de datos del registro civil.
 */
public interface IRegistroCivilServicio {

	Collection<DatoRegistroCivilDTO> findDatoRegistroCivil(String replicado,
			String tipoPersona) throws CorporativoException;

	IRegistroCivilGestor getRegistroCivilG();

}
