/*
 * Maps one row of SSPCOTCATALOGOTIPO, a catalog type, through JPA, with its name, parent code,
 * state and audit columns, plus a one-to-many link to the catalog values filed under it. The key
 * is an embedded CatalogoTipoID, and getId implements the generic id accessor of AuditoriaBaseDTO.
 * The parent type is held only as a raw code, so walking up the hierarchy takes a separate lookup
 * by that code.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.CatalogoTipoID;

import java.util.Collection;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Tipo de catalogo, con sus valores.
 */
@Entity
@Table(name = "SSPCOTCATALOGOTIPO")
public class CatalogoTipoDTO extends AuditoriaBaseDTO<CatalogoTipoID> {

	private static final long serialVersionUID = 1L;

	/**
	 * The key starts as an empty instance, so callers can fill its parts at once, and getId
	 * returns null only after setId(null).
	 */
	@EmbeddedId
	private CatalogoTipoID id = new CatalogoTipoID();

	@Column(name = "NOMBRECATALOGOTIPO")
	private String nombreCatalogoTipo;

	/**
	 * Plain Integer code with no association mapped, so nothing here loads or checks the parent
	 * type.
	 */
	@Column(name = "CODIGOCATALOGOTIPOPADRE")
	private Integer codigoCatalogoTipoPadre;

	@Column(name = "ESTADO")
	private String estado;

	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	/**
	 * TIMESTAMP keeps both the date and the time of day, and fechaModificacion below does the
	 * same.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAREGISTRO")
	private Date fechaRegistro;

	@Column(name = "USUARIOMODIFICACION")
	private String usuarioModificacion;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAMODIFICACION")
	private Date fechaModificacion;

	/**
	 * The join column lives in SSPCOTCATALOGOVALOR and this mapping never writes it, so adding a
	 * value to the collection does not attach it to the type. Each value row's own
	 * CODIGOCATALOGOTIPO decides membership. For a type with code 4, the collection holds every
	 * value row whose CODIGOCATALOGOTIPO is 4.
	 */
	@OneToMany
	@JoinColumn(name = "CODIGOCATALOGOTIPO", referencedColumnName = "CODIGOCATALOGOTIPO", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<CatalogoValorDTO> catalogoValores;

	@Override
	public CatalogoTipoID getId() {
		return id;
	}

	public void setId(CatalogoTipoID id) {
		this.id = id;
	}

	public String getNombreCatalogoTipo() {
		return nombreCatalogoTipo;
	}

	public void setNombreCatalogoTipo(String nombreCatalogoTipo) {
		this.nombreCatalogoTipo = nombreCatalogoTipo;
	}

	public Integer getCodigoCatalogoTipoPadre() {
		return codigoCatalogoTipoPadre;
	}

	public void setCodigoCatalogoTipoPadre(Integer codigoCatalogoTipoPadre) {
		this.codigoCatalogoTipoPadre = codigoCatalogoTipoPadre;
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

	public Collection<CatalogoValorDTO> getCatalogoValores() {
		return catalogoValores;
	}

	public void setCatalogoValores(Collection<CatalogoValorDTO> catalogoValores) {
		this.catalogoValores = catalogoValores;
	}
}
