/*
 * Maps one row of table SSPCOTARESUBLUGTRA, which links a work area to another work area that acts
 * as its sublocation. The embedded id holds the key, and the scalar fields read and write the
 * relation type codes, the Boolean state, and the audit users and timestamps. The two
 * AreaTrabajoDTO references are lazy, read-only views built from columns of the same row. Both
 * join on the single CODIGOCOMPANIA column, so the place and the sublocation are looked up within
 * the same company.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.AreaSublugarTrabajoID;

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
 * Relacion entre un area de trabajo (lugar) y otra area que es su sublugar.
 */
@Entity
@Table(name = "SSPCOTARESUBLUGTRA")
public class AreaSublugarTrabajoDTO extends AuditoriaBaseDTO<AreaSublugarTrabajoID> {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private AreaSublugarTrabajoID id = new AreaSublugarTrabajoID();

	/**
	 * Stored as a pair with tipoRelacionValor. No relation object is mapped for these two columns
	 * here, so only the raw codes are available.
	 */
	@Column(name = "CODIGOTIPORELACION")
	private Integer codigoTipoRelacion;

	@Column(name = "TIPORELACIONVALOR")
	private String tipoRelacionValor;

	/**
	 * Unlike the other entities next to it, the state is a Boolean here, so null means unset
	 * rather than an empty code.
	 */
	@Column(name = "ESTADO")
	private Boolean estado;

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

	/** El lugar. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOAREATRABAJO", referencedColumnName = "CODIGOAREATRABAJO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private AreaTrabajoDTO areaTrabajoDTO;

	/** El sublugar. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOAREASUBLUGARTRABAJO", referencedColumnName = "CODIGOAREATRABAJO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private AreaTrabajoDTO subLugarTrabajoDTO;

	/**
	 * Implements the key accessor that AuditoriaBaseDTO declares abstract.
	 */
	@Override
	public AreaSublugarTrabajoID getId() {
		return id;
	}

	public void setId(AreaSublugarTrabajoID id) {
		this.id = id;
	}

	public Integer getCodigoTipoRelacion() {
		return codigoTipoRelacion;
	}

	public void setCodigoTipoRelacion(Integer codigoTipoRelacion) {
		this.codigoTipoRelacion = codigoTipoRelacion;
	}

	public String getTipoRelacionValor() {
		return tipoRelacionValor;
	}

	public void setTipoRelacionValor(String tipoRelacionValor) {
		this.tipoRelacionValor = tipoRelacionValor;
	}

	public Boolean getEstado() {
		return estado;
	}

	public void setEstado(Boolean estado) {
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

	/**
	 * Loaded on first access. Its join columns are neither inserted nor updated, so
	 * setAreaTrabajoDTO changes only this object, not CODIGOAREATRABAJO in the row.
	 */
	public AreaTrabajoDTO getAreaTrabajoDTO() {
		return areaTrabajoDTO;
	}

	public void setAreaTrabajoDTO(AreaTrabajoDTO areaTrabajoDTO) {
		this.areaTrabajoDTO = areaTrabajoDTO;
	}

	/**
	 * Found through CODIGOAREASUBLUGARTRABAJO against CODIGOAREATRABAJO of the area table. As with
	 * the place, setting a different object here does not write that column.
	 */
	public AreaTrabajoDTO getSubLugarTrabajoDTO() {
		return subLugarTrabajoDTO;
	}

	public void setSubLugarTrabajoDTO(AreaTrabajoDTO subLugarTrabajoDTO) {
		this.subLugarTrabajoDTO = subLugarTrabajoDTO;
	}
}
