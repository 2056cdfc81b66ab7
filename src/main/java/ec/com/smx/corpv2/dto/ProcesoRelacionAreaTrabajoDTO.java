/*
 * Maps one row of SSPCOTPRORELARETRA, which ties three areas de trabajo together inside a proceso,
 * as a JPA entity keyed by ProcesoRelacionAreaTrabajoID. Each of the three roles, agrupador,
 * principal and relacionada, is a lazy read-only many-to-one to AreaTrabajoDTO. Each one is built
 * from the shared CODIGOCOMPANIA column and one role-specific area column. Because none of the
 * three relations writes, the stored areas are decided only by the columns' writable mapping. The
 * relation fields just load the matching areas on access, and a status plus four audit columns
 * complete the row.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.ProcesoRelacionAreaTrabajoID;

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
 * Relacion de areas de trabajo (agrupadora, principal y relacionada) dentro de un proceso.
 */
@Entity
@Table(name = "SSPCOTPRORELARETRA")
public class ProcesoRelacionAreaTrabajoDTO extends AuditoriaBaseDTO<ProcesoRelacionAreaTrabajoID> {

	private static final long serialVersionUID = 1L;

	/**
	 * Pre-built, so getId never returns null on a new instance.
	 */
	@EmbeddedId
	private ProcesoRelacionAreaTrabajoID id = new ProcesoRelacionAreaTrabajoID();

	/**
	 * Stored as given; this class does not check its values.
	 */
	@Column(name = "ESTADO")
	private String estado;

	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	/**
	 * TIMESTAMP keeps both date and time of day; nothing in this class fills the audit fields.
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
	 * All three relations reuse CODIGOCOMPANIA, which they can share because none of them inserts
	 * or updates it. As a result, the three areas are always looked up in the same compania as the
	 * row. NO_CONSTRAINT stops schema generation from adding a foreign key.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOAREATRABAJOAGRUPADOR", referencedColumnName = "CODIGOAREATRABAJO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private AreaTrabajoDTO areaTrabajoAgrupadorDTO;

	/**
	 * Same compania, with the area taken from CODIGOAREATRABAJOPRINCIPAL; setting this field does
	 * not store a different principal area.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOAREATRABAJOPRINCIPAL", referencedColumnName = "CODIGOAREATRABAJO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private AreaTrabajoDTO areaTrabajoPrincipalDTO;

	/**
	 * Same compania, with the area taken from CODIGOAREATRABAJORELACIONADA; read-only and lazy
	 * like the other two.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOAREATRABAJORELACIONADA", referencedColumnName = "CODIGOAREATRABAJO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private AreaTrabajoDTO areaTrabajoRelacionadaDTO;

	@Override
	public ProcesoRelacionAreaTrabajoID getId() {
		return id;
	}

	public void setId(ProcesoRelacionAreaTrabajoID id) {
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

	public AreaTrabajoDTO getAreaTrabajoAgrupadorDTO() {
		return areaTrabajoAgrupadorDTO;
	}

	/**
	 * Replaces only the in-memory object; the agrupador stored on save is still whatever
	 * CODIGOAREATRABAJOAGRUPADOR holds.
	 */
	public void setAreaTrabajoAgrupadorDTO(AreaTrabajoDTO areaTrabajoAgrupadorDTO) {
		this.areaTrabajoAgrupadorDTO = areaTrabajoAgrupadorDTO;
	}

	public AreaTrabajoDTO getAreaTrabajoPrincipalDTO() {
		return areaTrabajoPrincipalDTO;
	}

	public void setAreaTrabajoPrincipalDTO(AreaTrabajoDTO areaTrabajoPrincipalDTO) {
		this.areaTrabajoPrincipalDTO = areaTrabajoPrincipalDTO;
	}

	public AreaTrabajoDTO getAreaTrabajoRelacionadaDTO() {
		return areaTrabajoRelacionadaDTO;
	}

	public void setAreaTrabajoRelacionadaDTO(AreaTrabajoDTO areaTrabajoRelacionadaDTO) {
		this.areaTrabajoRelacionadaDTO = areaTrabajoRelacionadaDTO;
	}
}
