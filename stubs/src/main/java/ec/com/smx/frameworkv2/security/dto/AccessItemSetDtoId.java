/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.security.dto;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de AccessItemSetDto.
 */
@Embeddable
public class AccessItemSetDtoId implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "ACCITESETID")
	private String accessItemSetId;

	@Column(name = "SYSID")
	private String systemId;

	public String getAccessItemSetId() {
		return accessItemSetId;
	}

	public void setAccessItemSetId(String accessItemSetId) {
		this.accessItemSetId = accessItemSetId;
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
		if (!(otro instanceof AccessItemSetDtoId)) {
			return false;
		}
		AccessItemSetDtoId id = (AccessItemSetDtoId) otro;
		return Objects.equals(accessItemSetId, id.accessItemSetId)
				&& Objects.equals(systemId, id.systemId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(accessItemSetId, systemId);
	}
}
