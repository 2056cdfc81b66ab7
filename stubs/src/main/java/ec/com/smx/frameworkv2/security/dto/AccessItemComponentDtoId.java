/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.security.dto;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de AccessItemComponentDto.
 */
@Embeddable
public class AccessItemComponentDtoId implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "SYSID")
	private String systemId;

	@Column(name = "ACCITEID")
	private String accessItemId;

	@Column(name = "COMPONENTID")
	private String componentId;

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

	public String getComponentId() {
		return componentId;
	}

	public void setComponentId(String componentId) {
		this.componentId = componentId;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof AccessItemComponentDtoId)) {
			return false;
		}
		AccessItemComponentDtoId id = (AccessItemComponentDtoId) otro;
		return Objects.equals(systemId, id.systemId)
				&& Objects.equals(accessItemId, id.accessItemId)
				&& Objects.equals(componentId, id.componentId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(systemId, accessItemId, componentId);
	}
}
