/*
 * JPA entity for table SSPCOTFUNARETRAPER that assigns a work-area profile to a funcionario, keyed
 * by FuncionarioAreaTrabajoPerfilID, with a status and audit columns. The profile definition is
 * reached through a lazy, read-only association on the company, area and profile columns. The
 * selected flag lives only in memory and is never stored.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.FuncionarioAreaTrabajoPerfilID;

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
import javax.persistence.Transient;

/**
 * Perfil de un area de trabajo asignado a un funcionario.
 */
@Entity
@Table(name = "SSPCOTFUNARETRAPER")
public class FuncionarioAreaTrabajoPerfilDTO extends AuditoriaBaseDTO<FuncionarioAreaTrabajoPerfilID> {

	private static final long serialVersionUID = 1L;

	/**
	 * The key object exists from construction, so callers can set the company, area, profile and
	 * funcionario parts through getId() before saving.
	 */
	@EmbeddedId
	private FuncionarioAreaTrabajoPerfilID id = new FuncionarioAreaTrabajoPerfilID();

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
	 * All three join columns have insertable and updatable set to false, so this association never
	 * writes them, and assigning a different AreaTrabajoPerfilDTO is not persisted. NO_CONSTRAINT
	 * means no database foreign key is generated for the join.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOAREATRABAJO", referencedColumnName = "CODIGOAREATRABAJO", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOPERFIL", referencedColumnName = "CODIGOPERFIL", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private AreaTrabajoPerfilDTO areaTrabajoPerfilDTO;

	/** Indica que el perfil esta seleccionado. */
	@Transient
	private Boolean selected;

	@Override
	public FuncionarioAreaTrabajoPerfilID getId() {
		return id;
	}

	public void setId(FuncionarioAreaTrabajoPerfilID id) {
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

	public AreaTrabajoPerfilDTO getAreaTrabajoPerfilDTO() {
		return areaTrabajoPerfilDTO;
	}

	public void setAreaTrabajoPerfilDTO(AreaTrabajoPerfilDTO areaTrabajoPerfilDTO) {
		this.areaTrabajoPerfilDTO = areaTrabajoPerfilDTO;
	}

	/**
	 * The field has no initializer, so it starts as null rather than false, and callers must
	 * handle null before unboxing it.
	 */
	public Boolean getSelected() {
		return selected;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}
}
