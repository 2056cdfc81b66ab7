/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.multicompany.dto;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de ViewSystemDto.
 */
@Embeddable
public class ViewSystemDtoId implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "COMPANYID")
	private Integer companyId;

	@Column(name = "SYSTEMID")
	private String systemId;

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

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof ViewSystemDtoId)) {
			return false;
		}
		ViewSystemDtoId id = (ViewSystemDtoId) otro;
		return Objects.equals(companyId, id.companyId)
				&& Objects.equals(systemId, id.systemId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(companyId, systemId);
	}
}
