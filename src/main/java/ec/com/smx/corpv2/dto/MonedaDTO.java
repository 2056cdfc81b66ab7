/*
 * JPA entity for table SSPCOTMONEDA, a currency keyed by a composite MonedaID, with its name, a
 * status string and the user and time of its last change. Unlike the other entities here, it
 * declares no registration user or date fields.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.MonedaID;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Moneda.
 */
@Entity
@Table(name = "SSPCOTMONEDA")
public class MonedaDTO extends AuditoriaBaseDTO<MonedaID> {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty MonedaID, so its parts can be set on a new instance.
	 */
	@EmbeddedId
	private MonedaID id = new MonedaID();

	@Column(name = "NOMBREMONEDA")
	private String nombreMoneda;

	@Column(name = "ESTADO")
	private String estado;

	@Column(name = "USUARIOMODIFICACION")
	private String usuarioModificacion;

	/**
	 * TIMESTAMP keeps the time of day as well as the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAMODIFICACION")
	private Date fechaModificacion;

	@Override
	public MonedaID getId() {
		return id;
	}

	public void setId(MonedaID id) {
		this.id = id;
	}

	public String getNombreMoneda() {
		return nombreMoneda;
	}

	public void setNombreMoneda(String nombreMoneda) {
		this.nombreMoneda = nombreMoneda;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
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
