/*
 * Maps one row of SSPCOTFUNPROPERARETRA, which ties a process profile held by an employee to a
 * work area and a sub-place, with a flag for the default assignment. The composite key object is
 * the entity's identity, reached through getId. Every association is lazy and read-only: its join
 * columns are neither insertable nor updatable, so the stored codes come only from the writable
 * mappings, and setting a related object never changes them. No association creates a database
 * foreign key, because each declares NO_CONSTRAINT.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.FuncionarioProcesoPerfilAreaTrabajoID;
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

import org.hibernate.annotations.Type;

/**
 * Perfil de un proceso asignado a un funcionario en un area de trabajo y sublugar; una de las
 * asignaciones es la de por defecto.
 */
@Entity
@Table(name = "SSPCOTFUNPROPERARETRA")
public class FuncionarioProcesoPerfilAreaTrabajoDTO extends AuditoriaBaseDTO<FuncionarioProcesoPerfilAreaTrabajoID> {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private FuncionarioProcesoPerfilAreaTrabajoID id = new FuncionarioProcesoPerfilAreaTrabajoID();

	@Column(name = "ESTADO")
	private String estado;

	/**
	 * numeric_boolean stores true as 1 and false as 0 in ESPORDEFECTO, and a null Boolean is
	 * written as a database null.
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
	 * The row's company and work-area codes select the AreaTrabajoDTO. Because the association is
	 * lazy, it is fetched on first access, and that access needs an open session.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOAREATRABAJO", referencedColumnName = "CODIGOAREATRABAJO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private AreaTrabajoDTO areaTrabajo;

	/**
	 * The target type is the same as for areaTrabajo, but the key is CODIGOAREASUBLUGARTRABAJO.
	 * The sub-place is therefore itself an AreaTrabajoDTO row in the same company, one whose
	 * CODIGOAREATRABAJO equals that code. For example, codes 10 and 25 in the two columns load two
	 * different areas.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOAREASUBLUGARTRABAJO", referencedColumnName = "CODIGOAREATRABAJO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private AreaTrabajoDTO areaSublugarTrabajo;

	/**
	 * Unlike the other joins, this one matches CODIGOPERFIL alone against PROFILEID, with no
	 * company column, so the profile is resolved without regard to the row's company.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOPERFIL", referencedColumnName = "PROFILEID", insertable = false, updatable = false,
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private ProfileDto perfil;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOPROCESO", referencedColumnName = "CODIGOPROCESO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private ProcesoDTO proceso;

	/**
	 * CODIGOCOMPANIA appears in several join lists. Every copy is read-only, so one stored column
	 * feeds all of these lookups, and they always resolve within the same company.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOFUNCIONARIO", referencedColumnName = "CODIGOFUNCIONARIO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private FuncionarioDTO funcionario;

	/**
	 * Matches the FuncionarioProcesoPerfilDTO row that has the same company, employee, process and
	 * profile codes as this row.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOFUNCIONARIO", referencedColumnName = "CODIGOFUNCIONARIO", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOPROCESO", referencedColumnName = "CODIGOPROCESO", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOPERFIL", referencedColumnName = "CODIGOPERFIL", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private FuncionarioProcesoPerfilDTO funcionarioProcesoPerfilDTO;

	/**
	 * Matches the employee's sub-place assignment by company, employee, area and sub-place, which
	 * are the same codes that areaTrabajo and areaSublugarTrabajo read.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOFUNCIONARIO", referencedColumnName = "CODIGOFUNCIONARIO", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOAREATRABAJO", referencedColumnName = "CODIGOAREATRABAJO", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOAREASUBLUGARTRABAJO", referencedColumnName = "CODIGOAREASUBLUGARTRABAJO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private FuncionarioSublugarTrabajoRelacionadoDTO funcionarioSublugarTrabajoRelacionadoDTO;

	@Override
	public FuncionarioProcesoPerfilAreaTrabajoID getId() {
		return id;
	}

	public void setId(FuncionarioProcesoPerfilAreaTrabajoID id) {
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

	public AreaTrabajoDTO getAreaTrabajo() {
		return areaTrabajo;
	}

	/**
	 * This changes only the in-memory reference. The area codes saved with the row come from their
	 * writable mappings, not from this object.
	 */
	public void setAreaTrabajo(AreaTrabajoDTO areaTrabajo) {
		this.areaTrabajo = areaTrabajo;
	}

	public AreaTrabajoDTO getAreaSublugarTrabajo() {
		return areaSublugarTrabajo;
	}

	public void setAreaSublugarTrabajo(AreaTrabajoDTO areaSublugarTrabajo) {
		this.areaSublugarTrabajo = areaSublugarTrabajo;
	}

	public ProfileDto getPerfil() {
		return perfil;
	}

	public void setPerfil(ProfileDto perfil) {
		this.perfil = perfil;
	}

	public ProcesoDTO getProceso() {
		return proceso;
	}

	public void setProceso(ProcesoDTO proceso) {
		this.proceso = proceso;
	}

	public FuncionarioDTO getFuncionario() {
		return funcionario;
	}

	public void setFuncionario(FuncionarioDTO funcionario) {
		this.funcionario = funcionario;
	}

	public FuncionarioProcesoPerfilDTO getFuncionarioProcesoPerfilDTO() {
		return funcionarioProcesoPerfilDTO;
	}

	public void setFuncionarioProcesoPerfilDTO(FuncionarioProcesoPerfilDTO funcionarioProcesoPerfilDTO) {
		this.funcionarioProcesoPerfilDTO = funcionarioProcesoPerfilDTO;
	}

	public FuncionarioSublugarTrabajoRelacionadoDTO getFuncionarioSublugarTrabajoRelacionadoDTO() {
		return funcionarioSublugarTrabajoRelacionadoDTO;
	}

	public void setFuncionarioSublugarTrabajoRelacionadoDTO(FuncionarioSublugarTrabajoRelacionadoDTO funcionarioSublugarTrabajoRelacionadoDTO) {
		this.funcionarioSublugarTrabajoRelacionadoDTO = funcionarioSublugarTrabajoRelacionadoDTO;
	}
}
