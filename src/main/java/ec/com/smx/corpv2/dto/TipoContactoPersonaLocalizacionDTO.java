/*
 * Maps one row of SSPCOTTIPCONPERLOC, which assigns a tipo de contacto to a contacto of a persona
 * or localizacion, as a JPA entity keyed by TipoContactoPersonaLocalizacionID. The tipo is
 * reachable only through a lazy read-only many-to-one. No field of this class maps its two join
 * columns writably, so their values come from the key or from inherited mapping.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.TipoContactoPersonaLocalizacionID;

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
 * Tipo de contacto asignado a un contacto de persona o localizacion.
 */
@Entity
@Table(name = "SSPCOTTIPCONPERLOC")
public class TipoContactoPersonaLocalizacionDTO extends AuditoriaBaseDTO<TipoContactoPersonaLocalizacionID> {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TipoContactoPersonaLocalizacionID id = new TipoContactoPersonaLocalizacionID();

	/**
	 * Stored as given; no allowed values are checked here.
	 */
	@Column(name = "ESTADO")
	private String estado;

	/** Tipo de contacto. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOTIPOCONTACTO", referencedColumnName = "CODIGOTIPOCONTACTO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private TipoContactoDTO tipoContactoDTO;

	@Override
	public TipoContactoPersonaLocalizacionID getId() {
		return id;
	}

	public void setId(TipoContactoPersonaLocalizacionID id) {
		this.id = id;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public TipoContactoDTO getTipoContactoDTO() {
		return tipoContactoDTO;
	}

	/**
	 * Does not change the stored tipo de contacto, because the relation never writes its columns.
	 */
	public void setTipoContactoDTO(TipoContactoDTO tipoContactoDTO) {
		this.tipoContactoDTO = tipoContactoDTO;
	}
}
