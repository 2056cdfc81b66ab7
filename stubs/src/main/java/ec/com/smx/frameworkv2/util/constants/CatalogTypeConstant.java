/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.util.constants;

/**
 * Codigos de los tipos de catalogo que usa el framework de seguridad.
 */
public final class CatalogTypeConstant {

	/** Tipo de perfil. */
	public static final Integer TIPO_PERFIL = 1001;

	/** Tipo de contenido de la informacion de un sistema. */
	public static final Integer TIPO_CONTENIDO = 1002;

	private CatalogTypeConstant() {
	}
}
