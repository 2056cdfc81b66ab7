package ec.com.smx.corpv2.dto.id;

import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.dto.AuditoriaBaseDTO;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.hibernate.HibernateException;
import org.hibernate.MappingException;
import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.id.IdentifierGenerator;
import org.hibernate.service.ServiceRegistry;
import org.hibernate.type.Type;

/**
 * Generador del identificador compuesto de una entidad: al grabarla, si la parte secuencial del
 * identificador llega nula la toma de una secuencia del esquema corporativo; las demas partes las
 * asigna quien graba. Se configura con el nombre de la secuencia y el de la propiedad del
 * identificador que llena.
 */
public class GeneradorSecuencial implements IdentifierGenerator {

	/** Nombre de la clase, para usarla como estrategia del generador. */
	public static final String ESTRATEGIA = "ec.com.smx.corpv2.dto.id.GeneradorSecuencial";

	/** Parametro con el nombre de la secuencia. */
	public static final String SECUENCIA = "secuencia";

	/** Parametro con la propiedad del identificador que se llena con la secuencia. */
	public static final String PROPIEDAD = "propiedad";

	private String secuencia;
	private String propiedad;

	@Override
	public void configure(Type type, Properties params, ServiceRegistry serviceRegistry) throws MappingException {
		String nombre = params.getProperty(SECUENCIA);
		propiedad = params.getProperty(PROPIEDAD);
		if (nombre == null || !nombre.matches("[A-Za-z0-9_]+") || propiedad == null) {
			throw new MappingException("Secuencia o propiedad invalida para el identificador: " + nombre + ", " + propiedad);
		}
		String esquema = CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.esquema.corporativo");
		secuencia = esquema == null || esquema.isEmpty() ? nombre : esquema + "." + nombre;
	}

	@Override
	public Serializable generate(SharedSessionContractImplementor session, Object entidad) throws HibernateException {
		Serializable id = ((AuditoriaBaseDTO<?>) entidad).getId();
		try {
			if (PropertyUtils.getProperty(id, propiedad) == null) {
				Long valor = session.doReturningWork(conexion -> {
					try (PreparedStatement sentencia = conexion.prepareStatement("VALUES NEXT VALUE FOR " + secuencia);
							ResultSet resultado = sentencia.executeQuery()) {
						resultado.next();
						return resultado.getLong(1);
					}
				});
				Class<?> tipo = PropertyUtils.getPropertyType(id, propiedad);
				PropertyUtils.setProperty(id, propiedad, ConvertUtils.convert(valor.toString(), tipo));
			}
		} catch (ReflectiveOperationException e) {
			throw new HibernateException("No se puede asignar " + propiedad + " desde la secuencia " + secuencia, e);
		}
		return id;
	}
}
