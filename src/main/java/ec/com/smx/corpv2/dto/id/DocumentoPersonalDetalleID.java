/*
 * Embeddable two-part key of company code and SECUENCIALDOCUMENTOPERSONALDETALLE. Both fields feed
 * equals and hashCode, so a key built with setters matches one loaded from the database whenever
 * the two values agree.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de DocumentoPersonalDetalleDTO.
 */
@Embeddable
public class DocumentoPersonalDetalleID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	/**
	 * Long wrapper, so an unset sequence is null, and equals then matches it only against another
	 * null sequence.
	 */
	@Column(name = "SECUENCIALDOCUMENTOPERSONALDETALLE")
	private Long secuencialDocumentoPersonalDetalle;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getSecuencialDocumentoPersonalDetalle() {
		return secuencialDocumentoPersonalDetalle;
	}

	public void setSecuencialDocumentoPersonalDetalle(Long secuencialDocumentoPersonalDetalle) {
		this.secuencialDocumentoPersonalDetalle = secuencialDocumentoPersonalDetalle;
	}

	/**
	 * Returns true for the same instance and false for null or any other type; otherwise it
	 * compares both fields with Objects.equals.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof DocumentoPersonalDetalleID)) {
			return false;
		}
		DocumentoPersonalDetalleID id = (DocumentoPersonalDetalleID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(secuencialDocumentoPersonalDetalle, id.secuencialDocumentoPersonalDetalle);
	}

	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, secuencialDocumentoPersonalDetalle);
	}
}
