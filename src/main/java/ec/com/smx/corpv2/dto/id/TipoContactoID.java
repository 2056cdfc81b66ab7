/*
 * Embeddable key of company code and contact-type code; two keys are equal when both fields match.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de TipoContactoDTO.
 */
@Embeddable
public class TipoContactoID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	/**
	 * Compared as an exact String, so letter case matters.
	 */
	@Column(name = "CODIGOTIPOCONTACTO")
	private String codigoTipoContacto;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public String getCodigoTipoContacto() {
		return codigoTipoContacto;
	}

	public void setCodigoTipoContacto(String codigoTipoContacto) {
		this.codigoTipoContacto = codigoTipoContacto;
	}

	/**
	 * Uses instanceof, so the other object must be a TipoContactoID or a subclass. Null, and other
	 * key classes holding the same field values, return false.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof TipoContactoID)) {
			return false;
		}
		TipoContactoID id = (TipoContactoID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoTipoContacto, id.codigoTipoContacto);
	}

	@Override
	public int hashCode() {
		// Example: company 2 and a null type code give 31 * (31 + 2) + 0 = 1023.
		return Objects.hash(codigoCompania, codigoTipoContacto);
	}
}
