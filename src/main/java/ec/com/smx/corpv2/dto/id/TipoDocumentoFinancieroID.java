/*
 * Embeddable key wrapping one Integer financial-document type code, with equality and hash based
 * on that code.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de TipoDocumentoFinancieroDTO.
 */
@Embeddable
public class TipoDocumentoFinancieroID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOTIPODOCUMENTOFINANCIERO")
	private Integer codigoTipoDocumentoFinanciero;

	public Integer getCodigoTipoDocumentoFinanciero() {
		return codigoTipoDocumentoFinanciero;
	}

	public void setCodigoTipoDocumentoFinanciero(Integer codigoTipoDocumentoFinanciero) {
		this.codigoTipoDocumentoFinanciero = codigoTipoDocumentoFinanciero;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof TipoDocumentoFinancieroID)) {
			return false;
		}
		TipoDocumentoFinancieroID id = (TipoDocumentoFinancieroID) otro;
		// The Integers are compared with equals, so values outside the boxing cache still match
		// correctly.
		return Objects.equals(codigoTipoDocumentoFinanciero, id.codigoTipoDocumentoFinanciero);
	}

	@Override
	public int hashCode() {
		// Example: code 12 hashes to 43, and a null code hashes to 31.
		return Objects.hash(codigoTipoDocumentoFinanciero);
	}
}
