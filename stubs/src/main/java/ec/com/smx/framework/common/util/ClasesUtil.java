/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.framework.common.util;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.framework.exception.FrameworkException;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Utilidades sobre las propiedades de los objetos.
 */
public final class ClasesUtil {

	private ClasesUtil() {
	}

	/**
	 * Verdadero si el objeto es null o alguna de sus propiedades legibles es null (util para ids
	 * compuestos).
	 */
	public static boolean isNull(Object objeto) {
		if (objeto == null) {
			return true;
		}
		for (PropertyDescriptor propiedad : PropertyUtils.getPropertyDescriptors(objeto)) {
			if (propiedad.getReadMethod() != null && !"class".equals(propiedad.getName())
					&& leer(objeto, propiedad.getReadMethod()) == null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Copia sobre el destino cada propiedad no nula del origen que el destino puede escribir. Los
	 * datos de busqueda de {@link SearchDTO} (parametros, uniones, paginacion) no se copian.
	 */
	public static void copyNonNullProperties(Object origen, Object destino) {
		for (PropertyDescriptor propiedad : PropertyUtils.getPropertyDescriptors(origen)) {
			Method lectura = propiedad.getReadMethod();
			if (lectura == null || lectura.getDeclaringClass() == SearchDTO.class || lectura.getDeclaringClass() == Object.class
					|| !PropertyUtils.isWriteable(destino, propiedad.getName())) {
				continue;
			}
			Object valor = leer(origen, lectura);
			if (valor != null) {
				try {
					PropertyUtils.setProperty(destino, propiedad.getName(), valor);
				} catch (ReflectiveOperationException | IllegalArgumentException e) {
					throw new FrameworkException(e);
				}
			}
		}
	}

	private static Object leer(Object objeto, Method lectura) {
		try {
			return lectura.invoke(objeto);
		} catch (ReflectiveOperationException e) {
			throw new FrameworkException(e);
		}
	}
}
