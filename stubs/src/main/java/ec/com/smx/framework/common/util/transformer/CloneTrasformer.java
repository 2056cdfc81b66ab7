/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.framework.common.util.transformer;

import ec.com.smx.framework.exception.FrameworkException;

import java.io.Serializable;

import org.apache.commons.collections.Transformer;
import org.apache.commons.lang3.SerializationUtils;

/**
 * Transforma un objeto serializable en una copia profunda de si mismo.
 */
public class CloneTrasformer implements Transformer {

	@Override
	public Object transform(Object objeto) {
		if (objeto == null) {
			return null;
		}
		if (!(objeto instanceof Serializable)) {
			throw new FrameworkException("No se puede clonar un objeto no serializable: " + objeto.getClass().getName());
		}
		return SerializationUtils.clone((Serializable) objeto);
	}
}
