/*
 * Stand-in for the SMX push-message library, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.message.push.device;

import java.util.Map;

/**
 * Contenido del mensaje para dispositivos Android: la alerta o los datos extra.
 */
public class Android {

	private String alert;

	private Map<String, String> extra;

	public String getAlert() {
		return alert;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}

	public Map<String, String> getExtra() {
		return extra;
	}

	public void setExtra(Map<String, String> extra) {
		this.extra = extra;
	}
}
