/*
 * Stand-in for the kruger DAO framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.kruger.utilitario.dao.commons.enumeration;

/**
 * Comparadores de un parametro de busqueda.
 */
public enum ComparatorTypeEnum {
	EQUAL_COMPARATOR, NOT_EQUAL_COMPARATOR, IN_COMPARATOR, NOT_IN_COMPARATOR, IS_NULL, IS_NOT_NULL, LIKE_ANYWHERE_COMPARATOR
}
