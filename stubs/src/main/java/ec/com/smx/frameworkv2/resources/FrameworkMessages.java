/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.resources;

import java.util.ResourceBundle;

/**
 * Mensajes y parametros del framework, leidos del archivo FrameworkMessages.properties de este
 * paquete. Una propiedad del sistema con la misma clave reemplaza al valor del archivo.
 */
public final class FrameworkMessages {

	private static final ResourceBundle MENSAJES = ResourceBundle.getBundle("ec.com.smx.frameworkv2.resources.FrameworkMessages");

	private FrameworkMessages() {
	}

	/**
	 * @throws java.util.MissingResourceException si la clave no existe
	 */
	public static String getString(String clave) {
		String valor = System.getProperty(clave);
		return valor != null ? valor : MENSAJES.getString(clave);
	}
}
