/*
 * Maps one row of table SSPCOTPROPER, which links a proceso to a security profile, as a JPA entity
 * keyed by the embedded ProcesoPerfilID. Besides the key it holds a status string and four audit
 * columns. It also has two lazy many-to-one views: one of the linked proceso and one of the
 * ProfileDto. Both views are read-only, so which proceso and profile are stored depends only on
 * the columns' writable mapping; the views just resolve them when read.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.ProcesoPerfilID;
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
 * Perfil que participa en un proceso.
 */
@Entity
@Table(name = "SSPCOTPROPER")
public class ProcesoPerfilDTO extends AuditoriaBaseDTO<ProcesoPerfilID> {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty ProcesoPerfilID, so getId never returns null on a new entity; only setId
	 * with null can undo that.
	 */
	@EmbeddedId
	private ProcesoPerfilID id = new ProcesoPerfilID();

	/**
	 * Stored as given; nothing in this class limits its values.
	 */
	@Column(name = "ESTADO")
	private String estado;

	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	/**
	 * TIMESTAMP keeps the time of day as well as the date; nothing in this class fills the audit
	 * fields.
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
	 * Joins on the pair CODIGOCOMPANIA plus CODIGOPROCESO. With insertable and updatable false,
	 * setProcesoDTO never changes those columns, and NO_CONSTRAINT keeps schema generation from
	 * creating a foreign key. The proceso loads on first access.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOPROCESO", referencedColumnName = "CODIGOPROCESO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private ProcesoDTO procesoDTO;

	/**
	 * Single-column join from CODIGOPERFIL to PROFILEID of ProfileDto, read-only like procesoDTO,
	 * so setPerfilDTO does not change which profile is saved.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOPERFIL", referencedColumnName = "PROFILEID", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private ProfileDto perfilDTO;

	@Override
	public ProcesoPerfilID getId() {
		return id;
	}

	public void setId(ProcesoPerfilID id) {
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

	public ProcesoDTO getProcesoDTO() {
		return procesoDTO;
	}

	public void setProcesoDTO(ProcesoDTO procesoDTO) {
		this.procesoDTO = procesoDTO;
	}

	public ProfileDto getPerfilDTO() {
		return perfilDTO;
	}

	public void setPerfilDTO(ProfileDto perfilDTO) {
		this.perfilDTO = perfilDTO;
	}
}
