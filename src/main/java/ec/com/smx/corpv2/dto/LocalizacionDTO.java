/*
 * JPA entity for table SSEMPTLOCALIZACION, an office of a company keyed by a composite
 * LocalizacionID, with descriptive, type, status, contact and audit columns. Its company and its
 * contact relations are read-only associations, so what is stored for them comes from
 * codigoEmpresa and the key, not from the linked objects. One transient contact and two transient
 * collections carry contact data alongside the entity without being persisted. Two Boolean helpers
 * report whether the mapped contact relations or the transient contact list have anything in them.
 */
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.LocalizacionID;

import java.util.Collection;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Localizacion (matriz o sucursal) de una empresa, con su contacto principal y sus contactos
 * relacionados.
 */
@Entity
@Table(name = "SSEMPTLOCALIZACION")
public class LocalizacionDTO extends AuditoriaBaseDTO<LocalizacionID> {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty key, so a new location can get its key parts without creating the ID
	 * object first.
	 */
	@EmbeddedId
	private LocalizacionID id = new LocalizacionID();

	/**
	 * This plain column is what writes CODIGOEMPRESA. The empresaDTO association reads the same
	 * column but cannot write it, so changing the company means setting this code.
	 */
	@Column(name = "CODIGOEMPRESA")
	private Long codigoEmpresa;

	@Column(name = "DESCRIPCIONLOCALIZACION")
	private String descripcionLocalizacion;

	/**
	 * Type and status each have a string column and a separate Integer column with the TIC suffix.
	 * The entity keeps them apart and does not derive one from the other.
	 */
	@Column(name = "TIPOLOCALIZACION")
	private String tipoLocalizacion;

	@Column(name = "TIPOLOCALIZACIONTIC")
	private Integer tipoLocalizacionTIC;

	@Column(name = "ESTADOLOCALIZACION")
	private String estadoLocalizacion;

	@Column(name = "ESTADOLOCALIZACIONTIC")
	private Integer estadoLocalizacionTIC;

	@Column(name = "ACTIVIDADLOCALIZACION")
	private String actividadLocalizacion;

	@Column(name = "DIRECCIONLOCALIZACION")
	private String direccionLocalizacion;

	@Column(name = "TELEFONOLOCALIZACION")
	private String telefonoLocalizacion;

	@Column(name = "EMAILLOCALIZACION")
	private String emailLocalizacion;

	/**
	 * Stored as a string, not a boolean, and no conversion is done here.
	 */
	@Column(name = "ESAFILIADOSUPERMAXI")
	private String esAfiliadoSupermaxi;

	@Column(name = "CODIGOJDE")
	private String codigoJDE;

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

	/** Empresa de la localizacion. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOEMPRESA", referencedColumnName = "CODIGOEMPRESA", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private EmpresaDTO empresaDTO;

	/** Relaciones de la localizacion con sus contactos. */
	@OneToMany
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOLOCALIZACION", referencedColumnName = "CODIGOLOCALIZACION", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<ContactoPersonaLocalizacionRelacionadoDTO> contactosRelacionados;

	/** Contacto principal que se graba junto con la localizacion. */
	@Transient
	private DatoContactoPersonaLocalizacionDTO contactoPrincipalDTO;

	/** Datos de contacto relacionados que se graban con la localizacion. */
	@Transient
	private Collection<DatoContactoPersonaLocalizacionDTO> listaDatosContactoRelacionados;

	/** Datos de contacto relacionados que tenia la localizacion antes de editarla. */
	@Transient
	private Collection<DatoContactoPersonaLocalizacionDTO> lstContactoRelacionadoAnteriorDTO;

	@Override
	public LocalizacionID getId() {
		return id;
	}

	public void setId(LocalizacionID id) {
		this.id = id;
	}

	public Long getCodigoEmpresa() {
		return codigoEmpresa;
	}

	public void setCodigoEmpresa(Long codigoEmpresa) {
		this.codigoEmpresa = codigoEmpresa;
	}

	public String getDescripcionLocalizacion() {
		return descripcionLocalizacion;
	}

	public void setDescripcionLocalizacion(String descripcionLocalizacion) {
		this.descripcionLocalizacion = descripcionLocalizacion;
	}

	public String getTipoLocalizacion() {
		return tipoLocalizacion;
	}

	public void setTipoLocalizacion(String tipoLocalizacion) {
		this.tipoLocalizacion = tipoLocalizacion;
	}

	public Integer getTipoLocalizacionTIC() {
		return tipoLocalizacionTIC;
	}

	public void setTipoLocalizacionTIC(Integer tipoLocalizacionTIC) {
		this.tipoLocalizacionTIC = tipoLocalizacionTIC;
	}

	public String getEstadoLocalizacion() {
		return estadoLocalizacion;
	}

	public void setEstadoLocalizacion(String estadoLocalizacion) {
		this.estadoLocalizacion = estadoLocalizacion;
	}

	public Integer getEstadoLocalizacionTIC() {
		return estadoLocalizacionTIC;
	}

	public void setEstadoLocalizacionTIC(Integer estadoLocalizacionTIC) {
		this.estadoLocalizacionTIC = estadoLocalizacionTIC;
	}

	public String getActividadLocalizacion() {
		return actividadLocalizacion;
	}

	public void setActividadLocalizacion(String actividadLocalizacion) {
		this.actividadLocalizacion = actividadLocalizacion;
	}

	public String getDireccionLocalizacion() {
		return direccionLocalizacion;
	}

	public void setDireccionLocalizacion(String direccionLocalizacion) {
		this.direccionLocalizacion = direccionLocalizacion;
	}

	public String getTelefonoLocalizacion() {
		return telefonoLocalizacion;
	}

	public void setTelefonoLocalizacion(String telefonoLocalizacion) {
		this.telefonoLocalizacion = telefonoLocalizacion;
	}

	public String getEmailLocalizacion() {
		return emailLocalizacion;
	}

	public void setEmailLocalizacion(String emailLocalizacion) {
		this.emailLocalizacion = emailLocalizacion;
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
	 * The company is fetched lazily, so reading its fields may run a query, and with Hibernate
	 * that can fail outside an open session. The link is read-only, so setEmpresaDTO changes only
	 * the in-memory object.
	 */
	public EmpresaDTO getEmpresaDTO() {
		return empresaDTO;
	}

	public void setEmpresaDTO(EmpresaDTO empresaDTO) {
		this.empresaDTO = empresaDTO;
	}

	/**
	 * The join columns CODIGOCOMPANIA and CODIGOLOCALIZACION live on the contact relation rows and
	 * are neither inserted nor updated through this collection. Adding or removing elements here
	 * therefore does not link or unlink contacts in the database. By JPA default a one-to-many
	 * collection is loaded lazily.
	 */
	public Collection<ContactoPersonaLocalizacionRelacionadoDTO> getContactosRelacionados() {
		return contactosRelacionados;
	}

	public void setContactosRelacionados(Collection<ContactoPersonaLocalizacionRelacionadoDTO> contactosRelacionados) {
		this.contactosRelacionados = contactosRelacionados;
	}

	/**
	 * Transient, so it is never read from or written to the table, and it is null on a location
	 * loaded from the database until a caller sets it.
	 */
	public DatoContactoPersonaLocalizacionDTO getContactoPrincipalDTO() {
		return contactoPrincipalDTO;
	}

	public void setContactoPrincipalDTO(DatoContactoPersonaLocalizacionDTO contactoPrincipalDTO) {
		this.contactoPrincipalDTO = contactoPrincipalDTO;
	}

	/**
	 * Transient input list. getTieneListaDatosContactoRelacionados reports whether it has entries.
	 */
	public Collection<DatoContactoPersonaLocalizacionDTO> getListaDatosContactoRelacionados() {
		return listaDatosContactoRelacionados;
	}

	public void setListaDatosContactoRelacionados(Collection<DatoContactoPersonaLocalizacionDTO> listaDatosContactoRelacionados) {
		this.listaDatosContactoRelacionados = listaDatosContactoRelacionados;
	}

	/**
	 * Transient and never filled by JPA, so it is null unless a caller sets it.
	 */
	public Collection<DatoContactoPersonaLocalizacionDTO> getLstContactoRelacionadoAnteriorDTO() {
		return lstContactoRelacionadoAnteriorDTO;
	}

	public void setLstContactoRelacionadoAnteriorDTO(Collection<DatoContactoPersonaLocalizacionDTO> lstContactoRelacionadoAnteriorDTO) {
		this.lstContactoRelacionadoAnteriorDTO = lstContactoRelacionadoAnteriorDTO;
	}

	/**
	 * Indica si la localizacion trae relaciones con contactos cargadas.
	 */
	public Boolean getTieneContactosRelacionados() {
		// The && short-circuits, so isEmpty() is called only when SearchDTO.isLoaded reports true.
		// A loaded but empty collection gives FALSE. The result is a boxed Boolean from valueOf,
		// so it is never null.
		return Boolean.valueOf(SearchDTO.isLoaded(contactosRelacionados) && !contactosRelacionados.isEmpty());
	}

	/**
	 * Indica si la localizacion trae datos de contacto relacionados que grabar.
	 */
	public Boolean getTieneListaDatosContactoRelacionados() {
		// The null check comes first, so a location whose list was never set gives FALSE instead
		// of a NullPointerException. For example, null gives FALSE, an empty list gives FALSE and
		// a list with one contact gives TRUE. Unlike the method above, this one does not consult
		// SearchDTO.isLoaded, since the list is transient and set only by callers.
		return Boolean.valueOf(listaDatosContactoRelacionados != null && !listaDatosContactoRelacionados.isEmpty());
	}
}
