package ec.com.smx.corpv2.common.enums;

/**
 * Tipos de division geopolitica, con el codigo que se guarda en tipoDivGeoPol.
 */
public enum GeopoliticalDivisionType {

	/** Ciudad. */
	CIU
}
