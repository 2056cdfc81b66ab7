/*
 * Embeddable key holding one String code in CODIGODIVGEOPOL; keys compare by exact String
 * equality, so leading zeros and letter case in the code are significant.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de DivisionGeoPoliticaDTO.
 */
@Embeddable
public class DivisionGeoPoliticaID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGODIVGEOPOL")
	private String codigoDivGeoPol;

	public String getCodigoDivGeoPol() {
		return codigoDivGeoPol;
	}

	public void setCodigoDivGeoPol(String codigoDivGeoPol) {
		this.codigoDivGeoPol = codigoDivGeoPol;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof DivisionGeoPoliticaID)) {
			return false;
		}
		DivisionGeoPoliticaID id = (DivisionGeoPoliticaID) otro;
		return Objects.equals(codigoDivGeoPol, id.codigoDivGeoPol);
	}

	/**
	 * Hashes the single code; a null code hashes to 31, the same as any other key with a null
	 * code.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoDivGeoPol);
	}
}
