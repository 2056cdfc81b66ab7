package ec.com.smx.corpv2.common.util;

import ec.com.smx.corpv2.exception.CorporativoException;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.SessionFactory;

/**
 * Lee el siguiente valor de una secuencia de la base de SISTAR (o de ICORP) por la sesion actual
 * de la fabrica de sesiones indicada.
 */
public final class SistarSequenceBDD {

	private SistarSequenceBDD() {
	}

	/**
	 * Devuelve el siguiente valor de la secuencia {@code esquema.nombreSecuencia}, o de
	 * {@code nombreSecuencia} cuando no se indica esquema.
	 *
	 * @param nombreSecuencia nombre de la secuencia
	 * @param sessionFactory fabrica de sesiones de la base que tiene la secuencia
	 * @param esquema esquema de la secuencia, o null para el esquema por defecto de la conexion
	 * @return el siguiente valor de la secuencia
	 * @throws CorporativoException si el nombre no es valido o la secuencia no se puede leer
	 */
	public static long getSequenceValue(String nombreSecuencia, SessionFactory sessionFactory, String esquema) {
		String nombre = StringUtils.isEmpty(esquema) ? nombreSecuencia : esquema + "." + nombreSecuencia;
		// El nombre se concatena a la sentencia, por eso solo se aceptan identificadores simples.
		if (nombre == null || !nombre.matches("[A-Za-z0-9_]+(\\.[A-Za-z0-9_]+)?")) {
			throw new CorporativoException("Nombre de secuencia invalido: " + nombre);
		}
		try {
			Object valor = sessionFactory.getCurrentSession().createNativeQuery("VALUES NEXT VALUE FOR " + nombre).uniqueResult();
			return Long.parseLong(valor.toString());
		} catch (HibernateException e) {
			throw new CorporativoException("Error al leer la secuencia " + nombre, e);
		}
	}
}
