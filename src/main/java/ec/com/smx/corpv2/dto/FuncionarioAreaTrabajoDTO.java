/*
 * JPA entity for table SSPCOTFUNARETRA that links a funcionario to a work area under the composite
 * key FuncionarioAreaTrabajoID. It carries a status, a default-area flag, a printer code and audit
 * columns. Two lazy, read-only many-to-one associations expose the area and the funcionario over
 * the company, area and funcionario columns. Changing which area or funcionario a row refers to
 * means changing the columns those associations join on, not assigning the associated objects.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.FuncionarioAreaTrabajoID;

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
 * Area de trabajo asignada a un funcionario; una de ellas es el area por defecto.
 */
@Entity
@Table(name = "SSPCOTFUNARETRA")
public class FuncionarioAreaTrabajoDTO extends AuditoriaBaseDTO<FuncionarioAreaTrabajoID> {

	private static final long serialVersionUID = 1L;

	/**
	 * The key object is created with the entity, so its parts can be filled through getId() before
	 * the row is saved.
	 */
	@EmbeddedId
	private FuncionarioAreaTrabajoID id = new FuncionarioAreaTrabajoID();

	@Column(name = "ESTADO")
	private String estado;

	/**
	 * Stored as 1 or 0. Nothing in this class stops more than one area of the same funcionario
	 * from being flagged as the default.
	 */
	@Type(type = "numeric_boolean")
	@Column(name = "ESPORDEFECTO")
	private Boolean esPorDefecto;

	/** Impresora por defecto del funcionario en el area. */
	@Column(name = "CODIGOIMPRESORA")
	private Long codigoImpresora;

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
	 * Joined on CODIGOCOMPANIA and CODIGOAREATRABAJO, neither of which is declared as a field of
	 * this class. Because insertable and updatable are false, assigning a different AreaTrabajoDTO
	 * is not saved.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOAREATRABAJO", referencedColumnName = "CODIGOAREATRABAJO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private AreaTrabajoDTO areaTrabajoDTO;

	/**
	 * Follows the same pattern over CODIGOCOMPANIA and CODIGOFUNCIONARIO, so both associations
	 * share the company column. NO_CONSTRAINT stops schema generation from adding a foreign key
	 * for either of them.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOFUNCIONARIO", referencedColumnName = "CODIGOFUNCIONARIO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private FuncionarioDTO funcionarioDTO;

	@Override
	public FuncionarioAreaTrabajoID getId() {
		return id;
	}

	public void setId(FuncionarioAreaTrabajoID id) {
		this.id = id;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public Boolean getEsPorDefecto() {
		return esPorDefecto;
	}

	public void setEsPorDefecto(Boolean esPorDefecto) {
		this.esPorDefecto = esPorDefecto;
	}

	public Long getCodigoImpresora() {
		return codigoImpresora;
	}

	public void setCodigoImpresora(Long codigoImpresora) {
		this.codigoImpresora = codigoImpresora;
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

	public AreaTrabajoDTO getAreaTrabajoDTO() {
		return areaTrabajoDTO;
	}

	public void setAreaTrabajoDTO(AreaTrabajoDTO areaTrabajoDTO) {
		this.areaTrabajoDTO = areaTrabajoDTO;
	}

	public FuncionarioDTO getFuncionarioDTO() {
		return funcionarioDTO;
	}

	public void setFuncionarioDTO(FuncionarioDTO funcionarioDTO) {
		this.funcionarioDTO = funcionarioDTO;
	}
}
