/*
 * Stand-in for the kruger DAO framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.kruger.utilitario.dao.commons.hibernate;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Ayudante de Hibernate para los DAO: la sesion actual, consultas y Criteria armados desde una
 * plantilla. El indicador {@code clearCache} hace que la consulta no use ni llene la cache de
 * segundo nivel; {@code enableLike} compara las cadenas de la plantilla con LIKE.
 *
 * @param <T> entidad principal del DAO
 */
public interface IHibernateH<T> {

	Session getHibernateSession();

	@SuppressWarnings("rawtypes")
	Query createQuery(String hql, Boolean clearCache);

	Criteria createCriteria(Class<?> entityClass, Boolean clearCache);

	Criteria createCriteria(SearchDTO template, Boolean clearCache);

	Criteria createCriteria(SearchDTO template, String alias, Boolean clearCache);

	Criteria getCriteriaQuery(SearchDTO template, Boolean clearCache, Boolean enableLike);

	Criteria getCriteriaQuery(SearchDTO template, Boolean clearCache, Boolean enableLike, String[] fields);

	SearchResultDTO<T> findPagedResults(SearchDTO template, Boolean clearCache, Boolean enableLike);

	void actualizarObjeto(T entity);
}
