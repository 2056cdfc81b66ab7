/*
 * JPA entity for table SSPCOTFUNLOG that records a logistics employee by an embedded composite
 * key, a separate sequential number, the employee code and two catalog-coded attributes, plus
 * creation and change audit data. It declares no associations, so the employee and the catalog
 * entries are referenced only by raw code values and are neither loaded nor checked by this class.
 * Field access applies because the key annotation is on a field.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.FuncionarioLogisticoID;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Funcionario de logistica: su estado de usuario y su disponibilidad son valores de catalogo.
 */
@Entity
@Table(name = "SSPCOTFUNLOG")
public class FuncionarioLogisticoDTO extends AuditoriaBaseDTO<FuncionarioLogisticoID> {

	private static final long serialVersionUID = 1L;

	/**
	 * Built together with the entity, so the key object is non-null unless setId(null) is called.
	 */
	@EmbeddedId
	private FuncionarioLogisticoID id = new FuncionarioLogisticoID();

	/**
	 * Plain column outside the key with no generator declared, so it holds whatever the caller
	 * sets and is stored as null if left unset.
	 */
	@Column(name = "SECUENCIALFUNCIONARIOLOGISTICO")
	private Long secuencialFuncionarioLogistico;

	@Column(name = "CODIGOFUNCIONARIO")
	private String codigoFuncionario;

	/**
	 * Catalog type number that, together with catalogoValorEstadoUsuario, names one catalog entry;
	 * the two are set separately and nothing here checks that the pair exists.
	 */
	@Column(name = "CATALOGOTIPOESTADOUSUARIO")
	private Integer catalogoTipoEstadoUsuario;

	@Column(name = "CATALOGOVALORESTADOUSUARIO")
	private String catalogoValorEstadoUsuario;

	/**
	 * Only the value is mapped for availability; this entity has no matching catalog type column,
	 * so the row does not record which catalog the value belongs to.
	 */
	@Column(name = "CATALOGOVALORDISPONIBILIDADFUNCIONARIO")
	private String catalogoValorDisponibilidadFuncionario;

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

	@Override
	public FuncionarioLogisticoID getId() {
		return id;
	}

	public void setId(FuncionarioLogisticoID id) {
		this.id = id;
	}

	public Long getSecuencialFuncionarioLogistico() {
		return secuencialFuncionarioLogistico;
	}

	public void setSecuencialFuncionarioLogistico(Long secuencialFuncionarioLogistico) {
		this.secuencialFuncionarioLogistico = secuencialFuncionarioLogistico;
	}

	public String getCodigoFuncionario() {
		return codigoFuncionario;
	}

	public void setCodigoFuncionario(String codigoFuncionario) {
		this.codigoFuncionario = codigoFuncionario;
	}

	public Integer getCatalogoTipoEstadoUsuario() {
		return catalogoTipoEstadoUsuario;
	}

	public void setCatalogoTipoEstadoUsuario(Integer catalogoTipoEstadoUsuario) {
		this.catalogoTipoEstadoUsuario = catalogoTipoEstadoUsuario;
	}

	public String getCatalogoValorEstadoUsuario() {
		return catalogoValorEstadoUsuario;
	}

	public void setCatalogoValorEstadoUsuario(String catalogoValorEstadoUsuario) {
		this.catalogoValorEstadoUsuario = catalogoValorEstadoUsuario;
	}

	public String getCatalogoValorDisponibilidadFuncionario() {
		return catalogoValorDisponibilidadFuncionario;
	}

	public void setCatalogoValorDisponibilidadFuncionario(String catalogoValorDisponibilidadFuncionario) {
		this.catalogoValorDisponibilidadFuncionario = catalogoValorDisponibilidadFuncionario;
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
