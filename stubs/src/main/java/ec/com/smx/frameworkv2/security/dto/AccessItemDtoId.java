/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.security.dto;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de AccessItemDto.
 */
@Embeddable
public class AccessItemDtoId implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "ACCITEID")
	private String accessItemId;

	@Column(name = "SYSID")
	private String systemId;

	public String getAccessItemId() {
		return accessItemId;
	}

	public void setAccessItemId(String accessItemId) {
		this.accessItemId = accessItemId;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof AccessItemDtoId)) {
			return false;
		}
		AccessItemDtoId id = (AccessItemDtoId) otro;
		return Objects.equals(accessItemId, id.accessItemId)
				&& Objects.equals(systemId, id.systemId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(accessItemId, systemId);
	}
}
