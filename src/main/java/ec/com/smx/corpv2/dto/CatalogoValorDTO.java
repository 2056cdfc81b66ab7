/*
 * Maps a catalog value row of SSPCOTCATALOGOVALOR together with its type and its links to other
 * values. Both kinds of link run through SSPCOTCATVALREL, in opposite directions.
 * catalogosRelacionadosHijosCol lists the relation rows that name this value as parent, while
 * catalogosRelacionadosPadres reaches the values named as parent in rows where this value is the
 * child. The type link and the child collection are not insertable or updatable, so the stored key
 * columns, not the associated objects, decide what they return. numeroCatHijos lives only in
 * memory.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.CatalogoValorID;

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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Valor de un tipo de catalogo; sus relaciones hijas lo tienen por padre.
 */
@Entity
@Table(name = "SSPCOTCATALOGOVALOR")
public class CatalogoValorDTO extends AuditoriaBaseDTO<CatalogoValorID> {

	private static final long serialVersionUID = 1L;

	/**
	 * The key starts empty, so getId is non-null unless setId(null) is called.
	 */
	@EmbeddedId
	private CatalogoValorID id = new CatalogoValorID();

	@Column(name = "NOMBRECATALOGOVALOR")
	private String nombreCatalogoValor;

	/**
	 * Stored as text, so any ordering on this column compares strings, and "10" sorts before "9".
	 */
	@Column(name = "ORDEN")
	private String orden;

	@Column(name = "NIVELVALIDACION")
	private String nivelValidacion;

	@Column(name = "ESTADO")
	private String estado;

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
	 * Relation rows join when their CODIGOCATALOGOTIPOPADRE and CODIGOCATALOGOVALORPADRE equal
	 * this value's CODIGOCATALOGOTIPO and CODIGOCATALOGOVALOR. For value (5, "A"), every relation
	 * row with parent pair (5, "A") is included. These columns are read-only here, so membership
	 * changes only through the relation rows themselves.
	 */
	@OneToMany
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCATALOGOTIPOPADRE", referencedColumnName = "CODIGOCATALOGOTIPO", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOCATALOGOVALORPADRE", referencedColumnName = "CODIGOCATALOGOVALOR", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<CatalogoValorRelacionadoDTO> catalogosRelacionadosHijosCol;

	/** Tipo de catalogo del valor. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOCATALOGOTIPO", referencedColumnName = "CODIGOCATALOGOTIPO", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private CatalogoTipoDTO catalogoTipoDTO;

	/** Valores padre con que se relaciona el valor (SSPCOTCATVALREL); solo sirven de plantilla de busqueda. */
	@ManyToMany
	@JoinTable(name = "SSPCOTCATVALREL", joinColumns = {
			@JoinColumn(name = "CODIGOCATALOGOTIPO", referencedColumnName = "CODIGOCATALOGOTIPO"),
			@JoinColumn(name = "CODIGOCATALOGOVALOR", referencedColumnName = "CODIGOCATALOGOVALOR")}, inverseJoinColumns = {
			@JoinColumn(name = "CODIGOCATALOGOTIPOPADRE", referencedColumnName = "CODIGOCATALOGOTIPO"),
			@JoinColumn(name = "CODIGOCATALOGOVALORPADRE", referencedColumnName = "CODIGOCATALOGOVALOR")},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT), inverseForeignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<CatalogoValorDTO> catalogosRelacionadosPadres;

	/** Numero de relaciones hijas, contado a pedido. */
	@Transient
	private Integer numeroCatHijos;

	@Override
	public CatalogoValorID getId() {
		return id;
	}

	public void setId(CatalogoValorID id) {
		this.id = id;
	}

	public String getNombreCatalogoValor() {
		return nombreCatalogoValor;
	}

	public void setNombreCatalogoValor(String nombreCatalogoValor) {
		this.nombreCatalogoValor = nombreCatalogoValor;
	}

	public String getOrden() {
		return orden;
	}

	public void setOrden(String orden) {
		this.orden = orden;
	}

	public String getNivelValidacion() {
		return nivelValidacion;
	}

	public void setNivelValidacion(String nivelValidacion) {
		this.nivelValidacion = nivelValidacion;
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


	public Collection<CatalogoValorRelacionadoDTO> getCatalogosRelacionadosHijosCol() {
		return catalogosRelacionadosHijosCol;
	}

	public void setCatalogosRelacionadosHijosCol(Collection<CatalogoValorRelacionadoDTO> catalogosRelacionadosHijosCol) {
		this.catalogosRelacionadosHijosCol = catalogosRelacionadosHijosCol;
	}

	/**
	 * Lazy view of the owning type, joined on CODIGOCATALOGOTIPO. Assigning another type stores
	 * nothing, because that column is not written through this link.
	 */
	public CatalogoTipoDTO getCatalogoTipoDTO() {
		return catalogoTipoDTO;
	}

	public void setCatalogoTipoDTO(CatalogoTipoDTO catalogoTipoDTO) {
		this.catalogoTipoDTO = catalogoTipoDTO;
	}

	/**
	 * Reads SSPCOTCATVALREL as a join table. The rows match on this value's CODIGOCATALOGOTIPO and
	 * CODIGOCATALOGOVALOR, and each row's parent pair selects a parent value. For example, a row
	 * (5, "A", parent 3, "X") makes value (3, "X") a parent of (5, "A"). The same table backs the
	 * CatalogoValorRelacionadoDTO entity.
	 */
	public Collection<CatalogoValorDTO> getCatalogosRelacionadosPadres() {
		return catalogosRelacionadosPadres;
	}

	public void setCatalogosRelacionadosPadres(Collection<CatalogoValorDTO> catalogosRelacionadosPadres) {
		this.catalogosRelacionadosPadres = catalogosRelacionadosPadres;
	}

	/**
	 * The field is transient, so it is null after a load until someone sets it, and it is never
	 * written to the database.
	 */
	public Integer getNumeroCatHijos() {
		return numeroCatHijos;
	}

	public void setNumeroCatHijos(Integer numeroCatHijos) {
		this.numeroCatHijos = numeroCatHijos;
	}
}
