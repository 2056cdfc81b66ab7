/*
 * Three-column embeddable key over company, CODIGOGRUPOIMPRESORA and CODIGOIMPRESORA. A key
 * matches another only when all three values match, so within one company one printer can appear
 * under several groups and one group can hold several printers.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de DefinicionGrupoImpresoraDTO: el grupo y la impresora.
 */
@Embeddable
public class DefinicionGrupoImpresoraID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOGRUPOIMPRESORA")
	private Long codigoGrupoImpresora;

	@Column(name = "CODIGOIMPRESORA")
	private Long codigoImpresora;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getCodigoGrupoImpresora() {
		return codigoGrupoImpresora;
	}

	public void setCodigoGrupoImpresora(Long codigoGrupoImpresora) {
		this.codigoGrupoImpresora = codigoGrupoImpresora;
	}

	public Long getCodigoImpresora() {
		return codigoImpresora;
	}

	public void setCodigoImpresora(Long codigoImpresora) {
		this.codigoImpresora = codigoImpresora;
	}

	/**
	 * Checks the fields in declaration order and stops at the first difference; Objects.equals
	 * allows a null in any position.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof DefinicionGrupoImpresoraID)) {
			return false;
		}
		DefinicionGrupoImpresoraID id = (DefinicionGrupoImpresoraID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoGrupoImpresora, id.codigoGrupoImpresora)
				&& Objects.equals(codigoImpresora, id.codigoImpresora);
	}

	/**
	 * Hashes the same three fields as equals; changing a field after the key is stored in a
	 * HashSet or HashMap leaves the entry under its old hash.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, codigoGrupoImpresora, codigoImpresora);
	}
}
