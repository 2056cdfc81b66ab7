/*
 * Stand-in for the SMX push-message library, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.message.push.resources;

import java.util.ResourceBundle;

/**
 * Mensajes y codigos de la libreria de mensajes push, leidos del archivo de recursos
 * ec/com/smx/message/push/resources/MessagePush.properties.
 */
public final class MessagePush {

	private static final MessagePush INSTANCIA = new MessagePush();

	private final ResourceBundle recursos = ResourceBundle.getBundle("ec.com.smx.message.push.resources.MessagePush");

	private MessagePush() {
	}

	public static MessagePush getInstancia() {
		return INSTANCIA;
	}

	/**
	 * El texto de la clave; falla con MissingResourceException si la clave no existe.
	 */
	public String getString(String clave) {
		return recursos.getString(clave);
	}
}
