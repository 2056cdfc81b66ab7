package ec.com.smx.corpv2.vo;

import ec.com.smx.corpv2.dto.AreaTrabajoPerfilDTO;

import java.util.Collection;

/**
 * Perfil a crear o actualizar desde el corporativo: ademas de lo del framework, las areas de
 * trabajo a las que se asigna el perfil.
 */
public class ProfileVO extends ec.com.smx.frameworkv2.vo.ProfileVO {

	private static final long serialVersionUID = 1L;

	/** Areas de trabajo del perfil. */
	private Collection<AreaTrabajoPerfilDTO> areaTrabajoPerfilDTOCol;

	public ProfileVO() {
	}

	public Collection<AreaTrabajoPerfilDTO> getAreaTrabajoPerfilDTOCol() {
		return areaTrabajoPerfilDTOCol;
	}

	public void setAreaTrabajoPerfilDTOCol(Collection<AreaTrabajoPerfilDTO> areaTrabajoPerfilDTOCol) {
		this.areaTrabajoPerfilDTOCol = areaTrabajoPerfilDTOCol;
	}
}
