/*
 * JPA entity for table SSPCOTESTCIU that links an establishment to a city through the composite
 * key EstablecimientoCiudadID, with a status and registration and modification audit columns. The
 * key object is created together with the entity, so getId() is non-null until setId replaces it.
 * numeroAreasTrabajo lives only in memory and is never read from or written to the table.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.EstablecimientoCiudadID;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Ciudad en que opera un establecimiento.
 */
@Entity
@Table(name = "SSPCOTESTCIU")
public class EstablecimientoCiudadDTO extends AuditoriaBaseDTO<EstablecimientoCiudadID> {

	private static final long serialVersionUID = 1L;

	/**
	 * The embedded key is created up front so callers can fill its parts through getId() before
	 * persisting; passing null to setId removes that guarantee, and a later getId().set... would
	 * then throw NullPointerException.
	 */
	@EmbeddedId
	private EstablecimientoCiudadID id = new EstablecimientoCiudadID();

	@Column(name = "ESTADO")
	private String estado;

	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	/**
	 * TIMESTAMP stores the time of day as well as the date, and fechaModificacion below is mapped
	 * the same way.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAREGISTRO")
	private Date fechaRegistro;

	@Column(name = "USUARIOMODIFICACION")
	private String usuarioModificacion;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAMODIFICACION")
	private Date fechaModificacion;

	/** Numero de areas de trabajo del establecimiento en la ciudad, contado a pedido. */
	@Transient
	private Integer numeroAreasTrabajo;

	@Override
	public EstablecimientoCiudadID getId() {
		return id;
	}

	public void setId(EstablecimientoCiudadID id) {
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

	public Integer getNumeroAreasTrabajo() {
		return numeroAreasTrabajo;
	}

	public void setNumeroAreasTrabajo(Integer numeroAreasTrabajo) {
		this.numeroAreasTrabajo = numeroAreasTrabajo;
	}
}
