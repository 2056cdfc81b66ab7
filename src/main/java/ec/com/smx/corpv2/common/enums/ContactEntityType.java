package ec.com.smx.corpv2.common.enums;

/**
 * Tipo de entidad propietaria de un dato de contacto: una persona o una localizacion de empresa.
 */
public enum ContactEntityType {

	/** El contacto pertenece a una persona. */
	PERSON,

	/** El contacto pertenece a una localizacion de empresa. */
	LOCATION
}
