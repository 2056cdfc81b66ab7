/*
 * Maps one row of table SSPCOTDATCOLSUSTITUTO to a Hibernate entity that holds a composite key and
 * four audit columns recording who created and last changed the row, and when. The key is an
 * embedded object created in the field initializer, and the custom generator fills its sequence
 * part when the row is saved. The other members are plain accessors with no checks, so any value,
 * null included, is stored as given.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.DatoColaboradorSustitutoID;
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
 * Colaborador sustituto de una persona.
 */
@Entity
@Table(name = "SSPCOTDATCOLSUSTITUTO")
public class DatoColaboradorSustitutoDTO extends AuditoriaBaseDTO<DatoColaboradorSustitutoID> {

	/**
	 * Fixed at 1, so Java serialization keeps accepting older serialized instances as long as the
	 * field set stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	/** La parte secuencialColaboradorSustituto del identificador se toma de la secuencia SSPCOSECDATCOLSUS cuando llega nula. */
	@EmbeddedId
	@GeneratedValue(generator = "SSPCOSECDATCOLSUS")
	@GenericGenerator(name = "SSPCOSECDATCOLSUS", strategy = GeneradorSecuencial.ESTRATEGIA, parameters = {
			@Parameter(name = GeneradorSecuencial.SECUENCIA, value = "SSPCOSECDATCOLSUS"),
			@Parameter(name = GeneradorSecuencial.PROPIEDAD, value = "secuencialColaboradorSustituto")})
	private DatoColaboradorSustitutoID id = new DatoColaboradorSustitutoID();

	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	/**
	 * TIMESTAMP keeps the time of day as well as the date, so two changes made on the same day
	 * stay distinguishable.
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
	 * Returns the live key object, not a copy, so a caller that changes its parts changes this
	 * entity's identity.
	 */
	@Override
	public DatoColaboradorSustitutoID getId() {
		return id;
	}

	/**
	 * Hibernate expects the key of an entity it already manages not to change, so call this only
	 * before the first save; passing null also discards the empty key that the initializer
	 * created.
	 */
	public void setId(DatoColaboradorSustitutoID id) {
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
