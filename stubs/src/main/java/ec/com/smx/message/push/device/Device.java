/*
 * Stand-in for the SMX push-message library, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.message.push.device;

/**
 * Dispositivo que se registra en Urban Airship: lleva el identificador de su tecnologia (token
 * iOS, APID Android o PIN BlackBerry).
 */
public class Device {

	private String iOSDeviceToken;

	private String androidAPID;

	private String blackberryDevicePin;

	public String getiOSDeviceToken() {
		return iOSDeviceToken;
	}

	public void setiOSDeviceToken(String iOSDeviceToken) {
		this.iOSDeviceToken = iOSDeviceToken;
	}

	public String getAndroidAPID() {
		return androidAPID;
	}

	public void setAndroidAPID(String androidAPID) {
		this.androidAPID = androidAPID;
	}

	public String getBlackberryDevicePin() {
		return blackberryDevicePin;
	}

	public void setBlackberryDevicePin(String blackberryDevicePin) {
		this.blackberryDevicePin = blackberryDevicePin;
	}

	/**
	 * El identificador que tiene el dispositivo, en el orden iOS, Android, BlackBerry; null si no
	 * tiene ninguno.
	 */
	public String getIdentifier() {
		if (iOSDeviceToken != null) {
			return iOSDeviceToken;
		}
		if (androidAPID != null) {
			return androidAPID;
		}
		return blackberryDevicePin;
	}
}
