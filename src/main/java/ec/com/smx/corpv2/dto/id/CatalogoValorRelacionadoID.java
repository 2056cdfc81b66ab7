/*
 * Four-part embeddable key linking a parent catalog value to a related catalog value. The parent
 * type and value code sit in CODIGOCATALOGOTIPOPADRE and CODIGOCATALOGOVALORPADRE, and the related
 * type and value in CODIGOCATALOGOTIPO and CODIGOCATALOGOVALOR. equals and hashCode cover all four
 * fields, so swapping the parent and related pairs gives a different key unless both pairs are
 * identical.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de CatalogoValorRelacionadoDTO.
 */
@Embeddable
public class CatalogoValorRelacionadoID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCATALOGOTIPOPADRE")
	private Integer codigoCatalogoValorTipoPadre;

	@Column(name = "CODIGOCATALOGOVALORPADRE")
	private String codigoCatalogoValorPadre;

	@Column(name = "CODIGOCATALOGOTIPO")
	private Integer codigoCatalogoTipo;

	@Column(name = "CODIGOCATALOGOVALOR")
	private String codigoCatalogoValor;

	public Integer getCodigoCatalogoValorTipoPadre() {
		return codigoCatalogoValorTipoPadre;
	}

	public void setCodigoCatalogoValorTipoPadre(Integer codigoCatalogoValorTipoPadre) {
		this.codigoCatalogoValorTipoPadre = codigoCatalogoValorTipoPadre;
	}

	public String getCodigoCatalogoValorPadre() {
		return codigoCatalogoValorPadre;
	}

	public void setCodigoCatalogoValorPadre(String codigoCatalogoValorPadre) {
		this.codigoCatalogoValorPadre = codigoCatalogoValorPadre;
	}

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
		if (!(otro instanceof CatalogoValorRelacionadoID)) {
			return false;
		}
		CatalogoValorRelacionadoID id = (CatalogoValorRelacionadoID) otro;
		// The && chain short-circuits: the parent pair is checked first, and the related pair is
		// compared only when the parent matches.
		return Objects.equals(codigoCatalogoValorTipoPadre, id.codigoCatalogoValorTipoPadre)
				&& Objects.equals(codigoCatalogoValorPadre, id.codigoCatalogoValorPadre)
				&& Objects.equals(codigoCatalogoTipo, id.codigoCatalogoTipo)
				&& Objects.equals(codigoCatalogoValor, id.codigoCatalogoValor);
	}

	@Override
	public int hashCode() {
		// The hash order is parent type, parent value, type, value. The values 1, "A", 1, "A" give
		// 32, then 1057, then 32768, then 31*32768+65 = 1015873.
		return Objects.hash(codigoCatalogoValorTipoPadre, codigoCatalogoValorPadre, codigoCatalogoTipo, codigoCatalogoValor);
	}
}
