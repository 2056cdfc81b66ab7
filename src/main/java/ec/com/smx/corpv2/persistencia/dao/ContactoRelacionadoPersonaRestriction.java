/*
 * Builds a Hibernate criterion that keeps active rows with no codigoPersonaContacto belonging
 * either to a given person or to any person recorded as that person's contact. It follows the same
 * pattern as the location variant, with codigoPersona used both to pick the link rows in the
 * subquery and to match the outer rows.
 */
package ec.com.smx.corpv2.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.hibernate.restriction.CriteriaRestriction;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.ContactoPersonaLocalizacionDTO;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;

/**
 * Esta clase sobreescribe el metodo generico implementado por CriteriaRestriction con el objetivo 
 * de generar los criterion necesarios que se seran parte fundamental del HQL que se va a generar. 
 */
class ContactoRelacionadoPersonaRestriction implements CriteriaRestriction {

	/**
	 * Person code read each time getCriteriaRestriction runs, so a later setter call changes only
	 * criteria built afterwards.
	 */
	private Long codigoPersona;

	
	/**
	 * @param codigoPersona
	 */
	public ContactoRelacionadoPersonaRestriction(Long codigoPersona) {
		this.codigoPersona = codigoPersona;
	}

	/**
	 * Implementacion del metodo para construir los criterion necesarios.
	 */
	@Override
	public Criterion getCriteriaRestriction() {
		// Collects codigoPersonaContacto from this person's rows that carry one; person 10 with
		// link rows naming 20 and 30 yields {20, 30}.
		DetachedCriteria criteriaContactoRelacionado = DetachedCriteria.forClass(ContactoPersonaLocalizacionDTO.class);
		criteriaContactoRelacionado.add(Restrictions.eq("codigoPersona", codigoPersona));
		criteriaContactoRelacionado.add(Restrictions.isNotNull("codigoPersonaContacto"));
		criteriaContactoRelacionado.setProjection(Projections.property("codigoPersonaContacto"));
				
		Junction disjunctionContactosRelacionados;
		disjunctionContactosRelacionados = Restrictions.disjunction();
		disjunctionContactosRelacionados.add(Restrictions.eq("codigoPersona", codigoPersona));
		// The outer rows are matched on the same codigoPersona property, so in the example rows of
		// persons 10, 20 and 30 qualify if they also pass the active and null-contact checks
		// below.
		disjunctionContactosRelacionados.add(Subqueries.propertyIn("codigoPersona", criteriaContactoRelacionado));
		
		Junction conjunctionContactosRelacionados;
		conjunctionContactosRelacionados = Restrictions.conjunction();
		conjunctionContactosRelacionados.add(Restrictions.eq("estado", CorporativoConstantes.ESTADO_ACTIVO));
		conjunctionContactosRelacionados.add(Restrictions.isNull("codigoPersonaContacto"));
		conjunctionContactosRelacionados.add(disjunctionContactosRelacionados);
		return conjunctionContactosRelacionados;
	}

	public Long getCodigoPersona() {
		return codigoPersona;
	}

	public void setCodigoPersona(final Long codigoPersona) {
		this.codigoPersona = codigoPersona;
	}

}
