/*
 * Maps SSPCOTDETDISCAPACIDAD, one detail row of a disability, to a JPA entity whose embedded key
 * is partly filled by a sequence generator. The parent disability is referenced only by the plain
 * secuencialDiscapacidad number, with no association or constraint. Audit users and timestamps are
 * stored as columns.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.DetalleDiscapacidadID;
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
 * Detalle de una discapacidad.
 */
@Entity
@Table(name = "SSPCOTDETDISCAPACIDAD")
public class DetalleDiscapacidadDTO extends AuditoriaBaseDTO<DetalleDiscapacidadID> {

	private static final long serialVersionUID = 1L;

	/** La parte secuencialDetalle del identificador se toma de la secuencia SSPCOSECDETDIS cuando llega nula. */
	@EmbeddedId
	@GeneratedValue(generator = "SSPCOSECDETDIS")
	@GenericGenerator(name = "SSPCOSECDETDIS", strategy = GeneradorSecuencial.ESTRATEGIA, parameters = {
			@Parameter(name = GeneradorSecuencial.SECUENCIA, value = "SSPCOSECDETDIS"),
			@Parameter(name = GeneradorSecuencial.PROPIEDAD, value = "secuencialDetalle")})
	private DetalleDiscapacidadID id = new DetalleDiscapacidadID();

	/**
	 * Key number of the owning DiscapacidadDTO; because no association ties the two, the caller
	 * copies it from the parent, which means the parent's generated key must exist first.
	 */
	@Column(name = "SECUENCIALDISCAPACIDAD")
	private Long secuencialDiscapacidad;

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

	/**
	 * Returns the live key object typed by the base class's generic parameter.
	 */
	@Override
	public DetalleDiscapacidadID getId() {
		return id;
	}

	public void setId(DetalleDiscapacidadID id) {
		this.id = id;
	}

	public Long getSecuencialDiscapacidad() {
		return secuencialDiscapacidad;
	}

	public void setSecuencialDiscapacidad(Long secuencialDiscapacidad) {
		this.secuencialDiscapacidad = secuencialDiscapacidad;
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
