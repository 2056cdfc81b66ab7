/*
 * Embeddable key wrapping a single currency code string, compared and hashed by that code alone.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de MonedaDTO.
 */
@Embeddable
public class MonedaID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOMONEDA")
	private String codigoMoneda;

	public String getCodigoMoneda() {
		return codigoMoneda;
	}

	public void setCodigoMoneda(String codigoMoneda) {
		this.codigoMoneda = codigoMoneda;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		// Returns false for null or any other type. Otherwise equality rests entirely on an exact,
		// case-sensitive match of the code.
		if (!(otro instanceof MonedaID)) {
			return false;
		}
		MonedaID id = (MonedaID) otro;
		return Objects.equals(codigoMoneda, id.codigoMoneda);
	}

	@Override
	public int hashCode() {
		// Objects.hash wraps the single value in an array, so the result is 31 plus the string's
		// hash rather than the string's own hash, and 31 when the code is null.
		return Objects.hash(codigoMoneda);
	}
}
