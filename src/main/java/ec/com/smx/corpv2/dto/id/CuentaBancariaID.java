/*
 * Single-field embeddable key holding the Long bank-account sequential from
 * SECUENCIALCUENTABANCARIA; equals and hashCode depend on it alone.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de CuentaBancariaDTO.
 */
@Embeddable
public class CuentaBancariaID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "SECUENCIALCUENTABANCARIA")
	private Long secuencialCuentaBancaria;

	public Long getSecuencialCuentaBancaria() {
		return secuencialCuentaBancaria;
	}

	public void setSecuencialCuentaBancaria(Long secuencialCuentaBancaria) {
		this.secuencialCuentaBancaria = secuencialCuentaBancaria;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof CuentaBancariaID)) {
			return false;
		}
		CuentaBancariaID id = (CuentaBancariaID) otro;
		// Long.equals compares values, so two keys holding separately boxed 1000L still match,
		// which == would not guarantee.
		return Objects.equals(secuencialCuentaBancaria, id.secuencialCuentaBancaria);
	}

	@Override
	public int hashCode() {
		// Sequential 1000 hashes to 31+1000 = 1031.
		return Objects.hash(secuencialCuentaBancaria);
	}
}
