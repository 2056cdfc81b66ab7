/*
 * Single-field embeddable key for a catalog type: the one Integer column CODIGOCATALOGOTIPO is the
 * whole identity for equals and hashCode.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de CatalogoTipoDTO.
 */
@Embeddable
public class CatalogoTipoID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCATALOGOTIPO")
	private Integer codigoCatalogoTipo;

	public Integer getCodigoCatalogoTipo() {
		return codigoCatalogoTipo;
	}

	public void setCodigoCatalogoTipo(Integer codigoCatalogoTipo) {
		this.codigoCatalogoTipo = codigoCatalogoTipo;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		// Null and other classes fail here. CatalogoValorID maps the same column, but its
		// instances never equal this key.
		if (!(otro instanceof CatalogoTipoID)) {
			return false;
		}
		CatalogoTipoID id = (CatalogoTipoID) otro;
		return Objects.equals(codigoCatalogoTipo, id.codigoCatalogoTipo);
	}

	@Override
	public int hashCode() {
		return Objects.hash(codigoCatalogoTipo);
	}
}
