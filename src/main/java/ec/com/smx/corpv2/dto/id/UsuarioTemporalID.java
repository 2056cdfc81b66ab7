/*
 * Single-column key holding a cedula string, embedded by JPA; equality and hashing rest on that
 * one value.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de UsuarioTemporalDTO: la cedula del usuario.
 */
@Embeddable
public class UsuarioTemporalID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CEDULAUSUARIO")
	private String cedulaUsuario;

	public String getCedulaUsuario() {
		return cedulaUsuario;
	}

	public void setCedulaUsuario(String cedulaUsuario) {
		this.cedulaUsuario = cedulaUsuario;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof UsuarioTemporalID)) {
			return false;
		}
		UsuarioTemporalID id = (UsuarioTemporalID) otro;
		// String.equals is case- and whitespace-sensitive, so cedulas that differ only in padding
		// or letter case are different keys.
		return Objects.equals(cedulaUsuario, id.cedulaUsuario);
	}

	@Override
	public int hashCode() {
		// With one argument Objects.hash gives 31 plus the string's hash, and 31 when the cedula
		// is null.
		return Objects.hash(cedulaUsuario);
	}
}
