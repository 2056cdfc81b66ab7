/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.security.dto;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de SystemDeviceDTO.
 */
@Embeddable
public class SystemDeviceID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "USERDEVICEID")
	private Long userDeviceId;

	@Column(name = "SYSID")
	private String sysId;

	public Long getUserDeviceId() {
		return userDeviceId;
	}

	public void setUserDeviceId(Long userDeviceId) {
		this.userDeviceId = userDeviceId;
	}

	public String getSysId() {
		return sysId;
	}

	public void setSysId(String sysId) {
		this.sysId = sysId;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof SystemDeviceID)) {
			return false;
		}
		SystemDeviceID id = (SystemDeviceID) otro;
		return Objects.equals(userDeviceId, id.userDeviceId)
				&& Objects.equals(sysId, id.sysId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(userDeviceId, sysId);
	}
}
