/*
 * Maps one natural person from SSPCOTPERSONA: an embedded id whose codigoPersona is filled from a
 * database sequence, identity and name fields, catalog codes stored as code-plus-type pairs,
 * residence and contact data, and audit columns. The associations to the document-type catalog
 * value, the photo, the funcionarios, disabilities, bank accounts and contact relations are all
 * read-only joins on existing columns, so saving a PersonaDTO never writes through them. Three
 * transient fields carry contact and validation data that JPA ignores, so whatever saves a person
 * must store them itself. Two derived getters expose photo presence and the birth date as text.
 */
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.GeneradorSecuencial;
import ec.com.smx.corpv2.dto.id.PersonaID;

import java.text.SimpleDateFormat;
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
 * Persona natural: datos personales, su foto, sus contactos relacionados y los funcionarios que la
 * representan.
 */
@Entity
@Table(name = "SSPCOTPERSONA")
public class PersonaDTO extends AuditoriaBaseDTO<PersonaID> {

	private static final long serialVersionUID = 1L;

	/** La parte codigoPersona del identificador se toma de la secuencia SSPCOSECPERSONA cuando llega nula. */
	@EmbeddedId
	@GeneratedValue(generator = "SSPCOSECPERSONA")
	@GenericGenerator(name = "SSPCOSECPERSONA", strategy = GeneradorSecuencial.ESTRATEGIA, parameters = {
			@Parameter(name = GeneradorSecuencial.SECUENCIA, value = "SSPCOSECPERSONA"),
			@Parameter(name = GeneradorSecuencial.PROPIEDAD, value = "codigoPersona")})
	private PersonaID id = new PersonaID();

	/**
	 * Catalog value code. With tipoDocumentoTIC it forms the two-column key CODIGOCATALOGOVALOR
	 * plus CODIGOCATALOGOTIPO that loads tipoDocumentoDTO, so both must be set for that lookup to
	 * find a row.
	 */
	@Column(name = "TIPODOCUMENTO")
	private String tipoDocumento;

	/**
	 * Integer catalog type for tipoDocumento. The other fields ending in TIC sit beside their code
	 * fields in the same way.
	 */
	@Column(name = "TIPODOCUMENTOTIC")
	private Integer tipoDocumentoTIC;

	/**
	 * Kept as text, so leading zeros in a document number are preserved.
	 */
	@Column(name = "NUMERODOCUMENTO")
	private String numeroDocumento;

	/**
	 * Kept apart from numeroDocumento; nothing in this class derives one from the other.
	 */
	@Column(name = "NUMERORUC")
	private String numeroRuc;

	/**
	 * The name parts are separate columns, and nothing in this class rebuilds nombreCompleto from
	 * them.
	 */
	@Column(name = "PRIMERNOMBRE")
	private String primerNombre;

	@Column(name = "SEGUNDONOMBRE")
	private String segundoNombre;

	@Column(name = "PRIMERAPELLIDO")
	private String primerApellido;

	@Column(name = "SEGUNDOAPELLIDO")
	private String segundoApellido;

	/**
	 * Written as given. Changing a name part leaves this column as it was unless the caller
	 * updates it too.
	 */
	@Column(name = "NOMBRECOMPLETO")
	private String nombreCompleto;

	@Column(name = "NOMBRECOMERCIAL")
	private String nombreComercial;

	/**
	 * Mapped as TIMESTAMP, so any time of day is stored as well; getFechaNacimientoS drops it when
	 * formatting.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHANACIMIENTO")
	private Date fechaNacimiento;

	/**
	 * Value code paired with generoPersonaTIC in the same code-plus-type layout as tipoDocumento,
	 * but this class maps no catalog association for the pair.
	 */
	@Column(name = "GENEROPERSONA")
	private String generoPersona;

	@Column(name = "GENEROPERSONATIC")
	private Integer generoPersonaTIC;

	/**
	 * Code with its type in estadoCivilTIC, again without a mapped catalog association.
	 */
	@Column(name = "ESTADOCIVIL")
	private String estadoCivil;

	@Column(name = "ESTADOCIVILTIC")
	private Integer estadoCivilTIC;

	/**
	 * A bare Long with no mapped association, so JPA neither loads nor checks any row from it.
	 */
	@Column(name = "CODIGOPERSONACONYUGE")
	private Long codigoPersonaConyuge;

	@Column(name = "ACTIVIDADPERSONA")
	private String actividadPersona;

	/**
	 * Code with its type in codigoActividadTIC. actividadPersona is a separate text column and is
	 * not derived from this code.
	 */
	@Column(name = "CODIGOACTIVIDAD")
	private String codigoActividad;

	@Column(name = "CODIGOACTIVIDADTIC")
	private Integer codigoActividadTIC;

	/**
	 * Country and city codes are plain strings with no associations. Residence and birth place
	 * each use their own pair, and none of them is checked against the other.
	 */
	@Column(name = "CODIGOPAISRESIDENCIA")
	private String codigoPaisResidencia;

	@Column(name = "CODIGOCIUDADRESIDENCIA")
	private String codigoCiudadResidencia;

	@Column(name = "CODIGOPAISNACIMIENTO")
	private String codigoPaisNacimiento;

	@Column(name = "CODIGOCIUDADNACIMIENTO")
	private String codigoCiudadNacimiento;

	/**
	 * The address and the three phone numbers are free text, and this mapping applies no format
	 * checks to them.
	 */
	@Column(name = "DIRECCIONDOMICILIO")
	private String direccionDomicilio;

	@Column(name = "TELEFONODOMICILIO")
	private String telefonoDomicilio;

	@Column(name = "TELEFONOCELULAR")
	private String telefonoCelular;

	@Column(name = "TELEFONOTRABAJO")
	private String telefonoTrabajo;

	/**
	 * Free text; no address format is enforced here.
	 */
	@Column(name = "EMAILPERSONA")
	private String emailPersona;

	@Column(name = "ESAFILIADOSUPERMAXI")
	private String esAfiliadoSupermaxi;

	@Column(name = "CODIGOJDE")
	private String codigoJDE;

	/**
	 * Status code paired with estadoPersonaTIC in the code-plus-type layout; no association loads
	 * its catalog value.
	 */
	@Column(name = "ESTADOPERSONA")
	private String estadoPersona;

	@Column(name = "ESTADOPERSONATIC")
	private Integer estadoPersonaTIC;

	/**
	 * Another code-plus-type pair, with its type in origenDatoTIC.
	 */
	@Column(name = "ORIGENDATO")
	private String origenDato;

	@Column(name = "ORIGENDATOTIC")
	private Integer origenDatoTIC;

	/**
	 * A text column separate from validacion; nothing in this class ties the two together.
	 */
	@Column(name = "NIVELVALIDACION")
	private String nivelValidacion;

	/** Indica si los datos se validaron con el registro civil: "1" si, "0" no. */
	@Column(name = "VALIDACION")
	private String validacion;

	@Column(name = "ESTAINTEGRADOSISTAR")
	private String estaIntegradoSistar;

	/**
	 * The audit columns are plain fields that this class never fills, so whoever saves the entity
	 * must supply both the users and the dates.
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

	/** Valor de catalogo del tipo de documento. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "TIPODOCUMENTOTIC", referencedColumnName = "CODIGOCATALOGOTIPO", insertable = false, updatable = false),
			@JoinColumn(name = "TIPODOCUMENTO", referencedColumnName = "CODIGOCATALOGOVALOR", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private CatalogoValorDTO tipoDocumentoDTO;

	/** Foto de la persona; se graba aparte. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOPERSONA", referencedColumnName = "CODIGOPERSONA", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private FotoPersonaDTO fotoPersonaDTO;

	/** Funcionarios que corresponden a la persona. */
	@OneToMany
	@JoinColumn(name = "CODIGOPERSONA", referencedColumnName = "CODIGOPERSONA", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<FuncionarioDTO> funcionarios;

	/** Discapacidades registradas de la persona. */
	@OneToMany
	@JoinColumn(name = "CODIGOPERSONA", referencedColumnName = "CODIGOPERSONA", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<DiscapacidadDTO> discapacidadesCol;

	/** Cuentas bancarias de la persona. */
	@OneToMany
	@JoinColumn(name = "CODIGOPERSONA", referencedColumnName = "CODIGOPERSONA", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<CuentaBancariaDTO> cuentaBancariaCol;

	/** Relaciones de la persona con sus contactos. */
	@OneToMany
	@JoinColumn(name = "CODIGOPERSONA", referencedColumnName = "CODIGOPERSONA", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<ContactoPersonaLocalizacionRelacionadoDTO> contactosRelacionados;

	/** Contacto principal que se graba junto con la persona. */
	@Transient
	private DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO;

	/** Datos de contacto que se graban al actualizar la persona. */
	@Transient
	private Collection<DatoContactoPersonaLocalizacionDTO> listaDatosContactoRelacionados;

	/** Validacion de los datos de la persona que se graba junto con ella. */
	@Transient
	private ValidacionPersonaDTO validacionPersonaDTO;

	/**
	 * The id field starts as a new PersonaID, so this returns null only after setId has been given
	 * null.
	 */
	@Override
	public PersonaID getId() {
		return id;
	}

	public void setId(PersonaID id) {
		this.id = id;
	}

	public String getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public Integer getTipoDocumentoTIC() {
		return tipoDocumentoTIC;
	}

	public void setTipoDocumentoTIC(Integer tipoDocumentoTIC) {
		this.tipoDocumentoTIC = tipoDocumentoTIC;
	}

	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	public String getNumeroRuc() {
		return numeroRuc;
	}

	public void setNumeroRuc(String numeroRuc) {
		this.numeroRuc = numeroRuc;
	}

	public String getPrimerNombre() {
		return primerNombre;
	}

	public void setPrimerNombre(String primerNombre) {
		this.primerNombre = primerNombre;
	}

	public String getSegundoNombre() {
		return segundoNombre;
	}

	public void setSegundoNombre(String segundoNombre) {
		this.segundoNombre = segundoNombre;
	}

	public String getPrimerApellido() {
		return primerApellido;
	}

	public void setPrimerApellido(String primerApellido) {
		this.primerApellido = primerApellido;
	}

	public String getSegundoApellido() {
		return segundoApellido;
	}

	public void setSegundoApellido(String segundoApellido) {
		this.segundoApellido = segundoApellido;
	}

	public String getNombreCompleto() {
		return nombreCompleto;
	}

	public void setNombreCompleto(String nombreCompleto) {
		this.nombreCompleto = nombreCompleto;
	}

	public String getNombreComercial() {
		return nombreComercial;
	}

	public void setNombreComercial(String nombreComercial) {
		this.nombreComercial = nombreComercial;
	}

	public Date getFechaNacimiento() {
		return fechaNacimiento;
	}

	public void setFechaNacimiento(Date fechaNacimiento) {
		this.fechaNacimiento = fechaNacimiento;
	}

	public String getGeneroPersona() {
		return generoPersona;
	}

	public void setGeneroPersona(String generoPersona) {
		this.generoPersona = generoPersona;
	}

	public Integer getGeneroPersonaTIC() {
		return generoPersonaTIC;
	}

	public void setGeneroPersonaTIC(Integer generoPersonaTIC) {
		this.generoPersonaTIC = generoPersonaTIC;
	}

	public String getEstadoCivil() {
		return estadoCivil;
	}

	public void setEstadoCivil(String estadoCivil) {
		this.estadoCivil = estadoCivil;
	}

	public Integer getEstadoCivilTIC() {
		return estadoCivilTIC;
	}

	public void setEstadoCivilTIC(Integer estadoCivilTIC) {
		this.estadoCivilTIC = estadoCivilTIC;
	}

	public Long getCodigoPersonaConyuge() {
		return codigoPersonaConyuge;
	}

	public void setCodigoPersonaConyuge(Long codigoPersonaConyuge) {
		this.codigoPersonaConyuge = codigoPersonaConyuge;
	}

	public String getActividadPersona() {
		return actividadPersona;
	}

	public void setActividadPersona(String actividadPersona) {
		this.actividadPersona = actividadPersona;
	}

	public String getCodigoActividad() {
		return codigoActividad;
	}

	public void setCodigoActividad(String codigoActividad) {
		this.codigoActividad = codigoActividad;
	}

	public Integer getCodigoActividadTIC() {
		return codigoActividadTIC;
	}

	public void setCodigoActividadTIC(Integer codigoActividadTIC) {
		this.codigoActividadTIC = codigoActividadTIC;
	}

	public String getCodigoPaisResidencia() {
		return codigoPaisResidencia;
	}

	public void setCodigoPaisResidencia(String codigoPaisResidencia) {
		this.codigoPaisResidencia = codigoPaisResidencia;
	}

	public String getCodigoCiudadResidencia() {
		return codigoCiudadResidencia;
	}

	public void setCodigoCiudadResidencia(String codigoCiudadResidencia) {
		this.codigoCiudadResidencia = codigoCiudadResidencia;
	}

	public String getCodigoPaisNacimiento() {
		return codigoPaisNacimiento;
	}

	public void setCodigoPaisNacimiento(String codigoPaisNacimiento) {
		this.codigoPaisNacimiento = codigoPaisNacimiento;
	}

	public String getCodigoCiudadNacimiento() {
		return codigoCiudadNacimiento;
	}

	public void setCodigoCiudadNacimiento(String codigoCiudadNacimiento) {
		this.codigoCiudadNacimiento = codigoCiudadNacimiento;
	}

	public String getDireccionDomicilio() {
		return direccionDomicilio;
	}

	public void setDireccionDomicilio(String direccionDomicilio) {
		this.direccionDomicilio = direccionDomicilio;
	}

	public String getTelefonoDomicilio() {
		return telefonoDomicilio;
	}

	public void setTelefonoDomicilio(String telefonoDomicilio) {
		this.telefonoDomicilio = telefonoDomicilio;
	}

	public String getTelefonoCelular() {
		return telefonoCelular;
	}

	public void setTelefonoCelular(String telefonoCelular) {
		this.telefonoCelular = telefonoCelular;
	}

	public String getTelefonoTrabajo() {
		return telefonoTrabajo;
	}

	public void setTelefonoTrabajo(String telefonoTrabajo) {
		this.telefonoTrabajo = telefonoTrabajo;
	}

	public String getEmailPersona() {
		return emailPersona;
	}

	public void setEmailPersona(String emailPersona) {
		this.emailPersona = emailPersona;
	}

	public String getEsAfiliadoSupermaxi() {
		return esAfiliadoSupermaxi;
	}

	public void setEsAfiliadoSupermaxi(String esAfiliadoSupermaxi) {
		this.esAfiliadoSupermaxi = esAfiliadoSupermaxi;
	}

	public String getCodigoJDE() {
		return codigoJDE;
	}

	public void setCodigoJDE(String codigoJDE) {
		this.codigoJDE = codigoJDE;
	}

	public String getEstadoPersona() {
		return estadoPersona;
	}

	public void setEstadoPersona(String estadoPersona) {
		this.estadoPersona = estadoPersona;
	}

	public Integer getEstadoPersonaTIC() {
		return estadoPersonaTIC;
	}

	public void setEstadoPersonaTIC(Integer estadoPersonaTIC) {
		this.estadoPersonaTIC = estadoPersonaTIC;
	}

	public String getOrigenDato() {
		return origenDato;
	}

	public void setOrigenDato(String origenDato) {
		this.origenDato = origenDato;
	}

	public Integer getOrigenDatoTIC() {
		return origenDatoTIC;
	}

	public void setOrigenDatoTIC(Integer origenDatoTIC) {
		this.origenDatoTIC = origenDatoTIC;
	}

	public String getNivelValidacion() {
		return nivelValidacion;
	}

	public void setNivelValidacion(String nivelValidacion) {
		this.nivelValidacion = nivelValidacion;
	}

	public String getValidacion() {
		return validacion;
	}

	public void setValidacion(String validacion) {
		this.validacion = validacion;
	}

	public String getEstaIntegradoSistar() {
		return estaIntegradoSistar;
	}

	public void setEstaIntegradoSistar(String estaIntegradoSistar) {
		this.estaIntegradoSistar = estaIntegradoSistar;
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

	public CatalogoValorDTO getTipoDocumentoDTO() {
		return tipoDocumentoDTO;
	}

	/**
	 * Replacing the catalog reference does not change TIPODOCUMENTO or TIPODOCUMENTOTIC on save,
	 * because both join columns are read-only; set those two fields instead.
	 */
	public void setTipoDocumentoDTO(CatalogoValorDTO tipoDocumentoDTO) {
		this.tipoDocumentoDTO = tipoDocumentoDTO;
	}

	public FotoPersonaDTO getFotoPersonaDTO() {
		return fotoPersonaDTO;
	}

	/**
	 * Assigning a photo here does not save it, because the join on CODIGOPERSONA is read-only and
	 * declares no cascade.
	 */
	public void setFotoPersonaDTO(FotoPersonaDTO fotoPersonaDTO) {
		this.fotoPersonaDTO = fotoPersonaDTO;
	}

	/**
	 * Holds the FuncionarioDTO rows whose CODIGOPERSONA equals this person's. It is lazy by the
	 * OneToMany default, so reading it after the session has closed can fail.
	 */
	public Collection<FuncionarioDTO> getFuncionarios() {
		return funcionarios;
	}

	public void setFuncionarios(Collection<FuncionarioDTO> funcionarios) {
		this.funcionarios = funcionarios;
	}

	/**
	 * Read-only join like funcionarios: a disability is attached by its own CODIGOPERSONA, not by
	 * adding it to this collection.
	 */
	public Collection<DiscapacidadDTO> getDiscapacidadesCol() {
		return discapacidadesCol;
	}

	public void setDiscapacidadesCol(Collection<DiscapacidadDTO> discapacidadesCol) {
		this.discapacidadesCol = discapacidadesCol;
	}

	/**
	 * Same read-only, lazily loaded join on CODIGOPERSONA as the other collections.
	 */
	public Collection<CuentaBancariaDTO> getCuentaBancariaCol() {
		return cuentaBancariaCol;
	}

	public void setCuentaBancariaCol(Collection<CuentaBancariaDTO> cuentaBancariaCol) {
		this.cuentaBancariaCol = cuentaBancariaCol;
	}

	/**
	 * Also joined on CODIGOPERSONA and read-only. Adding a relation here writes nothing, while
	 * listaDatosContactoRelacionados is the transient list meant to carry new contact data.
	 */
	public Collection<ContactoPersonaLocalizacionRelacionadoDTO> getContactosRelacionados() {
		return contactosRelacionados;
	}

	public void setContactosRelacionados(Collection<ContactoPersonaLocalizacionRelacionadoDTO> contactosRelacionados) {
		this.contactosRelacionados = contactosRelacionados;
	}

	public DatoContactoPersonaLocalizacionDTO getDatoContactoPersonaLocalizacionDTO() {
		return datoContactoPersonaLocalizacionDTO;
	}

	public void setDatoContactoPersonaLocalizacionDTO(DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO) {
		this.datoContactoPersonaLocalizacionDTO = datoContactoPersonaLocalizacionDTO;
	}

	public Collection<DatoContactoPersonaLocalizacionDTO> getListaDatosContactoRelacionados() {
		return listaDatosContactoRelacionados;
	}

	/**
	 * Transient like the single contact above; JPA neither saves nor reloads this list.
	 */
	public void setListaDatosContactoRelacionados(Collection<DatoContactoPersonaLocalizacionDTO> listaDatosContactoRelacionados) {
		this.listaDatosContactoRelacionados = listaDatosContactoRelacionados;
	}

	public ValidacionPersonaDTO getValidacionPersonaDTO() {
		return validacionPersonaDTO;
	}

	/**
	 * Transient, so it never round-trips through the database with the person.
	 */
	public void setValidacionPersonaDTO(ValidacionPersonaDTO validacionPersonaDTO) {
		this.validacionPersonaDTO = validacionPersonaDTO;
	}

	/**
	 * Indica si la persona trae su foto cargada.
	 */
	public boolean getTieneFoto() {
		// The embedded id sits on a field, so JPA uses field access and does not treat this
		// getter-shaped method as a column. The answer comes entirely from SearchDTO.isLoaded
		// applied to the lazy photo reference.
		return SearchDTO.isLoaded(fotoPersonaDTO);
	}

	/**
	 * Fecha de nacimiento como texto con el formato yyyy-MM-dd; nula si no hay fecha.
	 */
	public String getFechaNacimientoS() {
		// A new SimpleDateFormat is built on each call because that class keeps mutable state
		// between calls, so a shared instance would need locking. A fechaNacimiento of 5 March
		// 1990 at 14:30 gives "1990-03-05", with the time dropped. The JVM's default time zone is
		// used, so a stored instant near midnight can print as a different day.
		return fechaNacimiento == null ? null : new SimpleDateFormat("yyyy-MM-dd").format(fechaNacimiento);
	}
}
