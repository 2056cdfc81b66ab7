/*
 * Stand-in for the kruger DAO framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.kruger.utilitario.dao.commons.service;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.exception.DAOException;

import java.util.Collection;

/**
 * Busqueda por plantilla a nivel de servicio, cada llamada en su transaccion.
 */
public interface DataService {

	<T extends SearchDTO, R extends T> Collection<R> findObjects(T template) throws DAOException;

	<T extends SearchDTO> Collection<T> findObjects(BaseVO<T> vo) throws DAOException;

	<T extends SearchDTO, R extends T> R findUnique(T template) throws DAOException;

	<T extends SearchDTO> T findUnique(BaseVO<T> vo) throws DAOException;

	Boolean findExists(SearchDTO template) throws DAOException;

	<V> Collection<V> findFieldValue(SearchDTO template, String propertyName, Boolean distinct) throws DAOException;

	/**
	 * Una pagina de la busqueda, desde el primer resultado y con el maximo de la plantilla.
	 */
	<T extends SearchDTO> SearchResultDTO<T> findObjectsPaged(SearchDTO template) throws DAOException;
}
