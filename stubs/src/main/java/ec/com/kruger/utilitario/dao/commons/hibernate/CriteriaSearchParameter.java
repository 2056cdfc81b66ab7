/*
 * Stand-in for the kruger DAO framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.kruger.utilitario.dao.commons.hibernate;

import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;

/**
 * Una condicion de busqueda: propiedad (ruta HQL), comparador y valores. Los valores que son
 * colecciones o arreglos se aplanan, de modo que IN acepta tanto un arreglo como una coleccion.
 *
 * @param <T> tipo de los valores
 */
public class CriteriaSearchParameter<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private String propertyName;
	private ComparatorTypeEnum comparator;
	private boolean negate;
	private Object[] values;

	public CriteriaSearchParameter() {
	}

	@SafeVarargs
	public CriteriaSearchParameter(String propertyName, ComparatorTypeEnum comparator, T... values) {
		this.propertyName = propertyName;
		this.comparator = comparator;
		this.values = values;
	}

	/**
	 * @param negate niega la condicion cuando es TRUE
	 */
	public CriteriaSearchParameter(String propertyName, ComparatorTypeEnum comparator, Boolean negate, T[] values) {
		this(propertyName, comparator, values);
		this.negate = Boolean.TRUE.equals(negate);
	}

	public String getPropertyName() {
		return propertyName;
	}

	/**
	 * Indica si la condicion trae sus propios valores que comparar.
	 */
	public boolean hasValues() {
		List<Object> flat = new ArrayList<>();
		if (values != null) {
			for (Object value : values) {
				flatten(value, flat);
			}
		}
		return !flat.isEmpty();
	}

	/**
	 * Construye el criterio de Hibernate sobre la ruta ya resuelta de la propiedad.
	 *
	 * @param path ruta de la propiedad con su alias
	 * @return el criterio, o null si la condicion no tiene valores que comparar
	 */
	public Criterion toCriterion(String path) {
		List<Object> flat = new ArrayList<>();
		if (values != null) {
			for (Object value : values) {
				flatten(value, flat);
			}
		}
		Criterion criterion;
		switch (comparator) {
		case IS_NULL:
			criterion = Restrictions.isNull(path);
			break;
		case IS_NOT_NULL:
			criterion = Restrictions.isNotNull(path);
			break;
		case IN_COMPARATOR:
			criterion = flat.isEmpty() ? Restrictions.sqlRestriction("1=0") : Restrictions.in(path, flat);
			break;
		case NOT_IN_COMPARATOR:
			criterion = flat.isEmpty() ? null : Restrictions.not(Restrictions.in(path, flat));
			break;
		case LIKE_ANYWHERE_COMPARATOR:
			criterion = flat.isEmpty() ? null : Restrictions.ilike(path, String.valueOf(flat.get(0)), MatchMode.ANYWHERE);
			break;
		case NOT_EQUAL_COMPARATOR:
			criterion = flat.isEmpty() ? null : Restrictions.ne(path, flat.get(0));
			break;
		default:
			criterion = flat.isEmpty() ? null : Restrictions.eq(path, flat.get(0));
		}
		return criterion != null && negate ? Restrictions.not(criterion) : criterion;
	}

	private static void flatten(Object value, List<Object> flat) {
		if (value instanceof Collection) {
			for (Object item : (Collection<?>) value) {
				flatten(item, flat);
			}
		} else if (value instanceof Object[]) {
			for (Object item : (Object[]) value) {
				flatten(item, flat);
			}
		} else if (value != null) {
			flat.add(value);
		}
	}
}
