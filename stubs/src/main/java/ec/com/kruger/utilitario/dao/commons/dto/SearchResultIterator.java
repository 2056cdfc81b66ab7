/*
 * Stand-in for the kruger DAO framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.kruger.utilitario.dao.commons.dto;

import ec.com.kruger.utilitario.dao.commons.exception.DAOException;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Recorre por paginas el resultado de una busqueda: pide cada pagina al servicio, con el metodo
 * nombrado, desde el primer resultado de la plantilla y del tamano de su maximo de resultados.
 */
public class SearchResultIterator implements Iterator<Object> {

	private final SearchDTO template;
	private final Object service;
	private final Method method;
	private final int pageSize;
	private Iterator<?> page;
	private int pageCount;
	private boolean lastPage;

	public SearchResultIterator(SearchDTO template, Object service, String methodName) {
		this.template = template;
		this.service = service;
		this.pageSize = template.getMaxResults() == null ? Integer.MAX_VALUE : template.getMaxResults();
		if (template.getFirstResult() == null) {
			template.setFirstResult(0);
		}
		try {
			this.method = service.getClass().getMethod(methodName, SearchDTO.class);
		} catch (NoSuchMethodException e) {
			throw new DAOException("El servicio no tiene el metodo " + methodName, e);
		}
	}

	@Override
	public boolean hasNext() {
		while ((page == null || !page.hasNext()) && !lastPage) {
			SearchResultDTO<?> result;
			try {
				result = (SearchResultDTO<?>) method.invoke(service, template);
			} catch (ReflectiveOperationException e) {
				throw new DAOException("Error al leer una pagina de resultados", e);
			}
			pageCount = result.getResults() == null ? 0 : result.getResults().size();
			page = pageCount == 0 ? null : result.getResults().iterator();
			lastPage = pageCount < pageSize;
			template.setFirstResult(template.getFirstResult() + pageCount);
		}
		return page != null && page.hasNext();
	}

	@Override
	public Object next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		return page.next();
	}
}
