package ec.com.smx.corpv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;

import java.util.Collection;

/**
 * Registro de una persona: la persona, su contacto principal y sus contactos relacionados, con las
 * banderas que dicen que se crea, actualiza, valida o integra.
 */
public class PersonaVO extends BaseVO<PersonaDTO> {

	private static final long serialVersionUID = 1L;

	/** Contacto principal que se graba con la persona. */
	private DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO;

	/** Contactos relacionados que se graban con la persona. */
	private Collection<DatoContactoPersonaLocalizacionDTO> listaContactosRelacionados;

	/** Contactos relacionados que tenia la persona antes de editarla. */
	private Collection<DatoContactoPersonaLocalizacionDTO> listaContactosRelacionadosAnterior;

	/** Datos de la persona antes de editarla. */
	private PersonaDTO baseDTOAnterior;

	/** Conyuge que se registra antes que la persona. */
	private PersonaDTO personaConyuge;

	/** Permite crear la persona si no existe. */
	private Boolean puedeCrearPersona = Boolean.TRUE;

	/** Permite actualizar la persona si ya existe. */
	private Boolean puedeActualizarPersona = Boolean.TRUE;

	/** Graba los datos de la persona al actualizarla. */
	private Boolean persistirPersona = Boolean.TRUE;

	/** Indica que ya se consulto si la persona existe (resultado en personaExiste). */
	private Boolean personaConsultada = Boolean.FALSE;

	/** Resultado de la consulta previa de la persona. */
	private Boolean personaExiste = Boolean.FALSE;

	/** Graba el contacto principal de la persona. */
	private boolean persistirDatoContactoPersonal;

	/** Graba los contactos relacionados de la persona. */
	private boolean persistirContactosRelacionados;

	/** Graba la validacion de los datos de la persona. */
	private Boolean registrarValidacionPersona = Boolean.FALSE;

	/** Valida los datos de los contactos relacionados contra el registro civil. */
	private Boolean validarDatosCiudadano;

	/** Guarda historico del contacto principal al reemplazarlo. */
	private Boolean validarHistoricoContactopersonal;

	/** Integra la persona con el SIC despues de actualizarla. */
	private Boolean integracionMAX = Boolean.FALSE;

	/** Con "1" envia la persona actualizada al servicio web SISTAR. */
	private String llamarWebServiceSistar;

	/** Indica que la persona tiene RUC. */
	private Boolean tieneRucPersona;

	public PersonaVO() {
	}

	public PersonaVO(PersonaDTO personaDTO) {
		super(personaDTO);
	}

	public DatoContactoPersonaLocalizacionDTO getDatoContactoPersonaLocalizacionDTO() {
		return datoContactoPersonaLocalizacionDTO;
	}

	public void setDatoContactoPersonaLocalizacionDTO(DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO) {
		this.datoContactoPersonaLocalizacionDTO = datoContactoPersonaLocalizacionDTO;
	}

	public Collection<DatoContactoPersonaLocalizacionDTO> getListaContactosRelacionados() {
		return listaContactosRelacionados;
	}

	public void setListaContactosRelacionados(Collection<DatoContactoPersonaLocalizacionDTO> listaContactosRelacionados) {
		this.listaContactosRelacionados = listaContactosRelacionados;
	}

	public Collection<DatoContactoPersonaLocalizacionDTO> getListaContactosRelacionadosAnterior() {
		return listaContactosRelacionadosAnterior;
	}

	public void setListaContactosRelacionadosAnterior(Collection<DatoContactoPersonaLocalizacionDTO> listaContactosRelacionadosAnterior) {
		this.listaContactosRelacionadosAnterior = listaContactosRelacionadosAnterior;
	}

	public PersonaDTO getBaseDTOAnterior() {
		return baseDTOAnterior;
	}

	public void setBaseDTOAnterior(PersonaDTO baseDTOAnterior) {
		this.baseDTOAnterior = baseDTOAnterior;
	}

	public PersonaDTO getPersonaConyuge() {
		return personaConyuge;
	}

	public void setPersonaConyuge(PersonaDTO personaConyuge) {
		this.personaConyuge = personaConyuge;
	}

	public Boolean getPuedeCrearPersona() {
		return puedeCrearPersona;
	}

	public void setPuedeCrearPersona(Boolean puedeCrearPersona) {
		this.puedeCrearPersona = puedeCrearPersona;
	}

	public Boolean getPuedeActualizarPersona() {
		return puedeActualizarPersona;
	}

	public void setPuedeActualizarPersona(Boolean puedeActualizarPersona) {
		this.puedeActualizarPersona = puedeActualizarPersona;
	}

	public Boolean getPersistirPersona() {
		return persistirPersona;
	}

	public void setPersistirPersona(Boolean persistirPersona) {
		this.persistirPersona = persistirPersona;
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

	public boolean isPersistirDatoContactoPersonal() {
		return persistirDatoContactoPersonal;
	}

	public void setPersistirDatoContactoPersonal(boolean persistirDatoContactoPersonal) {
		this.persistirDatoContactoPersonal = persistirDatoContactoPersonal;
	}

	public boolean isPersistirContactosRelacionados() {
		return persistirContactosRelacionados;
	}

	public void setPersistirContactosRelacionados(boolean persistirContactosRelacionados) {
		this.persistirContactosRelacionados = persistirContactosRelacionados;
	}

	public Boolean getRegistrarValidacionPersona() {
		return registrarValidacionPersona;
	}

	public void setRegistrarValidacionPersona(Boolean registrarValidacionPersona) {
		this.registrarValidacionPersona = registrarValidacionPersona;
	}

	public Boolean getValidarDatosCiudadano() {
		return validarDatosCiudadano;
	}

	public void setValidarDatosCiudadano(Boolean validarDatosCiudadano) {
		this.validarDatosCiudadano = validarDatosCiudadano;
	}

	public Boolean getValidarHistoricoContactopersonal() {
		return validarHistoricoContactopersonal;
	}

	public void setValidarHistoricoContactopersonal(Boolean validarHistoricoContactopersonal) {
		this.validarHistoricoContactopersonal = validarHistoricoContactopersonal;
	}

	public Boolean getIntegracionMAX() {
		return integracionMAX;
	}

	public void setIntegracionMAX(Boolean integracionMAX) {
		this.integracionMAX = integracionMAX;
	}

	public String getLlamarWebServiceSistar() {
		return llamarWebServiceSistar;
	}

	public void setLlamarWebServiceSistar(String llamarWebServiceSistar) {
		this.llamarWebServiceSistar = llamarWebServiceSistar;
	}

	public Boolean getTieneRucPersona() {
		return tieneRucPersona;
	}

	public void setTieneRucPersona(Boolean tieneRucPersona) {
		this.tieneRucPersona = tieneRucPersona;
	}
}
