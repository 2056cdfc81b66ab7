/*
 * Maps a row of SSPCOTCONPERLOCREL that links a contact data row to the person or localization
 * holding it as a contact. The key is produced through GeneradorSecuencial, and the audit columns
 * are plain fields. The links to contact data, person and localization are lazy and read-only, so
 * the plain code fields are what get written and the associations only read through them.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.ContactoPersonaLocalizacionRelacionadoID;
import ec.com.smx.corpv2.dto.id.GeneradorSecuencial;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * Relacion de un dato de contacto con la persona o la localizacion que lo tiene como contacto.
 */
@Entity
@Table(name = "SSPCOTCONPERLOCREL")
public class ContactoPersonaLocalizacionRelacionadoDTO extends AuditoriaBaseDTO<ContactoPersonaLocalizacionRelacionadoID> {

	private static final long serialVersionUID = 1L;

	/** La parte codigoContactoRelacionado del identificador se toma de la secuencia SSPCOSECCONPERLOCREL cuando llega nula. */
	@EmbeddedId
	@GeneratedValue(generator = "SSPCOSECCONPERLOCREL")
	@GenericGenerator(name = "SSPCOSECCONPERLOCREL", strategy = GeneradorSecuencial.ESTRATEGIA, parameters = {
			@Parameter(name = GeneradorSecuencial.SECUENCIA, value = "SSPCOSECCONPERLOCREL"),
			@Parameter(name = GeneradorSecuencial.PROPIEDAD, value = "codigoContactoRelacionado")})
	private ContactoPersonaLocalizacionRelacionadoID id = new ContactoPersonaLocalizacionRelacionadoID();

	/**
	 * This written column selects the contact data row together with CODIGOCOMPANIA. Company 1 and
	 * sequence 10 load the contact data row with CODIGOCOMPANIA 1 and SECUENCIALCONTACTO 10.
	 */
	@Column(name = "SECUENCIALCONTACTO")
	private Long secuencialContacto;

	/**
	 * This is the written column for personaDTO. Nothing here requires exactly one of
	 * codigoPersona and codigoLocalizacion to be set.
	 */
	@Column(name = "CODIGOPERSONA")
	private Long codigoPersona;

	/**
	 * This is the written column for localizacionDTO. That join reuses CODIGOCOMPANIA, the column
	 * the contact data join also uses, so a linked localization always belongs to the same company
	 * as the linked contact data.
	 */
	@Column(name = "CODIGOLOCALIZACION")
	private Long codigoLocalizacion;

	@Column(name = "ESTADO")
	private String estado;

	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	/**
	 * TIMESTAMP keeps both the date and the time of day, and fechaModificacion below does the
	 * same.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAREGISTRO")
	private Date fechaRegistro;

	@Column(name = "USUARIOMODIFICACION")
	private String usuarioModificacion;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAMODIFICACION")
	private Date fechaModificacion;

	/** Dato de contacto relacionado. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "SECUENCIALCONTACTO", referencedColumnName = "SECUENCIALCONTACTO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO;

	/** Persona que tiene el contacto. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOPERSONA", referencedColumnName = "CODIGOPERSONA", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private PersonaDTO personaDTO;

	/** Localizacion que tiene el contacto. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOLOCALIZACION", referencedColumnName = "CODIGOLOCALIZACION", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private LocalizacionDTO localizacionDTO;

	/**
	 * The key starts empty, so this is non-null on a new row. Before persisting, its
	 * codigoContactoRelacionado part holds whatever the caller set.
	 */
	@Override
	public ContactoPersonaLocalizacionRelacionadoID getId() {
		return id;
	}

	public void setId(ContactoPersonaLocalizacionRelacionadoID id) {
		this.id = id;
	}

	public Long getSecuencialContacto() {
		return secuencialContacto;
	}

	public void setSecuencialContacto(Long secuencialContacto) {
		this.secuencialContacto = secuencialContacto;
	}

	public Long getCodigoPersona() {
		return codigoPersona;
	}

	public void setCodigoPersona(Long codigoPersona) {
		this.codigoPersona = codigoPersona;
	}

	public Long getCodigoLocalizacion() {
		return codigoLocalizacion;
	}

	public void setCodigoLocalizacion(Long codigoLocalizacion) {
		this.codigoLocalizacion = codigoLocalizacion;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getUsuarioRegistro() {
		return usuarioRegistro;
	}

	public void setUsuarioRegistro(String usuarioRegistro) {
		this.usuarioRegistro = usuarioRegistro;
	}

	public Date getFechaRegistro() {
		return fechaRegistro;
	}

	public void setFechaRegistro(Date fechaRegistro) {
		this.fechaRegistro = fechaRegistro;
	}

	public String getUsuarioModificacion() {
		return usuarioModificacion;
	}

	public void setUsuarioModificacion(String usuarioModificacion) {
		this.usuarioModificacion = usuarioModificacion;
	}

	public Date getFechaModificacion() {
		return fechaModificacion;
	}

	public void setFechaModificacion(Date fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}

	/**
	 * Lazy and read-only, so setting it does not change SECUENCIALCONTACTO. Set secuencialContacto
	 * to relink instead.
	 */
	public DatoContactoPersonaLocalizacionDTO getDatoContactoPersonaLocalizacionDTO() {
		return datoContactoPersonaLocalizacionDTO;
	}

	public void setDatoContactoPersonaLocalizacionDTO(DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO) {
		this.datoContactoPersonaLocalizacionDTO = datoContactoPersonaLocalizacionDTO;
	}

	/**
	 * Lazy, read-only view over CODIGOPERSONA, so codigoPersona decides the person.
	 */
	public PersonaDTO getPersonaDTO() {
		return personaDTO;
	}

	public void setPersonaDTO(PersonaDTO personaDTO) {
		this.personaDTO = personaDTO;
	}

	/**
	 * Lazy, read-only view over CODIGOCOMPANIA and CODIGOLOCALIZACION, so codigoLocalizacion
	 * decides the localization.
	 */
	public LocalizacionDTO getLocalizacionDTO() {
		return localizacionDTO;
	}

	public void setLocalizacionDTO(LocalizacionDTO localizacionDTO) {
		this.localizacionDTO = localizacionDTO;
	}
}
