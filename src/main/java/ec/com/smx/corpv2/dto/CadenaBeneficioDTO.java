/*
 * Maps table SSPCOTCADENABENEFICIO: a chain that gives benefits, with its name, subcategory codes,
 * state, the time of its last state change and audit columns. The subcategory is stored in
 * CODIGOTIPOSUBCATEGORIA and VALORTIPOSUBCATEGORIA and resolved lazily into a CatalogoValorDTO.
 * The chain's locations and files are one-to-many collections whose rows carry this chain's
 * CODIGOCOMPANIA and CODIGOCADENABENEFICIO. Every join column is marked neither insertable nor
 * updatable, so the scalar fields and the embedded key are the only writable side of these
 * relations.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.CadenaBeneficioID;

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

/**
 * Cadena (comercio) que da beneficios, de una subcategoria, con sus ubicaciones y sus archivos.
 */
@Entity
@Table(name = "SSPCOTCADENABENEFICIO")
public class CadenaBeneficioDTO extends AuditoriaBaseDTO<CadenaBeneficioID> {

	private static final long serialVersionUID = 1L;

	/**
	 * Created with the instance so getId() is not null on a new chain, and the key can be filled
	 * before saving.
	 */
	@EmbeddedId
	private CadenaBeneficioID id = new CadenaBeneficioID();

	@Column(name = "NOMBRE")
	private String nombre;

	/**
	 * The catalog type code of the subcategory, paired with valorTipoSubcategoria. If either
	 * column is null, the composite join to the catalog finds no row.
	 */
	@Column(name = "CODIGOTIPOSUBCATEGORIA")
	private Integer codigoTipoSubcategoria;

	@Column(name = "VALORTIPOSUBCATEGORIA")
	private String valorTipoSubcategoria;

	/**
	 * A String state code. Changing it does not touch fechaCambioEstado.
	 */
	@Column(name = "ESTADO")
	private String estado;

	/**
	 * Kept apart from fechaModificacion. Nothing in this class updates it when estado changes, so
	 * code that changes the state has to set this date as well.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHACAMBIOESTADO")
	private Date fechaCambioEstado;

	/**
	 * Audit columns are plain fields. The transient userId from AuditoriaBaseDTO is not copied
	 * into them here.
	 */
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

	/** Subcategoria (valor de catalogo) de la cadena. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOTIPOSUBCATEGORIA", referencedColumnName = "CODIGOCATALOGOTIPO", insertable = false, updatable = false),
			@JoinColumn(name = "VALORTIPOSUBCATEGORIA", referencedColumnName = "CODIGOCATALOGOVALOR", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private CatalogoValorDTO catalogoValorDTO;

	/** Ubicaciones (sucursales) de la cadena. */
	@OneToMany
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOCADENABENEFICIO", referencedColumnName = "CODIGOCADENABENEFICIO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<UbicacionCadenaBeneficioDTO> ubicacionCadenaBeneficioDTOCol;

	/** Archivos de la cadena. */
	@OneToMany
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOCADENABENEFICIO", referencedColumnName = "CODIGOCADENABENEFICIO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<ArchivoCadenaBeneficioDTO> archivoDTOCol;

	/**
	 * Implements the abstract key accessor of AuditoriaBaseDTO.
	 */
	@Override
	public CadenaBeneficioID getId() {
		return id;
	}

	public void setId(CadenaBeneficioID id) {
		this.id = id;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public Integer getCodigoTipoSubcategoria() {
		return codigoTipoSubcategoria;
	}

	/**
	 * Setting this and setValorTipoSubcategoria is how the stored subcategory changes. The catalog
	 * object only reflects the new pair once it is read again.
	 */
	public void setCodigoTipoSubcategoria(Integer codigoTipoSubcategoria) {
		this.codigoTipoSubcategoria = codigoTipoSubcategoria;
	}

	public String getValorTipoSubcategoria() {
		return valorTipoSubcategoria;
	}

	public void setValorTipoSubcategoria(String valorTipoSubcategoria) {
		this.valorTipoSubcategoria = valorTipoSubcategoria;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public Date getFechaCambioEstado() {
		return fechaCambioEstado;
	}

	public void setFechaCambioEstado(Date fechaCambioEstado) {
		this.fechaCambioEstado = fechaCambioEstado;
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
	 * Loaded lazily. Assigning a different catalog value here leaves both subcategory columns as
	 * they were.
	 */
	public CatalogoValorDTO getCatalogoValorDTO() {
		return catalogoValorDTO;
	}

	public void setCatalogoValorDTO(CatalogoValorDTO catalogoValorDTO) {
		this.catalogoValorDTO = catalogoValorDTO;
	}

	/**
	 * Loads lazily by the one-to-many default and is null on a new instance until set. Adding an
	 * element does not link it to this chain, because the join columns are never written from this
	 * side.
	 */
	public Collection<UbicacionCadenaBeneficioDTO> getUbicacionCadenaBeneficioDTOCol() {
		return ubicacionCadenaBeneficioDTOCol;
	}

	/**
	 * Stores the given collection itself, not a copy.
	 */
	public void setUbicacionCadenaBeneficioDTOCol(Collection<UbicacionCadenaBeneficioDTO> ubicacionCadenaBeneficioDTOCol) {
		this.ubicacionCadenaBeneficioDTOCol = ubicacionCadenaBeneficioDTOCol;
	}

	/**
	 * Same company and chain join as the locations: the files are matched by CODIGOCOMPANIA and
	 * CODIGOCADENABENEFICIO, and the collection is read-only with respect to those columns.
	 */
	public Collection<ArchivoCadenaBeneficioDTO> getArchivoDTOCol() {
		return archivoDTOCol;
	}

	public void setArchivoDTOCol(Collection<ArchivoCadenaBeneficioDTO> archivoDTOCol) {
		this.archivoDTOCol = archivoDTOCol;
	}
}
