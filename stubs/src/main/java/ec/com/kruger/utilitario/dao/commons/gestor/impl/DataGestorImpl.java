/*
 * Stand-in for the kruger DAO framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.kruger.utilitario.dao.commons.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.dao.BaseDAO;
import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.exception.DAOException;
import ec.com.kruger.utilitario.dao.commons.exception.HibernateDAOException;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.kruger.utilitario.dao.commons.hibernate.sequence.ISequenceDataBase;
import ec.com.kruger.utilitario.dao.commons.service.DataService;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Objects;

import javax.persistence.PersistenceException;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.criterion.Projections;
import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.persister.entity.EntityPersister;
import org.hibernate.type.Type;

/**
 * DataGestor y DataService sobre Hibernate. Grabar un VO graba su entidad base, con el usuario de
 * auditoria del VO cuando la entidad no trae el suyo. Las actualizaciones escriben las columnas de
 * la entidad y sus relaciones a una entidad que se pueden escribir; las colecciones quedan como
 * estan. Quien tenga usuario y fecha de registro o de modificacion los recibe al grabar. Todo
 * error de la base al grabar sale como {@link HibernateDAOException}.
 */
public class DataGestorImpl extends BaseDAO implements DataGestor, DataService {

	private ISequenceDataBase sequenceDataBase;

	public void setSequenceDataBase(ISequenceDataBase sequenceDataBase) {
		this.sequenceDataBase = sequenceDataBase;
	}

	@Override
	public <T> T findById(Class<T> entityClass, Serializable id) {
		try {
			return getSession().get(entityClass, id);
		} catch (HibernateException e) {
			throw new HibernateDAOException("Error al leer " + entityClass.getSimpleName(), e);
		}
	}

	@Override
	public <T extends SearchDTO> SearchResultDTO<T> findObjectsPaged(SearchDTO template) {
		return findPagedResults(template, false);
	}

	@Override
	public void create(SearchDTO entity) {
		SearchDTO dto = entity(entity);
		try {
			audit(dto, "usuarioRegistro", "fechaRegistro", false);
			getSession().save(dto);
			getSession().flush();
		} catch (PersistenceException e) {
			throw new HibernateDAOException("Error al crear " + dto.getClass().getSimpleName(), e);
		}
	}

	@Override
	public void update(SearchDTO entity) {
		write(entity, false);
	}

	@Override
	public void dynamicUpdate(SearchDTO entity) {
		write(entity, true);
	}

	@Override
	public void createOrUpdate(SearchDTO entity) {
		SearchDTO dto = entity(entity);
		Object id = metadata(dto).getIdentifier(dto, (SharedSessionContractImplementor) getSession());
		if (id != null && getSession().get(Hibernate.getClass(dto), (Serializable) id) != null) {
			update(entity);
		} else {
			create(entity);
		}
	}

	@Override
	public void createAll(Collection<? extends SearchDTO> entities) {
		for (SearchDTO entity : entities) {
			create(entity);
		}
	}

	@Override
	public void updateAll(Collection<? extends SearchDTO> entities) {
		for (SearchDTO entity : entities) {
			update(entity);
		}
	}

	@Override
	public void createOrUpdateAll(Collection<? extends SearchDTO> entities) {
		for (SearchDTO entity : entities) {
			createOrUpdate(entity);
		}
	}

	/**
	 * Cuenta, por cada padre, los hijos de su coleccion que cumplen la plantilla del hijo, y pone la
	 * cuenta en la propiedad dada del padre.
	 */
	@Override
	public void addChildrenCount(Collection<? extends SearchDTO> parents, SearchDTO childTemplate, String countProperty,
			String childrenProperty) {
		try {
			for (SearchDTO parent : parents) {
				Criteria criteria = buildCollectionCriteria(parent, childrenProperty, childTemplate);
				criteria.setProjection(Projections.rowCount());
				Number count = (Number) criteria.uniqueResult();
				Class<?> type = PropertyUtils.getPropertyType(parent, countProperty);
				PropertyUtils.setProperty(parent, countProperty, ConvertUtils.convert(count.toString(), type));
			}
		} catch (HibernateException | ReflectiveOperationException e) {
			throw new HibernateDAOException("Error al contar " + childrenProperty, e);
		}
	}

	/**
	 * Verdadero cuando las dos entidades tienen el mismo id y las mismas columnas.
	 */
	@Override
	public Boolean isSame(SearchDTO first, SearchDTO second) {
		ClassMetadata metadata = metadata(first);
		SharedSessionContractImplementor factory = (SharedSessionContractImplementor) getSession();
		if (!Objects.equals(metadata.getIdentifier(first, factory), metadata.getIdentifier(second, factory))) {
			return Boolean.FALSE;
		}
		Type[] types = metadata.getPropertyTypes();
		for (int i = 0; i < types.length; i++) {
			if (!types[i].isAssociationType() && !Objects.equals(metadata.getPropertyValue(first, metadata.getPropertyNames()[i]),
					metadata.getPropertyValue(second, metadata.getPropertyNames()[i]))) {
				return Boolean.FALSE;
			}
		}
		return Boolean.TRUE;
	}

	@Override
	public <V> V findNextSequenceValue(String schema, String sequenceName, Class<V> type, Object addition) {
		Long value = sequenceDataBase.getNextSequenceValue(schema, sequenceName, Long.class, null);
		return type.cast(ConvertUtils.convert(value.toString(), type));
	}

	@Override
	public Long findNextSequenceValue(String schema, String sequenceName, Object addition) {
		return findNextSequenceValue(schema, sequenceName, Long.class, addition);
	}

	/**
	 * Escribe las columnas de la entidad sobre la registrada con su id. Con {@code onlyNotNull}
	 * solo escribe las columnas no nulas.
	 */
	private void write(SearchDTO entity, boolean onlyNotNull) {
		SearchDTO dto = entity(entity);
		try {
			ClassMetadata metadata = metadata(dto);
			audit(dto, "usuarioModificacion", "fechaModificacion", true);
			Object id = metadata.getIdentifier(dto, (SharedSessionContractImplementor) getSession());
			Object stored = id == null ? null : getSession().get(Hibernate.getClass(dto), (Serializable) id);
			if (stored == null) {
				// Como un UPDATE de SQL, la actualizacion dinamica de un registro que no existe no
				// cambia nada; la completa avisa.
				if (onlyNotNull) {
					return;
				}
				throw new DAOException("No existe " + dto.getClass().getSimpleName() + " con id " + id);
			}
			if (stored != dto) {
				String[] names = metadata.getPropertyNames();
				Type[] types = metadata.getPropertyTypes();
				boolean[] updatable = ((EntityPersister) metadata).getPropertyUpdateability();
				for (int i = 0; i < names.length; i++) {
					Object value = metadata.getPropertyValue(dto, names[i]);
					boolean column = !types[i].isAssociationType() || types[i].isEntityType() && updatable[i];
					if (column && (value != null || !onlyNotNull)) {
						metadata.setPropertyValue(stored, names[i], value);
					}
				}
			}
			getSession().flush();
		} catch (PersistenceException e) {
			throw new HibernateDAOException("Error al actualizar " + dto.getClass().getSimpleName(), e);
		}
	}

	/**
	 * La entidad a grabar: la misma, o la entidad base de un VO, que hereda el usuario del VO.
	 */
	private SearchDTO entity(SearchDTO entity) {
		if (!(entity instanceof BaseVO)) {
			return entity;
		}
		BaseVO<?> vo = (BaseVO<?>) entity;
		SearchDTO dto = vo.getBaseDTO();
		if (vo.getUserId() != null && PropertyUtils.isWriteable(dto, "userId") && read(dto, "userId") == null) {
			set(dto, "userId", vo.getUserId());
		}
		return dto;
	}

	/**
	 * Pone el usuario de la entidad y la fecha actual en sus propiedades de auditoria; la fecha
	 * de registro se respeta si ya viene.
	 */
	private void audit(SearchDTO dto, String userProperty, String dateProperty, boolean overwriteDate) {
		Object userId = PropertyUtils.isReadable(dto, "userId") ? read(dto, "userId") : null;
		if (userId != null && PropertyUtils.isWriteable(dto, userProperty)) {
			set(dto, userProperty, userId);
		}
		if (PropertyUtils.isWriteable(dto, dateProperty) && (overwriteDate || read(dto, dateProperty) == null)) {
			set(dto, dateProperty, new java.sql.Timestamp(new Date().getTime()));
		}
	}

	private static Object read(Object bean, String property) {
		try {
			return PropertyUtils.getProperty(bean, property);
		} catch (ReflectiveOperationException e) {
			throw new DAOException("No se puede leer " + property, e);
		}
	}

	private static void set(Object bean, String property, Object value) {
		try {
			PropertyUtils.setProperty(bean, property, value);
		} catch (ReflectiveOperationException | IllegalArgumentException e) {
			throw new DAOException("No se puede asignar " + property, e);
		}
	}
}
