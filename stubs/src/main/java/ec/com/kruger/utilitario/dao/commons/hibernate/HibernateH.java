/*
 * Stand-in for the kruger DAO framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.kruger.utilitario.dao.commons.hibernate;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.gestor.impl.DataGestorImpl;

import org.hibernate.CacheMode;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * IHibernateH sobre el DataGestor de Hibernate, que arma los Criteria desde las plantillas.
 *
 * @param <T> entidad principal del DAO
 */
public class HibernateH<T> implements IHibernateH<T> {

	private DataGestorImpl dataGestor;

	public void setDataGestor(DataGestorImpl dataGestor) {
		this.dataGestor = dataGestor;
	}

	@Override
	public Session getHibernateSession() {
		return dataGestor.getSessionFactory().getCurrentSession();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Query createQuery(String hql, Boolean clearCache) {
		Query query = getHibernateSession().createQuery(hql);
		if (Boolean.TRUE.equals(clearCache)) {
			query.setCacheMode(CacheMode.IGNORE);
		}
		return query;
	}

	@Override
	public Criteria createCriteria(Class<?> entityClass, Boolean clearCache) {
		return cache(getHibernateSession().createCriteria(entityClass), clearCache);
	}

	/**
	 * Criteria sin filtros sobre la clase de la plantilla: quien llama agrega sus restricciones
	 * (GrupoTrabajoDAO cuenta los subgrupos de un grupo con la plantilla que lo busco).
	 */
	@Override
	public Criteria createCriteria(SearchDTO template, Boolean clearCache) {
		return cache(getHibernateSession().createCriteria(Hibernate.getClass(template)), clearCache);
	}

	@Override
	public Criteria createCriteria(SearchDTO template, String alias, Boolean clearCache) {
		return cache(getHibernateSession().createCriteria(Hibernate.getClass(template), alias), clearCache);
	}

	@Override
	public Criteria getCriteriaQuery(SearchDTO template, Boolean clearCache, Boolean enableLike) {
		return cache(dataGestor.buildCriteria(template, null, Boolean.TRUE.equals(enableLike), true), clearCache);
	}

	/**
	 * Como {@link #getCriteriaQuery(SearchDTO, Boolean, Boolean)}; los campos no cambian la consulta.
	 */
	@Override
	public Criteria getCriteriaQuery(SearchDTO template, Boolean clearCache, Boolean enableLike, String[] fields) {
		return getCriteriaQuery(template, clearCache, enableLike);
	}

	@Override
	public SearchResultDTO<T> findPagedResults(SearchDTO template, Boolean clearCache, Boolean enableLike) {
		return dataGestor.findPagedResults(template, Boolean.TRUE.equals(enableLike));
	}

	@Override
	public void actualizarObjeto(T entity) {
		dataGestor.update((SearchDTO) entity);
	}

	private static Criteria cache(Criteria criteria, Boolean clearCache) {
		if (Boolean.TRUE.equals(clearCache)) {
			criteria.setCacheMode(CacheMode.IGNORE);
		}
		return criteria;
	}
}
