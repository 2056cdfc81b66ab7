/*
 * Stand-in for the SMX push-message library, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.message.push.client;

import ec.com.smx.message.push.device.Device;
import ec.com.smx.message.push.device.GsonFactory;
import ec.com.smx.message.push.device.Push;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Cliente de Urban Airship: registra dispositivos y envia mensajes push a la direccion base de la
 * clave corpv2.push.urbanairship.url, autenticado con el api key y el master secret del sistema.
 */
public class UrbanAirshipClient {

	static final String CLAVE_URL = "corpv2.push.urbanairship.url";

	private final String autorizacion;

	public UrbanAirshipClient(String apiKey, String apiMasterSecret) {
		this.autorizacion = "Basic " + Base64.getEncoder()
				.encodeToString((apiKey + ":" + apiMasterSecret).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Registra el dispositivo con su identificador (PUT api/device_tokens, api/apids o
	 * api/device_pins). Un identificador que el servicio rechaza lanza IllegalStateException.
	 */
	public void register(Device device) {
		String ruta;
		String identificador;
		if (device.getiOSDeviceToken() != null) {
			ruta = "/api/device_tokens/";
			identificador = device.getiOSDeviceToken();
		} else if (device.getAndroidAPID() != null) {
			ruta = "/api/apids/";
			identificador = device.getAndroidAPID();
		} else if (device.getBlackberryDevicePin() != null) {
			ruta = "/api/device_pins/";
			identificador = device.getBlackberryDevicePin();
		} else {
			throw new IllegalStateException("El dispositivo no tiene identificador");
		}
		String direccion = ClienteHttp.direccionBase(CLAVE_URL) + ruta + URLEncoder.encode(identificador, StandardCharsets.UTF_8);
		ClienteHttp.enviar("PUT", direccion, "{}", autorizacion);
	}

	/**
	 * Envia el mensaje, en JSON, a api/push/.
	 */
	public void sendPushNotifications(Push push) {
		ClienteHttp.enviar("POST", ClienteHttp.direccionBase(CLAVE_URL) + "/api/push/", GsonFactory.create().toJson(push), autorizacion);
	}
}
