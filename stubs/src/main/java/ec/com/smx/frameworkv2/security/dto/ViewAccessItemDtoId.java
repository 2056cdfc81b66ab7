/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.security.dto;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de ViewAccessItemDto.
 */
@Embeddable
public class ViewAccessItemDtoId implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "SYSTEMID")
	private String systemId;

	@Column(name = "ACCESSITEMID")
	private String accessItemId;

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public String getAccessItemId() {
		return accessItemId;
	}

	public void setAccessItemId(String accessItemId) {
		this.accessItemId = accessItemId;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof ViewAccessItemDtoId)) {
			return false;
		}
		ViewAccessItemDtoId id = (ViewAccessItemDtoId) otro;
		return Objects.equals(systemId, id.systemId)
				&& Objects.equals(accessItemId, id.accessItemId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(systemId, accessItemId);
	}
}
