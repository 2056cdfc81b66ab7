/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.security.dto;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de UserDeviceDto.
 */
@Embeddable
public class UserDeviceDtoId implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "USERDEVICEID")
	private Long userDeviceId;

	public Long getUserDeviceId() {
		return userDeviceId;
	}

	public void setUserDeviceId(Long userDeviceId) {
		this.userDeviceId = userDeviceId;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof UserDeviceDtoId)) {
			return false;
		}
		UserDeviceDtoId id = (UserDeviceDtoId) otro;
		return Objects.equals(userDeviceId, id.userDeviceId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(userDeviceId);
	}
}
