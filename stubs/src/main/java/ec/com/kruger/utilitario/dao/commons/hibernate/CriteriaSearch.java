/*
 * Stand-in for the kruger DAO framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.kruger.utilitario.dao.commons.hibernate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Conjunto de parametros de busqueda de una plantilla.
 */
public class CriteriaSearch implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Collection<CriteriaSearchParameter<?>> criteriaSearchParameters = new ArrayList<>();

	public void addCriteriaSearchParameter(CriteriaSearchParameter<?> parameter) {
		criteriaSearchParameters.add(parameter);
	}

	public Collection<CriteriaSearchParameter<?>> getCriteriaSearchParameters() {
		return criteriaSearchParameters;
	}
}
