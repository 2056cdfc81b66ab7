/*
 * Stand-in for the kruger DAO framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.kruger.utilitario.dao.commons.dto;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearch;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.kruger.utilitario.dao.commons.hibernate.restriction.CriteriaRestriction;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.hibernate.Hibernate;

/**
 * Base de toda entidad: ademas de sus datos, la entidad sirve de plantilla de busqueda. Las
 * propiedades no nulas de la plantilla filtran la busqueda; los parametros, uniones, restricciones,
 * orden y paginacion de esta clase la completan. Nada de esta clase se persiste.
 */
public abstract class SearchDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private CriteriaSearch criteriaSearch;
	private CriteriaSearch joinCriteriaSearch;
	private Map<String, Object[]> joins;
	private RelationField.JoinType joinType;
	private OrderBy[] orderByField;
	private Collection<CriteriaRestriction> criteriaRestrictions;
	private Integer firstResult;
	private Integer maxResults;
	private Boolean countAgain = Boolean.TRUE;
	private Map<String, Object> dynamicProperties;

	/**
	 * Indica si una relacion o coleccion esta cargada: no es nula y Hibernate ya la inicializo.
	 */
	public static boolean isLoaded(Object relation) {
		return relation != null && Hibernate.isInitialized(relation);
	}

	/**
	 * Alias con que la busqueda une la relacion de la ruta dada, para usarlo en restricciones: la
	 * ruta con '_' en lugar de '.' (una relacion de la raiz tiene por alias su propio nombre).
	 */
	public static String getPropertyAlias(String relationPath) {
		return relationPath.replace('.', '_');
	}

	public CriteriaSearch getCriteriaSearch() {
		if (criteriaSearch == null) {
			criteriaSearch = new CriteriaSearch();
		}
		return criteriaSearch;
	}

	public void setCriteriaSearch(CriteriaSearch criteriaSearch) {
		this.criteriaSearch = criteriaSearch;
	}

	@SafeVarargs
	public final <T> void addCriteriaSearchParameter(String propertyName, ComparatorTypeEnum comparator, T... values) {
		getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter<T>(propertyName, comparator, values));
	}

	public void addCriteriaSearchParameter(CriteriaSearchParameter<?> parameter) {
		getCriteriaSearch().addCriteriaSearchParameter(parameter);
	}

	/**
	 * Parametro que se aplica cuando esta entidad entra unida a la busqueda de otra.
	 */
	public void addJoinCriteriaSearchParameter(CriteriaSearchParameter<?> parameter) {
		if (joinCriteriaSearch == null) {
			joinCriteriaSearch = new CriteriaSearch();
		}
		joinCriteriaSearch.addCriteriaSearchParameter(parameter);
	}

	public CriteriaSearch getJoinCriteriaSearch() {
		return joinCriteriaSearch;
	}

	/**
	 * Une la relacion (tambien una coleccion) con el tipo dado y filtra sus elementos con los
	 * parametros, cuyas propiedades son relativas a la relacion.
	 */
	public void addJoin(String relationProperty, RelationField.JoinType type, CriteriaSearchParameter<?>[] parameters) {
		if (joins == null) {
			joins = new LinkedHashMap<>();
		}
		joins.put(relationProperty, new Object[] {type, parameters});
	}

	public Map<String, Object[]> getJoins() {
		return joins;
	}

	public RelationField.JoinType getJoinType() {
		return joinType;
	}

	public void setJoinType(RelationField.JoinType joinType) {
		this.joinType = joinType;
	}

	public OrderBy[] getOrderByField() {
		return orderByField;
	}

	public void setOrderByField(OrderBy[] orderByField) {
		this.orderByField = orderByField;
	}

	public Collection<CriteriaRestriction> getCriteriaRestrictions() {
		return criteriaRestrictions;
	}

	public void setCriteriaRestrictions(Collection<CriteriaRestriction> criteriaRestrictions) {
		this.criteriaRestrictions = criteriaRestrictions;
	}

	public Integer getFirstResult() {
		return firstResult;
	}

	public void setFirstResult(Integer firstResult) {
		this.firstResult = firstResult;
	}

	public Integer getMaxResults() {
		return maxResults;
	}

	public void setMaxResults(Integer maxResults) {
		this.maxResults = maxResults;
	}

	public Boolean getCountAgain() {
		return countAgain;
	}

	public void setCountAgain(Boolean countAgain) {
		this.countAgain = countAgain;
	}

	public void addDynamicProperty(String name, Object value) {
		if (dynamicProperties == null) {
			dynamicProperties = new HashMap<>();
		}
		dynamicProperties.put(name, value);
	}

	public Object getDynamicProperty(String name) {
		return dynamicProperties == null ? null : dynamicProperties.get(name);
	}

	public boolean hasDynamicProperty(String name) {
		return dynamicProperties != null && dynamicProperties.containsKey(name);
	}

	public Map<String, Object> getDynamicProperties() {
		return dynamicProperties;
	}
}
