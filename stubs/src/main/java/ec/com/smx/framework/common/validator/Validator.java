/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.framework.common.validator;

import ec.com.smx.framework.common.enumeration.TipoEmpresaEnum;

/**
 * Validacion de los numeros de identificacion ecuatorianos: cedula y RUC.
 */
public interface Validator {

	/**
	 * Verdadero si el numero es una cedula valida.
	 */
	boolean validateCedula(String cedula);

	/**
	 * Verdadero si el numero es un RUC ecuatoriano valido (persona natural, sociedad privada o
	 * entidad publica).
	 */
	boolean validateRUC(String ruc);

	/**
	 * Tipo de contribuyente del RUC; nunca null.
	 */
	TipoEmpresaEnum validateTipoRUC(String ruc);
}
