/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.framework.common.util.transformer;

import ec.com.smx.framework.exception.FrameworkException;

import org.apache.commons.beanutils.NestedNullException;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.Transformer;

/**
 * Transforma un objeto en el valor de una de sus propiedades (ruta como "id.codigo"); null si el
 * objeto o una propiedad intermedia es null.
 */
public class GetInvokerTransformer implements Transformer {

	private final String propiedad;

	public GetInvokerTransformer(String propiedad) {
		this.propiedad = propiedad;
	}

	@Override
	public Object transform(Object objeto) {
		if (objeto == null) {
			return null;
		}
		try {
			return PropertyUtils.getNestedProperty(objeto, propiedad);
		} catch (NestedNullException e) {
			return null;
		} catch (ReflectiveOperationException e) {
			throw new FrameworkException(e);
		}
	}
}
