/*
 * Forwards two JDE-code queries by identification to an ICorporativoJdeGestor, which setCorpJdeG
 * must supply before either query runs.
 */
package ec.com.smx.corpv2.servicio.impl;

import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.ICorporativoJdeGestor;
import ec.com.smx.corpv2.servicio.IJdeServicio;

import java.util.Collection;

public class JdeServicio implements IJdeServicio {
	ICorporativoJdeGestor corpJdeG;

	/**
	 * The return type is a boxed Boolean, so a null from the gestor reaches the caller as null.
	 */
	public Boolean verificarRelacionJdeRUCBaseFinanciera(String identificacion, int codigoJDE)
			throws CorporativoException {
		return corpJdeG.verificarRelacionJdeRUCBaseFinanciera(identificacion, codigoJDE);
	}

	public Collection<String> buscarCodigoJdePorIdentificacion(String ruc) throws CorporativoException {
		return corpJdeG.buscarCodigoJdePorIdentificacion(ruc);
	}

	public void setCorpJdeG(ICorporativoJdeGestor corpJdeG) {
		this.corpJdeG = corpJdeG;
	}
}
