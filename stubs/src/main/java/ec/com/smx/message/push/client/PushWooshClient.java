/*
 * Stand-in for the SMX push-message library, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.message.push.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ec.com.smx.message.push.device.GsonFactory;
import ec.com.smx.message.push.device.woosh.CreateMessage;

/**
 * Cliente de PushWoosh: envia el pedido createMessage, en JSON, a la direccion base de la clave
 * corpv2.push.pushwoosh.url.
 */
public class PushWooshClient {

	static final String CLAVE_URL = "corpv2.push.pushwoosh.url";

	/**
	 * Envia las notificaciones. Una respuesta con status_code distinto de 200 lanza
	 * IllegalStateException con el status_message.
	 */
	public void sendPushNotification(CreateMessage createMessage) {
		String respuesta = ClienteHttp.enviar("POST", ClienteHttp.direccionBase(CLAVE_URL) + "/json/1.3/createMessage",
				GsonFactory.create().toJson(createMessage), null);
		JsonObject resultado = JsonParser.parseString(respuesta).getAsJsonObject();
		JsonElement estado = resultado.get("status_code");
		if (estado == null || estado.getAsInt() != 200) {
			JsonElement mensaje = resultado.get("status_message");
			throw new IllegalStateException("PushWoosh rechazo el mensaje: " + (mensaje == null ? respuesta : mensaje.getAsString()));
		}
	}
}
