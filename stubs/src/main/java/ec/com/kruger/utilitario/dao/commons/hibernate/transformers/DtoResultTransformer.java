/*
 * Stand-in for the kruger DAO framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.kruger.utilitario.dao.commons.hibernate.transformers;

import ec.com.kruger.utilitario.dao.commons.exception.DAOException;

import java.util.List;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.hibernate.transform.ResultTransformer;

/**
 * Convierte cada fila de una proyeccion o consulta nativa en un DTO: cada alias es la ruta de una
 * propiedad del DTO ({@code "id.codigoFuncionario"}, {@code "areaTrabajoDTO.nombreAreaTrabajo"});
 * los objetos intermedios nulos se crean, y los valores se convierten al tipo de la propiedad.
 * Sin clase, cada fila queda como arreglo.
 */
public class DtoResultTransformer implements ResultTransformer {

	private static final long serialVersionUID = 1L;

	private final Class<?> dtoClass;

	public DtoResultTransformer() {
		this(null);
	}

	public DtoResultTransformer(Class<?> dtoClass) {
		this.dtoClass = dtoClass;
	}

	@Override
	public Object transformTuple(Object[] tuple, String[] aliases) {
		if (dtoClass == null) {
			return tuple;
		}
		try {
			Object dto = dtoClass.getDeclaredConstructor().newInstance();
			for (int i = 0; i < aliases.length; i++) {
				if (aliases[i] != null && tuple[i] != null) {
					setPath(dto, aliases[i], tuple[i]);
				}
			}
			return dto;
		} catch (ReflectiveOperationException e) {
			throw new DAOException("No se puede construir " + dtoClass.getName(), e);
		}
	}

	private static void setPath(Object bean, String path, Object value) throws ReflectiveOperationException {
		String[] segments = path.split("\\.");
		Object current = bean;
		for (int i = 0; i < segments.length - 1; i++) {
			Object next = PropertyUtils.getProperty(current, segments[i]);
			if (next == null) {
				next = PropertyUtils.getPropertyType(current, segments[i]).getDeclaredConstructor().newInstance();
				PropertyUtils.setProperty(current, segments[i], next);
			}
			current = next;
		}
		String last = segments[segments.length - 1];
		Class<?> type = PropertyUtils.getPropertyType(current, last);
		Object converted = type == null || type.isInstance(value) ? value : ConvertUtils.convert(value.toString(), type);
		PropertyUtils.setProperty(current, last, converted);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public List transformList(List collection) {
		return collection;
	}
}
