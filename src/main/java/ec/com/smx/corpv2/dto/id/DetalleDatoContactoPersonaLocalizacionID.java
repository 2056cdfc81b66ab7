/*
 * Three-column embeddable key over company, SECUENCIALCONTACTO and SECUENCIALDETALLECONTACTO. It
 * adds the contact sequence to the two columns of DetalleContactoPersonaLocalizacionID, so
 * identical detail sequences under different contacts stay distinct keys; equals and hashCode both
 * read all three fields.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de DetalleDatoContactoPersonaLocalizacionDTO.
 */
@Embeddable
public class DetalleDatoContactoPersonaLocalizacionID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "SECUENCIALCONTACTO")
	private Long secuencialContacto;

	@Column(name = "SECUENCIALDETALLECONTACTO")
	private Long secuencialDetalleContacto;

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

	public Long getSecuencialDetalleContacto() {
		return secuencialDetalleContacto;
	}

	public void setSecuencialDetalleContacto(Long secuencialDetalleContacto) {
		this.secuencialDetalleContacto = secuencialDetalleContacto;
	}

	/**
	 * Each of the three fields is compared null-safely, and a difference in any one of them makes
	 * the keys unequal.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof DetalleDatoContactoPersonaLocalizacionID)) {
			return false;
		}
		DetalleDatoContactoPersonaLocalizacionID id = (DetalleDatoContactoPersonaLocalizacionID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(secuencialContacto, id.secuencialContacto)
				&& Objects.equals(secuencialDetalleContacto, id.secuencialDetalleContacto);
	}

	/**
	 * Field order matters for the hash value: company 1, contact 2 and detail 3 give (31 * (31 +
	 * 1) + 2) * 31 + 3 = 994 * 31 + 3 = 30817.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, secuencialContacto, secuencialDetalleContacto);
	}
}
