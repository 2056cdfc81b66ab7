/*
 * Five-part key for an employee's access to one option of a system under a profile, within a
 * company. Each field maps to its named column. equals and hashCode both work over all five
 * fields, so instances can serve as map keys and entity identifiers.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de FuncionarioPerfilOpcionDTO.
 */
@Embeddable
public class FuncionarioPerfilOpcionID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOFUNCIONARIO")
	private String codigoFuncionario;

	@Column(name = "CODIGOPERFIL")
	private String codigoPerfil;

	@Column(name = "CODIGOSISTEMA")
	private String codigoSistema;

	/**
	 * These five columns are the same as the first five of FuncionarioPerfilFuncionalidadID, which
	 * adds CODIGOFUNCIONALIDAD.
	 */
	@Column(name = "CODIGOOPCION")
	private String codigoOpcion;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public String getCodigoFuncionario() {
		return codigoFuncionario;
	}

	public void setCodigoFuncionario(String codigoFuncionario) {
		this.codigoFuncionario = codigoFuncionario;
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

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof FuncionarioPerfilOpcionID)) {
			return false;
		}
		FuncionarioPerfilOpcionID id = (FuncionarioPerfilOpcionID) otro;
		// A FuncionarioPerfilFuncionalidadID with the same five codes never equals this key,
		// because the instanceof test above rejects it.
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoFuncionario, id.codigoFuncionario)
				&& Objects.equals(codigoPerfil, id.codigoPerfil)
				&& Objects.equals(codigoSistema, id.codigoSistema)
				&& Objects.equals(codigoOpcion, id.codigoOpcion);
	}

	/**
	 * Hashes the five fields in the order equals compares them. With all of them null, the result
	 * is 31^5 = 28629151.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, codigoFuncionario, codigoPerfil, codigoSistema, codigoOpcion);
	}
}
