/*
 * JPA entity for table SSPCOTFUNPEROP that gives an employee one option of a profile, keyed by an
 * embedded composite identifier. Four Boolean flags (status, favourite, direct access and
 * authorised) are each stored as a number through Hibernate's numeric_boolean type, and a
 * delegating employee code sits beside them. The framework ProfileAccessItemDto for the option is
 * joined lazily from four columns and is only read, never written, through this mapping.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.FuncionarioPerfilOpcionID;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemDto;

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
 * Opcion (item de acceso) de un perfil asignada a un funcionario, con sus marcas de favorito, acceso
 * directo y autorizacion; una opcion delegada guarda el funcionario que la delego.
 */
@Entity
@Table(name = "SSPCOTFUNPEROP")
public class FuncionarioPerfilOpcionDTO extends AuditoriaBaseDTO<FuncionarioPerfilOpcionID> {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private FuncionarioPerfilOpcionID id = new FuncionarioPerfilOpcionID();

	/**
	 * Each of these four flags maps true to 1, false to 0 and null to a null column; they are
	 * independent, and nothing here ties favourite or direct access to the option being active or
	 * authorised.
	 */
	@Type(type = "numeric_boolean")
	@Column(name = "ESTADO")
	private Boolean estado;

	@Type(type = "numeric_boolean")
	@Column(name = "ESFAVORITO")
	private Boolean esFavorito;

	@Type(type = "numeric_boolean")
	@Column(name = "ESACCESODIRECTO")
	private Boolean esAccesoDirecto;

	@Type(type = "numeric_boolean")
	@Column(name = "ESAUTORIZADO")
	private Boolean esAutorizado;

	/**
	 * Plain code column with no association, so this entity neither loads the delegating employee
	 * nor checks it against any table.
	 */
	@Column(name = "CODIGOFUNCIONARIODELEGADOR")
	private String codigoFuncionarioDelegador;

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
	 * The company, system, profile and option columns of this row match COMID, SYSID, PROFILEID
	 * and ACCITEID of the access item. FuncionarioPerfilFuncionalidadDTO joins on the same four
	 * columns and adds the functionality column.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "COMID", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOSISTEMA", referencedColumnName = "SYSID", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOPERFIL", referencedColumnName = "PROFILEID", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOOPCION", referencedColumnName = "ACCITEID", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private ProfileAccessItemDto perfilOpcionDTO;

	@Override
	public FuncionarioPerfilOpcionID getId() {
		return id;
	}

	public void setId(FuncionarioPerfilOpcionID id) {
		this.id = id;
	}

	public Boolean getEstado() {
		return estado;
	}

	public void setEstado(Boolean estado) {
		this.estado = estado;
	}

	public Boolean getEsFavorito() {
		return esFavorito;
	}

	public void setEsFavorito(Boolean esFavorito) {
		this.esFavorito = esFavorito;
	}

	public Boolean getEsAccesoDirecto() {
		return esAccesoDirecto;
	}

	public void setEsAccesoDirecto(Boolean esAccesoDirecto) {
		this.esAccesoDirecto = esAccesoDirecto;
	}

	public Boolean getEsAutorizado() {
		return esAutorizado;
	}

	public void setEsAutorizado(Boolean esAutorizado) {
		this.esAutorizado = esAutorizado;
	}

	public String getCodigoFuncionarioDelegador() {
		return codigoFuncionarioDelegador;
	}

	public void setCodigoFuncionarioDelegador(String codigoFuncionarioDelegador) {
		this.codigoFuncionarioDelegador = codigoFuncionarioDelegador;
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
	 * Returns the lazy reference; reading its fields loads the access item and needs an open
	 * session.
	 */
	public ProfileAccessItemDto getPerfilOpcionDTO() {
		return perfilOpcionDTO;
	}

	public void setPerfilOpcionDTO(ProfileAccessItemDto perfilOpcionDTO) {
		this.perfilOpcionDTO = perfilOpcionDTO;
	}
}
