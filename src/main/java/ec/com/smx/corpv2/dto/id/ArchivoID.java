/*
 * Embeddable composite key of a company code and a file code, mapped to CODIGOCOMPANIA and
 * CODIGOARCHIVO. equals and hashCode read exactly these two fields, so two instances holding the
 * same pair act as one key in hash collections and as one JPA identity.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de ArchivoCadenaBeneficioDTO.
 */
@Embeddable
public class ArchivoID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOARCHIVO")
	private Long codigoArchivo;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getCodigoArchivo() {
		return codigoArchivo;
	}

	public void setCodigoArchivo(Long codigoArchivo) {
		this.codigoArchivo = codigoArchivo;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof ArchivoID)) {
			return false;
		}
		ArchivoID id = (ArchivoID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoArchivo, id.codigoArchivo);
	}

	@Override
	public int hashCode() {
		// Objects.hash folds the values as 31*(31*1+h1)+h2, so company 1 and file 5 give 31*32+5 =
		// 997; a null field counts as 0.
		return Objects.hash(codigoCompania, codigoArchivo);
	}
}
