/*
 * Declares two JDE lookups keyed by an identification string: a Boolean check against an int JDE
 * code, and a search returning a collection of codes.
 */
package ec.com.smx.corpv2.servicio;

import ec.com.smx.corpv2.exception.CorporativoException;

import java.util.Collection;

/**
 * Servicios de consulta de proveedores en JDE.
 */
public interface IJdeServicio {

	Boolean verificarRelacionJdeRUCBaseFinanciera(String identificacion, int codigoJDE) throws CorporativoException;

	Collection<String> buscarCodigoJdePorIdentificacion(String ruc) throws CorporativoException;

}
