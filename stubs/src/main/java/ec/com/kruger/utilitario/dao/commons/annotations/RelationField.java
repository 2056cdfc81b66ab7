/*
 * Stand-in for the kruger DAO framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.kruger.utilitario.dao.commons.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marca una relacion de un DTO; su enumeracion indica como se une la relacion en una busqueda.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface RelationField {

	/**
	 * Tipo de union de una relacion en la busqueda por plantilla.
	 */
	enum JoinType {
		INNER, LEFT
	}
}
