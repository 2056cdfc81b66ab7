/*
 * Maps one row of SSPCOTGRUDATPENCONFIRMACION with a status column and audit columns. Its identity
 * comes from a custom generator that draws one part of the composite key from a database sequence
 * when a new row is saved. Callers therefore fill the other key parts and leave that one empty.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.GeneradorSecuencial;
import ec.com.smx.corpv2.dto.id.GrupoDatoPendienteConfirmacionID;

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
 * Grupo de datos pendientes de confirmacion.
 */
@Entity
@Table(name = "SSPCOTGRUDATPENCONFIRMACION")
public class GrupoDatoPendienteConfirmacionDTO extends AuditoriaBaseDTO<GrupoDatoPendienteConfirmacionID> {

	private static final long serialVersionUID = 1L;

	/** La parte codigoGrupoDatosPendientesConfirmacion del identificador se toma de la secuencia SSPCOSECGRUDATPENCON cuando llega nula. */
	@EmbeddedId
	@GeneratedValue(generator = "SSPCOSECGRUDATPENCON")
	@GenericGenerator(name = "SSPCOSECGRUDATPENCON", strategy = GeneradorSecuencial.ESTRATEGIA, parameters = {
			@Parameter(name = GeneradorSecuencial.SECUENCIA, value = "SSPCOSECGRUDATPENCON"),
			@Parameter(name = GeneradorSecuencial.PROPIEDAD, value = "codigoGrupoDatosPendientesConfirmacion")})
	private GrupoDatoPendienteConfirmacionID id = new GrupoDatoPendienteConfirmacionID();

	/**
	 * The status is kept as text, and no values are validated here.
	 */
	@Column(name = "ESTADO")
	private String estado;

	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	/**
	 * TIMESTAMP precision keeps the time of day.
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
	 * Returns the field itself, not a copy, so any change made to the returned key changes this
	 * entity's identity.
	 */
	@Override
	public GrupoDatoPendienteConfirmacionID getId() {
		return id;
	}

	/**
	 * If the key passed here already has its code set, the row is saved with that code rather than
	 * a sequence value.
	 */
	public void setId(GrupoDatoPendienteConfirmacionID id) {
		this.id = id;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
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
