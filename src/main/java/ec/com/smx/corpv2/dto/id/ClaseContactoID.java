/*
 * Embeddable key pairing a company code with a contact-class code, two Integer columns, and equals
 * and hashCode read only these two fields. Both must be set for the key to match anything other
 * than a key with the same nulls, since Objects.equals treats two nulls as equal.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de ClaseContactoDTO.
 */
@Embeddable
public class ClaseContactoID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOCLASECONTACTO")
	private Integer codigoClaseContacto;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Integer getCodigoClaseContacto() {
		return codigoClaseContacto;
	}

	public void setCodigoClaseContacto(Integer codigoClaseContacto) {
		this.codigoClaseContacto = codigoClaseContacto;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof ClaseContactoID)) {
			return false;
		}
		ClaseContactoID id = (ClaseContactoID) otro;
		// A class code shared by two companies still gives two different keys, because the company
		// is compared too.
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoClaseContacto, id.codigoClaseContacto);
	}

	@Override
	public int hashCode() {
		// Company 1 and class 3 hash to 31*32+3 = 995.
		return Objects.hash(codigoCompania, codigoClaseContacto);
	}
}
