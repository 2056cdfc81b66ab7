/*
 * Maps a row of SSPCOTCONTACTO as a contact owned by a person or a localization, along with its
 * group, types and details. The owner and the group are each mapped twice: as plain code fields
 * that get written, and as lazy associations over the same columns that are read-only. To reassign
 * a contact, change codigoPersona, codigoLocalizacion or the grupoContactoTIC and grupoContacto
 * pair, because replacing the associated objects is not saved. The types and details collections
 * match on this row's CODIGOCOMPANIA and SECUENCIALCONTACTO.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.ContactoPersonaLocalizacionID;

import java.util.Collection;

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

/**
 * Contacto de una persona o localizacion visto con sus tipos de contacto y sus detalles (telefonos y
 * direcciones); comparte la tabla de DatoContactoPersonaLocalizacionDTO.
 */
@Entity
@Table(name = "SSPCOTCONTACTO")
public class ContactoPersonaLocalizacionDTO extends AuditoriaBaseDTO<ContactoPersonaLocalizacionID> {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private ContactoPersonaLocalizacionID id = new ContactoPersonaLocalizacionID();

	/**
	 * This is the written column behind personaDTO, and when it is null, personaDTO is null too.
	 */
	@Column(name = "CODIGOPERSONA")
	private Long codigoPersona;

	/**
	 * This is the written column behind localizacionDTO, together with CODIGOCOMPANIA, and both
	 * must match a localization row for that link to resolve.
	 */
	@Column(name = "CODIGOLOCALIZACION")
	private Long codigoLocalizacion;

	/**
	 * Plain code with no association, so no person is loaded or checked for it.
	 */
	@Column(name = "CODIGOPERSONACONTACTO")
	private Long codigoPersonaContacto;

	/**
	 * This is the value code of the group, read with grupoContactoTIC as a catalog pair. TIC 7
	 * with grupo "B" selects the catalog value whose CODIGOCATALOGOTIPO is 7 and
	 * CODIGOCATALOGOVALOR is "B". Change both fields together, or the pair may point into a
	 * different catalog type.
	 */
	@Column(name = "GRUPOCONTACTO")
	private String grupoContacto;

	@Column(name = "GRUPOCONTACTOTIC")
	private Integer grupoContactoTIC;

	@Column(name = "ESTADO")
	private String estado;

	/** Persona duena del contacto. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOPERSONA", referencedColumnName = "CODIGOPERSONA", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private PersonaDTO personaDTO;

	/** Localizacion duena del contacto. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOLOCALIZACION", referencedColumnName = "CODIGOLOCALIZACION", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private LocalizacionDTO localizacionDTO;

	/** Grupo del contacto (valor de catalogo). */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "GRUPOCONTACTOTIC", referencedColumnName = "CODIGOCATALOGOTIPO", insertable = false, updatable = false),
			@JoinColumn(name = "GRUPOCONTACTO", referencedColumnName = "CODIGOCATALOGOVALOR", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private CatalogoValorDTO grupoContactoDTO;

	/** Tipos del contacto. */
	@OneToMany
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "SECUENCIALCONTACTO", referencedColumnName = "SECUENCIALCONTACTO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<TipoContactoPersonaLocalizacionDTO> lstTiposContactoPersonaLocalizacion;

	/** Detalles (telefonos y direcciones) del contacto. */
	@OneToMany
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "SECUENCIALCONTACTO", referencedColumnName = "SECUENCIALCONTACTO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<DetalleContactoPersonaLocalizacionDTO> lstDetallesPersonaLocalizacion;

	@Override
	public ContactoPersonaLocalizacionID getId() {
		return id;
	}

	public void setId(ContactoPersonaLocalizacionID id) {
		this.id = id;
	}

	public Long getCodigoPersona() {
		return codigoPersona;
	}

	public void setCodigoPersona(Long codigoPersona) {
		this.codigoPersona = codigoPersona;
	}

	public Long getCodigoLocalizacion() {
		return codigoLocalizacion;
	}

	public void setCodigoLocalizacion(Long codigoLocalizacion) {
		this.codigoLocalizacion = codigoLocalizacion;
	}

	public Long getCodigoPersonaContacto() {
		return codigoPersonaContacto;
	}

	public void setCodigoPersonaContacto(Long codigoPersonaContacto) {
		this.codigoPersonaContacto = codigoPersonaContacto;
	}

	public String getGrupoContacto() {
		return grupoContacto;
	}

	public void setGrupoContacto(String grupoContacto) {
		this.grupoContacto = grupoContacto;
	}

	public Integer getGrupoContactoTIC() {
		return grupoContactoTIC;
	}

	public void setGrupoContactoTIC(Integer grupoContactoTIC) {
		this.grupoContactoTIC = grupoContactoTIC;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	/**
	 * Lazy, read-only view over CODIGOPERSONA, so assigning another person stores nothing.
	 */
	public PersonaDTO getPersonaDTO() {
		return personaDTO;
	}

	public void setPersonaDTO(PersonaDTO personaDTO) {
		this.personaDTO = personaDTO;
	}

	public LocalizacionDTO getLocalizacionDTO() {
		return localizacionDTO;
	}

	public void setLocalizacionDTO(LocalizacionDTO localizacionDTO) {
		this.localizacionDTO = localizacionDTO;
	}

	/**
	 * Lazy, read-only view of the group value over GRUPOCONTACTOTIC and GRUPOCONTACTO, so setting
	 * it stores nothing.
	 */
	public CatalogoValorDTO getGrupoContactoDTO() {
		return grupoContactoDTO;
	}

	public void setGrupoContactoDTO(CatalogoValorDTO grupoContactoDTO) {
		this.grupoContactoDTO = grupoContactoDTO;
	}

	/**
	 * Holds the type rows whose CODIGOCOMPANIA and SECUENCIALCONTACTO equal this contact's, so
	 * company 1 with sequence 10 yields the type rows for (1, 10). The join columns are read-only,
	 * so adding to the list does not attach a type.
	 */
	public Collection<TipoContactoPersonaLocalizacionDTO> getLstTiposContactoPersonaLocalizacion() {
		return lstTiposContactoPersonaLocalizacion;
	}

	public void setLstTiposContactoPersonaLocalizacion(Collection<TipoContactoPersonaLocalizacionDTO> lstTiposContactoPersonaLocalizacion) {
		this.lstTiposContactoPersonaLocalizacion = lstTiposContactoPersonaLocalizacion;
	}

	/**
	 * Uses the same join as the types, over detail rows, so membership also follows the detail
	 * rows' own stored columns.
	 */
	public Collection<DetalleContactoPersonaLocalizacionDTO> getLstDetallesPersonaLocalizacion() {
		return lstDetallesPersonaLocalizacion;
	}

	public void setLstDetallesPersonaLocalizacion(Collection<DetalleContactoPersonaLocalizacionDTO> lstDetallesPersonaLocalizacion) {
		this.lstDetallesPersonaLocalizacion = lstDetallesPersonaLocalizacion;
	}
}
