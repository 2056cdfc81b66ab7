package ec.com.smx.corpv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;

/**
 * Busqueda de areas de trabajo; a pedido cuenta los perfiles de cada area.
 */
public class AreaTrabajoVO extends BaseVO<AreaTrabajoDTO> {

	private static final long serialVersionUID = 1L;

	/** Cuenta los perfiles activos de cada area encontrada. */
	private boolean contarAreasTrabajoPerfil;

	public AreaTrabajoVO() {
	}

	public AreaTrabajoVO(AreaTrabajoDTO areaTrabajoDTO) {
		super(areaTrabajoDTO);
	}

	public boolean getContarAreasTrabajoPerfil() {
		return contarAreasTrabajoPerfil;
	}

	public void setContarAreasTrabajoPerfil(boolean contarAreasTrabajoPerfil) {
		this.contarAreasTrabajoPerfil = contarAreasTrabajoPerfil;
	}
}
