/*
 * Maps one row of SSPCOTGRUPOTRABAJO: a work group with a name, a reference code, a catalog-typed
 * kind, an optional parent, a status and audit columns, with the group code in its key drawn from
 * a custom sequence generator. The type and the parent are stored as plain writable columns and
 * are also exposed as lazy read-only associations built on those same columns, so persisting a
 * change means setting the scalar fields. Three lazy collections reach the group's areas, zones
 * and employees by company and group code. Transient fields carry subgroups and counts that only a
 * caller fills, and the getTiene methods report whether collections are loaded.
 */
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.GeneradorSecuencial;
import ec.com.smx.corpv2.dto.id.GrupoTrabajoID;

import java.util.Collection;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * Grupo de trabajo (de areas o de zonas), que puede tener un grupo padre.
 */
@Entity
@Table(name = "SSPCOTGRUPOTRABAJO")
public class GrupoTrabajoDTO extends AuditoriaBaseDTO<GrupoTrabajoID> {

	private static final long serialVersionUID = 1L;

	/**
	 * The generator is configured with sequence SSPCOSECGRUPOTRABAJO for the codigoGrupoTrabajo
	 * part of the key.
	 */
	@EmbeddedId
	@GeneratedValue(generator = "secuenciaGrupoTrabajoID")
	@GenericGenerator(name = "secuenciaGrupoTrabajoID", strategy = GeneradorSecuencial.ESTRATEGIA, parameters = {
			@Parameter(name = GeneradorSecuencial.PROPIEDAD, value = "codigoGrupoTrabajo"),
			@Parameter(name = GeneradorSecuencial.SECUENCIA, value = "SSPCOSECGRUPOTRABAJO")})
	private GrupoTrabajoID id = new GrupoTrabajoID();

	@Column(name = "NOMBREGRUPOTRABAJO")
	private String nombreGrupoTrabajo;

	@Column(name = "CODIGOREFERENCIA")
	private String codigoReferencia;

	/**
	 * Paired with tipoGrupoTrabajo. Together the two columns select one CatalogoValorDTO, this one
	 * as the catalog type code and the other as the value code. Changing only one of them points
	 * the association at a different catalog entry, or at none.
	 */
	@Column(name = "TIPOGRUPOTRABAJOTIC")
	private Integer tipoGrupoTrabajoTIC;

	/**
	 * The writable copy of the catalog value code. An insert or update stores this field, not
	 * tipoGrupoTrabajoDTO.
	 */
	@Column(name = "TIPOGRUPOTRABAJO")
	private String tipoGrupoTrabajo;

	/**
	 * The writable parent link. The self-join reads this column together with CODIGOCOMPANIA, so a
	 * parent is looked up only within the group's own company. A null here leaves the group with
	 * no parent to match.
	 */
	@Column(name = "CODIGOGRUPOTRABAJOPADRE")
	private Long codigoGrupoTrabajoPadre;

	@Column(name = "ESTADOGRUPOTRABAJO")
	private String estadoGrupoTrabajo;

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
	 * A read-only view of the two type columns; setting it alone changes nothing in the table.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "TIPOGRUPOTRABAJOTIC", referencedColumnName = "CODIGOCATALOGOTIPO", insertable = false, updatable = false),
			@JoinColumn(name = "TIPOGRUPOTRABAJO", referencedColumnName = "CODIGOCATALOGOVALOR", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private CatalogoValorDTO tipoGrupoTrabajoDTO;

	/**
	 * A lazily loaded self-reference to the parent group. Walking up several levels triggers one
	 * fetch per level.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOGRUPOTRABAJOPADRE", referencedColumnName = "CODIGOGRUPOTRABAJO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private GrupoTrabajoDTO grupoTrabajoPadreDTO;

	/**
	 * The group's areas, matched on GrupoAreaTrabajoDTO rows with the same company and group code,
	 * and fetched lazily by default as a one-to-many.
	 */
	@OneToMany
	@org.hibernate.annotations.ForeignKey(name = "none")
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOGRUPOTRABAJO", referencedColumnName = "CODIGOGRUPOTRABAJO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<GrupoAreaTrabajoDTO> grupoAreasTrabajo;

	/**
	 * The group's zones, matched the same way on GrupoZonaDTO rows.
	 */
	@OneToMany
	@org.hibernate.annotations.ForeignKey(name = "none")
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOGRUPOTRABAJO", referencedColumnName = "CODIGOGRUPOTRABAJO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<GrupoZonaDTO> grupoZonas;

	/**
	 * Employee memberships, matched on FuncionarioGrupoTrabajoDTO rows by company and group code.
	 */
	@OneToMany
	@org.hibernate.annotations.ForeignKey(name = "none")
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOGRUPOTRABAJO", referencedColumnName = "CODIGOGRUPOTRABAJO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<FuncionarioGrupoTrabajoDTO> funcionariosGrupoTrabajo;

	/** Subgrupos del grupo, cargados al consultar. */
	@Transient
	private Collection<GrupoTrabajoDTO> subGruposTrabajo;

	/** Numero de subgrupos, contado a pedido. */
	@Transient
	private Integer numeroSubGrupos;

	/** Numero de areas de trabajo del grupo, contado a pedido. */
	@Transient
	private Integer numeroLocales;

	@Override
	public GrupoTrabajoID getId() {
		return id;
	}

	public void setId(GrupoTrabajoID id) {
		this.id = id;
	}

	public String getNombreGrupoTrabajo() {
		return nombreGrupoTrabajo;
	}

	public void setNombreGrupoTrabajo(String nombreGrupoTrabajo) {
		this.nombreGrupoTrabajo = nombreGrupoTrabajo;
	}

	public String getCodigoReferencia() {
		return codigoReferencia;
	}

	public void setCodigoReferencia(String codigoReferencia) {
		this.codigoReferencia = codigoReferencia;
	}

	public Integer getTipoGrupoTrabajoTIC() {
		return tipoGrupoTrabajoTIC;
	}

	public void setTipoGrupoTrabajoTIC(Integer tipoGrupoTrabajoTIC) {
		this.tipoGrupoTrabajoTIC = tipoGrupoTrabajoTIC;
	}

	public String getTipoGrupoTrabajo() {
		return tipoGrupoTrabajo;
	}

	public void setTipoGrupoTrabajo(String tipoGrupoTrabajo) {
		this.tipoGrupoTrabajo = tipoGrupoTrabajo;
	}

	/**
	 * Returning the raw code lets callers test for a parent without initialising the lazy
	 * grupoTrabajoPadreDTO.
	 */
	public Long getCodigoGrupoTrabajoPadre() {
		return codigoGrupoTrabajoPadre;
	}

	public void setCodigoGrupoTrabajoPadre(Long codigoGrupoTrabajoPadre) {
		this.codigoGrupoTrabajoPadre = codigoGrupoTrabajoPadre;
	}

	public String getEstadoGrupoTrabajo() {
		return estadoGrupoTrabajo;
	}

	public void setEstadoGrupoTrabajo(String estadoGrupoTrabajo) {
		this.estadoGrupoTrabajo = estadoGrupoTrabajo;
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

	public CatalogoValorDTO getTipoGrupoTrabajoDTO() {
		return tipoGrupoTrabajoDTO;
	}

	public void setTipoGrupoTrabajoDTO(CatalogoValorDTO tipoGrupoTrabajoDTO) {
		this.tipoGrupoTrabajoDTO = tipoGrupoTrabajoDTO;
	}

	public GrupoTrabajoDTO getGrupoTrabajoPadreDTO() {
		return grupoTrabajoPadreDTO;
	}

	/**
	 * This does not persist a new parent; set codigoGrupoTrabajoPadre for that.
	 */
	public void setGrupoTrabajoPadreDTO(GrupoTrabajoDTO grupoTrabajoPadreDTO) {
		this.grupoTrabajoPadreDTO = grupoTrabajoPadreDTO;
	}

	public Collection<GrupoAreaTrabajoDTO> getGrupoAreasTrabajo() {
		return grupoAreasTrabajo;
	}

	public void setGrupoAreasTrabajo(Collection<GrupoAreaTrabajoDTO> grupoAreasTrabajo) {
		this.grupoAreasTrabajo = grupoAreasTrabajo;
	}

	public Collection<GrupoZonaDTO> getGrupoZonas() {
		return grupoZonas;
	}

	public void setGrupoZonas(Collection<GrupoZonaDTO> grupoZonas) {
		this.grupoZonas = grupoZonas;
	}

	public Collection<FuncionarioGrupoTrabajoDTO> getFuncionariosGrupoTrabajo() {
		return funcionariosGrupoTrabajo;
	}

	public void setFuncionariosGrupoTrabajo(Collection<FuncionarioGrupoTrabajoDTO> funcionariosGrupoTrabajo) {
		this.funcionariosGrupoTrabajo = funcionariosGrupoTrabajo;
	}

	/**
	 * subGruposTrabajo is transient, so JPA neither stores nor loads it, and it stays null until a
	 * caller sets it. It is separate from the parent link, which is the only persisted side of the
	 * hierarchy.
	 */
	public Collection<GrupoTrabajoDTO> getSubGruposTrabajo() {
		return subGruposTrabajo;
	}

	public void setSubGruposTrabajo(Collection<GrupoTrabajoDTO> subGruposTrabajo) {
		this.subGruposTrabajo = subGruposTrabajo;
	}

	/**
	 * A transient count that is null until a caller sets it, so callers should not read null as
	 * zero.
	 */
	public Integer getNumeroSubGrupos() {
		return numeroSubGrupos;
	}

	public void setNumeroSubGrupos(Integer numeroSubGrupos) {
		this.numeroSubGrupos = numeroSubGrupos;
	}

	/**
	 * Also transient and null until set. No code here keeps it in step with grupoAreasTrabajo.
	 */
	public Integer getNumeroLocales() {
		return numeroLocales;
	}

	public void setNumeroLocales(Integer numeroLocales) {
		this.numeroLocales = numeroLocales;
	}

	/**
	 * Indica si el grupo trae cargados sus subgrupos.
	 */
	public boolean getTieneSubGrupos() {
		// Checks the transient subgroup list rather than a persisted association, so its answer
		// depends only on what a caller has set.
		return SearchDTO.isLoaded(subGruposTrabajo);
	}

	/**
	 * Indica si el grupo trae cargadas sus areas de trabajo.
	 */
	public boolean getTieneGrupoAreasTrabajo() {
		// Checks the lazy area collection. With field access this getter maps to no column, and it
		// is exposed as the bean property tieneGrupoAreasTrabajo.
		return SearchDTO.isLoaded(grupoAreasTrabajo);
	}

	/**
	 * Indica si el grupo trae cargadas sus zonas.
	 */
	public boolean getTieneGrupoZonas() {
		// Runs the same check on the zone collection, exposed as the bean property
		// tieneGrupoZonas.
		return SearchDTO.isLoaded(grupoZonas);
	}
}
