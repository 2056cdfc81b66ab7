/*
 * JPA entity for table SSPCOTFUNPER that assigns a profile to an employee, with a status, a
 * default-profile flag and audit columns. Three read-only associations hang off its key columns:
 * the employee, the framework ProfileDto, and a collection of VistaFuncionarioPerfilSistemaDTO
 * rows. Four transient fields carry working state that is never stored and starts empty on every
 * instance Hibernate loads: the Integer counter is null and the three flags are false. Nothing in
 * this class enforces that only one assignment per employee has the default flag set.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.FuncionarioPerfilID;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;

import java.util.Collection;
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.Type;

/**
 * Perfil asignado a un funcionario; uno de sus perfiles es el perfil por defecto.
 */
@Entity
@Table(name = "SSPCOTFUNPER")
public class FuncionarioPerfilDTO extends AuditoriaBaseDTO<FuncionarioPerfilID> {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private FuncionarioPerfilID id = new FuncionarioPerfilID();

	@Column(name = "ESTADO")
	private String estado;

	/**
	 * numeric_boolean is the Hibernate type that stores the Boolean as a number, 1 for true and 0
	 * for false; a null field leaves the column null.
	 */
	@Type(type = "numeric_boolean")
	@Column(name = "ESPERFILPORDEFECTO")
	private Boolean esPerfilPorDefecto;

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
	 * Lazy, read-only link to the employee through the company and employee code columns; the
	 * mapping never writes them, and NO_CONSTRAINT stops schema generation from adding a foreign
	 * key.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOFUNCIONARIO", referencedColumnName = "CODIGOFUNCIONARIO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private FuncionarioDTO funcionarioDTO;

	/**
	 * Single-column join that matches this row's CODIGOPERFIL to PROFILEID of the framework
	 * profile, read-only like the employee link.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOPERFIL", referencedColumnName = "PROFILEID", insertable = false, updatable = false,
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private ProfileDto perfilDTO;

	/**
	 * With join columns on a OneToMany, the three named columns belong to the view's table and
	 * each must equal the same-named column of this row. The collection therefore holds every view
	 * row for this company, employee and profile, and it is fetched lazily, which is the JPA
	 * default for OneToMany.
	 */
	@OneToMany
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOFUNCIONARIO", referencedColumnName = "CODIGOFUNCIONARIO", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOPERFIL", referencedColumnName = "CODIGOPERFIL", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<VistaFuncionarioPerfilSistemaDTO> vistaFuncionarioPerfilSistemas;

	/** Numero de sistemas del funcionario en el perfil, contado a pedido. */
	@Transient
	private Integer conteoSistemasFuncionario;

	/** Indica que la asignacion ya esta grabada. */
	@Transient
	private boolean existe;

	/** Indica que al funcionario se le delega la opcion que se esta delegando. */
	@Transient
	private boolean delegated;

	/** Indica que la asignacion se muestra. */
	@Transient
	private boolean rendered;

	@Override
	public FuncionarioPerfilID getId() {
		return id;
	}

	public void setId(FuncionarioPerfilID id) {
		this.id = id;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public Boolean getEsPerfilPorDefecto() {
		return esPerfilPorDefecto;
	}

	public void setEsPerfilPorDefecto(Boolean esPerfilPorDefecto) {
		this.esPerfilPorDefecto = esPerfilPorDefecto;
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

	public FuncionarioDTO getFuncionarioDTO() {
		return funcionarioDTO;
	}

	public void setFuncionarioDTO(FuncionarioDTO funcionarioDTO) {
		this.funcionarioDTO = funcionarioDTO;
	}

	public ProfileDto getPerfilDTO() {
		return perfilDTO;
	}

	public void setPerfilDTO(ProfileDto perfilDTO) {
		this.perfilDTO = perfilDTO;
	}

	public Collection<VistaFuncionarioPerfilSistemaDTO> getVistaFuncionarioPerfilSistemas() {
		return vistaFuncionarioPerfilSistemas;
	}

	public void setVistaFuncionarioPerfilSistemas(Collection<VistaFuncionarioPerfilSistemaDTO> vistaFuncionarioPerfilSistemas) {
		this.vistaFuncionarioPerfilSistemas = vistaFuncionarioPerfilSistemas;
	}

	/**
	 * Returns null until a caller stores a count; reloading the entity resets it.
	 */
	public Integer getConteoSistemasFuncionario() {
		return conteoSistemasFuncionario;
	}

	public void setConteoSistemasFuncionario(Integer conteoSistemasFuncionario) {
		this.conteoSistemasFuncionario = conteoSistemasFuncionario;
	}

	/**
	 * False on any instance just loaded by Hibernate, because transient fields are not read from
	 * the table.
	 */
	public boolean isExiste() {
		return existe;
	}

	public void setExiste(boolean existe) {
		this.existe = existe;
	}

	public boolean isDelegated() {
		return delegated;
	}

	public void setDelegated(boolean delegated) {
		this.delegated = delegated;
	}

	public boolean isRendered() {
		return rendered;
	}

	public void setRendered(boolean rendered) {
		this.rendered = rendered;
	}
}
