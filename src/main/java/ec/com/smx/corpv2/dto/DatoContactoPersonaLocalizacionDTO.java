/*
 * Maps one row of table SSPCOTCONTACTO: the contact details of a person or a location, with a main
 * address and a work address each split into geopolitical codes, plus phones, email, start and end
 * dates, a history group, a state and audit columns. Each foreign code is mapped twice, as a
 * writable scalar column and as a lazy read-only relation over the same column, so only the scalar
 * decides what is saved and setting a related object by itself writes nothing. Two one-to-many
 * collections read child rows keyed by company and contact sequence. Twelve transient lists carry
 * division choices for address editing without touching the database.
 */
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.DatoContactoPersonaLocalizacionID;
import ec.com.smx.corpv2.dto.id.GeneradorSecuencial;

import java.util.Collection;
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * Datos de contacto (direcciones, telefonos, correo) de una persona o de una localizacion; el
 * contacto principal tiene el tipo PRI y los demas son contactos relacionados con la persona o la
 * localizacion.
 */
@Entity
@Table(name = "SSPCOTCONTACTO")
public class DatoContactoPersonaLocalizacionDTO extends AuditoriaBaseDTO<DatoContactoPersonaLocalizacionID> {

	/**
	 * Fixed version for Java serialization; the option lists below are serialized too, because
	 * they are marked with the persistence Transient annotation, not the Java transient keyword.
	 */
	private static final long serialVersionUID = 1L;

	/** La parte secuencialContacto del identificador se toma de la secuencia SSPCOSECCONTACTO cuando llega nula. */
	@EmbeddedId
	@GeneratedValue(generator = "SSPCOSECCONTACTO")
	@GenericGenerator(name = "SSPCOSECCONTACTO", strategy = GeneradorSecuencial.ESTRATEGIA, parameters = {
			@Parameter(name = GeneradorSecuencial.SECUENCIA, value = "SSPCOSECCONTACTO"),
			@Parameter(name = GeneradorSecuencial.PROPIEDAD, value = "secuencialContacto")})
	private DatoContactoPersonaLocalizacionID id = new DatoContactoPersonaLocalizacionID();

	/**
	 * Writes CODIGOPERSONA; personaDTO reads the same column but cannot write it, so this field
	 * alone decides which person owns the row.
	 */
	@Column(name = "CODIGOPERSONA")
	private Long codigoPersona;

	/**
	 * Writes CODIGOLOCALIZACION; localizacionDTO joins on it together with CODIGOCOMPANIA, so a
	 * location is found only when both columns match.
	 */
	@Column(name = "CODIGOLOCALIZACION")
	private Long codigoLocalizacion;

	/**
	 * Join key of personaContactoDTO and the only writer of its column, so the related contact
	 * person changes only through this field.
	 */
	@Column(name = "CODIGOPERSONACONTACTO")
	private Long codigoPersonaContacto;

	/**
	 * tipoContactoDTO resolves this code together with CODIGOCOMPANIA, so the same code under
	 * another company points to a different type row.
	 */
	@Column(name = "CODIGOTIPOCONTACTO")
	private String codigoTipoContacto;

	/**
	 * No relation in this class joins on this column or on VALORTIPOENTIDAD; both are saved
	 * exactly as set.
	 */
	@Column(name = "CODIGOTIPOENTIDAD")
	private Integer codigoTipoEntidad;

	@Column(name = "VALORTIPOENTIDAD")
	private String valorTipoEntidad;

	@Column(name = "CODIGOSISTEMA")
	private String codigoSistema;

	/**
	 * Five codes describe the main address from province down to sector. Each code is resolved on
	 * its own against CODIGODIVGEOPOL without the company column, and the class does not check
	 * that they nest inside each other.
	 */
	@Column(name = "CODIGOPROVINCIADIRECCIONPRINCIPAL")
	private String codigoProvinciaDireccionPrincipal;

	@Column(name = "CODIGOCIUDADDIRECCIONPRINCIPAL")
	private String codigoCiudadDireccionPrincipal;

	@Column(name = "CODIGOCANTONDIRECCIONPRINCIPAL")
	private String codigoCantonDireccionPrincipal;

	@Column(name = "CODIGOPARROQUIADIRECCIONPRINCIPAL")
	private String codigoParroquiaDireccionPrincipal;

	@Column(name = "CODIGOSECTORPRINCIPAL")
	private String codigoSectorPrincipal;

	/**
	 * Free text for the main address, kept apart from the street, number and cross-street columns
	 * that follow.
	 */
	@Column(name = "DIRECCIONPRINCIPAL")
	private String direccionPrincipal;

	@Column(name = "CALLEPRINCIPALDIRECCIONPRINCIPAL")
	private String callePrincipalDireccionPrincipal;

	@Column(name = "NUMERODIRECCIONPRINCIPAL")
	private String numeroDireccionPrincipal;

	@Column(name = "CALLETRANSVERSALDIRECCIONPRINCIPAL")
	private String calleTransversalDireccionPrincipal;

	/**
	 * The phone numbers are strings, so leading zeros and separators are kept as entered.
	 */
	@Column(name = "NUMEROTELEFONICOPRINCIPAL")
	private String numeroTelefonicoPrincipal;

	@Column(name = "NUMEROTELEFONICOCELULAR")
	private String numeroTelefonicoCelular;

	@Column(name = "NUMEROFAX")
	private String numeroFax;

	@Column(name = "EMAILPRINCIPAL")
	private String emailPrincipal;

	/**
	 * Stored as a string rather than a boolean; this class gives its values no meaning.
	 */
	@Column(name = "RECIBESMS")
	private String recibeSms;

	/**
	 * The work address codes mirror the main address ones and join CODIGODIVGEOPOL in the same
	 * way, each on its own.
	 */
	@Column(name = "CODIGOPROVINCIADIRECCIONTRABAJO")
	private String codigoProvinciaDireccionTrabajo;

	@Column(name = "CODIGOCIUDADDIRECCIONTRABAJO")
	private String codigoCiudadDireccionTrabajo;

	@Column(name = "CODIGOCANTONDIRECCIONTRABAJO")
	private String codigoCantonDireccionTrabajo;

	@Column(name = "CODIGOPARROQUIADIRECCIONTRABAJO")
	private String codigoParroquiaDireccionTrabajo;

	@Column(name = "CODIGOSECTORTRABAJO")
	private String codigoSectorTrabajo;

	@Column(name = "DIRECCIONTRABAJO")
	private String direccionTrabajo;

	/**
	 * Plain text; no relation resolves it to another record.
	 */
	@Column(name = "EMPRESATRABAJO")
	private String empresaTrabajo;

	@Column(name = "NUMEROTELEFONICOTRABAJO")
	private String numeroTelefonicoTrabajo;

	/**
	 * Both dates are stored with time of day, and the class does not check the order of start and
	 * end, so they are saved as given.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAINICIO")
	private Date fechaInicio;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAFIN")
	private Date fechaFin;

	/** Grupo del historico de contactos al que pertenece el registro. */
	@Column(name = "SECUENCIALGRUPOHISTORICO")
	private Long secuencialGrupoHistorico;

	@Column(name = "ESTADO")
	private String estado;

	/**
	 * This class does not fill the audit columns; user and time are saved exactly as set on the
	 * instance.
	 */
	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAREGISTRO")
	private Date fechaRegistro;

	@Column(name = "USUARIOMODIFICACION")
	private String usuarioModificacion;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAMODIFICACION")
	private Date fechaModificacion;

	/** Persona duena del contacto. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOPERSONA", referencedColumnName = "CODIGOPERSONA", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private PersonaDTO personaDTO;

	/** Localizacion duena del contacto. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOLOCALIZACION", referencedColumnName = "CODIGOLOCALIZACION", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private LocalizacionDTO localizacionDTO;

	/** Persona que es el contacto relacionado. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOPERSONACONTACTO", referencedColumnName = "CODIGOPERSONA", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private PersonaDTO personaContactoDTO;

	/** Tipo del contacto. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOTIPOCONTACTO", referencedColumnName = "CODIGOTIPOCONTACTO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private TipoContactoDTO tipoContactoDTO;

	/** Divisiones geopoliticas de la direccion principal. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOPROVINCIADIRECCIONPRINCIPAL", referencedColumnName = "CODIGODIVGEOPOL", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private DivisionGeoPoliticaDTO provinciaDireccionPrincipalDTO;

	/**
	 * Same shape as the province relation above: lazy, read-only over its scalar code, and with no
	 * foreign key constraint generated.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOCIUDADDIRECCIONPRINCIPAL", referencedColumnName = "CODIGODIVGEOPOL", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private DivisionGeoPoliticaDTO ciudadDireccionPrincipalDTO;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOCANTONDIRECCIONPRINCIPAL", referencedColumnName = "CODIGODIVGEOPOL", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private DivisionGeoPoliticaDTO cantonDireccionPrincipalDTO;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOPARROQUIADIRECCIONPRINCIPAL", referencedColumnName = "CODIGODIVGEOPOL", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private DivisionGeoPoliticaDTO parroquiaDireccionPrincipalDTO;

	/**
	 * A null CODIGOSECTORPRINCIPAL leaves this relation null when the entity is loaded.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOSECTORPRINCIPAL", referencedColumnName = "CODIGODIVGEOPOL", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private DivisionGeoPoliticaDTO sectorPrincipalPersonaDTO;

	/** Divisiones geopoliticas de la direccion del trabajo. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOPROVINCIADIRECCIONTRABAJO", referencedColumnName = "CODIGODIVGEOPOL", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private DivisionGeoPoliticaDTO provinciaDireccionTrabajoDTO;

	/**
	 * Same lazy, read-only mapping as the main address cities, here over the work address city
	 * code.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOCIUDADDIRECCIONTRABAJO", referencedColumnName = "CODIGODIVGEOPOL", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private DivisionGeoPoliticaDTO ciudadDireccionTrabajoDTO;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOCANTONDIRECCIONTRABAJO", referencedColumnName = "CODIGODIVGEOPOL", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private DivisionGeoPoliticaDTO cantonDireccionTrabajoDTO;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOPARROQUIADIRECCIONTRABAJO", referencedColumnName = "CODIGODIVGEOPOL", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private DivisionGeoPoliticaDTO parroquiaDireccionTrabajoDTO;

	/**
	 * A null CODIGOSECTORTRABAJO leaves this relation null, as with the main address sector.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOSECTORTRABAJO", referencedColumnName = "CODIGODIVGEOPOL", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private DivisionGeoPoliticaDTO sectorTrabajoPersonaDTO;

	/** Relaciones del contacto con personas y localizaciones. */
	@OneToMany
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "SECUENCIALCONTACTO", referencedColumnName = "SECUENCIALCONTACTO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<ContactoPersonaLocalizacionRelacionadoDTO> contactosRelacionados;

	/** Detalles del contacto. */
	@OneToMany
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "SECUENCIALCONTACTO", referencedColumnName = "SECUENCIALCONTACTO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<DetalleDatoContactoPersonaLocalizacionDTO> detalleDatoContactoPersonaLocalizacionLst;

	/** Opciones de divisiones geopoliticas para editar las direcciones; no se graban. */
	@Transient
	private Collection<DivisionGeoPoliticaDTO> lstItemPaisPrincipal;

	/**
	 * None of these lists is persisted or loaded, so each is null on an entity read from the
	 * database until code fills it.
	 */
	@Transient
	private Collection<DivisionGeoPoliticaDTO> lstItemProvinciaPrincipal;

	@Transient
	private Collection<DivisionGeoPoliticaDTO> lstItemCiudadPrincipal;

	@Transient
	private Collection<DivisionGeoPoliticaDTO> lstItemCantonPrincipal;

	@Transient
	private Collection<DivisionGeoPoliticaDTO> lstItemParroquiaPrincipal;

	@Transient
	private Collection<DivisionGeoPoliticaDTO> lstItemSectorPrincipal;

	/**
	 * The work address option lists follow the same rules as the main address ones: memory only,
	 * null until set.
	 */
	@Transient
	private Collection<DivisionGeoPoliticaDTO> lstItemPaisTrabajo;

	@Transient
	private Collection<DivisionGeoPoliticaDTO> lstItemProvinciaTrabajo;

	@Transient
	private Collection<DivisionGeoPoliticaDTO> lstItemCiudadTrabajo;

	@Transient
	private Collection<DivisionGeoPoliticaDTO> lstItemCantonTrabajo;

	@Transient
	private Collection<DivisionGeoPoliticaDTO> lstItemParroquiaTrabajo;

	@Transient
	private Collection<DivisionGeoPoliticaDTO> lstItemSectorTrabajo;

	/**
	 * Returns the held key object itself, so changes to its parts change this row's identity.
	 */
	@Override
	public DatoContactoPersonaLocalizacionID getId() {
		return id;
	}

	/**
	 * Hibernate does not accept a new identifier on a managed instance, so replace the key only
	 * before the first save.
	 */
	public void setId(DatoContactoPersonaLocalizacionID id) {
		this.id = id;
	}

	public Long getCodigoPersona() {
		return codigoPersona;
	}

	/**
	 * A person already loaded into personaDTO on this instance is not refreshed by this setter;
	 * the relation shows the new person only after the entity is loaded again.
	 */
	public void setCodigoPersona(Long codigoPersona) {
		this.codigoPersona = codigoPersona;
	}

	public Long getCodigoLocalizacion() {
		return codigoLocalizacion;
	}

	public void setCodigoLocalizacion(Long codigoLocalizacion) {
		this.codigoLocalizacion = codigoLocalizacion;
	}

	public Long getCodigoPersonaContacto() {
		return codigoPersonaContacto;
	}

	public void setCodigoPersonaContacto(Long codigoPersonaContacto) {
		this.codigoPersonaContacto = codigoPersonaContacto;
	}

	public String getCodigoTipoContacto() {
		return codigoTipoContacto;
	}

	/**
	 * As with setCodigoPersona, a tipoContactoDTO already loaded keeps pointing at the old type
	 * until the entity is loaded again.
	 */
	public void setCodigoTipoContacto(String codigoTipoContacto) {
		this.codigoTipoContacto = codigoTipoContacto;
	}

	public Integer getCodigoTipoEntidad() {
		return codigoTipoEntidad;
	}

	public void setCodigoTipoEntidad(Integer codigoTipoEntidad) {
		this.codigoTipoEntidad = codigoTipoEntidad;
	}

	public String getValorTipoEntidad() {
		return valorTipoEntidad;
	}

	public void setValorTipoEntidad(String valorTipoEntidad) {
		this.valorTipoEntidad = valorTipoEntidad;
	}

	public String getCodigoSistema() {
		return codigoSistema;
	}

	public void setCodigoSistema(String codigoSistema) {
		this.codigoSistema = codigoSistema;
	}

	public String getCodigoProvinciaDireccionPrincipal() {
		return codigoProvinciaDireccionPrincipal;
	}

	/**
	 * Setting a code here is what persists the province; a province object already loaded into
	 * provinciaDireccionPrincipalDTO is not updated by it.
	 */
	public void setCodigoProvinciaDireccionPrincipal(String codigoProvinciaDireccionPrincipal) {
		this.codigoProvinciaDireccionPrincipal = codigoProvinciaDireccionPrincipal;
	}

	public String getCodigoCiudadDireccionPrincipal() {
		return codigoCiudadDireccionPrincipal;
	}

	public void setCodigoCiudadDireccionPrincipal(String codigoCiudadDireccionPrincipal) {
		this.codigoCiudadDireccionPrincipal = codigoCiudadDireccionPrincipal;
	}

	public String getCodigoCantonDireccionPrincipal() {
		return codigoCantonDireccionPrincipal;
	}

	public void setCodigoCantonDireccionPrincipal(String codigoCantonDireccionPrincipal) {
		this.codigoCantonDireccionPrincipal = codigoCantonDireccionPrincipal;
	}

	public String getCodigoParroquiaDireccionPrincipal() {
		return codigoParroquiaDireccionPrincipal;
	}

	public void setCodigoParroquiaDireccionPrincipal(String codigoParroquiaDireccionPrincipal) {
		this.codigoParroquiaDireccionPrincipal = codigoParroquiaDireccionPrincipal;
	}

	public String getCodigoSectorPrincipal() {
		return codigoSectorPrincipal;
	}

	public void setCodigoSectorPrincipal(String codigoSectorPrincipal) {
		this.codigoSectorPrincipal = codigoSectorPrincipal;
	}

	public String getDireccionPrincipal() {
		return direccionPrincipal;
	}

	public void setDireccionPrincipal(String direccionPrincipal) {
		this.direccionPrincipal = direccionPrincipal;
	}

	public String getCallePrincipalDireccionPrincipal() {
		return callePrincipalDireccionPrincipal;
	}

	public void setCallePrincipalDireccionPrincipal(String callePrincipalDireccionPrincipal) {
		this.callePrincipalDireccionPrincipal = callePrincipalDireccionPrincipal;
	}

	public String getNumeroDireccionPrincipal() {
		return numeroDireccionPrincipal;
	}

	public void setNumeroDireccionPrincipal(String numeroDireccionPrincipal) {
		this.numeroDireccionPrincipal = numeroDireccionPrincipal;
	}

	public String getCalleTransversalDireccionPrincipal() {
		return calleTransversalDireccionPrincipal;
	}

	public void setCalleTransversalDireccionPrincipal(String calleTransversalDireccionPrincipal) {
		this.calleTransversalDireccionPrincipal = calleTransversalDireccionPrincipal;
	}

	public String getNumeroTelefonicoPrincipal() {
		return numeroTelefonicoPrincipal;
	}

	public void setNumeroTelefonicoPrincipal(String numeroTelefonicoPrincipal) {
		this.numeroTelefonicoPrincipal = numeroTelefonicoPrincipal;
	}

	public String getNumeroTelefonicoCelular() {
		return numeroTelefonicoCelular;
	}

	public void setNumeroTelefonicoCelular(String numeroTelefonicoCelular) {
		this.numeroTelefonicoCelular = numeroTelefonicoCelular;
	}

	public String getNumeroFax() {
		return numeroFax;
	}

	public void setNumeroFax(String numeroFax) {
		this.numeroFax = numeroFax;
	}

	public String getEmailPrincipal() {
		return emailPrincipal;
	}

	public void setEmailPrincipal(String emailPrincipal) {
		this.emailPrincipal = emailPrincipal;
	}

	public String getRecibeSms() {
		return recibeSms;
	}

	public void setRecibeSms(String recibeSms) {
		this.recibeSms = recibeSms;
	}

	public String getCodigoProvinciaDireccionTrabajo() {
		return codigoProvinciaDireccionTrabajo;
	}

	/**
	 * Persists the work province code; provinciaDireccionTrabajoDTO follows only after a reload.
	 */
	public void setCodigoProvinciaDireccionTrabajo(String codigoProvinciaDireccionTrabajo) {
		this.codigoProvinciaDireccionTrabajo = codigoProvinciaDireccionTrabajo;
	}

	public String getCodigoCiudadDireccionTrabajo() {
		return codigoCiudadDireccionTrabajo;
	}

	public void setCodigoCiudadDireccionTrabajo(String codigoCiudadDireccionTrabajo) {
		this.codigoCiudadDireccionTrabajo = codigoCiudadDireccionTrabajo;
	}

	public String getCodigoCantonDireccionTrabajo() {
		return codigoCantonDireccionTrabajo;
	}

	public void setCodigoCantonDireccionTrabajo(String codigoCantonDireccionTrabajo) {
		this.codigoCantonDireccionTrabajo = codigoCantonDireccionTrabajo;
	}

	public String getCodigoParroquiaDireccionTrabajo() {
		return codigoParroquiaDireccionTrabajo;
	}

	public void setCodigoParroquiaDireccionTrabajo(String codigoParroquiaDireccionTrabajo) {
		this.codigoParroquiaDireccionTrabajo = codigoParroquiaDireccionTrabajo;
	}

	public String getCodigoSectorTrabajo() {
		return codigoSectorTrabajo;
	}

	public void setCodigoSectorTrabajo(String codigoSectorTrabajo) {
		this.codigoSectorTrabajo = codigoSectorTrabajo;
	}

	public String getDireccionTrabajo() {
		return direccionTrabajo;
	}

	public void setDireccionTrabajo(String direccionTrabajo) {
		this.direccionTrabajo = direccionTrabajo;
	}

	public String getEmpresaTrabajo() {
		return empresaTrabajo;
	}

	public void setEmpresaTrabajo(String empresaTrabajo) {
		this.empresaTrabajo = empresaTrabajo;
	}

	public String getNumeroTelefonicoTrabajo() {
		return numeroTelefonicoTrabajo;
	}

	public void setNumeroTelefonicoTrabajo(String numeroTelefonicoTrabajo) {
		this.numeroTelefonicoTrabajo = numeroTelefonicoTrabajo;
	}

	public Date getFechaInicio() {
		return fechaInicio;
	}

	/**
	 * The Date object is stored by reference, so later changes a caller makes to it are visible
	 * through this entity.
	 */
	public void setFechaInicio(Date fechaInicio) {
		this.fechaInicio = fechaInicio;
	}

	public Date getFechaFin() {
		return fechaFin;
	}

	public void setFechaFin(Date fechaFin) {
		this.fechaFin = fechaFin;
	}

	public Long getSecuencialGrupoHistorico() {
		return secuencialGrupoHistorico;
	}

	public void setSecuencialGrupoHistorico(Long secuencialGrupoHistorico) {
		this.secuencialGrupoHistorico = secuencialGrupoHistorico;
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
	 * Lazy relation; reading its properties after the Hibernate session has closed throws
	 * LazyInitializationException unless it was loaded earlier.
	 */
	public PersonaDTO getPersonaDTO() {
		return personaDTO;
	}

	/**
	 * Setting only the object is not saved, because its join column is read-only; set
	 * codigoPersona to the same person's code as well.
	 */
	public void setPersonaDTO(PersonaDTO personaDTO) {
		this.personaDTO = personaDTO;
	}

	public LocalizacionDTO getLocalizacionDTO() {
		return localizacionDTO;
	}

	/**
	 * Not saved on its own; codigoLocalizacion, and the company column of this row, must match the
	 * location for the link to hold after a reload.
	 */
	public void setLocalizacionDTO(LocalizacionDTO localizacionDTO) {
		this.localizacionDTO = localizacionDTO;
	}

	public PersonaDTO getPersonaContactoDTO() {
		return personaContactoDTO;
	}

	/**
	 * Read-only relation: setting it is not saved, so codigoPersonaContacto must also be set.
	 */
	public void setPersonaContactoDTO(PersonaDTO personaContactoDTO) {
		this.personaContactoDTO = personaContactoDTO;
	}

	public TipoContactoDTO getTipoContactoDTO() {
		return tipoContactoDTO;
	}

	/**
	 * The type persists only through codigoTipoContacto; this object is ignored when the row is
	 * saved.
	 */
	public void setTipoContactoDTO(TipoContactoDTO tipoContactoDTO) {
		this.tipoContactoDTO = tipoContactoDTO;
	}

	public DivisionGeoPoliticaDTO getProvinciaDireccionPrincipalDTO() {
		return provinciaDireccionPrincipalDTO;
	}

	/**
	 * Same rule as the other relation setters: the province persists only if
	 * codigoProvinciaDireccionPrincipal is set too.
	 */
	public void setProvinciaDireccionPrincipalDTO(DivisionGeoPoliticaDTO provinciaDireccionPrincipalDTO) {
		this.provinciaDireccionPrincipalDTO = provinciaDireccionPrincipalDTO;
	}

	public DivisionGeoPoliticaDTO getCiudadDireccionPrincipalDTO() {
		return ciudadDireccionPrincipalDTO;
	}

	public void setCiudadDireccionPrincipalDTO(DivisionGeoPoliticaDTO ciudadDireccionPrincipalDTO) {
		this.ciudadDireccionPrincipalDTO = ciudadDireccionPrincipalDTO;
	}

	public DivisionGeoPoliticaDTO getCantonDireccionPrincipalDTO() {
		return cantonDireccionPrincipalDTO;
	}

	public void setCantonDireccionPrincipalDTO(DivisionGeoPoliticaDTO cantonDireccionPrincipalDTO) {
		this.cantonDireccionPrincipalDTO = cantonDireccionPrincipalDTO;
	}

	public DivisionGeoPoliticaDTO getParroquiaDireccionPrincipalDTO() {
		return parroquiaDireccionPrincipalDTO;
	}

	public void setParroquiaDireccionPrincipalDTO(DivisionGeoPoliticaDTO parroquiaDireccionPrincipalDTO) {
		this.parroquiaDireccionPrincipalDTO = parroquiaDireccionPrincipalDTO;
	}

	public DivisionGeoPoliticaDTO getSectorPrincipalPersonaDTO() {
		return sectorPrincipalPersonaDTO;
	}

	public void setSectorPrincipalPersonaDTO(DivisionGeoPoliticaDTO sectorPrincipalPersonaDTO) {
		this.sectorPrincipalPersonaDTO = sectorPrincipalPersonaDTO;
	}

	/**
	 * Lazy and read-only; the work province stored is the one in codigoProvinciaDireccionTrabajo.
	 */
	public DivisionGeoPoliticaDTO getProvinciaDireccionTrabajoDTO() {
		return provinciaDireccionTrabajoDTO;
	}

	public void setProvinciaDireccionTrabajoDTO(DivisionGeoPoliticaDTO provinciaDireccionTrabajoDTO) {
		this.provinciaDireccionTrabajoDTO = provinciaDireccionTrabajoDTO;
	}

	public DivisionGeoPoliticaDTO getCiudadDireccionTrabajoDTO() {
		return ciudadDireccionTrabajoDTO;
	}

	public void setCiudadDireccionTrabajoDTO(DivisionGeoPoliticaDTO ciudadDireccionTrabajoDTO) {
		this.ciudadDireccionTrabajoDTO = ciudadDireccionTrabajoDTO;
	}

	public DivisionGeoPoliticaDTO getCantonDireccionTrabajoDTO() {
		return cantonDireccionTrabajoDTO;
	}

	public void setCantonDireccionTrabajoDTO(DivisionGeoPoliticaDTO cantonDireccionTrabajoDTO) {
		this.cantonDireccionTrabajoDTO = cantonDireccionTrabajoDTO;
	}

	public DivisionGeoPoliticaDTO getParroquiaDireccionTrabajoDTO() {
		return parroquiaDireccionTrabajoDTO;
	}

	public void setParroquiaDireccionTrabajoDTO(DivisionGeoPoliticaDTO parroquiaDireccionTrabajoDTO) {
		this.parroquiaDireccionTrabajoDTO = parroquiaDireccionTrabajoDTO;
	}

	public DivisionGeoPoliticaDTO getSectorTrabajoPersonaDTO() {
		return sectorTrabajoPersonaDTO;
	}

	/**
	 * Ignored when the row is saved; codigoSectorTrabajo carries the value.
	 */
	public void setSectorTrabajoPersonaDTO(DivisionGeoPoliticaDTO sectorTrabajoPersonaDTO) {
		this.sectorTrabajoPersonaDTO = sectorTrabajoPersonaDTO;
	}

	/**
	 * One-to-many relations are lazy by default, so iterating this collection outside an open
	 * session fails in the same way as the lazy single relations.
	 */
	public Collection<ContactoPersonaLocalizacionRelacionadoDTO> getContactosRelacionados() {
		return contactosRelacionados;
	}

	/**
	 * No cascade is declared and the join columns are read-only, so saving this entity neither
	 * stores the given items nor sets their keys; each related row is saved through its own
	 * entity.
	 */
	public void setContactosRelacionados(Collection<ContactoPersonaLocalizacionRelacionadoDTO> contactosRelacionados) {
		this.contactosRelacionados = contactosRelacionados;
	}

	/**
	 * Holds the child rows whose company and contact sequence match this row's key.
	 */
	public Collection<DetalleDatoContactoPersonaLocalizacionDTO> getDetalleDatoContactoPersonaLocalizacionLst() {
		return detalleDatoContactoPersonaLocalizacionLst;
	}

	/**
	 * As with contactosRelacionados, the items are not saved with this entity, and the collection
	 * is taken as given.
	 */
	public void setDetalleDatoContactoPersonaLocalizacionLst(Collection<DetalleDatoContactoPersonaLocalizacionDTO> detalleDatoContactoPersonaLocalizacionLst) {
		this.detalleDatoContactoPersonaLocalizacionLst = detalleDatoContactoPersonaLocalizacionLst;
	}

	/**
	 * Returns the list as set, or null; no column or query stands behind it.
	 */
	public Collection<DivisionGeoPoliticaDTO> getLstItemPaisPrincipal() {
		return lstItemPaisPrincipal;
	}

	public void setLstItemPaisPrincipal(Collection<DivisionGeoPoliticaDTO> lstItemPaisPrincipal) {
		this.lstItemPaisPrincipal = lstItemPaisPrincipal;
	}

	public Collection<DivisionGeoPoliticaDTO> getLstItemProvinciaPrincipal() {
		return lstItemProvinciaPrincipal;
	}

	public void setLstItemProvinciaPrincipal(Collection<DivisionGeoPoliticaDTO> lstItemProvinciaPrincipal) {
		this.lstItemProvinciaPrincipal = lstItemProvinciaPrincipal;
	}

	public Collection<DivisionGeoPoliticaDTO> getLstItemCiudadPrincipal() {
		return lstItemCiudadPrincipal;
	}

	public void setLstItemCiudadPrincipal(Collection<DivisionGeoPoliticaDTO> lstItemCiudadPrincipal) {
		this.lstItemCiudadPrincipal = lstItemCiudadPrincipal;
	}

	public Collection<DivisionGeoPoliticaDTO> getLstItemCantonPrincipal() {
		return lstItemCantonPrincipal;
	}

	public void setLstItemCantonPrincipal(Collection<DivisionGeoPoliticaDTO> lstItemCantonPrincipal) {
		this.lstItemCantonPrincipal = lstItemCantonPrincipal;
	}

	public Collection<DivisionGeoPoliticaDTO> getLstItemParroquiaPrincipal() {
		return lstItemParroquiaPrincipal;
	}

	public void setLstItemParroquiaPrincipal(Collection<DivisionGeoPoliticaDTO> lstItemParroquiaPrincipal) {
		this.lstItemParroquiaPrincipal = lstItemParroquiaPrincipal;
	}

	public Collection<DivisionGeoPoliticaDTO> getLstItemSectorPrincipal() {
		return lstItemSectorPrincipal;
	}

	public void setLstItemSectorPrincipal(Collection<DivisionGeoPoliticaDTO> lstItemSectorPrincipal) {
		this.lstItemSectorPrincipal = lstItemSectorPrincipal;
	}

	public Collection<DivisionGeoPoliticaDTO> getLstItemPaisTrabajo() {
		return lstItemPaisTrabajo;
	}

	public void setLstItemPaisTrabajo(Collection<DivisionGeoPoliticaDTO> lstItemPaisTrabajo) {
		this.lstItemPaisTrabajo = lstItemPaisTrabajo;
	}

	public Collection<DivisionGeoPoliticaDTO> getLstItemProvinciaTrabajo() {
		return lstItemProvinciaTrabajo;
	}

	public void setLstItemProvinciaTrabajo(Collection<DivisionGeoPoliticaDTO> lstItemProvinciaTrabajo) {
		this.lstItemProvinciaTrabajo = lstItemProvinciaTrabajo;
	}

	public Collection<DivisionGeoPoliticaDTO> getLstItemCiudadTrabajo() {
		return lstItemCiudadTrabajo;
	}

	public void setLstItemCiudadTrabajo(Collection<DivisionGeoPoliticaDTO> lstItemCiudadTrabajo) {
		this.lstItemCiudadTrabajo = lstItemCiudadTrabajo;
	}

	public Collection<DivisionGeoPoliticaDTO> getLstItemCantonTrabajo() {
		return lstItemCantonTrabajo;
	}

	public void setLstItemCantonTrabajo(Collection<DivisionGeoPoliticaDTO> lstItemCantonTrabajo) {
		this.lstItemCantonTrabajo = lstItemCantonTrabajo;
	}

	public Collection<DivisionGeoPoliticaDTO> getLstItemParroquiaTrabajo() {
		return lstItemParroquiaTrabajo;
	}

	public void setLstItemParroquiaTrabajo(Collection<DivisionGeoPoliticaDTO> lstItemParroquiaTrabajo) {
		this.lstItemParroquiaTrabajo = lstItemParroquiaTrabajo;
	}

	public Collection<DivisionGeoPoliticaDTO> getLstItemSectorTrabajo() {
		return lstItemSectorTrabajo;
	}

	/**
	 * The list goes into Java serialization with the entity even though it is never saved.
	 */
	public void setLstItemSectorTrabajo(Collection<DivisionGeoPoliticaDTO> lstItemSectorTrabajo) {
		this.lstItemSectorTrabajo = lstItemSectorTrabajo;
	}

	/**
	 * Indica si el contacto trae su persona cargada.
	 */
	public boolean getTienePersonaDTO() {
		// Checks the field directly instead of going through getPersonaDTO and leaves the result
		// to SearchDTO.isLoaded; the get prefix exposes it as the bean property tienePersonaDTO.
		return SearchDTO.isLoaded(personaDTO);
	}
}
