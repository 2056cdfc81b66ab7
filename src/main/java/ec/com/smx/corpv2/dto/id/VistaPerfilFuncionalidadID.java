/*
 * Five-part key for the profile/functionality view: company, profile, system, option and
 * functionality codes, embedded by JPA. Keys that differ only in functionality are distinct, so
 * each functionality under an option has its own key. equals and hashCode share the five fields in
 * the same order.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de VistaPerfilFuncionalidadDTO.
 */
@Embeddable
public class VistaPerfilFuncionalidadID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOPERFIL")
	private String codigoPerfil;

	@Column(name = "CODIGOSISTEMA")
	private String codigoSistema;

	@Column(name = "CODIGOOPCION")
	private String codigoOpcion;

	/**
	 * Last key part; equals matches it as exact, case-sensitive text.
	 */
	@Column(name = "CODIGOFUNCIONALIDAD")
	private String codigoFuncionalidad;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public String getCodigoPerfil() {
		return codigoPerfil;
	}

	public void setCodigoPerfil(String codigoPerfil) {
		this.codigoPerfil = codigoPerfil;
	}

	public String getCodigoSistema() {
		return codigoSistema;
	}

	public void setCodigoSistema(String codigoSistema) {
		this.codigoSistema = codigoSistema;
	}

	public String getCodigoOpcion() {
		return codigoOpcion;
	}

	public void setCodigoOpcion(String codigoOpcion) {
		this.codigoOpcion = codigoOpcion;
	}

	public String getCodigoFuncionalidad() {
		return codigoFuncionalidad;
	}

	public void setCodigoFuncionalidad(String codigoFuncionalidad) {
		this.codigoFuncionalidad = codigoFuncionalidad;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		// A null argument fails instanceof and returns false before any field is read.
		if (!(otro instanceof VistaPerfilFuncionalidadID)) {
			return false;
		}
		VistaPerfilFuncionalidadID id = (VistaPerfilFuncionalidadID) otro;
		// Compared field by field, null-safe, stopping at the first mismatch.
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoPerfil, id.codigoPerfil)
				&& Objects.equals(codigoSistema, id.codigoSistema)
				&& Objects.equals(codigoOpcion, id.codigoOpcion)
				&& Objects.equals(codigoFuncionalidad, id.codigoFuncionalidad);
	}

	@Override
	public int hashCode() {
		// Example with company 1 and the four strings null: the company folds to 31*1+1 = 32, then
		// each null multiplies by 31, ending at 32*31^4 = 29552672.
		return Objects.hash(codigoCompania, codigoPerfil, codigoSistema, codigoOpcion, codigoFuncionalidad);
	}
}
