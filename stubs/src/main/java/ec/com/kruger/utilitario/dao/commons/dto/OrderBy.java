/*
 * Stand-in for the kruger DAO framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.kruger.utilitario.dao.commons.dto;

import java.io.Serializable;

/**
 * Orden de una busqueda por una propiedad.
 */
public class OrderBy implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String propertyName;
	private final boolean ascending;

	private OrderBy(String propertyName, boolean ascending) {
		this.propertyName = propertyName;
		this.ascending = ascending;
	}

	/**
	 * Orden ascendente por cada propiedad, en el orden dado.
	 */
	public static OrderBy[] orderAsc(String... propertyNames) {
		OrderBy[] orders = new OrderBy[propertyNames.length];
		for (int i = 0; i < propertyNames.length; i++) {
			orders[i] = new OrderBy(propertyNames[i], true);
		}
		return orders;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public boolean isAscending() {
		return ascending;
	}
}
