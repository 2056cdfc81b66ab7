package ec.com.smx.corpv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.EmpresaDTO;
import ec.com.smx.corpv2.dto.LocalizacionDTO;

import java.util.Collection;

/**
 * Registro de una localizacion de una empresa, con los contactos que se activan o inactivan.
 */
public class LocalizacionVO extends BaseVO<LocalizacionDTO> {

	private static final long serialVersionUID = 1L;

	/** Empresa de la localizacion, para enviarla al servicio web SISTAR. */
	private EmpresaDTO empresaLocalizacion;

	/** Datos de la localizacion antes de editarla. */
	private LocalizacionDTO baseDTOAnterior;

	/** Indica que el servicio web SISTAR respondio con error. */
	private Boolean errorWebServiceSistar = Boolean.FALSE;

	/** Integra la empresa con el SIC despues de actualizar la localizacion. */
	private Boolean integracionMAX = Boolean.FALSE;

	/** Contactos de la localizacion que se activan. */
	private Collection<DatoContactoPersonaLocalizacionDTO> listaContactosActivar;

	/** Contactos de la localizacion que se inactivan. */
	private Collection<DatoContactoPersonaLocalizacionDTO> listaContactosInactivar;

	/** Contactos de la localizacion que se inactivan junto con todas sus relaciones. */
	private Collection<DatoContactoPersonaLocalizacionDTO> listaContactosInactivarTodos;

	public LocalizacionVO() {
	}

	public LocalizacionVO(LocalizacionDTO localizacionDTO) {
		super(localizacionDTO);
	}

	public EmpresaDTO getEmpresaLocalizacion() {
		return empresaLocalizacion;
	}

	public void setEmpresaLocalizacion(EmpresaDTO empresaLocalizacion) {
		this.empresaLocalizacion = empresaLocalizacion;
	}

	public LocalizacionDTO getBaseDTOAnterior() {
		return baseDTOAnterior;
	}

	public void setBaseDTOAnterior(LocalizacionDTO baseDTOAnterior) {
		this.baseDTOAnterior = baseDTOAnterior;
	}

	public Boolean getErrorWebServiceSistar() {
		return errorWebServiceSistar;
	}

	public void setErrorWebServiceSistar(Boolean errorWebServiceSistar) {
		this.errorWebServiceSistar = errorWebServiceSistar;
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
