/*
 * Maps table SSPCOTAREATRABAJO: a company's work area, keyed by the embedded id, with its name,
 * address, state, reference code, city, establishment, type codes and audit columns. Two lazy
 * many-to-one views resolve the type against the catalog value table and the location against the
 * establishment-city table. Three one-to-many collections list the employee, profile and
 * process-characteristic rows that carry this area's CODIGOCOMPANIA and CODIGOAREATRABAJO. Every
 * join column is marked neither insertable nor updatable, so the scalar fields and the key are the
 * only way to change stored codes. The four transient fields are never persisted and hold only
 * what callers last put in them.
 */
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.hibernate.restriction.CriteriaRestriction;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;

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

/**
 * Area de trabajo de una compania (local, bodega, oficina, sublugar...), de un tipo del catalogo
 * de areas de trabajo, ubicada en una ciudad de un establecimiento.
 */
@Entity
@Table(name = "SSPCOTAREATRABAJO")
public class AreaTrabajoDTO extends AuditoriaBaseDTO<AreaTrabajoID> {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private AreaTrabajoID id = new AreaTrabajoID();

	@Column(name = "NOMBREAREATRABAJO")
	private String nombreAreaTrabajo;

	@Column(name = "DIRECCIONAREATRABAJO")
	private String direccionAreaTrabajo;

	@Column(name = "ESTADOAREATRABAJO")
	private String estadoAreaTrabajo;

	@Column(name = "CODIGOREFERENCIA")
	private Integer codigoReferencia;

	/**
	 * Together with codigoEstablecimiento and the company column, this selects the
	 * EstablecimientoCiudadDTO row. These two fields are the writable side of that join.
	 */
	@Column(name = "CODIGOCIUDAD")
	private String codigoCiudad;

	@Column(name = "CODIGOESTABLECIMIENTO")
	private Integer codigoEstablecimiento;

	/**
	 * This field and tipoAreaTrabajoValor are what get stored for the type. tipoAreaTrabajoDTO is
	 * resolved from this pair when it is read.
	 */
	@Column(name = "TIPOAREATRABAJOTIC")
	private Integer tipoAreaTrabajoTIC;

	@Column(name = "TIPOAREATRABAJOVALOR")
	private String tipoAreaTrabajoValor;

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
	 * Read-only lazy view of the type. To change the type, set tipoAreaTrabajoTIC and
	 * tipoAreaTrabajoValor, because assigning a different CatalogoValorDTO here leaves both
	 * columns as they were. NO_CONSTRAINT stops schema generation from creating a foreign key for
	 * this join.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "TIPOAREATRABAJOTIC", referencedColumnName = "CODIGOCATALOGOTIPO", insertable = false, updatable = false),
			@JoinColumn(name = "TIPOAREATRABAJOVALOR", referencedColumnName = "CODIGOCATALOGOVALOR", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private CatalogoValorDTO tipoAreaTrabajoDTO;

	/**
	 * Joins on three columns. CODIGOCOMPANIA has no plain field in this class, and because this
	 * join is read-only, this relation does not set that column either.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOESTABLECIMIENTO", referencedColumnName = "CODIGOESTABLECIMIENTO", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOCIUDAD", referencedColumnName = "CODIGOCIUDAD", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private EstablecimientoCiudadDTO establecimientoCiudadDTO;

	/**
	 * No fetch type is given, so the JPA default for one-to-many applies and the collection loads
	 * lazily on first access. It holds the rows whose company and area columns match this area.
	 * Because those columns are not written from here, adding an element to the collection does
	 * not assign it to this area.
	 */
	@OneToMany
	@org.hibernate.annotations.ForeignKey(name = "none")
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOAREATRABAJO", referencedColumnName = "CODIGOAREATRABAJO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<FuncionarioAreaTrabajoDTO> funcionariosAreaTrabajo;

	/**
	 * Uses the same columns as the employee collection. AreaTrabajoPerfilDTO maps these two
	 * columns again in its own read-only many-to-one back to this class, so neither side writes
	 * them through its relation.
	 */
	@OneToMany
	@org.hibernate.annotations.ForeignKey(name = "none")
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOAREATRABAJO", referencedColumnName = "CODIGOAREATRABAJO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<AreaTrabajoPerfilDTO> areasTrabajoPerfil;

	/**
	 * Rows come from SSPCOTCARPROARETRA, matched on company and area. There, CODIGOAREATRABAJO is
	 * the plain codigoAreaTrabajo field of CaracteristicaProcesoAreaTrabajoDTO, so that field
	 * decides which area's collection a characteristic appears in on the next load.
	 */
	@OneToMany
	@org.hibernate.annotations.ForeignKey(name = "none")
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOAREATRABAJO", referencedColumnName = "CODIGOAREATRABAJO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<CaracteristicaProcesoAreaTrabajoDTO> caracteristicaProcesoAreaTrabajoCol;

	/** Numero de perfiles del area, contado a pedido. */
	@Transient
	private Integer numeroAreasTrabajoPerfil;

	/** Areas hijas del arbol de areas de trabajo que se arma al consultar. */
	@Transient
	private Collection<AreaTrabajoDTO> areasTrabajoHijas;

	/** Grupo de trabajo con que se asigna el area a un funcionario. */
	@Transient
	private Long codGrupoTrabajo;

	/** Restriccion por tipo de area que se agrega a la busqueda; sin ella no se filtra por tipo. */
	@Transient
	private CriteriaRestriction tipoAreaTrabajoRestriction;

	/**
	 * Implements the abstract key accessor of AuditoriaBaseDTO.
	 */
	@Override
	public AreaTrabajoID getId() {
		return id;
	}

	public void setId(AreaTrabajoID id) {
		this.id = id;
	}

	public String getNombreAreaTrabajo() {
		return nombreAreaTrabajo;
	}

	public void setNombreAreaTrabajo(String nombreAreaTrabajo) {
		this.nombreAreaTrabajo = nombreAreaTrabajo;
	}

	public String getDireccionAreaTrabajo() {
		return direccionAreaTrabajo;
	}

	public void setDireccionAreaTrabajo(String direccionAreaTrabajo) {
		this.direccionAreaTrabajo = direccionAreaTrabajo;
	}

	public String getEstadoAreaTrabajo() {
		return estadoAreaTrabajo;
	}

	public void setEstadoAreaTrabajo(String estadoAreaTrabajo) {
		this.estadoAreaTrabajo = estadoAreaTrabajo;
	}

	public Integer getCodigoReferencia() {
		return codigoReferencia;
	}

	public void setCodigoReferencia(Integer codigoReferencia) {
		this.codigoReferencia = codigoReferencia;
	}

	public String getCodigoCiudad() {
		return codigoCiudad;
	}

	public void setCodigoCiudad(String codigoCiudad) {
		this.codigoCiudad = codigoCiudad;
	}

	public Integer getCodigoEstablecimiento() {
		return codigoEstablecimiento;
	}

	public void setCodigoEstablecimiento(Integer codigoEstablecimiento) {
		this.codigoEstablecimiento = codigoEstablecimiento;
	}

	public Integer getTipoAreaTrabajoTIC() {
		return tipoAreaTrabajoTIC;
	}

	public void setTipoAreaTrabajoTIC(Integer tipoAreaTrabajoTIC) {
		this.tipoAreaTrabajoTIC = tipoAreaTrabajoTIC;
	}

	public String getTipoAreaTrabajoValor() {
		return tipoAreaTrabajoValor;
	}

	public void setTipoAreaTrabajoValor(String tipoAreaTrabajoValor) {
		this.tipoAreaTrabajoValor = tipoAreaTrabajoValor;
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

	public CatalogoValorDTO getTipoAreaTrabajoDTO() {
		return tipoAreaTrabajoDTO;
	}

	public void setTipoAreaTrabajoDTO(CatalogoValorDTO tipoAreaTrabajoDTO) {
		this.tipoAreaTrabajoDTO = tipoAreaTrabajoDTO;
	}

	public EstablecimientoCiudadDTO getEstablecimientoCiudadDTO() {
		return establecimientoCiudadDTO;
	}

	public void setEstablecimientoCiudadDTO(EstablecimientoCiudadDTO establecimientoCiudadDTO) {
		this.establecimientoCiudadDTO = establecimientoCiudadDTO;
	}

	/**
	 * Returns the field itself, not a copy, so changes a caller makes show up in this entity's
	 * collection. The result is null on a new instance until something sets it.
	 */
	public Collection<FuncionarioAreaTrabajoDTO> getFuncionariosAreaTrabajo() {
		return funcionariosAreaTrabajo;
	}

	public void setFuncionariosAreaTrabajo(Collection<FuncionarioAreaTrabajoDTO> funcionariosAreaTrabajo) {
		this.funcionariosAreaTrabajo = funcionariosAreaTrabajo;
	}

	public Collection<AreaTrabajoPerfilDTO> getAreasTrabajoPerfil() {
		return areasTrabajoPerfil;
	}

	public void setAreasTrabajoPerfil(Collection<AreaTrabajoPerfilDTO> areasTrabajoPerfil) {
		this.areasTrabajoPerfil = areasTrabajoPerfil;
	}

	public Collection<CaracteristicaProcesoAreaTrabajoDTO> getCaracteristicaProcesoAreaTrabajoCol() {
		return caracteristicaProcesoAreaTrabajoCol;
	}

	public void setCaracteristicaProcesoAreaTrabajoCol(Collection<CaracteristicaProcesoAreaTrabajoDTO> caracteristicaProcesoAreaTrabajoCol) {
		this.caracteristicaProcesoAreaTrabajoCol = caracteristicaProcesoAreaTrabajoCol;
	}

	/**
	 * Null unless a caller sets it. Nothing derives it from areasTrabajoPerfil, so the count and
	 * the collection can disagree.
	 */
	public Integer getNumeroAreasTrabajoPerfil() {
		return numeroAreasTrabajoPerfil;
	}

	public void setNumeroAreasTrabajoPerfil(Integer numeroAreasTrabajoPerfil) {
		this.numeroAreasTrabajoPerfil = numeroAreasTrabajoPerfil;
	}

	/**
	 * Never loaded by the persistence layer; it stays null until code that builds the tree fills
	 * it.
	 */
	public Collection<AreaTrabajoDTO> getAreasTrabajoHijas() {
		return areasTrabajoHijas;
	}

	public void setAreasTrabajoHijas(Collection<AreaTrabajoDTO> areasTrabajoHijas) {
		this.areasTrabajoHijas = areasTrabajoHijas;
	}

	/**
	 * Transient, so a value set here is lost once the entity is reloaded from the database.
	 */
	public Long getCodGrupoTrabajo() {
		return codGrupoTrabajo;
	}

	public void setCodGrupoTrabajo(Long codGrupoTrabajo) {
		this.codGrupoTrabajo = codGrupoTrabajo;
	}

	public CriteriaRestriction getTipoAreaTrabajoRestriction() {
		return tipoAreaTrabajoRestriction;
	}

	public void setTipoAreaTrabajoRestriction(CriteriaRestriction tipoAreaTrabajoRestriction) {
		this.tipoAreaTrabajoRestriction = tipoAreaTrabajoRestriction;
	}
}
