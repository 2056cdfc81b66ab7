/*
 * Key of the session-data view: one employee code string embedded by JPA, which alone decides
 * equality and hash.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de VistaDatosSesionDTO: el funcionario de la sesion.
 */
@Embeddable
public class VistaDatosSesionID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOFUNCIONARIO")
	private String codigoFuncionario;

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
		// Returns false for null, since instanceof is false for a null reference.
		if (!(otro instanceof VistaDatosSesionID)) {
			return false;
		}
		VistaDatosSesionID id = (VistaDatosSesionID) otro;
		return Objects.equals(codigoFuncionario, id.codigoFuncionario);
	}

	@Override
	public int hashCode() {
		// Objects.hash wraps the single value in an array, giving 31 plus the string hash.
		return Objects.hash(codigoFuncionario);
	}
}
