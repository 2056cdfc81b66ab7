/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.framework.gestor;

/**
 * Valores de las secuencias de la base de datos.
 */
public interface ISequenceGestor {

	/**
	 * Siguiente valor de la secuencia con el nombre dado, del esquema del framework.
	 */
	String getSequenceValue(String nombreSecuencia);
}
