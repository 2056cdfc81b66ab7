/*
 * Maps SSPCOTDIVGEOPOL, one node of a geopolitical hierarchy, to a JPA entity keyed by an embedded
 * id. Parent and root are stored as plain division codes and read back through lazy, read-only
 * self-references joined on CODIGODIVGEOPOL. The division type is a catalog type and value pair
 * resolved the same way. Other entities, such as the contact details, reach this table through
 * that same code column. Three transient fields carry a count, a paging flag and a selection mark
 * for callers and are never persisted.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.DivisionGeoPoliticaID;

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

/**
 * Division geopolitica (pais, provincia, canton, parroquia, ciudad, sector o zona), con su division
 * padre y la division raiz (el pais) a la que pertenece.
 */
@Entity
@Table(name = "SSPCOTDIVGEOPOL")
public class DivisionGeoPoliticaDTO extends AuditoriaBaseDTO<DivisionGeoPoliticaID> {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private DivisionGeoPoliticaID id = new DivisionGeoPoliticaID();

	@Column(name = "NOMBREDIVGEOPOL")
	private String nombreDivGeoPol;

	/**
	 * Catalog value half of the division type; tipoDivGeoPolDTO matches it together with
	 * tipoDivGeoPolTIC, so both must be set for the association to resolve.
	 */
	@Column(name = "TIPODIVGEOPOL")
	private String tipoDivGeoPol;

	/**
	 * Catalog type half of the division type pair.
	 */
	@Column(name = "TIPODIVGEOPOLTIC")
	private Integer tipoDivGeoPolTIC;

	/**
	 * Written code of the parent division; divisionGeoPoliticaPadreDTO only reads it, and a null
	 * code yields no parent.
	 */
	@Column(name = "CODIGODIVGEOPOLPADRE")
	private String codigoDivGeoPolPadre;

	/**
	 * Written code behind divisionGeoPoliticaRaizDTO; nothing here derives it from the parent
	 * chain, so keeping the two consistent is up to the caller.
	 */
	@Column(name = "CODIGODIVGEOPOLROOT")
	private String codigoDivGeoPolRoot;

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

	/** Tipo de la division (valor de catalogo). */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "TIPODIVGEOPOLTIC", referencedColumnName = "CODIGOCATALOGOTIPO", insertable = false, updatable = false),
			@JoinColumn(name = "TIPODIVGEOPOL", referencedColumnName = "CODIGOCATALOGOVALOR", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private CatalogoValorDTO tipoDivGeoPolDTO;

	/** Division que contiene a esta. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGODIVGEOPOLPADRE", referencedColumnName = "CODIGODIVGEOPOL", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private DivisionGeoPoliticaDTO divisionGeoPoliticaPadreDTO;

	/** Division raiz (pais) de esta division. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGODIVGEOPOLROOT", referencedColumnName = "CODIGODIVGEOPOL", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private DivisionGeoPoliticaDTO divisionGeoPoliticaRaizDTO;

	/** Numero de areas de trabajo de la ciudad, contado a pedido. */
	@Transient
	private Integer numeroAreasTrabajo;

	/** Pide contar el total de resultados en las busquedas paginadas. */
	@Transient
	private boolean isPaginable;

	/** Marca la division como seleccionada. */
	@Transient
	private boolean selected;

	/**
	 * Returns the live key object typed by the base class's generic parameter.
	 */
	@Override
	public DivisionGeoPoliticaID getId() {
		return id;
	}

	public void setId(DivisionGeoPoliticaID id) {
		this.id = id;
	}

	public String getNombreDivGeoPol() {
		return nombreDivGeoPol;
	}

	public void setNombreDivGeoPol(String nombreDivGeoPol) {
		this.nombreDivGeoPol = nombreDivGeoPol;
	}

	public String getTipoDivGeoPol() {
		return tipoDivGeoPol;
	}

	public void setTipoDivGeoPol(String tipoDivGeoPol) {
		this.tipoDivGeoPol = tipoDivGeoPol;
	}

	public Integer getTipoDivGeoPolTIC() {
		return tipoDivGeoPolTIC;
	}

	public void setTipoDivGeoPolTIC(Integer tipoDivGeoPolTIC) {
		this.tipoDivGeoPolTIC = tipoDivGeoPolTIC;
	}

	public String getCodigoDivGeoPolPadre() {
		return codigoDivGeoPolPadre;
	}

	public void setCodigoDivGeoPolPadre(String codigoDivGeoPolPadre) {
		this.codigoDivGeoPolPadre = codigoDivGeoPolPadre;
	}

	public String getCodigoDivGeoPolRoot() {
		return codigoDivGeoPolRoot;
	}

	public void setCodigoDivGeoPolRoot(String codigoDivGeoPolRoot) {
		this.codigoDivGeoPolRoot = codigoDivGeoPolRoot;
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

	public CatalogoValorDTO getTipoDivGeoPolDTO() {
		return tipoDivGeoPolDTO;
	}

	public void setTipoDivGeoPolDTO(CatalogoValorDTO tipoDivGeoPolDTO) {
		this.tipoDivGeoPolDTO = tipoDivGeoPolDTO;
	}

	/**
	 * Lazy, so each step up the hierarchy may run its own query; climbing from a parish to the
	 * country through parents can cost one query per level, while divisionGeoPoliticaRaizDTO
	 * reaches the root in one step.
	 */
	public DivisionGeoPoliticaDTO getDivisionGeoPoliticaPadreDTO() {
		return divisionGeoPoliticaPadreDTO;
	}

	public void setDivisionGeoPoliticaPadreDTO(DivisionGeoPoliticaDTO divisionGeoPoliticaPadreDTO) {
		this.divisionGeoPoliticaPadreDTO = divisionGeoPoliticaPadreDTO;
	}

	public DivisionGeoPoliticaDTO getDivisionGeoPoliticaRaizDTO() {
		return divisionGeoPoliticaRaizDTO;
	}

	public void setDivisionGeoPoliticaRaizDTO(DivisionGeoPoliticaDTO divisionGeoPoliticaRaizDTO) {
		this.divisionGeoPoliticaRaizDTO = divisionGeoPoliticaRaizDTO;
	}

	/**
	 * Null unless a caller counted and set it; it is never read from the table.
	 */
	public Integer getNumeroAreasTrabajo() {
		return numeroAreasTrabajo;
	}

	public void setNumeroAreasTrabajo(Integer numeroAreasTrabajo) {
		this.numeroAreasTrabajo = numeroAreasTrabajo;
	}

	/**
	 * Named getIsPaginable rather than isPaginable, so bean tools see a property called
	 * isPaginable; it is false on every new or loaded instance until set.
	 */
	public boolean getIsPaginable() {
		return isPaginable;
	}

	public void setIsPaginable(boolean isPaginable) {
		this.isPaginable = isPaginable;
	}

	/**
	 * Transient selection mark, false on every newly created or loaded instance.
	 */
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
