/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.framework.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.framework.exception.FrameworkException;
import ec.com.smx.framework.gestor.ISequenceGestor;
import ec.com.smx.frameworkv2.resources.FrameworkMessages;

/**
 * Lee las secuencias con NEXT VALUE FOR en el esquema ec.com.smx.framework.database.schema.name.
 */
public class SequenceGestor implements ISequenceGestor {

	private DataGestor dataGestor;

	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}

	@Override
	public String getSequenceValue(String nombreSecuencia) {
		if (nombreSecuencia == null || nombreSecuencia.trim().isEmpty()) {
			throw new FrameworkException("El nombre de la secuencia es requerido");
		}
		String esquema = FrameworkMessages.getString("ec.com.smx.framework.database.schema.name");
		return dataGestor.findNextSequenceValue(esquema, nombreSecuencia.trim(), String.class, null);
	}
}
