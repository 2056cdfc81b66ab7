/*
 * Embeddable key of company code and Long carrier code; two keys are equal when both fields match.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de TransportistaDTO.
 */
@Embeddable
public class TransportistaID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOTRANSPORTISTA")
	private Long codigoTransportista;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getCodigoTransportista() {
		return codigoTransportista;
	}

	public void setCodigoTransportista(Long codigoTransportista) {
		this.codigoTransportista = codigoTransportista;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof TransportistaID)) {
			return false;
		}
		TransportistaID id = (TransportistaID) otro;
		// The same carrier code in another company makes a different key, and a null field matches
		// only a null field.
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoTransportista, id.codigoTransportista);
	}

	@Override
	public int hashCode() {
		// Example: company 1 and carrier 100 give 31 * (31 * 1 + 1) + 100 = 1092.
		return Objects.hash(codigoCompania, codigoTransportista);
	}
}
