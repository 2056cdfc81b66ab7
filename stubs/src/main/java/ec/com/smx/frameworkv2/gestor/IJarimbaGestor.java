/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.gestor;

/**
 * Sincronizacion de claves con el sistema Jarimba.
 */
public interface IJarimbaGestor {

	/**
	 * Envia a Jarimba la clave vigente del usuario.
	 */
	void changePassword(String userId, String password);
}
