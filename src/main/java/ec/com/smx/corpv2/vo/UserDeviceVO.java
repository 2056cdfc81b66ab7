package ec.com.smx.corpv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.frameworkv2.security.dto.UserDeviceDto;

/**
 * Dispositivo movil de un usuario a grabar; indica si se crea o se actualiza.
 */
public class UserDeviceVO extends BaseVO<UserDeviceDto> {

	private static final long serialVersionUID = 1L;

	/** Crea el dispositivo; en falso lo actualiza. */
	private Boolean crearUserDevice = Boolean.FALSE;

	public UserDeviceVO() {
	}

	public UserDeviceVO(UserDeviceDto userDeviceDto) {
		super(userDeviceDto);
	}

	public Boolean getCrearUserDevice() {
		return crearUserDevice;
	}

	public void setCrearUserDevice(Boolean crearUserDevice) {
		this.crearUserDevice = crearUserDevice;
	}
}
