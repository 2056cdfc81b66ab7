package ec.com.smx.corpv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.AreaTrabajoPerfilDTO;

/**
 * Perfil de un area de trabajo a grabar; indica si la relacion ya existe.
 */
public class AreaTrabajoPerfilVO extends BaseVO<AreaTrabajoPerfilDTO> {

	private static final long serialVersionUID = 1L;

	/** La relacion ya esta grabada: se actualiza en lugar de crearse. */
	private boolean existInBase;

	public AreaTrabajoPerfilVO() {
	}

	public AreaTrabajoPerfilVO(AreaTrabajoPerfilDTO areaTrabajoPerfilDTO) {
		super(areaTrabajoPerfilDTO);
	}

	public boolean isExistInBase() {
		return existInBase;
	}

	public void setExistInBase(boolean existInBase) {
		this.existInBase = existInBase;
	}
}
