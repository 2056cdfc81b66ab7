/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.framework.common.enumeration;

/**
 * Tipo de contribuyente que indica un RUC: persona natural, sociedad privada, entidad publica,
 * RUC ficticio del sistema, identificacion extranjera o RUC no valido.
 */
public enum TipoEmpresaEnum {
	NATURAL, PRIVADA, PUBLICA, NOVALIDA, FICTICIA, INTERNACIONAL
}
