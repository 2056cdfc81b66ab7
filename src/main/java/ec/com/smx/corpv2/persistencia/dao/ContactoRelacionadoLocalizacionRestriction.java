/*
 * Builds a Hibernate criterion that keeps active rows with no codigoPersonaContacto which either
 * belong directly to a given location or whose codigoPersona is registered as a contact person of
 * that location. The location code is read only when getCriteriaRestriction runs, so a later
 * setter call affects only criteria built afterwards.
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
class ContactoRelacionadoLocalizacionRestriction implements CriteriaRestriction {

	/**
	 * Location code bound both in the subquery and in the direct match on the outer rows.
	 */
	private Long codigoLocalizacion;

	
	/**
	 * @param codigoLocalizacion
	 */
	public ContactoRelacionadoLocalizacionRestriction(Long codigoLocalizacion) {
		this.codigoLocalizacion = codigoLocalizacion;
	}

	/**
	 * Implementacion del metodo para construir los criterion necesarios.
	 */
	@Override
	public Criterion getCriteriaRestriction() {
		// Subquery over ContactoPersonaLocalizacionDTO that yields the contact-person codes linked
		// to the location; the not-null filter keeps null codes out of the IN list, where they
		// could never match.
		DetachedCriteria criteriaContactoRelacionado = DetachedCriteria.forClass(ContactoPersonaLocalizacionDTO.class);
		criteriaContactoRelacionado.add(Restrictions.eq("codigoLocalizacion", codigoLocalizacion));
		criteriaContactoRelacionado.add(Restrictions.isNotNull("codigoPersonaContacto"));
		criteriaContactoRelacionado.setProjection(Projections.property("codigoPersonaContacto"));
				
		Junction disjunctionContactosRelacionados;
		disjunctionContactosRelacionados = Restrictions.disjunction();
		disjunctionContactosRelacionados.add(Restrictions.eq("codigoLocalizacion", codigoLocalizacion));
		disjunctionContactosRelacionados.add(Subqueries.propertyIn("codigoPersona", criteriaContactoRelacionado));
		
		Junction conjunctionContactosRelacionados;
		conjunctionContactosRelacionados = Restrictions.conjunction();
		conjunctionContactosRelacionados.add(Restrictions.eq("estado", CorporativoConstantes.ESTADO_ACTIVO));
		// Requiring a null codigoPersonaContacto excludes the link rows themselves: for location 7
		// with person 42 listed as its contact, rows of location 7 and rows of person 42 qualify,
		// while the link row naming 42 does not.
		conjunctionContactosRelacionados.add(Restrictions.isNull("codigoPersonaContacto"));
		conjunctionContactosRelacionados.add(disjunctionContactosRelacionados);
		return conjunctionContactosRelacionados;
	}

	public Long getCodigoLocalizacion() {
		return codigoLocalizacion;
	}

	public void setCodigoLocalizacion(final Long codigoLocalizacion) {
		this.codigoLocalizacion = codigoLocalizacion;
	}

}
