/*
 * Maps table SSPCOTVALIDACIONPERSONA to a JPA entity keyed by PersonaID, so there is at most one
 * row per key value. It stores the validated name parts, full name, gender, marital status, birth
 * date and home address, plus a validado flag and audit columns. The class copies nothing by
 * itself, and every field is set and read through plain accessors.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.PersonaID;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Validacion de los datos personales de una persona; guarda los datos validados, que se copian
 * desde y hacia la persona, y si quedaron validados.
 */
@Entity
@Table(name = "SSPCOTVALIDACIONPERSONA")
public class ValidacionPersonaDTO extends AuditoriaBaseDTO<PersonaID> {

	private static final long serialVersionUID = 1L;

	/**
	 * The key starts as an empty PersonaID, so getId is non-null on a new object until setId
	 * replaces it.
	 */
	@EmbeddedId
	private PersonaID id = new PersonaID();

	/**
	 * The flag is a string, not a boolean, and this class fixes no allowed values, so compare it
	 * with the codes its callers write.
	 */
	@Column(name = "VALIDADO")
	private String validado;

	@Column(name = "PRIMERNOMBRE")
	private String primerNombre;

	@Column(name = "SEGUNDONOMBRE")
	private String segundoNombre;

	@Column(name = "PRIMERAPELLIDO")
	private String primerApellido;

	@Column(name = "SEGUNDOAPELLIDO")
	private String segundoApellido;

	/**
	 * The full name is its own column and is not built from the four name parts, so updating a
	 * part leaves nombreCompleto as it was until it is set too.
	 */
	@Column(name = "NOMBRECOMPLETO")
	private String nombreCompleto;

	@Column(name = "GENEROPERSONA")
	private String generoPersona;

	@Column(name = "ESTADOCIVIL")
	private String estadoCivil;

	/**
	 * The birth date is mapped as TIMESTAMP, so a time of day is stored with it; compare by day
	 * when the other value carries no time.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHANACIMIENTO")
	private Date fechaNacimiento;

	/**
	 * The home address is a single free-text column, not split into street and number.
	 */
	@Column(name = "DIRECCIONDOMICILIO")
	private String direccionDomicilio;

	/**
	 * The audit columns change only through their setters; this class sets no registration or
	 * modification values by itself.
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

	@Override
	public PersonaID getId() {
		return id;
	}

	public void setId(PersonaID id) {
		this.id = id;
	}

	public String getValidado() {
		return validado;
	}

	public void setValidado(String validado) {
		this.validado = validado;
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

	public String getGeneroPersona() {
		return generoPersona;
	}

	public void setGeneroPersona(String generoPersona) {
		this.generoPersona = generoPersona;
	}

	public String getEstadoCivil() {
		return estadoCivil;
	}

	public void setEstadoCivil(String estadoCivil) {
		this.estadoCivil = estadoCivil;
	}

	public Date getFechaNacimiento() {
		return fechaNacimiento;
	}

	public void setFechaNacimiento(Date fechaNacimiento) {
		this.fechaNacimiento = fechaNacimiento;
	}

	public String getDireccionDomicilio() {
		return direccionDomicilio;
	}

	public void setDireccionDomicilio(String direccionDomicilio) {
		this.direccionDomicilio = direccionDomicilio;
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
}
