/*
 * JPA entity for table SSPCOTFUNPERFNC that grants an employee one functionality of a profile
 * option, with an on/off status, audit columns and a lazy, read-only link to the framework
 * ProfileAccessItemFunctionDto. Unlike FuncionarioPerfilDTO and the group assignments, status here
 * is a Boolean stored as a number rather than a string. The transient existe flag lives only in
 * memory and starts false on every instance.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.FuncionarioPerfilFuncionalidadID;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemFunctionDto;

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

import org.hibernate.annotations.Type;

/**
 * Funcionalidad de una opcion de un perfil asignada a un funcionario.
 */
@Entity
@Table(name = "SSPCOTFUNPERFNC")
public class FuncionarioPerfilFuncionalidadDTO extends AuditoriaBaseDTO<FuncionarioPerfilFuncionalidadID> {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private FuncionarioPerfilFuncionalidadID id = new FuncionarioPerfilFuncionalidadID();

	/**
	 * Stored through numeric_boolean as 1 or 0; a null Boolean leaves the column null, so a read
	 * can yield true, false or null.
	 */
	@Type(type = "numeric_boolean")
	@Column(name = "ESTADO")
	private Boolean estado;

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
	 * The five join columns together identify one function row: company to COMID, system to SYSID,
	 * profile to PROFILEID, option to ACCITEID and functionality to ACCITEFUNID. All five are
	 * read-only for this mapping, and no foreign key is generated for them.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "COMID", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOSISTEMA", referencedColumnName = "SYSID", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOPERFIL", referencedColumnName = "PROFILEID", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOOPCION", referencedColumnName = "ACCITEID", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOFUNCIONALIDAD", referencedColumnName = "ACCITEFUNID", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private ProfileAccessItemFunctionDto perfilOpcionFuncionalidadDTO;

	/** Indica que la asignacion ya esta grabada. */
	@Transient
	private boolean existe;

	@Override
	public FuncionarioPerfilFuncionalidadID getId() {
		return id;
	}

	public void setId(FuncionarioPerfilFuncionalidadID id) {
		this.id = id;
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

	public ProfileAccessItemFunctionDto getPerfilOpcionFuncionalidadDTO() {
		return perfilOpcionFuncionalidadDTO;
	}

	public void setPerfilOpcionFuncionalidadDTO(ProfileAccessItemFunctionDto perfilOpcionFuncionalidadDTO) {
		this.perfilOpcionFuncionalidadDTO = perfilOpcionFuncionalidadDTO;
	}

	/**
	 * Not read from the table, so an entity just loaded reports false until a caller sets it.
	 */
	public boolean isExiste() {
		return existe;
	}

	public void setExiste(boolean existe) {
		this.existe = existe;
	}
}
