/*
 * Maps one row of table SSPCOTUBICADBEN to a JPA entity with an embedded composite key, plain
 * columns for the location's data, audit columns and two relations that this entity only reads.
 * The city is loaded lazily by matching CODIGOCIUDAD to CODIGODIVGEOPOL. The benefits are loaded
 * through a one-to-many joined on the company and location codes. Both relations have their join
 * columns marked neither insertable nor updatable, so changes reach the database only through the
 * scalar columns. Every other member is a plain accessor over one field.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.UbicacionCadenaBeneficioID;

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
 * Ubicacion (sucursal) de una cadena de beneficios en una ciudad, con los beneficios que da.
 */
@Entity
@Table(name = "SSPCOTUBICADBEN")
public class UbicacionCadenaBeneficioDTO extends AuditoriaBaseDTO<UbicacionCadenaBeneficioID> {

	private static final long serialVersionUID = 1L;

	/**
	 * The key starts as an empty instance, so getId returns a non-null object on a new entity
	 * unless setId is given null.
	 */
	@EmbeddedId
	private UbicacionCadenaBeneficioID id = new UbicacionCadenaBeneficioID();

	@Column(name = "CODIGOCADENABENEFICIO")
	private Long codigoCadenaBeneficio;

	/**
	 * This column is also the join column of divisionGeoPoliticaDTO; since that relation is
	 * read-only, setting codigoCiudad is what changes the stored city, not setting the relation.
	 */
	@Column(name = "CODIGOCIUDAD")
	private String codigoCiudad;

	@Column(name = "DIRECCION")
	private String direccion;

	@Column(name = "TELEFONO")
	private String telefono;

	@Column(name = "HORARIOATENCION")
	private String horarioAtencion;

	/**
	 * Latitude and longitude are kept as text, so no numeric range or format is enforced by this
	 * class.
	 */
	@Column(name = "LATITUD")
	private String latitud;

	@Column(name = "LONGITUD")
	private String longitud;

	@Column(name = "ESTADO")
	private String estado;

	/**
	 * The audit columns are filled in this class only through their setters; each holds whatever
	 * the caller last set.
	 */
	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	/**
	 * TIMESTAMP stores both the date and the time of day in FECHAREGISTRO, and the same holds for
	 * FECHAMODIFICACION.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAREGISTRO")
	private Date fechaRegistro;

	@Column(name = "USUARIOMODIFICACION")
	private String usuarioModificacion;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAMODIFICACION")
	private Date fechaModificacion;

	/** Ciudad de la ubicacion. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOCIUDAD", referencedColumnName = "CODIGODIVGEOPOL", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private DivisionGeoPoliticaDTO divisionGeoPoliticaDTO;

	/** Beneficios que da la ubicacion. */
	@OneToMany
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOUBICACIONCADENABENEFICIO", referencedColumnName = "CODIGOUBICACIONCADENABENEFICIO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<UbicacionBeneficioDTO> ubicacionBeneficioDTOCol;

	@Override
	public UbicacionCadenaBeneficioID getId() {
		return id;
	}

	public void setId(UbicacionCadenaBeneficioID id) {
		this.id = id;
	}

	public Long getCodigoCadenaBeneficio() {
		return codigoCadenaBeneficio;
	}

	public void setCodigoCadenaBeneficio(Long codigoCadenaBeneficio) {
		this.codigoCadenaBeneficio = codigoCadenaBeneficio;
	}

	public String getCodigoCiudad() {
		return codigoCiudad;
	}

	public void setCodigoCiudad(String codigoCiudad) {
		this.codigoCiudad = codigoCiudad;
	}

	public String getDireccion() {
		return direccion;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public String getTelefono() {
		return telefono;
	}

	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}

	public String getHorarioAtencion() {
		return horarioAtencion;
	}

	public void setHorarioAtencion(String horarioAtencion) {
		this.horarioAtencion = horarioAtencion;
	}

	public String getLatitud() {
		return latitud;
	}

	public void setLatitud(String latitud) {
		this.latitud = latitud;
	}

	public String getLongitud() {
		return longitud;
	}

	public void setLongitud(String longitud) {
		this.longitud = longitud;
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

	/**
	 * The city is fetched lazily, so the first access must happen while the persistence context is
	 * open. Because its join column is neither insertable nor updatable, assigning a different
	 * city object here is not saved; change codigoCiudad instead.
	 */
	public DivisionGeoPoliticaDTO getDivisionGeoPoliticaDTO() {
		return divisionGeoPoliticaDTO;
	}

	public void setDivisionGeoPoliticaDTO(DivisionGeoPoliticaDTO divisionGeoPoliticaDTO) {
		this.divisionGeoPoliticaDTO = divisionGeoPoliticaDTO;
	}

	/**
	 * Holds the benefits whose CODIGOCOMPANIA and CODIGOUBICACIONCADENABENEFICIO match this row's
	 * referenced columns. A one-to-many loads lazily by default. As its join columns are
	 * read-only, adding or removing elements does not change the stored links, and NO_CONSTRAINT
	 * keeps schema generation from creating a foreign key for them.
	 */
	public Collection<UbicacionBeneficioDTO> getUbicacionBeneficioDTOCol() {
		return ubicacionBeneficioDTOCol;
	}

	public void setUbicacionBeneficioDTOCol(Collection<UbicacionBeneficioDTO> ubicacionBeneficioDTOCol) {
		this.ubicacionBeneficioDTOCol = ubicacionBeneficioDTOCol;
	}
}
