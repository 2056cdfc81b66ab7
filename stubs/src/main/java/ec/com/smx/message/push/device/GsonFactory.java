/*
 * Stand-in for the SMX push-message library, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.message.push.device;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Crea el Gson con el que se escriben y leen los mensajes push en JSON.
 */
public final class GsonFactory {

	private GsonFactory() {
	}

	/**
	 * Un Gson que omite los valores nulos y no escapa el HTML de los textos.
	 */
	public static Gson create() {
		return new GsonBuilder().disableHtmlEscaping().create();
	}
}
