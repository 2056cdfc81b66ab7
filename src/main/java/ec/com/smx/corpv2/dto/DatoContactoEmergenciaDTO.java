/*
 * Maps one row of table SSPCOTDATCONEMERGENCIA to a Hibernate entity made of a composite key and
 * four audit columns. The key object exists from construction, and its sequence part is filled
 * from a database sequence at save time. All other members store and return values unchanged, so
 * nulls and any strings reach the table as given.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.DatoContactoEmergenciaID;
import ec.com.smx.corpv2.dto.id.GeneradorSecuencial;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * Contacto de emergencia de una persona.
 */
@Entity
@Table(name = "SSPCOTDATCONEMERGENCIA")
public class DatoContactoEmergenciaDTO extends AuditoriaBaseDTO<DatoContactoEmergenciaID> {

	/**
	 * Constant version for Java serialization, so streams written by compatible builds of this
	 * class can still be read.
	 */
	private static final long serialVersionUID = 1L;

	/** La parte secuencialDatoContactoEmergencia del identificador se toma de la secuencia SSPCOSECDATCONEME cuando llega nula. */
	@EmbeddedId
	@GeneratedValue(generator = "SSPCOSECDATCONEME")
	@GenericGenerator(name = "SSPCOSECDATCONEME", strategy = GeneradorSecuencial.ESTRATEGIA, parameters = {
			@Parameter(name = GeneradorSecuencial.SECUENCIA, value = "SSPCOSECDATCONEME"),
			@Parameter(name = GeneradorSecuencial.PROPIEDAD, value = "secuencialDatoContactoEmergencia")})
	private DatoContactoEmergenciaID id = new DatoContactoEmergenciaID();

	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	/**
	 * Stored with time of day, not just the date, matching the modification timestamp below.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAREGISTRO")
	private Date fechaRegistro;

	@Column(name = "USUARIOMODIFICACION")
	private String usuarioModificacion;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAMODIFICACION")
	private Date fechaModificacion;

	/**
	 * Gives back the same key object the entity holds, so changes to its parts alter this row's
	 * identity.
	 */
	@Override
	public DatoContactoEmergenciaID getId() {
		return id;
	}

	/**
	 * Use this before the entity is first saved, because Hibernate does not accept a changed
	 * identifier on a managed instance; null replaces the initial empty key.
	 */
	public void setId(DatoContactoEmergenciaID id) {
		this.id = id;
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
