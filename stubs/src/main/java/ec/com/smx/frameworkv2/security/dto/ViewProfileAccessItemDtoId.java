/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.security.dto;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de ViewProfileAccessItemDto.
 */
@Embeddable
public class ViewProfileAccessItemDtoId implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "COMPANYID")
	private Integer companyId;

	@Column(name = "SYSTEMID")
	private String systemId;

	@Column(name = "PROFILEID")
	private String profileId;

	@Column(name = "ACCESSITEMID")
	private String accessItemId;

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public String getProfileId() {
		return profileId;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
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
		if (!(otro instanceof ViewProfileAccessItemDtoId)) {
			return false;
		}
		ViewProfileAccessItemDtoId id = (ViewProfileAccessItemDtoId) otro;
		return Objects.equals(companyId, id.companyId)
				&& Objects.equals(systemId, id.systemId)
				&& Objects.equals(profileId, id.profileId)
				&& Objects.equals(accessItemId, id.accessItemId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(companyId, systemId, profileId, accessItemId);
	}
}
