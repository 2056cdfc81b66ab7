/*
 * Four-part key for the printer-definition view: company, printer-definition, work-area and
 * employee codes, embedded by JPA. The same printer definition therefore yields a distinct key for
 * each work area and employee pair. equals and hashCode both use all four fields in the same
 * order, keeping equal keys in the same hash bucket.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de VistaDefinicionImpresoraDTO: impresora, area y funcionario.
 */
@Embeddable
public class VistaDefinicionImpresoraID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGODEFINICIONIMPRESORA")
	private Long codigoDefinicionImpresora;

	@Column(name = "CODIGOAREATRABAJO")
	private Integer codigoAreaTrabajo;

	/**
	 * The only string part of the key; compared with String.equals, so letter case matters.
	 */
	@Column(name = "CODIGOFUNCIONARIO")
	private String codigoFuncionario;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getCodigoDefinicionImpresora() {
		return codigoDefinicionImpresora;
	}

	public void setCodigoDefinicionImpresora(Long codigoDefinicionImpresora) {
		this.codigoDefinicionImpresora = codigoDefinicionImpresora;
	}

	public Integer getCodigoAreaTrabajo() {
		return codigoAreaTrabajo;
	}

	public void setCodigoAreaTrabajo(Integer codigoAreaTrabajo) {
		this.codigoAreaTrabajo = codigoAreaTrabajo;
	}

	public String getCodigoFuncionario() {
		return codigoFuncionario;
	}

	public void setCodigoFuncionario(String codigoFuncionario) {
		this.codigoFuncionario = codigoFuncionario;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof VistaDefinicionImpresoraID)) {
			return false;
		}
		VistaDefinicionImpresoraID id = (VistaDefinicionImpresoraID) otro;
		// Short-circuits left to right; the first differing code ends the check with false.
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoDefinicionImpresora, id.codigoDefinicionImpresora)
				&& Objects.equals(codigoAreaTrabajo, id.codigoAreaTrabajo)
				&& Objects.equals(codigoFuncionario, id.codigoFuncionario);
	}

	@Override
	public int hashCode() {
		// Any setter call after the key is in a hash set or map changes this value and hides the
		// entry.
		return Objects.hash(codigoCompania, codigoDefinicionImpresora, codigoAreaTrabajo, codigoFuncionario);
	}
}
