/*
 * Declares JDE lookups: a Boolean check that relates a RUC to an entity type, and a search that
 * returns a collection of code strings for an identification.
 */
package ec.com.smx.corpv2.gestor;

import ec.com.smx.corpv2.exception.CorporativoException;

import java.util.Collection;

public interface ICorporativoJdeGestor {
	public Boolean verificarRelacionJdeRUCBaseFinanciera (String rucRelacionar,int tipoEntidad) throws CorporativoException;
	 /**
	 * Method buscarCodigoJdePorIdentificacion.
	 * @param identificacion String
	 * @return Collection<String>
	 * @throws CorporativoException Exception
	 */
	public Collection<String> buscarCodigoJdePorIdentificacion(String identificacion) throws CorporativoException;
}
