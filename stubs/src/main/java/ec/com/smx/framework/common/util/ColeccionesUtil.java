/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.framework.common.util;

import ec.com.smx.framework.common.util.transformer.GetInvokerTransformer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Busqueda y orden de colecciones por propiedades (rutas como "id.codigo").
 */
public final class ColeccionesUtil {

	/** Orden ascendente para {@link #sort}. */
	public static final int ORDEN_ASCENDENTE = 1;

	/** Orden descendente para {@link #sort}. */
	public static final int ORDEN_DESCENDENTE = 2;

	private ColeccionesUtil() {
	}

	/**
	 * Los elementos cuya propiedad es igual al valor dado.
	 */
	public static <T> Collection<T> simpleSearch(String propiedad, Object valor, Collection<T> coleccion) {
		Collection<T> encontrados = new ArrayList<T>();
		if (coleccion != null) {
			GetInvokerTransformer lector = new GetInvokerTransformer(propiedad);
			for (T elemento : coleccion) {
				if (Objects.equals(lector.transform(elemento), valor)) {
					encontrados.add(elemento);
				}
			}
		}
		return encontrados;
	}

	/**
	 * Nueva lista ordenada por las propiedades dadas, en orden {@link #ORDEN_ASCENDENTE} o
	 * {@link #ORDEN_DESCENDENTE}; los valores null van al final.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T> Collection<T> sort(Collection<T> coleccion, int orden, String[] propiedades) {
		List<T> lista = new ArrayList<T>(coleccion);
		Comparator<T> comparador = (a, b) -> 0;
		for (String propiedad : propiedades) {
			GetInvokerTransformer lector = new GetInvokerTransformer(propiedad);
			Comparator<Comparable> valores = orden == ORDEN_DESCENDENTE ? Comparator.reverseOrder() : Comparator.naturalOrder();
			comparador = comparador.thenComparing(elemento -> (Comparable) lector.transform(elemento),
					Comparator.nullsLast(valores));
		}
		lista.sort(comparador);
		return lista;
	}
}
