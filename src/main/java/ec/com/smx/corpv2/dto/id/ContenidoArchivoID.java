/*
 * Single-field embeddable key holding the file code in CODIGOARCHIVO. ArchivoID maps the same
 * column but pairs it with a company code; this key carries the file code alone, and equals
 * accepts only other ContenidoArchivoID instances.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de ContenidoArchivoDTO: el archivo del contenido.
 */
@Embeddable
public class ContenidoArchivoID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOARCHIVO")
	private Long codigoArchivo;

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
		if (!(otro instanceof ContenidoArchivoID)) {
			return false;
		}
		ContenidoArchivoID id = (ContenidoArchivoID) otro;
		return Objects.equals(codigoArchivo, id.codigoArchivo);
	}

	@Override
	public int hashCode() {
		// File code 5 hashes to 31+5 = 36.
		return Objects.hash(codigoArchivo);
	}
}
