/*
 * Holds the detail columns of a person's or company's integration record as a JPA mapped
 * superclass, so it has no table of its own. DatoCorpDetalleIntegracionIcorpDTO and
 * DatoCorpDetalleIntegracionSistarDTO each map these fields onto SSFETPEREMPDETINTSISTAR and add
 * only their embedded identifier. Both header entities reach a detail lazily by joining their
 * CODIGO column to CODIGODETALLE. That join is neither insertable nor updatable and has no
 * cascade, so a detail row is written only by saving its own entity. Every field is a plain column
 * with a getter and setter, and nothing here validates a value.
 */
package ec.com.smx.corpv2.dto;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Columnas del detalle de integracion de una persona o empresa (tabla SSFETPEREMPDETINTSISTAR), comunes
 * a la copia ICORP de la base corporativa y a la de la base SISTAR.
 *
 * @param <ID> tipo del identificador
 */
@MappedSuperclass
public abstract class DatoCorpDetalleIntegracionBaseDTO<ID extends Serializable> extends AuditoriaBaseDTO<ID> {

	private static final long serialVersionUID = 1L;

	/**
	 * The name parts and the commercial name are separate columns, and nothing in this class
	 * derives the header's NOMBRECOMPLETO from them, so the two are set independently.
	 */
	@Column(name = "PRIMERNOMBRE")
	private String primerNombre;

	@Column(name = "SEGUNDONOMBRE")
	private String segundoNombre;

	@Column(name = "PRIMERAPELLIDO")
	private String primerApellido;

	@Column(name = "SEGUNDOAPELLIDO")
	private String segundoApellido;

	@Column(name = "NOMBRECOMERCIAL")
	private String nombreComercial;

	@Column(name = "CELULAR")
	private String celular;

	@Column(name = "EMAIL")
	private String email;

	/**
	 * The address is split here into main street, cross street and house number, while the header
	 * keeps a single DIRECCION column, and the code does not keep the two in step.
	 */
	@Column(name = "CALLEPRINCIPAL")
	private String callePrincipal;

	@Column(name = "CALLETRANSVERSAL")
	private String calleTransversal;

	@Column(name = "NUMERODOMICILIO")
	private String numeroDomicilio;

	/** Observaciones de los intentos de integracion; crece con cada error. */
	@Column(name = "OBSERVACION", length = 4000)
	private String observacion;

	/** Estado de la integracion del registro. */
	@Column(name = "ESTAINTEGRADOSISTAR")
	private String estaIntegradoSistar;

	/**
	 * The machine's address and IP are kept as free text, and no format is checked here.
	 */
	@Column(name = "DIRECCIONEQUIPO")
	private String direccionEquipo;

	@Column(name = "IPEQUIPO")
	private String ipEquipo;

	/** Usuario que registro el dato fuera de linea. */
	@Column(name = "USERNOMREGOFFLINE")
	private String userNomRegOffLine;

	/** Usuario que modifico el dato fuera de linea. */
	@Column(name = "USERNOMMODOFFLINE")
	private String userNomModOffLine;

	/**
	 * The user and date of registration and modification are plain columns of this table, separate
	 * from the offline user names above, and each is set on its own.
	 */
	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	/**
	 * TIMESTAMP stores the time of day as well as the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAREGISTRO")
	private Date fechaRegistro;

	@Column(name = "USUARIOMODIFICACION")
	private String usuarioModificacion;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAMODIFICACION")
	private Date fechaModificacion;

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

	public String getNombreComercial() {
		return nombreComercial;
	}

	public void setNombreComercial(String nombreComercial) {
		this.nombreComercial = nombreComercial;
	}

	public String getCelular() {
		return celular;
	}

	public void setCelular(String celular) {
		this.celular = celular;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCallePrincipal() {
		return callePrincipal;
	}

	public void setCallePrincipal(String callePrincipal) {
		this.callePrincipal = callePrincipal;
	}

	public String getCalleTransversal() {
		return calleTransversal;
	}

	public void setCalleTransversal(String calleTransversal) {
		this.calleTransversal = calleTransversal;
	}

	public String getNumeroDomicilio() {
		return numeroDomicilio;
	}

	public void setNumeroDomicilio(String numeroDomicilio) {
		this.numeroDomicilio = numeroDomicilio;
	}

	/**
	 * Returns the whole accumulated text, so adding a new error means reading it here, appending,
	 * and passing the result to setObservacion.
	 */
	public String getObservacion() {
		return observacion;
	}

	/**
	 * Replaces the whole text, so passing only the newest message drops the earlier ones. The
	 * column is declared with length 4000, so a longer result may not fit.
	 */
	public void setObservacion(String observacion) {
		this.observacion = observacion;
	}

	public String getEstaIntegradoSistar() {
		return estaIntegradoSistar;
	}

	public void setEstaIntegradoSistar(String estaIntegradoSistar) {
		this.estaIntegradoSistar = estaIntegradoSistar;
	}

	public String getDireccionEquipo() {
		return direccionEquipo;
	}

	public void setDireccionEquipo(String direccionEquipo) {
		this.direccionEquipo = direccionEquipo;
	}

	public String getIpEquipo() {
		return ipEquipo;
	}

	public void setIpEquipo(String ipEquipo) {
		this.ipEquipo = ipEquipo;
	}

	public String getUserNomRegOffLine() {
		return userNomRegOffLine;
	}

	public void setUserNomRegOffLine(String userNomRegOffLine) {
		this.userNomRegOffLine = userNomRegOffLine;
	}

	public String getUserNomModOffLine() {
		return userNomModOffLine;
	}

	public void setUserNomModOffLine(String userNomModOffLine) {
		this.userNomModOffLine = userNomModOffLine;
	}

	public String getUsuarioRegistro() {
		return usuarioRegistro;
	}

	public void setUsuarioRegistro(String usuarioRegistro) {
		this.usuarioRegistro = usuarioRegistro;
	}

	/**
	 * Returns the stored Date object itself, not a copy, so changing it through the returned
	 * reference also changes this entity's value.
	 */
	public Date getFechaRegistro() {
		return fechaRegistro;
	}

	/**
	 * Keeps the caller's Date object itself, so changing that object afterwards also changes what
	 * this entity holds.
	 */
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
}
