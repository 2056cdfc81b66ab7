/*
 * Stand-in for the SMX push-message library, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.message.push.device;

import com.google.gson.annotations.SerializedName;

/**
 * Contenido del mensaje para dispositivos BlackBerry.
 */
public class Blackberry {

	private String body;

	@SerializedName("content-type")
	private String contentType;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
}
