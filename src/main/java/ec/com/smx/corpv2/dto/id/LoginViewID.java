/*
 * Serializable value key made of company, clerk and area identifiers, compared and hashed over all
 * three fields.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

/**
 * Identificador de LoginViewDTO: la compania, el funcionario y su area de trabajo por defecto.
 */
public class LoginViewID implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * These fields carry no column annotations and the class is not marked embeddable, so nothing
	 * in this file maps them to columns.
	 */
	private Integer companyId;

	private String clerkId;

	private Integer areaId;

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public String getClerkId() {
		return clerkId;
	}

	public void setClerkId(String clerkId) {
		this.clerkId = clerkId;
	}

	public Integer getAreaId() {
		return areaId;
	}

	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}

	/**
	 * All three fields must match. A clerk id that differs only in letter case makes the keys
	 * unequal, because String equality is case-sensitive.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof LoginViewID)) {
			return false;
		}
		LoginViewID id = (LoginViewID) otro;
		return Objects.equals(companyId, id.companyId)
				&& Objects.equals(clerkId, id.clerkId)
				&& Objects.equals(areaId, id.areaId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(companyId, clerkId, areaId);
	}
}
