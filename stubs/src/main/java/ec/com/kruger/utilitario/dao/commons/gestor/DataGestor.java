/*
 * Stand-in for the kruger DAO framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.kruger.utilitario.dao.commons.gestor;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.exception.DAOException;

import java.io.Serializable;
import java.util.Collection;

/**
 * Acceso generico a datos: busqueda por plantilla y grabacion de entidades.
 * Las busquedas devuelven el tipo de la plantilla o, si quien llama lo pide, un subtipo suyo (una
 * plantilla declarada como SearchDTO). Un VO se acepta en
 * lugar de su entidad: se graba su entidad base y sus parametros completan la busqueda.
 */
public interface DataGestor {

	<T extends SearchDTO, R extends T> Collection<R> findObjects(T template) throws DAOException;

	<T extends SearchDTO> Collection<T> findObjects(BaseVO<T> vo) throws DAOException;

	<T extends SearchDTO, R extends T> R findUnique(T template) throws DAOException;

	<T extends SearchDTO> T findUnique(BaseVO<T> vo) throws DAOException;

	<T> T findById(Class<T> entityClass, Serializable id) throws DAOException;

	Boolean findExists(SearchDTO template) throws DAOException;

	Long findCount(SearchDTO template) throws DAOException;

	<V> Collection<V> findFieldValue(SearchDTO template, String propertyName, Boolean distinct) throws DAOException;

	void create(SearchDTO entity) throws DAOException;

	void update(SearchDTO entity) throws DAOException;

	void createOrUpdate(SearchDTO entity) throws DAOException;

	void dynamicUpdate(SearchDTO entity) throws DAOException;

	void createAll(Collection<? extends SearchDTO> entities) throws DAOException;

	void updateAll(Collection<? extends SearchDTO> entities) throws DAOException;

	void createOrUpdateAll(Collection<? extends SearchDTO> entities) throws DAOException;

	void addChildrenCount(Collection<? extends SearchDTO> parents, SearchDTO childTemplate, String countProperty,
			String childrenProperty) throws DAOException;

	Boolean isSame(SearchDTO first, SearchDTO second) throws DAOException;

	<V> V findNextSequenceValue(String schema, String sequenceName, Class<V> type, Object addition) throws DAOException;

	Long findNextSequenceValue(String schema, String sequenceName, Object addition) throws DAOException;
}
