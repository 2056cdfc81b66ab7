/*
 * Two-part key for a group of data pending confirmation. A company code and a Long group code map
 * to their columns, and both are used for equality and hashing.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de GrupoDatoPendienteConfirmacionDTO.
 */
@Embeddable
public class GrupoDatoPendienteConfirmacionID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	/**
	 * Compared through Long.equals, so it must be set as a Long to match another key.
	 */
	@Column(name = "CODIGOGRUPODATOSPENDIENTESCONFIRMACION")
	private Long codigoGrupoDatosPendientesConfirmacion;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getCodigoGrupoDatosPendientesConfirmacion() {
		return codigoGrupoDatosPendientesConfirmacion;
	}

	public void setCodigoGrupoDatosPendientesConfirmacion(Long codigoGrupoDatosPendientesConfirmacion) {
		this.codigoGrupoDatosPendientesConfirmacion = codigoGrupoDatosPendientesConfirmacion;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof GrupoDatoPendienteConfirmacionID)) {
			return false;
		}
		GrupoDatoPendienteConfirmacionID id = (GrupoDatoPendienteConfirmacionID) otro;
		// Both codes must match, and a null equals only a null.
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoGrupoDatosPendientesConfirmacion, id.codigoGrupoDatosPendientesConfirmacion);
	}

	/**
	 * Company 1 and group 10 give 31*(31+1)+10 = 1002.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, codigoGrupoDatosPendientesConfirmacion);
	}
}
