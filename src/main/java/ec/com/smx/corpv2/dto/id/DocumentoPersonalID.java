/*
 * Three-column embeddable key over company, SECUENCIALDEFINICIONDOC and
 * SECUENCIALDOCUMENTOPERSONAL. It carries the same company and definition columns as
 * DefinicionDocumentoPersonalID plus a document sequence, so a document key equals another only
 * when the definition and the document number both match.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de DocumentoPersonalDTO.
 */
@Embeddable
public class DocumentoPersonalID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "SECUENCIALDEFINICIONDOC")
	private Long secuencialDefinicionDoc;

	@Column(name = "SECUENCIALDOCUMENTOPERSONAL")
	private Long secuencialDocumentoPersonal;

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

	public Long getSecuencialDocumentoPersonal() {
		return secuencialDocumentoPersonal;
	}

	public void setSecuencialDocumentoPersonal(Long secuencialDocumentoPersonal) {
		this.secuencialDocumentoPersonal = secuencialDocumentoPersonal;
	}

	/**
	 * All three fields must match under Objects.equals, and a null matches only a null.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof DocumentoPersonalID)) {
			return false;
		}
		DocumentoPersonalID id = (DocumentoPersonalID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(secuencialDefinicionDoc, id.secuencialDefinicionDoc)
				&& Objects.equals(secuencialDocumentoPersonal, id.secuencialDocumentoPersonal);
	}

	/**
	 * Company 1, definition 2 and document 3 hash to 994 * 31 + 3 = 30817, where the first two
	 * steps give 31 * (31 + 1) + 2 = 994.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, secuencialDefinicionDoc, secuencialDocumentoPersonal);
	}
}
