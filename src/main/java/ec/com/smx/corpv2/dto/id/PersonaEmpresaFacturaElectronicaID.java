/*
 * Single-column embeddable key holding a Long sequence number, with equality and hash based only
 * on that number.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de PersonaEmpresaFacturaElectronicaDTO.
 */
@Embeddable
public class PersonaEmpresaFacturaElectronicaID implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The only key field. While it is null, the key equals every other key of this class whose
	 * value is also null.
	 */
	@Column(name = "SECUENCIALFACTURAELECTRONICA")
	private Long secuencialFacturaElectronica;

	public Long getSecuencialFacturaElectronica() {
		return secuencialFacturaElectronica;
	}

	public void setSecuencialFacturaElectronica(Long secuencialFacturaElectronica) {
		this.secuencialFacturaElectronica = secuencialFacturaElectronica;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof PersonaEmpresaFacturaElectronicaID)) {
			return false;
		}
		PersonaEmpresaFacturaElectronicaID id = (PersonaEmpresaFacturaElectronicaID) otro;
		return Objects.equals(secuencialFacturaElectronica, id.secuencialFacturaElectronica);
	}

	@Override
	public int hashCode() {
		// Objects.hash wraps the value in an array, so the result is 31 plus the Long's hash, not
		// the Long's own hash; a value of 7 yields 38.
		return Objects.hash(secuencialFacturaElectronica);
	}
}
