/*
 * Maps a printer row of SSPCOTDEFIMP with name, description, IP, type codes and state. It also
 * holds read-only links to its AreaTrabajoDTO and to the DefinicionGrupoImpresoraDTO rows that
 * place it in groups. The area is stored through the plain codigoAreaTrabajo field, which shares
 * CODIGOAREATRABAJO with the lazy area relation, and the relation only reads it. Every relation
 * joins on CODIGOCOMPANIA plus one more column, so links never cross companies.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.DefinicionImpresoraID;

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
 * Impresora de un area de trabajo.
 */
@Entity
@Table(name = "SSPCOTDEFIMP")
public class DefinicionImpresoraDTO extends AuditoriaBaseDTO<DefinicionImpresoraID> {

	private static final long serialVersionUID = 1L;

	/**
	 * With no generator, all key parts are set by the caller before saving.
	 */
	@EmbeddedId
	private DefinicionImpresoraID id = new DefinicionImpresoraID();

	/**
	 * This field is the one that writes CODIGOAREATRABAJO. To move a printer from area 3 to area
	 * 5, set 5 here, because changing areaTrabajoDTO alone stores nothing.
	 */
	@Column(name = "CODIGOAREATRABAJO")
	private Integer codigoAreaTrabajo;

	@Column(name = "NOMBREIMPRESORA")
	private String nombreImpresora;

	@Column(name = "DESCRIPCIONIMPRESORA")
	private String descripcionImpresora;

	/**
	 * The IP is kept as text, and no format check is done here.
	 */
	@Column(name = "IPIMPRESORA")
	private String ipImpresora;

	/**
	 * Two type columns coexist, a number in tipoImpresoraTIC and text in tipoImpresora, and they
	 * are set independently.
	 */
	@Column(name = "TIPOIMPRESORATIC")
	private Integer tipoImpresoraTIC;

	@Column(name = "TIPOIMPRESORA")
	private String tipoImpresora;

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
	 * Reads the area through the same CODIGOAREATRABAJO that codigoAreaTrabajo writes, together
	 * with CODIGOCOMPANIA. After codigoAreaTrabajo changes, an area already loaded here keeps the
	 * old value until the entity is reloaded.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOAREATRABAJO", referencedColumnName = "CODIGOAREATRABAJO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private AreaTrabajoDTO areaTrabajoDTO;

	/** Grupos en que esta la impresora. */
	@OneToMany
	@org.hibernate.annotations.ForeignKey(name = "none")
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOIMPRESORA", referencedColumnName = "CODIGOIMPRESORA", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<DefinicionGrupoImpresoraDTO> definicionGrupoImpresoraDTOs;

	@Override
	public DefinicionImpresoraID getId() {
		return id;
	}

	public void setId(DefinicionImpresoraID id) {
		this.id = id;
	}

	public Integer getCodigoAreaTrabajo() {
		return codigoAreaTrabajo;
	}

	public void setCodigoAreaTrabajo(Integer codigoAreaTrabajo) {
		this.codigoAreaTrabajo = codigoAreaTrabajo;
	}

	public String getNombreImpresora() {
		return nombreImpresora;
	}

	public void setNombreImpresora(String nombreImpresora) {
		this.nombreImpresora = nombreImpresora;
	}

	public String getDescripcionImpresora() {
		return descripcionImpresora;
	}

	public void setDescripcionImpresora(String descripcionImpresora) {
		this.descripcionImpresora = descripcionImpresora;
	}

	public String getIpImpresora() {
		return ipImpresora;
	}

	public void setIpImpresora(String ipImpresora) {
		this.ipImpresora = ipImpresora;
	}

	public Integer getTipoImpresoraTIC() {
		return tipoImpresoraTIC;
	}

	public void setTipoImpresoraTIC(Integer tipoImpresoraTIC) {
		this.tipoImpresoraTIC = tipoImpresoraTIC;
	}

	public String getTipoImpresora() {
		return tipoImpresora;
	}

	public void setTipoImpresora(String tipoImpresora) {
		this.tipoImpresora = tipoImpresora;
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
	 * The area is lazy, so the first access loads it and needs an open session.
	 */
	public AreaTrabajoDTO getAreaTrabajoDTO() {
		return areaTrabajoDTO;
	}

	/**
	 * Changes only the in-memory object, so set codigoAreaTrabajo too or the stored area stays the
	 * same.
	 */
	public void setAreaTrabajoDTO(AreaTrabajoDTO areaTrabajoDTO) {
		this.areaTrabajoDTO = areaTrabajoDTO;
	}

	/**
	 * Lists the group rows whose CODIGOCOMPANIA and CODIGOIMPRESORA equal this printer's. It is
	 * the same link that DefinicionGrupoImpresoraDTO.definicionImpresoraDTO reads from the group
	 * side, and one-to-many is lazy by default.
	 */
	public Collection<DefinicionGrupoImpresoraDTO> getDefinicionGrupoImpresoraDTOs() {
		return definicionGrupoImpresoraDTOs;
	}

	/**
	 * Adding a DefinicionGrupoImpresoraDTO here writes nothing, because the join columns are
	 * neither insertable nor updatable. A group row appears only once it is saved with this
	 * printer's company and code in its own key.
	 */
	public void setDefinicionGrupoImpresoraDTOs(Collection<DefinicionGrupoImpresoraDTO> definicionGrupoImpresoraDTOs) {
		this.definicionGrupoImpresoraDTOs = definicionGrupoImpresoraDTOs;
	}
}
