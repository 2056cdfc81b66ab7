/*
 * Embeddable JPA key with one column, CODIGO; equals and hashCode both rest on codigo alone, so
 * two keys match when their codes match or are both null.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de DatoCorpIntegracionSistarDTO.
 */
@Embeddable
public class DatoCorpIntegracionSistarID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGO")
	private Long codigo;

	public Long getCodigo() {
		return codigo;
	}

	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof DatoCorpIntegracionSistarID)) {
			return false;
		}
		DatoCorpIntegracionSistarID id = (DatoCorpIntegracionSistarID) otro;
		return Objects.equals(codigo, id.codigo);
	}

	/**
	 * Objects.hash wraps the value in a one-element array, so codigo 5 hashes to 31 + 5 = 36 and a
	 * null codigo hashes to 31.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigo);
	}
}
