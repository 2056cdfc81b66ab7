/*
 * Maps table SSPCOTVEHICULO to a JPA entity whose only mapped data beyond the embedded VehiculoID
 * key are the audit columns for creation and last change. Each accessor reads or writes a single
 * field.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.VehiculoID;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Vehiculo de transporte.
 */
@Entity
@Table(name = "SSPCOTVEHICULO")
public class VehiculoDTO extends AuditoriaBaseDTO<VehiculoID> {

	private static final long serialVersionUID = 1L;

	/**
	 * The key starts as an empty instance, so getId is non-null on a new object; any vehicle data
	 * other than the audit columns is in the key.
	 */
	@EmbeddedId
	private VehiculoID id = new VehiculoID();

	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	/**
	 * TIMESTAMP keeps both the date and the time of day for the registration and modification
	 * columns.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAREGISTRO")
	private Date fechaRegistro;

	@Column(name = "USUARIOMODIFICACION")
	private String usuarioModificacion;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAMODIFICACION")
	private Date fechaModificacion;

	@Override
	public VehiculoID getId() {
		return id;
	}

	public void setId(VehiculoID id) {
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
