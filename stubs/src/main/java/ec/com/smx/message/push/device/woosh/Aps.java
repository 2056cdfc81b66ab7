/*
 * Stand-in for the SMX push-message library, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.message.push.device.woosh;

import com.google.gson.annotations.SerializedName;

/**
 * Parametros aps de iOS de una notificacion PushWoosh.
 */
public class Aps {

	@SerializedName("content-available")
	private String contentAavailable;

	private String sound;

	public String getContentAavailable() {
		return contentAavailable;
	}

	public void setContentAavailable(String contentAavailable) {
		this.contentAavailable = contentAavailable;
	}

	public String getSound() {
		return sound;
	}

	public void setSound(String sound) {
		this.sound = sound;
	}
}
