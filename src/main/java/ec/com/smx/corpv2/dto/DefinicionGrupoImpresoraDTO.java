/*
 * Maps a row of SSPCOTDEFGRUIMP that pairs a printer group with a printer, with a default flag and
 * a state. Both many-to-one relations share CODIGOCOMPANIA and are neither insertable nor
 * updatable. The key columns are therefore written through mappings other than these relations,
 * and setting either related object changes no stored value. DefinicionImpresoraDTO reads the same
 * rows back through its own collection, joined on CODIGOCOMPANIA and CODIGOIMPRESORA.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.DefinicionGrupoImpresoraID;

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

/**
 * Impresora que pertenece a un grupo de impresoras.
 */
@Entity
@Table(name = "SSPCOTDEFGRUIMP")
public class DefinicionGrupoImpresoraDTO extends AuditoriaBaseDTO<DefinicionGrupoImpresoraID> {

	private static final long serialVersionUID = 1L;

	/**
	 * With no generator, every part of the key is set by the caller before saving, and it starts
	 * as an empty instance rather than null.
	 */
	@EmbeddedId
	private DefinicionGrupoImpresoraID id = new DefinicionGrupoImpresoraID();

	/**
	 * The default flag and the state are free text, and nothing in this class restricts their
	 * values.
	 */
	@Column(name = "ESPORDEFECTO")
	private String esPorDefecto;

	@Column(name = "ESTADO")
	private String estado;

	/**
	 * The audit user and dates are plain columns, filled by the caller.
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

	/**
	 * Both relations use the same CODIGOCOMPANIA column, so a group and a printer from different
	 * companies can never be joined to the same row. Each relation is lazy and loads on first
	 * access.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOGRUPOIMPRESORA", referencedColumnName = "CODIGOGRUPOIMPRESORA", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private GrupoImpresoraDTO grupoImpresoraDTO;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOIMPRESORA", referencedColumnName = "CODIGOIMPRESORA", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private DefinicionImpresoraDTO definicionImpresoraDTO;

	@Override
	public DefinicionGrupoImpresoraID getId() {
		return id;
	}

	public void setId(DefinicionGrupoImpresoraID id) {
		this.id = id;
	}

	public String getEsPorDefecto() {
		return esPorDefecto;
	}

	public void setEsPorDefecto(String esPorDefecto) {
		this.esPorDefecto = esPorDefecto;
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
	 * The first access loads the group and needs an open session.
	 */
	public GrupoImpresoraDTO getGrupoImpresoraDTO() {
		return grupoImpresoraDTO;
	}

	/**
	 * Changes only the in-memory reference. CODIGOGRUPOIMPRESORA keeps its stored value, so the
	 * object set here and the stored key can differ until the entity is reloaded.
	 */
	public void setGrupoImpresoraDTO(GrupoImpresoraDTO grupoImpresoraDTO) {
		this.grupoImpresoraDTO = grupoImpresoraDTO;
	}

	public DefinicionImpresoraDTO getDefinicionImpresoraDTO() {
		return definicionImpresoraDTO;
	}

	/**
	 * Like the group setter, this changes only the in-memory reference and never CODIGOIMPRESORA.
	 */
	public void setDefinicionImpresoraDTO(DefinicionImpresoraDTO definicionImpresoraDTO) {
		this.definicionImpresoraDTO = definicionImpresoraDTO;
	}
}
