/*
 * Embeddable JPA key made of one String column, NUMERODOCUMENTO; equality is exact, case-sensitive
 * String equality, so values that differ only in spaces or letter case are separate keys.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de DatoRegistroCivilDTO: el numero de documento de la persona.
 */
@Embeddable
public class DatoRegistroCivilID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "NUMERODOCUMENTO")
	private String numeroDocumento;

	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof DatoRegistroCivilID)) {
			return false;
		}
		DatoRegistroCivilID id = (DatoRegistroCivilID) otro;
		return Objects.equals(numeroDocumento, id.numeroDocumento);
	}

	/**
	 * Matches equals by hashing only numeroDocumento; a null number hashes to 31.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(numeroDocumento);
	}
}
