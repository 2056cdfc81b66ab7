/*
 * A read-only entity over select * from SSPCOVDATSES that gives, for each session key, the
 * company, user code and account, full name, profile code and name, work area code and name, and
 * establishment name. @Synchronize lists KSSEGTUSER, SSPCOTFUNCIONARIO, SSPCOTFUNPER,
 * KSSEGTPROFILE, SSPCOTAREATRABAJO and SSPCOTESTABLECIMIENTO, so pending writes to any of them are
 * flushed before the query. The two transient fields, codigoSistema and listaFuncionarioPerfil,
 * are not mapped, and both are null on a loaded instance until a caller sets them.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.VistaDatosSesionID;

import java.util.Collection;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Transient;

import org.hibernate.annotations.Immutable;
import org.hibernate.annotations.Subselect;
import org.hibernate.annotations.Synchronize;

/**
 * Datos del pie del panel principal para la sesion de un usuario en un perfil: el funcionario, su
 * area de trabajo y su establecimiento (vista SSPCOVDATSES).
 */
@Entity
@Immutable
@Subselect("select * from SSPCOVDATSES")
@Synchronize({"KSSEGTUSER", "SSPCOTFUNCIONARIO", "SSPCOTFUNPER", "KSSEGTPROFILE", "SSPCOTAREATRABAJO", "SSPCOTESTABLECIMIENTO"})
public class VistaDatosSesionDTO extends AuditoriaBaseDTO<VistaDatosSesionID> {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private VistaDatosSesionID id = new VistaDatosSesionID();

	// codigoCompania and codigoAreaTrabajo are Integer, so a null in the view arrives as null, and
	// unboxing it into an int would throw NullPointerException.
	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOUSUARIO")
	private String codigoUsuario;

	@Column(name = "CUENTAUSUARIO")
	private String cuentaUsuario;

	@Column(name = "NOMBRECOMPLETO")
	private String nombreCompleto;

	// The profile and user codes are strings, while the company and area codes are Integer, so
	// keep the types apart when comparing keys.
	@Column(name = "CODIGOPERFIL")
	private String codigoPerfil;

	@Column(name = "NOMBREPERFIL")
	private String nombrePerfil;

	@Column(name = "CODIGOAREATRABAJO")
	private Integer codigoAreaTrabajo;

	@Column(name = "NOMBREAREATRABAJO")
	private String nombreAreaTrabajo;

	@Column(name = "NOMBREESTABLECIMIENTO")
	private String nombreEstablecimiento;

	/** Sistema de la sesion, con que se arma el menu. */
	@Transient
	private String codigoSistema;

	/** Menu del usuario en el perfil y sistema. */
	@Transient
	private Collection<VistaFuncionarioPerfilOpcionDTO> listaFuncionarioPerfil;

	@Override
	public VistaDatosSesionID getId() {
		return id;
	}

	public void setId(VistaDatosSesionID id) {
		this.id = id;
	}

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public String getCodigoUsuario() {
		return codigoUsuario;
	}

	public void setCodigoUsuario(String codigoUsuario) {
		this.codigoUsuario = codigoUsuario;
	}

	public String getCuentaUsuario() {
		return cuentaUsuario;
	}

	public void setCuentaUsuario(String cuentaUsuario) {
		this.cuentaUsuario = cuentaUsuario;
	}

	public String getNombreCompleto() {
		return nombreCompleto;
	}

	public void setNombreCompleto(String nombreCompleto) {
		this.nombreCompleto = nombreCompleto;
	}

	public String getCodigoPerfil() {
		return codigoPerfil;
	}

	public void setCodigoPerfil(String codigoPerfil) {
		this.codigoPerfil = codigoPerfil;
	}

	public String getNombrePerfil() {
		return nombrePerfil;
	}

	public void setNombrePerfil(String nombrePerfil) {
		this.nombrePerfil = nombrePerfil;
	}

	public Integer getCodigoAreaTrabajo() {
		return codigoAreaTrabajo;
	}

	public void setCodigoAreaTrabajo(Integer codigoAreaTrabajo) {
		this.codigoAreaTrabajo = codigoAreaTrabajo;
	}

	public String getNombreAreaTrabajo() {
		return nombreAreaTrabajo;
	}

	public void setNombreAreaTrabajo(String nombreAreaTrabajo) {
		this.nombreAreaTrabajo = nombreAreaTrabajo;
	}

	public String getNombreEstablecimiento() {
		return nombreEstablecimiento;
	}

	public void setNombreEstablecimiento(String nombreEstablecimiento) {
		this.nombreEstablecimiento = nombreEstablecimiento;
	}

	// The query does not fill this value; it stays null on a loaded instance until
	// setCodigoSistema is called.
	public String getCodigoSistema() {
		return codigoSistema;
	}

	public void setCodigoSistema(String codigoSistema) {
		this.codigoSistema = codigoSistema;
	}

	// This returns null, not an empty collection, until a list is set, so check for null before
	// iterating.
	public Collection<VistaFuncionarioPerfilOpcionDTO> getListaFuncionarioPerfil() {
		return listaFuncionarioPerfil;
	}

	public void setListaFuncionarioPerfil(Collection<VistaFuncionarioPerfilOpcionDTO> listaFuncionarioPerfil) {
		this.listaFuncionarioPerfil = listaFuncionarioPerfil;
	}
}
