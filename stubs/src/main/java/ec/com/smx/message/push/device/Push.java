/*
 * Stand-in for the SMX push-message library, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.message.push.device;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Mensaje push de Urban Airship: el contenido por tecnologia y los dispositivos destino.
 */
public class Push {

	private APS aps;

	private Android android;

	private Blackberry blackberry;

	@SerializedName("device_tokens")
	private List<String> deviceTokens;

	private List<String> apids;

	@SerializedName("device_pins")
	private List<String> devicePins;

	/**
	 * Agrega un token iOS a los destinos.
	 */
	public void addDeviceToken(String deviceToken) {
		if (deviceTokens == null) {
			deviceTokens = new ArrayList<String>();
		}
		deviceTokens.add(deviceToken);
	}

	public APS getAps() {
		return aps;
	}

	public void setAps(APS aps) {
		this.aps = aps;
	}

	public Android getAndroid() {
		return android;
	}

	public void setAndroid(Android android) {
		this.android = android;
	}

	public Blackberry getBlackberry() {
		return blackberry;
	}

	public void setBlackberry(Blackberry blackberry) {
		this.blackberry = blackberry;
	}

	public List<String> getDeviceTokens() {
		return deviceTokens;
	}

	public List<String> getApids() {
		return apids;
	}

	public void setApids(List<String> apids) {
		this.apids = apids;
	}

	public List<String> getDevicePins() {
		return devicePins;
	}

	public void setDevicePins(List<String> devicePins) {
		this.devicePins = devicePins;
	}
}
