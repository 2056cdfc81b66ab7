/*
 * Stand-in for the SMX push-message library, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.message.push.device;

/**
 * El servicio de mensajes push no encontro el recurso pedido (respuesta HTTP 404).
 */
public class NotFoundException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public NotFoundException(String mensaje) {
		super(mensaje);
	}
}
