/*
 * Maps SSEMPTEMPRESA, a company identified by an embedded key and a tax number, to a JPA entity.
 * Its type, state and data origin are each stored as a catalog type and value pair of plain
 * columns, with no association, beside the audit users and timestamps. Localizations load through
 * a one-to-many whose join columns live on the localization rows and are never written from here.
 * A transient flag carries the electronic-invoice answer, and getTieneLocalizaciones reports
 * whether that collection is both loaded and non-empty.
 */
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.EmpresaID;

import java.util.Collection;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Empresa (persona juridica) con sus localizaciones.
 */
@Entity
@Table(name = "SSEMPTEMPRESA")
public class EmpresaDTO extends AuditoriaBaseDTO<EmpresaID> {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private EmpresaID id = new EmpresaID();

	@Column(name = "NUMERORUC")
	private String numeroRuc;

	/**
	 * Integer and String halves of the document-type pair, kept in the same type and value form as
	 * the TIC columns and resolved by nothing in this class.
	 */
	@Column(name = "CODIGOTIPODOCUMENTO")
	private Integer codigoTipoDocumento;

	@Column(name = "VALORTIPODOCUMENTO")
	private String valorTipoDocumento;

	@Column(name = "RAZONSOCIALEMPRESA")
	private String razonSocialEmpresa;

	@Column(name = "NOMBRECOMERCIALEMPRESA")
	private String nombreComercialEmpresa;

	@Column(name = "NOMBRECORTOEMPRESA")
	private String nombreCortoEmpresa;

	@Column(name = "ACTIVIDADEMPRESA")
	private String actividadEmpresa;

	/**
	 * Catalog value for the company type; tipoEmpresaTIC holds its catalog type, and the two are
	 * meaningful only together.
	 */
	@Column(name = "TIPOEMPRESA")
	private String tipoEmpresa;

	@Column(name = "TIPOEMPRESATIC")
	private Integer tipoEmpresaTIC;

	/**
	 * State value paired with estadoEmpresaTIC; like the other pairs, it is stored without any
	 * check against the catalog.
	 */
	@Column(name = "ESTADOEMPRESA")
	private String estadoEmpresa;

	@Column(name = "ESTADOEMPRESATIC")
	private Integer estadoEmpresaTIC;

	/**
	 * Data-origin value paired with origenDatoTIC in the same way.
	 */
	@Column(name = "ORIGENDATO")
	private String origenDato;

	@Column(name = "ORIGENDATOTIC")
	private Integer origenDatoTIC;

	@Column(name = "OBSERVACIONESEMPRESA")
	private String observacionesEmpresa;

	@Column(name = "ESTAINTEGRADOSISTAR")
	private String estaIntegradoSistar;

	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	/**
	 * TIMESTAMP keeps both date and time of registration.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAREGISTRO")
	private Date fechaRegistro;

	@Column(name = "USUARIOMODIFICACION")
	private String usuarioModificacion;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAMODIFICACION")
	private Date fechaModificacion;

	/** Localizaciones (matriz y sucursales) de la empresa. */
	@OneToMany
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOEMPRESA", referencedColumnName = "CODIGOEMPRESA", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<LocalizacionDTO> localizaciones;

	/** Indica si la empresa emite factura electronica; se registra aparte. */
	@Transient
	private Boolean tieneFacturaElectronica;

	/**
	 * Returns the live key object; its company and company codes are the columns the localizations
	 * join on.
	 */
	@Override
	public EmpresaID getId() {
		return id;
	}

	public void setId(EmpresaID id) {
		this.id = id;
	}

	public String getNumeroRuc() {
		return numeroRuc;
	}

	public void setNumeroRuc(String numeroRuc) {
		this.numeroRuc = numeroRuc;
	}

	public Integer getCodigoTipoDocumento() {
		return codigoTipoDocumento;
	}

	public void setCodigoTipoDocumento(Integer codigoTipoDocumento) {
		this.codigoTipoDocumento = codigoTipoDocumento;
	}

	public String getValorTipoDocumento() {
		return valorTipoDocumento;
	}

	public void setValorTipoDocumento(String valorTipoDocumento) {
		this.valorTipoDocumento = valorTipoDocumento;
	}

	public String getRazonSocialEmpresa() {
		return razonSocialEmpresa;
	}

	public void setRazonSocialEmpresa(String razonSocialEmpresa) {
		this.razonSocialEmpresa = razonSocialEmpresa;
	}

	public String getNombreComercialEmpresa() {
		return nombreComercialEmpresa;
	}

	public void setNombreComercialEmpresa(String nombreComercialEmpresa) {
		this.nombreComercialEmpresa = nombreComercialEmpresa;
	}

	public String getNombreCortoEmpresa() {
		return nombreCortoEmpresa;
	}

	public void setNombreCortoEmpresa(String nombreCortoEmpresa) {
		this.nombreCortoEmpresa = nombreCortoEmpresa;
	}

	public String getActividadEmpresa() {
		return actividadEmpresa;
	}

	public void setActividadEmpresa(String actividadEmpresa) {
		this.actividadEmpresa = actividadEmpresa;
	}

	public String getTipoEmpresa() {
		return tipoEmpresa;
	}

	public void setTipoEmpresa(String tipoEmpresa) {
		this.tipoEmpresa = tipoEmpresa;
	}

	public Integer getTipoEmpresaTIC() {
		return tipoEmpresaTIC;
	}

	public void setTipoEmpresaTIC(Integer tipoEmpresaTIC) {
		this.tipoEmpresaTIC = tipoEmpresaTIC;
	}

	public String getEstadoEmpresa() {
		return estadoEmpresa;
	}

	public void setEstadoEmpresa(String estadoEmpresa) {
		this.estadoEmpresa = estadoEmpresa;
	}

	public Integer getEstadoEmpresaTIC() {
		return estadoEmpresaTIC;
	}

	public void setEstadoEmpresaTIC(Integer estadoEmpresaTIC) {
		this.estadoEmpresaTIC = estadoEmpresaTIC;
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

	public String getObservacionesEmpresa() {
		return observacionesEmpresa;
	}

	public void setObservacionesEmpresa(String observacionesEmpresa) {
		this.observacionesEmpresa = observacionesEmpresa;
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

	/**
	 * Lazy by the JPA default for one-to-many, so the collection is filled on first use and needs
	 * an open session; adding or removing elements does not write CODIGOCOMPANIA or CODIGOEMPRESA
	 * on the localization rows, because both join columns are read-only.
	 */
	public Collection<LocalizacionDTO> getLocalizaciones() {
		return localizaciones;
	}

	public void setLocalizaciones(Collection<LocalizacionDTO> localizaciones) {
		this.localizaciones = localizaciones;
	}

	/**
	 * Null unless a caller set it; it is never read from or written to this table.
	 */
	public Boolean getTieneFacturaElectronica() {
		return tieneFacturaElectronica;
	}

	public void setTieneFacturaElectronica(Boolean tieneFacturaElectronica) {
		this.tieneFacturaElectronica = tieneFacturaElectronica;
	}

	/**
	 * Indica si la empresa trae localizaciones cargadas.
	 */
	public Boolean getTieneLocalizaciones() {
		// The && short-circuit means isEmpty runs only after SearchDTO.isLoaded accepts the
		// collection. For example, three loaded localizations give TRUE, a loaded empty collection
		// gives FALSE, and a collection isLoaded rejects gives FALSE without calling isEmpty.
		// Boolean.valueOf never returns null.
		return Boolean.valueOf(SearchDTO.isLoaded(localizaciones) && !localizaciones.isEmpty());
	}
}
