/*
 * JPA entity for table SSPCOTMIGFUNPER, one row per migrated record under a composite
 * MigracionFuncionarioPerfilID key, holding a status string, a free-text observation and the usual
 * registration and change audit fields. Nothing here sets the status or the text, so callers write
 * them through the setters.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.MigracionFuncionarioPerfilID;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Fila del archivo de migracion de perfiles de funcionarios; guarda el estado y la observacion
 * del proceso que la migra.
 */
@Entity
@Table(name = "SSPCOTMIGFUNPER")
public class MigracionFuncionarioPerfilDTO extends AuditoriaBaseDTO<MigracionFuncionarioPerfilID> {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty key, so its parts can be set before saving.
	 */
	@EmbeddedId
	private MigracionFuncionarioPerfilID id = new MigracionFuncionarioPerfilID();

	@Column(name = "ESTADO")
	private String estado;

	/**
	 * The length of 4000 only shapes the column when JPA generates the schema. setObservacion does
	 * not cut longer text, so a longer value goes to the database as given.
	 */
	@Column(name = "OBSERVACION", length = 4000)
	private String observacion;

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
	public MigracionFuncionarioPerfilID getId() {
		return id;
	}

	public void setId(MigracionFuncionarioPerfilID id) {
		this.id = id;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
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
}
