/*
 * A read-only entity over the query select * from SSFEVPEREMPINTSISTAR, keyed by the single Long
 * column CODIGO instead of an embedded key. It carries name parts, trade name, contact data,
 * address parts, observation, audit columns, DIRECCIONEQUIPO, IPEQUIPO and two offline user
 * columns. Because of @Immutable, Hibernate ignores changes to loaded instances. Before querying,
 * it flushes pending writes to SSFETPEREMPINTSISTAR and SSFETPEREMPDETINTSISTAR. getId returns the
 * same codigo field, so the base type's generic Long id and the @Id field never differ.
 */
package ec.com.smx.corpv2.dto;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Immutable;
import org.hibernate.annotations.Subselect;
import org.hibernate.annotations.Synchronize;

/**
 * Vista de las personas y empresas por integrar entre el corporativo, ICORP y SISTAR (cabecera y
 * detalle juntos). Los trabajos de integracion la llenan con consultas nativas que dan cada columna
 * ({vistaSistar.x} o {vistaSistarIcorp.x}); la vista SSFEVPEREMPINTSISTAR une cabecera y detalle.
 */
@Entity
@Immutable
@Subselect("select * from SSFEVPEREMPINTSISTAR")
@Synchronize({"SSFETPEREMPINTSISTAR", "SSFETPEREMPDETINTSISTAR"})
public class VistaCorpIntegracionSistarDTO extends DatoCorpCabeceraIntegracionBaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	/** Codigo de la persona, de la empresa o de la cabecera de integracion. */
	@Id
	@Column(name = "CODIGO")
	private Long codigo;

	// No full-name column is mapped, so a display name has to be built from these parts or taken
	// from nombreComercial.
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

	// The address is split into main street, cross street and house number, all stored as text
	// with no format check.
	@Column(name = "CALLEPRINCIPAL")
	private String callePrincipal;

	@Column(name = "CALLETRANSVERSAL")
	private String calleTransversal;

	@Column(name = "NUMERODOMICILIO")
	private String numeroDomicilio;

	@Column(name = "OBSERVACION")
	private String observacion;

	// These audit columns come from the view as they are; setting them on a loaded instance writes
	// nothing, because the entity is immutable.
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

	// DIRECCIONEQUIPO and IPEQUIPO are separate text columns, and nothing in this class checks
	// their format.
	@Column(name = "DIRECCIONEQUIPO")
	private String direccionEquipo;

	@Column(name = "IPEQUIPO")
	private String ipEquipo;

	// userNomRegOffLine and userNomModOffLine are mapped apart from usuarioRegistro and
	// usuarioModificacion, and this class never fills one pair from the other.
	@Column(name = "USERNOMREGOFFLINE")
	private String userNomRegOffLine;

	@Column(name = "USERNOMMODOFFLINE")
	private String userNomModOffLine;

	/**
	 * El identificador es el codigo del registro.
	 */
	@Override
	public Long getId() {
		return codigo;
	}

	// This reads the same field as getId. Since there is no setId, the identifier changes only
	// through setCodigo.
	public Long getCodigo() {
		return codigo;
	}

	// Changing codigo also changes what getId reports, because both read one field. On a loaded
	// instance Hibernate writes nothing back, because the entity is immutable.
	public void setCodigo(Long codigo) {
		this.codigo = codigo;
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

	public String getObservacion() {
		return observacion;
	}

	public void setObservacion(String observacion) {
		this.observacion = observacion;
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
}
