/*
 * Key assigning a zone to an employee of a company. The three codes map to their columns, and
 * equality and hashing use all three.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de FuncionarioZonaDTO; la zona es una division geopolitica.
 */
@Embeddable
public class FuncionarioZonaID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOFUNCIONARIO")
	private String codigoFuncionario;

	/**
	 * A String code compared exactly in equals. A difference in case or spacing gives a different
	 * key.
	 */
	@Column(name = "CODIGOZONA")
	private String codigoZona;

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

	public String getCodigoZona() {
		return codigoZona;
	}

	public void setCodigoZona(String codigoZona) {
		this.codigoZona = codigoZona;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof FuncionarioZonaID)) {
			return false;
		}
		FuncionarioZonaID id = (FuncionarioZonaID) otro;
		// All three codes must match. The same employee in two zones produces two distinct keys.
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoFuncionario, id.codigoFuncionario)
				&& Objects.equals(codigoZona, id.codigoZona);
	}

	/**
	 * Hashes the three compared fields in order. With all of them null, the result is 31^3 =
	 * 29791.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(codigoCompania, codigoFuncionario, codigoZona);
	}
}
