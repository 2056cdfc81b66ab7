package ec.com.smx.corpv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;

/**
 * Busqueda de valores de catalogo; a pedido cuenta las relaciones hijas de cada valor.
 */
public class CatalogoValorVO extends BaseVO<CatalogoValorDTO> {

	private static final long serialVersionUID = 1L;

	/** Cuenta las relaciones hijas de cada valor encontrado. */
	private boolean contarCatalogosRelacionados;

	/** Estado de las relaciones hijas que se cuentan; sin estado se cuentan todas. */
	private String estadoCatValRel;

	public CatalogoValorVO() {
	}

	public CatalogoValorVO(CatalogoValorDTO catalogoValorDTO) {
		super(catalogoValorDTO);
	}

	public boolean getContarCatalogosRelacionados() {
		return contarCatalogosRelacionados;
	}

	public void setContarCatalogosRelacionados(boolean contarCatalogosRelacionados) {
		this.contarCatalogosRelacionados = contarCatalogosRelacionados;
	}

	public String getEstadoCatValRel() {
		return estadoCatValRel;
	}

	public void setEstadoCatValRel(String estadoCatValRel) {
		this.estadoCatValRel = estadoCatValRel;
	}
}
