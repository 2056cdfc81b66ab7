/*
 * Maps one row of SSPCOTPERCAR that ties a catalog characteristic to a template profile. The row
 * is keyed by an embedded composite id and carries an activation flag, audit user and timestamp
 * columns, and a lazily loaded reference to the framework profile. That reference shares the
 * PROFILEID column but never writes it, so only the id decides which profile the row points to.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.PerfilCaracteristicaID;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Type;

/**
 * Caracteristica (valor de catalogo) de un perfil plantilla: un funcionario con la caracteristica
 * recibe el perfil activo o inactivo segun activarPerfil.
 */
@Entity
@Table(name = "SSPCOTPERCAR")
public class PerfilCaracteristicaDTO extends AuditoriaBaseDTO<PerfilCaracteristicaID> {

	private static final long serialVersionUID = 1L;

	/**
	 * Created non-null so callers can fill the parts of the key on a new instance before
	 * persisting it.
	 */
	@EmbeddedId
	private PerfilCaracteristicaID id = new PerfilCaracteristicaID();

	/**
	 * Hibernate's numeric_boolean type stores this as a number, 1 for true and 0 for false, and a
	 * null Boolean is written as a null column.
	 */
	@Type(type = "numeric_boolean")
	@Column(name = "ACTIVARPERFIL")
	private Boolean activarPerfil;

	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	/**
	 * TIMESTAMP keeps the time of day as well as the date, for both audit dates.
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
	 * Insertable and updatable are false, so assigning a different ProfileDto here does not change
	 * PROFILEID on save. NO_CONSTRAINT keeps schema generation from adding a foreign key. Because
	 * the fetch is lazy, the profile is only read on first access, which needs an open session.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "PROFILEID", referencedColumnName = "PROFILEID", insertable = false, updatable = false,
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private ProfileDto perfilDTO;

	@Override
	public PerfilCaracteristicaID getId() {
		return id;
	}

	public void setId(PerfilCaracteristicaID id) {
		this.id = id;
	}

	public Boolean getActivarPerfil() {
		return activarPerfil;
	}

	public void setActivarPerfil(Boolean activarPerfil) {
		this.activarPerfil = activarPerfil;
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

	public ProfileDto getPerfilDTO() {
		return perfilDTO;
	}

	public void setPerfilDTO(ProfileDto perfilDTO) {
		this.perfilDTO = perfilDTO;
	}
}
