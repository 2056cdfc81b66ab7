/*
 * Embeddable composite key of company code and SECUENCIALDETALLECONTACTO. equals and hashCode use
 * exactly those two fields, which lets JPA and hash-based collections recognise two separately
 * loaded instances as the same row key.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de DetalleContactoPersonaLocalizacionDTO.
 */
@Embeddable
public class DetalleContactoPersonaLocalizacionID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	/**
	 * Long wrapper rather than a primitive, so an unset key holds null instead of 0 and still
	 * passes through equals and hashCode without error.
	 */
	@Column(name = "SECUENCIALDETALLECONTACTO")
	private Long secuencialDetalleContacto;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getSecuencialDetalleContacto() {
		return secuencialDetalleContacto;
	}

	public void setSecuencialDetalleContacto(Long secuencialDetalleContacto) {
		this.secuencialDetalleContacto = secuencialDetalleContacto;
	}

	/**
	 * The same reference returns true at once; otherwise both fields must match under
	 * Objects.equals.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof DetalleContactoPersonaLocalizacionID)) {
			return false;
		}
		DetalleContactoPersonaLocalizacionID id = (DetalleContactoPersonaLocalizacionID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(secuencialDetalleContacto, id.secuencialDetalleContacto);
	}

	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, secuencialDetalleContacto);
	}
}
