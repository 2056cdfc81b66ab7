/*
 * Stand-in for the SMX push-message library, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.message.push.device;

import java.util.Map;

/**
 * Contenido del mensaje para dispositivos iOS: la alerta o los datos extra.
 */
public class APS {

	private Alert alert;

	private Extra extra;

	public Alert getAlert() {
		return alert;
	}

	public void setAlert(Alert alert) {
		this.alert = alert;
	}

	public Extra getExtra() {
		return extra;
	}

	public void setExtra(Extra extra) {
		this.extra = extra;
	}

	/**
	 * Texto de la alerta.
	 */
	public static class Alert {

		private String body;

		public String getBody() {
			return body;
		}

		public void setBody(String body) {
			this.body = body;
		}
	}

	/**
	 * Datos extra, clave y valor, que se envian en lugar de la alerta.
	 */
	public static class Extra {

		private Map<String, String> extra;

		public Map<String, String> getExtra() {
			return extra;
		}

		public void setExtra(Map<String, String> extra) {
			this.extra = extra;
		}
	}
}
