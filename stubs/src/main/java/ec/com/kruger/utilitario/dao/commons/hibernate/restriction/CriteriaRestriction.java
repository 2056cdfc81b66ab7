/*
 * Stand-in for the kruger DAO framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.kruger.utilitario.dao.commons.hibernate.restriction;

import org.hibernate.criterion.Criterion;

/**
 * Restriccion de Hibernate que una plantilla agrega a su busqueda.
 */
public interface CriteriaRestriction {

	Criterion getCriteriaRestriction();
}
