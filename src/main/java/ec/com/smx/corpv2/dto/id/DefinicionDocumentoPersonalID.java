/*
 * Embeddable two-column key made of the company code and SECUENCIALDEFINICIONDOC; equals and
 * hashCode read both fields, so the same sequence number under two companies gives two distinct
 * keys.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de DefinicionDocumentoPersonalDTO.
 */
@Embeddable
public class DefinicionDocumentoPersonalID implements Serializable {

	/**
	 * Declared explicitly so the serialization identifier does not depend on a value computed from
	 * the class shape.
	 */
	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "SECUENCIALDEFINICIONDOC")
	private Long secuencialDefinicionDoc;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getSecuencialDefinicionDoc() {
		return secuencialDefinicionDoc;
	}

	public void setSecuencialDefinicionDoc(Long secuencialDefinicionDoc) {
		this.secuencialDefinicionDoc = secuencialDefinicionDoc;
	}

	/**
	 * Null fields compare equal to null fields, so a half-filled key can equal another half-filled
	 * key with the same set field.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof DefinicionDocumentoPersonalID)) {
			return false;
		}
		DefinicionDocumentoPersonalID id = (DefinicionDocumentoPersonalID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(secuencialDefinicionDoc, id.secuencialDefinicionDoc);
	}

	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, secuencialDefinicionDoc);
	}
}
