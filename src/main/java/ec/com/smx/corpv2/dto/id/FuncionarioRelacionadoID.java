/*
 * Key pairing an owning employee with a related employee in the same company. The two employee
 * codes are Strings in separate columns. equals and hashCode use the company code plus both
 * employee codes.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de FuncionarioRelacionadoDTO: el funcionario propietario y el relacionado.
 */
@Embeddable
public class FuncionarioRelacionadoID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOFUNCIONARIO")
	private String codigoFuncionario;

	/**
	 * Direction matters. Each field is compared only with its counterpart, so swapping this with
	 * codigoFuncionario gives a different key.
	 */
	@Column(name = "CODIGOFUNCIONARIORELACIONADO")
	private String codigoFuncionarioRelacionado;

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

	public String getCodigoFuncionarioRelacionado() {
		return codigoFuncionarioRelacionado;
	}

	public void setCodigoFuncionarioRelacionado(String codigoFuncionarioRelacionado) {
		this.codigoFuncionarioRelacionado = codigoFuncionarioRelacionado;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof FuncionarioRelacionadoID)) {
			return false;
		}
		FuncionarioRelacionadoID id = (FuncionarioRelacionadoID) otro;
		// A pair (A, B) and its reverse (B, A) are unequal unless A equals B.
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoFuncionario, id.codigoFuncionario)
				&& Objects.equals(codigoFuncionarioRelacionado, id.codigoFuncionarioRelacionado);
	}

	/**
	 * Objects.hash is order-sensitive, so swapped pairs usually hash differently as well. With
	 * company 1, codes "A" and "B" give 32833, while the swapped order gives 32863.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, codigoFuncionario, codigoFuncionarioRelacionado);
	}
}
