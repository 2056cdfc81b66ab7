/*
 * Embeddable key of a company code and a Long contact sequential, mapped to CODIGOCOMPANIA and
 * SECUENCIALCONTACTO. DatoContactoPersonaLocalizacionID maps the same two columns with the same
 * field types. Even so, the instanceof check in each equals means instances of the two classes are
 * never equal.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de ContactoPersonaLocalizacionDTO.
 */
@Embeddable
public class ContactoPersonaLocalizacionID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "SECUENCIALCONTACTO")
	private Long secuencialContacto;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getSecuencialContacto() {
		return secuencialContacto;
	}

	public void setSecuencialContacto(Long secuencialContacto) {
		this.secuencialContacto = secuencialContacto;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof ContactoPersonaLocalizacionID)) {
			return false;
		}
		ContactoPersonaLocalizacionID id = (ContactoPersonaLocalizacionID) otro;
		// Both the company and the sequential must match; Objects.equals compares the Long by
		// value, not by reference.
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(secuencialContacto, id.secuencialContacto);
	}

	@Override
	public int hashCode() {
		// Company 1 and contact 100 hash to 31*32+100 = 1092.
		return Objects.hash(codigoCompania, secuencialContacto);
	}
}
