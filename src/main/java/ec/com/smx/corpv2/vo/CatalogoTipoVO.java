package ec.com.smx.corpv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.CatalogoTipoDTO;
import ec.com.smx.corpv2.dto.CatalogoValorRelacionadoDTO;

import java.util.Collection;

/**
 * Tipo de catalogo a crear o actualizar, con las relaciones de sus valores que se eliminan.
 */
public class CatalogoTipoVO extends BaseVO<CatalogoTipoDTO> {

	private static final long serialVersionUID = 1L;

	/** Relaciones que el usuario quito; se inactivan al actualizar. */
	private Collection<CatalogoValorRelacionadoDTO> listaCatalogoTipoRelacionadoEliminados;

	public CatalogoTipoVO() {
	}

	public CatalogoTipoVO(CatalogoTipoDTO catalogoTipoDTO) {
		super(catalogoTipoDTO);
	}

	public Collection<CatalogoValorRelacionadoDTO> getListaCatalogoTipoRelacionadoEliminados() {
		return listaCatalogoTipoRelacionadoEliminados;
	}

	public void setListaCatalogoTipoRelacionadoEliminados(Collection<CatalogoValorRelacionadoDTO> listaCatalogoTipoRelacionadoEliminados) {
		this.listaCatalogoTipoRelacionadoEliminados = listaCatalogoTipoRelacionadoEliminados;
	}
}
