/*
 * Embeddable two-field key of company code and Long location code, compared and hashed by value.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de LocalizacionDTO.
 */
@Embeddable
public class LocalizacionID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOLOCALIZACION")
	private Long codigoLocalizacion;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getCodigoLocalizacion() {
		return codigoLocalizacion;
	}

	public void setCodigoLocalizacion(Long codigoLocalizacion) {
		this.codigoLocalizacion = codigoLocalizacion;
	}

	/**
	 * Equal only when company and location both match under Objects.equals; the identity test just
	 * saves work when the same instance is passed in.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof LocalizacionID)) {
			return false;
		}
		LocalizacionID id = (LocalizacionID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoLocalizacion, id.codigoLocalizacion);
	}

	@Override
	public int hashCode() {
		// Arrays-style hash of the two fields with null counting as 0; for example, both fields
		// null gives 31 * 31 = 961.
		return Objects.hash(codigoCompania, codigoLocalizacion);
	}
}
