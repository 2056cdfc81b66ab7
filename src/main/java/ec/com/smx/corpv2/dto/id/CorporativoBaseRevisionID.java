/*
 * Embeddable key of an Integer company id and a Long revision id, mapped to COMPANYID and
 * REVISIONID. Its company column is named COMPANYID, not CODIGOCOMPANIA as in ArchivoID. equals
 * and hashCode use both fields.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de las entidades con revisiones: compania y numero de revision.
 */
@Embeddable
public class CorporativoBaseRevisionID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "COMPANYID")
	private Integer companyId;

	@Column(name = "REVISIONID")
	private Long revisionId;

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public Long getRevisionId() {
		return revisionId;
	}

	public void setRevisionId(Long revisionId) {
		this.revisionId = revisionId;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof CorporativoBaseRevisionID)) {
			return false;
		}
		CorporativoBaseRevisionID id = (CorporativoBaseRevisionID) otro;
		// The same revision number under two companies gives two distinct keys.
		return Objects.equals(companyId, id.companyId)
				&& Objects.equals(revisionId, id.revisionId);
	}

	@Override
	public int hashCode() {
		// Company 1 and revision 1 hash to 31*32+1 = 993.
		return Objects.hash(companyId, revisionId);
	}
}
