/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.security.dto;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de ViewAccessItemSetDto.
 */
@Embeddable
public class ViewAccessItemSetDtoId implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "SYSTEMID")
	private String systemId;

	@Column(name = "ACCESSITEMSETID")
	private String accessItemSetId;

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public String getAccessItemSetId() {
		return accessItemSetId;
	}

	public void setAccessItemSetId(String accessItemSetId) {
		this.accessItemSetId = accessItemSetId;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof ViewAccessItemSetDtoId)) {
			return false;
		}
		ViewAccessItemSetDtoId id = (ViewAccessItemSetDtoId) otro;
		return Objects.equals(systemId, id.systemId)
				&& Objects.equals(accessItemSetId, id.accessItemSetId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(systemId, accessItemSetId);
	}
}
