package ec.com.smx.corpv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.EmpresaDTO;

import java.util.Collection;

/**
 * Registro de una empresa con sus localizaciones y los contactos de estas que se activan o inactivan.
 */
public class EmpresaVO extends BaseVO<EmpresaDTO> {

	private static final long serialVersionUID = 1L;

	/** Rechaza la empresa si ya hay una empresa activa con su RUC. */
	private Boolean validarRUC = Boolean.TRUE;

	/** Integra la empresa con el SIC despues de actualizarla. */
	private Boolean integracionMAX = Boolean.FALSE;

	/** Contactos de las localizaciones que se activan. */
	private Collection<DatoContactoPersonaLocalizacionDTO> listaContactosActivar;

	/** Contactos de las localizaciones que se inactivan. */
	private Collection<DatoContactoPersonaLocalizacionDTO> listaContactosInactivar;

	/** Contactos de las localizaciones que se inactivan junto con todas sus relaciones. */
	private Collection<DatoContactoPersonaLocalizacionDTO> listaContactosInactivarTodos;

	public Boolean getValidarRUC() {
		return validarRUC;
	}

	public void setValidarRUC(Boolean validarRUC) {
		this.validarRUC = validarRUC;
	}

	public Boolean getIntegracionMAX() {
		return integracionMAX;
	}

	public void setIntegracionMAX(Boolean integracionMAX) {
		this.integracionMAX = integracionMAX;
	}

	public Collection<DatoContactoPersonaLocalizacionDTO> getListaContactosActivar() {
		return listaContactosActivar;
	}

	public void setListaContactosActivar(Collection<DatoContactoPersonaLocalizacionDTO> listaContactosActivar) {
		this.listaContactosActivar = listaContactosActivar;
	}

	public Collection<DatoContactoPersonaLocalizacionDTO> getListaContactosInactivar() {
		return listaContactosInactivar;
	}

	public void setListaContactosInactivar(Collection<DatoContactoPersonaLocalizacionDTO> listaContactosInactivar) {
		this.listaContactosInactivar = listaContactosInactivar;
	}

	public Collection<DatoContactoPersonaLocalizacionDTO> getListaContactosInactivarTodos() {
		return listaContactosInactivarTodos;
	}

	public void setListaContactosInactivarTodos(Collection<DatoContactoPersonaLocalizacionDTO> listaContactosInactivarTodos) {
		this.listaContactosInactivarTodos = listaContactosInactivarTodos;
	}
}
