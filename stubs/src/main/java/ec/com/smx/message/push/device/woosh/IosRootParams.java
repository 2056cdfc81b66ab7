/*
 * Stand-in for the SMX push-message library, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.message.push.device.woosh;

/**
 * Parametros de raiz para iOS de una notificacion PushWoosh.
 */
public class IosRootParams {

	private Aps aps;

	public Aps getAps() {
		return aps;
	}

	public void setAps(Aps aps) {
		this.aps = aps;
	}
}
