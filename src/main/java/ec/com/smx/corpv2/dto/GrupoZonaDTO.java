/*
 * JPA entity for table SSPCOTGRUZON, linking a geopolitical division to a work group under a
 * composite GrupoZonaID key, with a status string and registration and change audit fields. Its
 * two lazy many-to-one associations only read the related DivisionGeoPoliticaDTO and
 * GrupoTrabajoDTO rows. What gets stored is decided by the key and the plain columns, not by those
 * associations.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.GrupoZonaID;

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
 * Zona (division geopolitica) que pertenece a un grupo de trabajo.
 */
@Entity
@Table(name = "SSPCOTGRUZON")
public class GrupoZonaDTO extends AuditoriaBaseDTO<GrupoZonaID> {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty key, so its parts can be filled on a new instance right away.
	 */
	@EmbeddedId
	private GrupoZonaID id = new GrupoZonaID();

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
	 * Loaded on first access rather than with the row. CODIGOZONA is matched to CODIGODIVGEOPOL of
	 * the division. Because insertable and updatable are false, setting zonaDTO never changes the
	 * stored zone code, and NO_CONSTRAINT keeps schema generation from creating a foreign key for
	 * it.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOZONA", referencedColumnName = "CODIGODIVGEOPOL", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private DivisionGeoPoliticaDTO zonaDTO;

	/**
	 * Two-column join on company code and work group code, also read-only, so setGrupoTrabajoDTO
	 * changes only the in-memory object and not CODIGOCOMPANIA or CODIGOGRUPOTRABAJO.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOGRUPOTRABAJO", referencedColumnName = "CODIGOGRUPOTRABAJO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private GrupoTrabajoDTO grupoTrabajoDTO;

	@Override
	public GrupoZonaID getId() {
		return id;
	}

	public void setId(GrupoZonaID id) {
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

	public DivisionGeoPoliticaDTO getZonaDTO() {
		return zonaDTO;
	}

	public void setZonaDTO(DivisionGeoPoliticaDTO zonaDTO) {
		this.zonaDTO = zonaDTO;
	}

	public GrupoTrabajoDTO getGrupoTrabajoDTO() {
		return grupoTrabajoDTO;
	}

	public void setGrupoTrabajoDTO(GrupoTrabajoDTO grupoTrabajoDTO) {
		this.grupoTrabajoDTO = grupoTrabajoDTO;
	}
}
