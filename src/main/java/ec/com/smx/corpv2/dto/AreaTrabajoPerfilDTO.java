/*
 * Maps table SSPCOTARETRAPER, which assigns a security profile to a work area, with a state code
 * and audit columns. The key lives in the embedded id. The profile and the area are lazy,
 * read-only views: the profile is found through CODIGOPERFIL against PROFILEID of the framework's
 * ProfileDto, and the area through CODIGOCOMPANIA and CODIGOAREATRABAJO. Those same two columns
 * feed AreaTrabajoDTO.areasTrabajoPerfil, so each row here shows up in its area's profile
 * collection.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.AreaTrabajoPerfilID;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Perfil asignado a un area de trabajo.
 */
@Entity
@Table(name = "SSPCOTARETRAPER")
public class AreaTrabajoPerfilDTO extends AuditoriaBaseDTO<AreaTrabajoPerfilID> {

	private static final long serialVersionUID = 1L;

	/**
	 * Created with the instance so the key parts can be filled through getId() before saving.
	 */
	@EmbeddedId
	private AreaTrabajoPerfilID id = new AreaTrabajoPerfilID();

	/**
	 * The state is a String code here, not a Boolean as in the sublocation link.
	 */
	@Column(name = "ESTADO")
	private String estado;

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

	/**
	 * Single-column join. Assigning a different ProfileDto does not change CODIGOPERFIL in the
	 * row, since this field neither inserts nor updates the column.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOPERFIL", referencedColumnName = "PROFILEID", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private ProfileDto perfilDTO;

	/**
	 * The reverse of AreaTrabajoDTO.areasTrabajoPerfil, over the same columns. Reading it from a
	 * profile row gives the owning area, loaded on first access.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOAREATRABAJO", referencedColumnName = "CODIGOAREATRABAJO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private AreaTrabajoDTO areaTrabajoDTO;

	/**
	 * Implements the abstract key accessor of AuditoriaBaseDTO.
	 */
	@Override
	public AreaTrabajoPerfilID getId() {
		return id;
	}

	public void setId(AreaTrabajoPerfilID id) {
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

	public ProfileDto getPerfilDTO() {
		return perfilDTO;
	}

	public void setPerfilDTO(ProfileDto perfilDTO) {
		this.perfilDTO = perfilDTO;
	}

	public AreaTrabajoDTO getAreaTrabajoDTO() {
		return areaTrabajoDTO;
	}

	public void setAreaTrabajoDTO(AreaTrabajoDTO areaTrabajoDTO) {
		this.areaTrabajoDTO = areaTrabajoDTO;
	}
}
