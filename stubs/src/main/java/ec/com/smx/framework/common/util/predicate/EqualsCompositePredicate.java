/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.framework.common.util.predicate;

import ec.com.smx.framework.common.util.transformer.GetInvokerTransformer;

import java.util.Objects;

import org.apache.commons.collections.Predicate;

/**
 * Acepta los objetos cuyas propiedades indicadas son iguales (equals) a las de la plantilla.
 */
public class EqualsCompositePredicate implements Predicate {

	private final Object plantilla;
	private final String[] propiedades;

	public EqualsCompositePredicate(Object plantilla, String[] propiedades) {
		this.plantilla = plantilla;
		this.propiedades = propiedades;
	}

	@Override
	public boolean evaluate(Object objeto) {
		if (objeto == null) {
			return false;
		}
		for (String propiedad : propiedades) {
			GetInvokerTransformer lector = new GetInvokerTransformer(propiedad);
			if (!Objects.equals(lector.transform(plantilla), lector.transform(objeto))) {
				return false;
			}
		}
		return true;
	}
}
