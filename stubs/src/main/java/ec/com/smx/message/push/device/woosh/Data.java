/*
 * Stand-in for the SMX push-message library, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.message.push.device.woosh;

import java.util.Map;

/**
 * Datos, clave y valor, que acompanan una notificacion PushWoosh.
 */
public class Data {

	private Map<String, String> data;

	public Map<String, String> getData() {
		return data;
	}

	public void setData(Map<String, String> data) {
		this.data = data;
	}
}
