package ec.com.smx.corpv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.VistaPerfilDTO;

import java.util.Collection;

/**
 * Funcionario a crear, actualizar o buscar, con lo que debe hacerse con su persona y su usuario.
 * Por defecto se graban la persona y el usuario del funcionario, se actualiza el funcionario y se
 * puede crear o actualizar su persona, que se consulta antes de grabarla.
 */
public class FuncionarioVO extends BaseVO<FuncionarioDTO> {

	private static final long serialVersionUID = 1L;

	/** Registra la persona del funcionario antes de grabarlo. */
	private boolean guardarPersona;

	/** Graba la persona del funcionario. */
	private Boolean persistirPersonaDelFuncionario = Boolean.TRUE;

	/** Actualiza el usuario del funcionario. */
	private Boolean persistirUsuarioDelFuncionario = Boolean.TRUE;

	/** Actualiza los datos del funcionario. */
	private Boolean puedeActualizarFuncionario = Boolean.TRUE;

	/** Permite actualizar la persona del funcionario. */
	private Boolean puedeActualizarPersona = Boolean.TRUE;

	/** Permite crear la persona del funcionario. */
	private Boolean puedeCrearPersona = Boolean.TRUE;

	/** Cambia tambien la clave del usuario en Jarimba. */
	private Boolean puedeActualizarPasswordJarimba = Boolean.FALSE;

	/** Genera el nombre del usuario a partir de los nombres de la persona. */
	private Boolean usarAlgoritmoNombre = Boolean.TRUE;

	/** Indica que la persona ya se busco. */
	private Boolean personaConsultada = Boolean.FALSE;

	/** Indica que la persona ya existe. */
	private Boolean personaExiste = Boolean.FALSE;

	/** Graba los contactos relacionados de la persona. */
	private Boolean persistirContactosRelacionados = Boolean.FALSE;

	/** Contactos relacionados de la persona. */
	private Collection<DatoContactoPersonaLocalizacionDTO> listaContactosRelacionados;

	/** Integra la persona con MAX; sin valor se deja el de la persona. */
	private Boolean integracionMAX;

	/** Indica que la persona tiene RUC. */
	private Boolean tieneRucPersona = Boolean.FALSE;

	/** Tipo de usuario del funcionario. */
	private String tipoUsuario;

	/** Quita el tipo de responsable del funcionario al actualizarlo. */
	private Boolean cambioRespPrinc = Boolean.FALSE;

	/** Perfiles que se asignan al funcionario al grabarlo. */
	private Collection<VistaPerfilDTO> vistaPerfilesAsignarList;

	public FuncionarioVO() {
	}

	public FuncionarioVO(FuncionarioDTO funcionarioDTO) {
		super(funcionarioDTO);
	}

	public boolean isGuardarPersona() {
		return guardarPersona;
	}

	public void setGuardarPersona(boolean guardarPersona) {
		this.guardarPersona = guardarPersona;
	}

	public Boolean getPersistirPersonaDelFuncionario() {
		return persistirPersonaDelFuncionario;
	}

	public void setPersistirPersonaDelFuncionario(Boolean persistirPersonaDelFuncionario) {
		this.persistirPersonaDelFuncionario = persistirPersonaDelFuncionario;
	}

	public Boolean getPersistirUsuarioDelFuncionario() {
		return persistirUsuarioDelFuncionario;
	}

	public void setPersistirUsuarioDelFuncionario(Boolean persistirUsuarioDelFuncionario) {
		this.persistirUsuarioDelFuncionario = persistirUsuarioDelFuncionario;
	}

	public Boolean getPuedeActualizarFuncionario() {
		return puedeActualizarFuncionario;
	}

	public void setPuedeActualizarFuncionario(Boolean puedeActualizarFuncionario) {
		this.puedeActualizarFuncionario = puedeActualizarFuncionario;
	}

	public Boolean getPuedeActualizarPersona() {
		return puedeActualizarPersona;
	}

	public void setPuedeActualizarPersona(Boolean puedeActualizarPersona) {
		this.puedeActualizarPersona = puedeActualizarPersona;
	}

	public Boolean getPuedeCrearPersona() {
		return puedeCrearPersona;
	}

	public void setPuedeCrearPersona(Boolean puedeCrearPersona) {
		this.puedeCrearPersona = puedeCrearPersona;
	}

	public Boolean getPuedeActualizarPasswordJarimba() {
		return puedeActualizarPasswordJarimba;
	}

	public void setPuedeActualizarPasswordJarimba(Boolean puedeActualizarPasswordJarimba) {
		this.puedeActualizarPasswordJarimba = puedeActualizarPasswordJarimba;
	}

	public Boolean getUsarAlgoritmoNombre() {
		return usarAlgoritmoNombre;
	}

	public void setUsarAlgoritmoNombre(Boolean usarAlgoritmoNombre) {
		this.usarAlgoritmoNombre = usarAlgoritmoNombre;
	}

	public Boolean getPersonaConsultada() {
		return personaConsultada;
	}

	public void setPersonaConsultada(Boolean personaConsultada) {
		this.personaConsultada = personaConsultada;
	}

	public Boolean getPersonaExiste() {
		return personaExiste;
	}

	public void setPersonaExiste(Boolean personaExiste) {
		this.personaExiste = personaExiste;
	}

	public Boolean getPersistirContactosRelacionados() {
		return persistirContactosRelacionados;
	}

	public void setPersistirContactosRelacionados(Boolean persistirContactosRelacionados) {
		this.persistirContactosRelacionados = persistirContactosRelacionados;
	}

	public Collection<DatoContactoPersonaLocalizacionDTO> getListaContactosRelacionados() {
		return listaContactosRelacionados;
	}

	public void setListaContactosRelacionados(Collection<DatoContactoPersonaLocalizacionDTO> listaContactosRelacionados) {
		this.listaContactosRelacionados = listaContactosRelacionados;
	}

	public Boolean getIntegracionMAX() {
		return integracionMAX;
	}

	public void setIntegracionMAX(Boolean integracionMAX) {
		this.integracionMAX = integracionMAX;
	}

	public Boolean getTieneRucPersona() {
		return tieneRucPersona;
	}

	public void setTieneRucPersona(Boolean tieneRucPersona) {
		this.tieneRucPersona = tieneRucPersona;
	}

	/**
	 * Tipo de usuario del funcionario: el asignado o, si no se asigno, el del usuario del
	 * funcionario base.
	 */
	public String getTipoUsuario() {
		if (tipoUsuario == null && getBaseDTO() != null && getBaseDTO().getUsuarioDTO() != null) {
			return getBaseDTO().getUsuarioDTO().getUserTypeId();
		}
		return tipoUsuario;
	}

	public void setTipoUsuario(String tipoUsuario) {
		this.tipoUsuario = tipoUsuario;
	}

	public Boolean getCambioRespPrinc() {
		return cambioRespPrinc;
	}

	public void setCambioRespPrinc(Boolean cambioRespPrinc) {
		this.cambioRespPrinc = cambioRespPrinc;
	}

	public Collection<VistaPerfilDTO> getVistaPerfilesAsignarList() {
		return vistaPerfilesAsignarList;
	}

	public void setVistaPerfilesAsignarList(Collection<VistaPerfilDTO> vistaPerfilesAsignarList) {
		this.vistaPerfilesAsignarList = vistaPerfilesAsignarList;
	}
}
