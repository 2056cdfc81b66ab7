package ec.com.smx.corpv2.common.util;

/**
 * Constantes del corporativo.
 */
public final class CorporativoConstantes {

	/** Estado activo de los registros con estado de tres letras. */
	public static final String ESTADO_ACTIVO = "ACT";

	/** Estado inactivo de los registros con estado de tres letras. */
	public static final String ESTADO_INACTIVO = "INA";

	/** Estado activo de los registros con estado de un digito. */
	public static final String ESTADO_ACTIVO_BOOLEANO = "1";

	/** Estado inactivo de los registros con estado de un digito. */
	public static final String ESTADO_INACTIVO_BOOLEANO = "0";

	private CorporativoConstantes() {
	}
}
