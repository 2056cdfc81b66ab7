/*
 * Maps one row of SSPCOTTIPOCONTACTO, a named tipo de contacto that belongs to a clase de
 * contacto, as a JPA entity keyed by TipoContactoID. The clase is saved through the writable
 * codigoClaseContacto column and only read back through the lazy claseContactoDTO relation, which
 * shares that column within the same compania.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.TipoContactoID;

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
 * Tipo de contacto (principal, familiar, comisariato, importacion, ...), de una clase de contacto.
 */
@Entity
@Table(name = "SSPCOTTIPOCONTACTO")
public class TipoContactoDTO extends AuditoriaBaseDTO<TipoContactoID> {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts empty, so getId is never null on a new instance.
	 */
	@EmbeddedId
	private TipoContactoID id = new TipoContactoID();

	@Column(name = "NOMBRETIPOCONTACTO")
	private String nombreTipoContacto;

	/**
	 * Writable copy of CODIGOCLASECONTACTO; this field, not claseContactoDTO, decides which clase
	 * is saved.
	 */
	@Column(name = "CODIGOCLASECONTACTO")
	private Integer codigoClaseContacto;

	/**
	 * Stored as given; this class checks no values.
	 */
	@Column(name = "ESTADO")
	private String estado;

	/** Clase del tipo de contacto. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOCLASECONTACTO", referencedColumnName = "CODIGOCLASECONTACTO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private ClaseContactoDTO claseContactoDTO;

	@Override
	public TipoContactoID getId() {
		return id;
	}

	public void setId(TipoContactoID id) {
		this.id = id;
	}

	public String getNombreTipoContacto() {
		return nombreTipoContacto;
	}

	public void setNombreTipoContacto(String nombreTipoContacto) {
		this.nombreTipoContacto = nombreTipoContacto;
	}

	public Integer getCodigoClaseContacto() {
		return codigoClaseContacto;
	}

	public void setCodigoClaseContacto(Integer codigoClaseContacto) {
		this.codigoClaseContacto = codigoClaseContacto;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public ClaseContactoDTO getClaseContactoDTO() {
		return claseContactoDTO;
	}

	/**
	 * Changes only the in-memory object; the stored clase stays whatever codigoClaseContacto
	 * holds. After setCodigoClaseContacto, this relation can still show the old clase until the
	 * entity is reloaded.
	 */
	public void setClaseContactoDTO(ClaseContactoDTO claseContactoDTO) {
		this.claseContactoDTO = claseContactoDTO;
	}
}
