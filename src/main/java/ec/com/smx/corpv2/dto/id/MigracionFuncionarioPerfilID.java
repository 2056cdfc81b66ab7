/*
 * Four-field JPA embeddable key of company, user account, profile code and clerk code, where every
 * field takes part in both equals and hashCode. Two rows that share an account and profile but
 * differ in clerk code are therefore distinct keys.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de MigracionFuncionarioPerfilDTO: una fila del archivo de migracion.
 */
@Embeddable
public class MigracionFuncionarioPerfilID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	/**
	 * Compared as an exact string, so surrounding spaces or a difference in case in the account
	 * make a separate key.
	 */
	@Column(name = "CUENTAUSUARIO")
	private String cuentaUsuario;

	@Column(name = "CODIGOPERFIL")
	private String codigoPerfil;

	@Column(name = "CODIGOFUNCIONARIO")
	private String codigoFuncionario;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public String getCuentaUsuario() {
		return cuentaUsuario;
	}

	public void setCuentaUsuario(String cuentaUsuario) {
		this.cuentaUsuario = cuentaUsuario;
	}

	public String getCodigoPerfil() {
		return codigoPerfil;
	}

	public void setCodigoPerfil(String codigoPerfil) {
		this.codigoPerfil = codigoPerfil;
	}

	public String getCodigoFuncionario() {
		return codigoFuncionario;
	}

	public void setCodigoFuncionario(String codigoFuncionario) {
		this.codigoFuncionario = codigoFuncionario;
	}

	/**
	 * Checks the fields in declaration order and stops at the first mismatch. Company is compared
	 * first, so keys from different companies never reach the string comparisons.
	 */
	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof MigracionFuncionarioPerfilID)) {
			return false;
		}
		MigracionFuncionarioPerfilID id = (MigracionFuncionarioPerfilID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(cuentaUsuario, id.cuentaUsuario)
				&& Objects.equals(codigoPerfil, id.codigoPerfil)
				&& Objects.equals(codigoFuncionario, id.codigoFuncionario);
	}

	@Override
	public int hashCode() {
		// Keep this argument list in step with the fields compared in equals; adding a field to
		// one and not the other breaks hash-based lookups of equal keys.
		return Objects.hash(codigoCompania, cuentaUsuario, codigoPerfil, codigoFuncionario);
	}
}
