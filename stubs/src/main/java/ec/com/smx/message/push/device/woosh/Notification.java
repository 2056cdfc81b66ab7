/*
 * Stand-in for the SMX push-message library, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.message.push.device.woosh;

import com.google.gson.annotations.SerializedName;

import java.util.Collection;

/**
 * Una notificacion PushWoosh: contenido, fecha de envio, datos, y dispositivos o plataformas
 * destino.
 */
public class Notification {

	@SerializedName("send_date")
	private String sendDate;

	private String content;

	@SerializedName("ios_root_params")
	private IosRootParams iosRootParams;

	private Data data;

	private Collection<String> devices;

	private Collection<String> platforms;

	public String getSendDate() {
		return sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public IosRootParams getIosRootParams() {
		return iosRootParams;
	}

	public void setIosRootParams(IosRootParams iosRootParams) {
		this.iosRootParams = iosRootParams;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public Collection<String> getDevices() {
		return devices;
	}

	public void setDevices(Collection<String> devices) {
		this.devices = devices;
	}

	public Collection<String> getPlatforms() {
		return platforms;
	}

	public void setPlatforms(Collection<String> platforms) {
		this.platforms = platforms;
	}
}
