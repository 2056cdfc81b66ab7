package ec.com.smx.corpv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoPerfilDTO;

/**
 * Busqueda de los perfiles de areas de trabajo asignados a un funcionario; puede cargar el area de
 * trabajo y el perfil de cada uno.
 */
public class FuncionarioAreaTrabajoPerfilVO extends BaseVO<FuncionarioAreaTrabajoPerfilDTO> {

	private static final long serialVersionUID = 1L;

	/** Carga el area de trabajo de cada perfil. */
	private boolean cargarRelacionAreaTrabajo;

	/** Carga el perfil de seguridad de cada uno. */
	private boolean cargarRelacionPerfil;

	public FuncionarioAreaTrabajoPerfilVO() {
	}

	public FuncionarioAreaTrabajoPerfilVO(FuncionarioAreaTrabajoPerfilDTO funcionarioAreaTrabajoPerfilDTO) {
		super(funcionarioAreaTrabajoPerfilDTO);
	}

	public boolean isCargarRelacionAreaTrabajo() {
		return cargarRelacionAreaTrabajo;
	}

	public void setCargarRelacionAreaTrabajo(boolean cargarRelacionAreaTrabajo) {
		this.cargarRelacionAreaTrabajo = cargarRelacionAreaTrabajo;
	}

	public boolean isCargarRelacionPerfil() {
		return cargarRelacionPerfil;
	}

	public void setCargarRelacionPerfil(boolean cargarRelacionPerfil) {
		this.cargarRelacionPerfil = cargarRelacionPerfil;
	}
}
