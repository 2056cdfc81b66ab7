/*
 * Embeddable key of a catalog type (Integer) and a value code within it (String). Both fields feed
 * equals and hashCode, so the same value code under two different types gives two distinct keys.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de CatalogoValorDTO.
 */
@Embeddable
public class CatalogoValorID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCATALOGOTIPO")
	private Integer codigoCatalogoTipo;

	@Column(name = "CODIGOCATALOGOVALOR")
	private String codigoCatalogoValor;

	public Integer getCodigoCatalogoTipo() {
		return codigoCatalogoTipo;
	}

	public void setCodigoCatalogoTipo(Integer codigoCatalogoTipo) {
		this.codigoCatalogoTipo = codigoCatalogoTipo;
	}

	public String getCodigoCatalogoValor() {
		return codigoCatalogoValor;
	}

	public void setCodigoCatalogoValor(String codigoCatalogoValor) {
		this.codigoCatalogoValor = codigoCatalogoValor;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof CatalogoValorID)) {
			return false;
		}
		CatalogoValorID id = (CatalogoValorID) otro;
		return Objects.equals(codigoCatalogoTipo, id.codigoCatalogoTipo)
				&& Objects.equals(codigoCatalogoValor, id.codigoCatalogoValor);
	}

	@Override
	public int hashCode() {
		// Type 1 with value "A" (String hash 65) gives 31*32+65 = 1057.
		return Objects.hash(codigoCatalogoTipo, codigoCatalogoValor);
	}
}
