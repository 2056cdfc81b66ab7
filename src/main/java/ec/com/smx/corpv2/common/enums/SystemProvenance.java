package ec.com.smx.corpv2.common.enums;

/**
 * Sistema de origen de un dato de contacto; su nombre se guarda en codigoSistema.
 */
public enum SystemProvenance {

	/** Corporativo version 2 (este sistema). */
	CORPV2,

	/** Corporativo anterior. */
	CORP
}
