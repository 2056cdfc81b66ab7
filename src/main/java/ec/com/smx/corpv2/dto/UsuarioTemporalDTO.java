/*
 * Maps table SSPCOTUSUTEM to a JPA entity keyed by an embedded UsuarioTemporalID, holding an
 * account name, its type, a state and the four audit columns. It has no relations and no logic,
 * and each accessor reads or writes one field.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.UsuarioTemporalID;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Cuenta de usuario temporal generada para una cedula.
 */
@Entity
@Table(name = "SSPCOTUSUTEM")
public class UsuarioTemporalDTO extends AuditoriaBaseDTO<UsuarioTemporalID> {

	private static final long serialVersionUID = 1L;

	/**
	 * The key is initialized to an empty instance, so getId is non-null on a new object unless
	 * setId is given null.
	 */
	@EmbeddedId
	private UsuarioTemporalID id = new UsuarioTemporalID();

	/**
	 * The account name is stored as text with no length or format check here, so any limit comes
	 * from the column itself.
	 */
	@Column(name = "CUENTAUSUARIO")
	private String cuentaUsuario;

	@Column(name = "TIPOUSUARIO")
	private String tipoUsuario;

	@Column(name = "ESTADO")
	private String estado;

	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	/**
	 * TIMESTAMP keeps the date and the time of day; the register and modification values change
	 * only through their setters.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAREGISTRO")
	private Date fechaRegistro;

	@Column(name = "USUARIOMODIFICACION")
	private String usuarioModificacion;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAMODIFICACION")
	private Date fechaModificacion;

	@Override
	public UsuarioTemporalID getId() {
		return id;
	}

	public void setId(UsuarioTemporalID id) {
		this.id = id;
	}

	public String getCuentaUsuario() {
		return cuentaUsuario;
	}

	public void setCuentaUsuario(String cuentaUsuario) {
		this.cuentaUsuario = cuentaUsuario;
	}

	public String getTipoUsuario() {
		return tipoUsuario;
	}

	public void setTipoUsuario(String tipoUsuario) {
		this.tipoUsuario = tipoUsuario;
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
}
