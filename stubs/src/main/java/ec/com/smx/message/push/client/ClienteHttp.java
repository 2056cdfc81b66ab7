/*
 * Stand-in for the SMX push-message library, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.message.push.client;

import ec.com.smx.message.push.device.NotFoundException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Envio HTTP comun de los clientes push, y lectura de sus direcciones base de la configuracion
 * (propiedad del sistema o corpv2.properties).
 */
final class ClienteHttp {

	private ClienteHttp() {
	}

	/**
	 * La direccion base de la clave, sin la barra final: primero la propiedad del sistema, luego
	 * corpv2.properties.
	 */
	static String direccionBase(String clave) {
		String direccion = System.getProperty(clave);
		if (direccion == null) {
			Properties configuracion = new Properties();
			try (InputStream entrada = ClienteHttp.class.getResourceAsStream("/corpv2.properties")) {
				if (entrada != null) {
					configuracion.load(entrada);
				}
			} catch (IOException e) {
				throw new IllegalStateException("No se puede leer corpv2.properties", e);
			}
			direccion = configuracion.getProperty(clave);
		}
		if (direccion == null) {
			throw new IllegalStateException("Falta la clave de configuracion " + clave);
		}
		return direccion.endsWith("/") ? direccion.substring(0, direccion.length() - 1) : direccion;
	}

	/**
	 * Envia el cuerpo JSON y devuelve la respuesta. Un 404 lanza NotFoundException; otro estado de
	 * error o una falla de red lanza IllegalStateException.
	 */
	static String enviar(String metodo, String direccion, String json, String autorizacion) {
		try {
			HttpURLConnection conexion = (HttpURLConnection) new URL(direccion).openConnection();
			conexion.setRequestMethod(metodo);
			conexion.setConnectTimeout(10000);
			conexion.setReadTimeout(30000);
			conexion.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			conexion.setRequestProperty("Accept", "application/json");
			if (autorizacion != null) {
				conexion.setRequestProperty("Authorization", autorizacion);
			}
			conexion.setDoOutput(true);
			try (OutputStream salida = conexion.getOutputStream()) {
				salida.write((json == null ? "" : json).getBytes(StandardCharsets.UTF_8));
			}
			int estado = conexion.getResponseCode();
			String respuesta = leer(estado < 400 ? conexion.getInputStream() : conexion.getErrorStream());
			if (estado == HttpURLConnection.HTTP_NOT_FOUND) {
				throw new NotFoundException(metodo + " " + direccion + " respondio 404: " + respuesta);
			}
			if (estado >= 400) {
				throw new IllegalStateException(metodo + " " + direccion + " respondio " + estado + ": " + respuesta);
			}
			return respuesta;
		} catch (IOException e) {
			throw new IllegalStateException("Error al llamar a " + direccion, e);
		}
	}

	private static String leer(InputStream entrada) throws IOException {
		if (entrada == null) {
			return "";
		}
		try (InputStream flujo = entrada) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			flujo.transferTo(bytes);
			return bytes.toString(StandardCharsets.UTF_8);
		}
	}
}
