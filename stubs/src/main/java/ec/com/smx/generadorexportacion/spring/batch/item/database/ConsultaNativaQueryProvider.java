/*
 * Stand-in for the SMX export generator's Spring Batch reader of native SQL, which no registry
 * serves: written from the corpv2 callers (CorporativoTareasProgramadasGestor passes the SQL, the
 * alias of its {alias.propiedad} placeholders and the entity class as job parameters).
 */
package ec.com.smx.generadorexportacion.spring.batch.item.database;

import org.hibernate.query.NativeQuery;
import org.springframework.batch.item.database.orm.AbstractHibernateQueryProvider;

/**
 * Proveedor de consultas para el HibernateCursorItemReader de Spring Batch: ejecuta una consulta
 * SQL nativa cuyas columnas se escriben como {alias.propiedad} y devuelve cada fila como una
 * entidad de la clase indicada, registrada con ese alias.
 */
public class ConsultaNativaQueryProvider extends AbstractHibernateQueryProvider<Object> {

	private String consulta;
	private String alias;
	private Class<?> claseEntidad;

	public void setConsulta(String consulta) {
		this.consulta = consulta;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setClaseEntidad(Class<?> claseEntidad) {
		this.claseEntidad = claseEntidad;
	}

	@Override
	@SuppressWarnings("unchecked")
	public NativeQuery<Object> createQuery() {
		NativeQuery<Object> query = isStatelessSession() ? getStatelessSession().createNativeQuery(consulta)
				: getStatefulSession().createNativeQuery(consulta);
		return query.addEntity(alias, claseEntidad);
	}
}
