/*
 * A read-only entity over select * from SSPCOVDATPERREGISTRO, keyed by an embedded
 * VistaDatosPersonaRegistroID, with the full name, gender, birth date, marital status, spouse name
 * and address as columns. Five transient boolean flags hold comparison results. They are never
 * read from or written to the database, they are false on a newly built instance, and only callers
 * set them. Because of @Synchronize, pending writes to SSPCOTREGISTROPERSONA are flushed before
 * the query runs.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.VistaDatosPersonaRegistroID;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.Immutable;
import org.hibernate.annotations.Subselect;
import org.hibernate.annotations.Synchronize;

/**
 * Datos de una persona segun el registro civil, separados en campos (vista SSPCOVDATPERREGISTRO sobre
 * SSPCOTREGISTROPERSONA), con el resultado de compararlos con los de la persona.
 */
@Entity
@Immutable
@Subselect("select * from SSPCOVDATPERREGISTRO")
@Synchronize("SSPCOTREGISTROPERSONA")
public class VistaDatosPersonaRegistroDTO extends AuditoriaBaseDTO<VistaDatosPersonaRegistroID> {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private VistaDatosPersonaRegistroID id = new VistaDatosPersonaRegistroID();

	@Column(name = "NOMBRECOMPLETO")
	private String nombreCompleto;

	@Column(name = "GENEROPERSONA")
	private String generoPersona;

	/**
	 * The birth date is mapped with a time of day, so match it by day against date-only values.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHANACIMIENTO")
	private Date fechaNacimiento;

	@Column(name = "ESTADOCIVIL")
	private String estadoCivil;

	/**
	 * The spouse name has no matching validation flag, unlike the other five data columns.
	 */
	@Column(name = "NOMBRECONYUGE")
	private String nombreConyuge;

	@Column(name = "DIRECCIONDOMICILIO")
	private String direccionDomicilio;

	/** Resultado de comparar el dato con el de la persona. */
	@Transient
	private boolean isValidNombreCompleto;

	/**
	 * Like the flag above, these flags are not persisted, so a result computed earlier is not kept
	 * in the database and is lost when a new instance is built from the view.
	 */
	@Transient
	private boolean isValidEstadoCivil;

	@Transient
	private boolean isValidGeneroPersona;

	@Transient
	private boolean isValidFechaNacimiento;

	@Transient
	private boolean isValidDireccionDomicilio;

	@Override
	public VistaDatosPersonaRegistroID getId() {
		return id;
	}

	public void setId(VistaDatosPersonaRegistroID id) {
		this.id = id;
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

	public Date getFechaNacimiento() {
		return fechaNacimiento;
	}

	public void setFechaNacimiento(Date fechaNacimiento) {
		this.fechaNacimiento = fechaNacimiento;
	}

	public String getEstadoCivil() {
		return estadoCivil;
	}

	public void setEstadoCivil(String estadoCivil) {
		this.estadoCivil = estadoCivil;
	}

	public String getNombreConyuge() {
		return nombreConyuge;
	}

	public void setNombreConyuge(String nombreConyuge) {
		this.nombreConyuge = nombreConyuge;
	}

	public String getDireccionDomicilio() {
		return direccionDomicilio;
	}

	public void setDireccionDomicilio(String direccionDomicilio) {
		this.direccionDomicilio = direccionDomicilio;
	}

	/**
	 * The getter is named getIsValid..., so bean tools see the property as isValidNombreCompleto
	 * rather than validNombreCompleto; the same holds for the other four flags.
	 */
	public boolean getIsValidNombreCompleto() {
		return isValidNombreCompleto;
	}

	public void setIsValidNombreCompleto(boolean isValidNombreCompleto) {
		this.isValidNombreCompleto = isValidNombreCompleto;
	}

	public boolean getIsValidEstadoCivil() {
		return isValidEstadoCivil;
	}

	public void setIsValidEstadoCivil(boolean isValidEstadoCivil) {
		this.isValidEstadoCivil = isValidEstadoCivil;
	}

	public boolean getIsValidGeneroPersona() {
		return isValidGeneroPersona;
	}

	public void setIsValidGeneroPersona(boolean isValidGeneroPersona) {
		this.isValidGeneroPersona = isValidGeneroPersona;
	}

	public boolean getIsValidFechaNacimiento() {
		return isValidFechaNacimiento;
	}

	public void setIsValidFechaNacimiento(boolean isValidFechaNacimiento) {
		this.isValidFechaNacimiento = isValidFechaNacimiento;
	}

	public boolean getIsValidDireccionDomicilio() {
		return isValidDireccionDomicilio;
	}

	public void setIsValidDireccionDomicilio(boolean isValidDireccionDomicilio) {
		this.isValidDireccionDomicilio = isValidDireccionDomicilio;
	}
}
