/*
 * Embeddable key of a company code and a Long related-contact code in CODIGOCONTACTORELACIONADO.
 * It shares the company column with ContactoPersonaLocalizacionID but uses a different second
 * column. equals and hashCode read only the two fields declared here.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de ContactoPersonaLocalizacionRelacionadoDTO.
 */
@Embeddable
public class ContactoPersonaLocalizacionRelacionadoID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOCONTACTORELACIONADO")
	private Long codigoContactoRelacionado;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getCodigoContactoRelacionado() {
		return codigoContactoRelacionado;
	}

	public void setCodigoContactoRelacionado(Long codigoContactoRelacionado) {
		this.codigoContactoRelacionado = codigoContactoRelacionado;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof ContactoPersonaLocalizacionRelacionadoID)) {
			return false;
		}
		ContactoPersonaLocalizacionRelacionadoID id = (ContactoPersonaLocalizacionRelacionadoID) otro;
		// A null related code equals only another null; zero and null are distinct here.
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoContactoRelacionado, id.codigoContactoRelacionado);
	}

	@Override
	public int hashCode() {
		// Company 2 with related code 0 gives 31*33+0 = 1023, and a null related code also gives
		// 1023. Null and zero therefore share a hash, although equals tells them apart.
		return Objects.hash(codigoCompania, codigoContactoRelacionado);
	}
}
