package ec.com.smx.corpv2.common.recurso;

import java.util.ResourceBundle;

/**
 * Mensajes y parametros del corporativo, leidos del archivo CorporativoMensajes.properties de
 * este paquete. Una propiedad del sistema con la misma clave reemplaza al valor del archivo.
 */
public final class CorporativoMensajes {

	private static final CorporativoMensajes INSTANCIA = new CorporativoMensajes();

	private final ResourceBundle mensajes = ResourceBundle.getBundle("ec.com.smx.corpv2.common.recurso.CorporativoMensajes");

	private CorporativoMensajes() {
	}

	public static CorporativoMensajes getInstancia() {
		return INSTANCIA;
	}

	/**
	 * @throws java.util.MissingResourceException si la clave no existe
	 */
	public String getString(String clave) {
		return System.getProperty(clave, mensajes.getString(clave));
	}

	public Integer getInteger(String clave) {
		return Integer.valueOf(getString(clave).trim());
	}
}
