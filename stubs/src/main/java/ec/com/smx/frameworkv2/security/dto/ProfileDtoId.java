/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.security.dto;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de ProfileDto.
 */
@Embeddable
public class ProfileDtoId implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "PROFILEID")
	private String profileId;

	public String getProfileId() {
		return profileId;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof ProfileDtoId)) {
			return false;
		}
		ProfileDtoId id = (ProfileDtoId) otro;
		return Objects.equals(profileId, id.profileId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(profileId);
	}
}
