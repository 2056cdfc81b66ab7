/*
 * Stand-in for the kruger DAO framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.kruger.utilitario.dao.commons.dto;

import java.util.ArrayList;

/**
 * Coleccion que conserva el orden de insercion y no admite elementos repetidos.
 *
 * @param <T> tipo de los elementos
 */
public class ListSet<T> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;

	@Override
	public boolean add(T element) {
		return !contains(element) && super.add(element);
	}
}
