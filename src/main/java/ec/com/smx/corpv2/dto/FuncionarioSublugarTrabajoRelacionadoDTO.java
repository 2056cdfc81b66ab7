/*
 * Maps one row of SSPCOTFUNSUBLUGTRAREL with a composite key, two flags stored as numbers, and
 * audit columns. Unlike most sibling entities, its status is a Boolean stored as a number rather
 * than a string. Two lazy read-only associations use the shared key columns to reach the sub-place
 * definition and the employee's area assignment, and neither creates a database foreign key.
 * FuncionarioProcesoPerfilAreaTrabajoDTO points to this entity by company, employee, area and
 * sub-place.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.FuncionarioSublugarTrabajoRelacionadoID;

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

import org.hibernate.annotations.Type;

/**
 * Sublugar de un area de trabajo asignado a un funcionario; uno de ellos es el sublugar por defecto.
 */
@Entity
@Table(name = "SSPCOTFUNSUBLUGTRAREL")
public class FuncionarioSublugarTrabajoRelacionadoDTO extends AuditoriaBaseDTO<FuncionarioSublugarTrabajoRelacionadoID> {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private FuncionarioSublugarTrabajoRelacionadoID id = new FuncionarioSublugarTrabajoRelacionadoID();

	/**
	 * Stored as 1 or 0. Code that tests this status must compare Boolean values, not the string
	 * codes that estado holds in the other entities of this package.
	 */
	@Type(type = "numeric_boolean")
	@Column(name = "ESTADO")
	private Boolean estado;

	/**
	 * Also stored as 1 or 0. Nothing in this class limits how many rows for one employee carry
	 * true.
	 */
	@Type(type = "numeric_boolean")
	@Column(name = "ESPORDEFECTO")
	private Boolean esPorDefecto;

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
	 * Keyed by company, area and sub-place codes with no employee column, so every employee
	 * assigned the same sub-place points at this same target row.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOAREATRABAJO", referencedColumnName = "CODIGOAREATRABAJO", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOAREASUBLUGARTRABAJO", referencedColumnName = "CODIGOAREASUBLUGARTRABAJO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private AreaSublugarTrabajoDTO areaSublugarTrabajoDTO;

	/**
	 * Keyed by company, employee and area, without the sub-place, so each sub-place assignment
	 * resolves to the employee's assignment to the enclosing area.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOFUNCIONARIO", referencedColumnName = "CODIGOFUNCIONARIO", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOAREATRABAJO", referencedColumnName = "CODIGOAREATRABAJO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private FuncionarioAreaTrabajoDTO funcionarioAreaTrabajoDTO;

	@Override
	public FuncionarioSublugarTrabajoRelacionadoID getId() {
		return id;
	}

	public void setId(FuncionarioSublugarTrabajoRelacionadoID id) {
		this.id = id;
	}

	/**
	 * Returns the wrapper, which is null when the column is null. Unboxing it directly in a
	 * condition would then throw NullPointerException.
	 */
	public Boolean getEstado() {
		return estado;
	}

	public void setEstado(Boolean estado) {
		this.estado = estado;
	}

	public Boolean getEsPorDefecto() {
		return esPorDefecto;
	}

	public void setEsPorDefecto(Boolean esPorDefecto) {
		this.esPorDefecto = esPorDefecto;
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

	public AreaSublugarTrabajoDTO getAreaSublugarTrabajoDTO() {
		return areaSublugarTrabajoDTO;
	}

	/**
	 * Changing this reference leaves the stored area and sub-place codes untouched, because the
	 * join columns are read-only.
	 */
	public void setAreaSublugarTrabajoDTO(AreaSublugarTrabajoDTO areaSublugarTrabajoDTO) {
		this.areaSublugarTrabajoDTO = areaSublugarTrabajoDTO;
	}

	public FuncionarioAreaTrabajoDTO getFuncionarioAreaTrabajoDTO() {
		return funcionarioAreaTrabajoDTO;
	}

	public void setFuncionarioAreaTrabajoDTO(FuncionarioAreaTrabajoDTO funcionarioAreaTrabajoDTO) {
		this.funcionarioAreaTrabajoDTO = funcionarioAreaTrabajoDTO;
	}
}
