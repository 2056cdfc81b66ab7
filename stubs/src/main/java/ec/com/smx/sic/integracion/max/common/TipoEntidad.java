/*
 * Stand-in for the SIC supplier integration, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.sic.integracion.max.common;

/**
 * Tipo de entidad corporativa que se integra al SIC.
 */
public enum TipoEntidad {
	PERSONA, EMPRESA
}
