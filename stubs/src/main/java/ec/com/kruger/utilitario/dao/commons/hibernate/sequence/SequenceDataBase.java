/*
 * Stand-in for the kruger DAO framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.kruger.utilitario.dao.commons.hibernate.sequence;

import ec.com.kruger.utilitario.dao.commons.exception.HibernateDAOException;

import org.apache.commons.beanutils.ConvertUtils;
import org.hibernate.HibernateException;
import org.hibernate.SessionFactory;

/**
 * Lee el siguiente valor de la secuencia {@code esquema.secuencia} con NEXT VALUE FOR.
 */
public class SequenceDataBase implements ISequenceDataBase {

	private SessionFactory sessionFactory;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	@Override
	public <V> V getNextSequenceValue(String schema, String sequenceName, Class<V> type, SequenceValueAddition addition) {
		String name = schema == null || schema.isEmpty() ? sequenceName : schema + "." + sequenceName;
		if (!name.matches("[A-Za-z0-9_.]+")) {
			throw new HibernateDAOException("Nombre de secuencia invalido: " + name, null);
		}
		try {
			Object value = sessionFactory.getCurrentSession().createNativeQuery("VALUES NEXT VALUE FOR " + name)
					.uniqueResult();
			return type.cast(ConvertUtils.convert(value.toString(), type));
		} catch (HibernateException e) {
			throw new HibernateDAOException("Error al leer la secuencia " + name, e);
		}
	}
}
