/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.frameworkv2.security.dto.SystemDeviceDTO;

import java.util.Map;

/**
 * Mensaje push para un dispositivo registrado en un sistema: el texto, la tecnologia del
 * dispositivo y, si se envian, los datos extra.
 */
public class SystemDeviceVO extends BaseVO<SystemDeviceDTO> {

	private static final long serialVersionUID = 1L;

	private String mensajePush;
	private String tipoTecnologia;
	private SystemDeviceDTO systemDeviceDTO;
	private boolean enviarExtra;
	private Map<String, String> mensajeExtra;

	public String getMensajePush() {
		return mensajePush;
	}

	public void setMensajePush(String mensajePush) {
		this.mensajePush = mensajePush;
	}

	public String getTipoTecnologia() {
		return tipoTecnologia;
	}

	public void setTipoTecnologia(String tipoTecnologia) {
		this.tipoTecnologia = tipoTecnologia;
	}

	public SystemDeviceDTO getSystemDeviceDTO() {
		return systemDeviceDTO;
	}

	public void setSystemDeviceDTO(SystemDeviceDTO systemDeviceDTO) {
		this.systemDeviceDTO = systemDeviceDTO;
	}

	public boolean getEnviarExtra() {
		return enviarExtra;
	}

	public void setEnviarExtra(boolean enviarExtra) {
		this.enviarExtra = enviarExtra;
	}

	public Map<String, String> getMensajeExtra() {
		return mensajeExtra;
	}

	public void setMensajeExtra(Map<String, String> mensajeExtra) {
		this.mensajeExtra = mensajeExtra;
	}
}
