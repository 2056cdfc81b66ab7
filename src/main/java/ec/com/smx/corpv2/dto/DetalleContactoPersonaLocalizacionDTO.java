/*
 * Maps one row of SSPCOTDETCONPERLOC, a phone or address detail of a contact, to a JPA entity
 * keyed by an embedded id. Plain columns hold the codes that are written to the table. Six lazy
 * many-to-one associations turn those same codes back into the contact, the geopolitical
 * divisions, the phone operator and the phone-type catalog value, for reading only. Every
 * association is read-only and asks schema generation for no foreign-key constraint, so to relink
 * a row you set the code field, not the associated object.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.DetalleContactoPersonaLocalizacionID;
import ec.com.smx.framework.sms.dto.OperadorConfigDTO;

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

/**
 * Detalle (telefono o direccion) de un contacto de persona o localizacion.
 */
@Entity
@Table(name = "SSPCOTDETCONPERLOC")
public class DetalleContactoPersonaLocalizacionDTO extends AuditoriaBaseDTO<DetalleContactoPersonaLocalizacionID> {

	private static final long serialVersionUID = 1L;

	/**
	 * Created along with the entity so a new instance never starts with a null key; callers can
	 * fill the key parts through getId() before persisting.
	 */
	@EmbeddedId
	private DetalleContactoPersonaLocalizacionID id = new DetalleContactoPersonaLocalizacionID();

	/**
	 * Written column that also backs the read-only contactoDTO join, together with CODIGOCOMPANIA,
	 * which this class does not map as a field; change this value, not contactoDTO, to point at
	 * another contact.
	 */
	@Column(name = "SECUENCIALCONTACTO")
	private Long secuencialContacto;

	/**
	 * Division code written for the country; codigoPaisDTO reads the division whose
	 * CODIGODIVGEOPOL equals it, and a code with no matching row leaves that association empty,
	 * since no constraint enforces it.
	 */
	@Column(name = "CODIGOPAIS")
	private String codigoPais;

	/**
	 * Division code for the phone's province, read back through provinciaTelefonoDTO on the same
	 * CODIGODIVGEOPOL column.
	 */
	@Column(name = "CODIGOPROVINCIATELEFONO")
	private String codigoProvinciaTelefono;

	/**
	 * Division code for the address city, read back through ciudadDireccionDTO on the same
	 * CODIGODIVGEOPOL column.
	 */
	@Column(name = "CODIGOCIUDADDIRECCION")
	private String codigoCiudadDireccion;

	/**
	 * Operator id written here; operadoraDTO reads the OperadorConfigDTO whose OPERATORID equals
	 * it.
	 */
	@Column(name = "CODIGOOPERADORA")
	private Integer codigoOperadora;

	/**
	 * Catalog value half of the phone-type key; tipoTelefonoDTO resolves only when this and
	 * tipoTelefonoTIC together match one catalog row, so setting just one of them leaves the
	 * association without a match.
	 */
	@Column(name = "TIPOTELEFONO")
	private String tipoTelefono;

	/**
	 * Catalog type half of the phone-type key, paired with tipoTelefono in the join.
	 */
	@Column(name = "TIPOTELEFONOTIC")
	private Integer tipoTelefonoTIC;

	@Column(name = "ESTADO")
	private String estado;

	/** Contacto del detalle. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "SECUENCIALCONTACTO", referencedColumnName = "SECUENCIALCONTACTO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private ContactoPersonaLocalizacionDTO contactoDTO;

	/** Pais del detalle. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOPAIS", referencedColumnName = "CODIGODIVGEOPOL", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private DivisionGeoPoliticaDTO codigoPaisDTO;

	/** Provincia del telefono. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOPROVINCIATELEFONO", referencedColumnName = "CODIGODIVGEOPOL", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private DivisionGeoPoliticaDTO provinciaTelefonoDTO;

	/** Ciudad de la direccion. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOCIUDADDIRECCION", referencedColumnName = "CODIGODIVGEOPOL", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private DivisionGeoPoliticaDTO ciudadDireccionDTO;

	/** Operadora del telefono. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOOPERADORA", referencedColumnName = "OPERATORID", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private OperadorConfigDTO operadoraDTO;

	/** Tipo de telefono (valor de catalogo). */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "TIPOTELEFONOTIC", referencedColumnName = "CODIGOCATALOGOTIPO", insertable = false, updatable = false),
			@JoinColumn(name = "TIPOTELEFONO", referencedColumnName = "CODIGOCATALOGOVALOR", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private CatalogoValorDTO tipoTelefonoDTO;

	/**
	 * Overrides the base-class accessor, typed by the generic key parameter, and returns the live
	 * key object rather than a copy.
	 */
	@Override
	public DetalleContactoPersonaLocalizacionID getId() {
		return id;
	}

	public void setId(DetalleContactoPersonaLocalizacionID id) {
		this.id = id;
	}

	public Long getSecuencialContacto() {
		return secuencialContacto;
	}

	public void setSecuencialContacto(Long secuencialContacto) {
		this.secuencialContacto = secuencialContacto;
	}

	public String getCodigoPais() {
		return codigoPais;
	}

	public void setCodigoPais(String codigoPais) {
		this.codigoPais = codigoPais;
	}

	public String getCodigoProvinciaTelefono() {
		return codigoProvinciaTelefono;
	}

	public void setCodigoProvinciaTelefono(String codigoProvinciaTelefono) {
		this.codigoProvinciaTelefono = codigoProvinciaTelefono;
	}

	public String getCodigoCiudadDireccion() {
		return codigoCiudadDireccion;
	}

	public void setCodigoCiudadDireccion(String codigoCiudadDireccion) {
		this.codigoCiudadDireccion = codigoCiudadDireccion;
	}

	public Integer getCodigoOperadora() {
		return codigoOperadora;
	}

	public void setCodigoOperadora(Integer codigoOperadora) {
		this.codigoOperadora = codigoOperadora;
	}

	public String getTipoTelefono() {
		return tipoTelefono;
	}

	public void setTipoTelefono(String tipoTelefono) {
		this.tipoTelefono = tipoTelefono;
	}

	public Integer getTipoTelefonoTIC() {
		return tipoTelefonoTIC;
	}

	public void setTipoTelefonoTIC(Integer tipoTelefonoTIC) {
		this.tipoTelefonoTIC = tipoTelefonoTIC;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	/**
	 * Lazy, so the first access loads the contact and needs an open persistence session; assigning
	 * another object here writes nothing, because both join columns are read-only.
	 */
	public ContactoPersonaLocalizacionDTO getContactoDTO() {
		return contactoDTO;
	}

	public void setContactoDTO(ContactoPersonaLocalizacionDTO contactoDTO) {
		this.contactoDTO = contactoDTO;
	}

	public DivisionGeoPoliticaDTO getCodigoPaisDTO() {
		return codigoPaisDTO;
	}

	public void setCodigoPaisDTO(DivisionGeoPoliticaDTO codigoPaisDTO) {
		this.codigoPaisDTO = codigoPaisDTO;
	}

	public DivisionGeoPoliticaDTO getProvinciaTelefonoDTO() {
		return provinciaTelefonoDTO;
	}

	public void setProvinciaTelefonoDTO(DivisionGeoPoliticaDTO provinciaTelefonoDTO) {
		this.provinciaTelefonoDTO = provinciaTelefonoDTO;
	}

	public DivisionGeoPoliticaDTO getCiudadDireccionDTO() {
		return ciudadDireccionDTO;
	}

	public void setCiudadDireccionDTO(DivisionGeoPoliticaDTO ciudadDireccionDTO) {
		this.ciudadDireccionDTO = ciudadDireccionDTO;
	}

	public OperadorConfigDTO getOperadoraDTO() {
		return operadoraDTO;
	}

	/**
	 * Same read-only rule as the other associations: to change the operator, set codigoOperadora.
	 */
	public void setOperadoraDTO(OperadorConfigDTO operadoraDTO) {
		this.operadoraDTO = operadoraDTO;
	}

	public CatalogoValorDTO getTipoTelefonoDTO() {
		return tipoTelefonoDTO;
	}

	public void setTipoTelefonoDTO(CatalogoValorDTO tipoTelefonoDTO) {
		this.tipoTelefonoDTO = tipoTelefonoDTO;
	}
}
