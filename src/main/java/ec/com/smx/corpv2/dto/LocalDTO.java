/*
 * JPA entity for table SSPCOTLOCAL, a store row keyed by a composite LocalID, with its name,
 * status and audit fields plus a lazy, read-only link to its AreaTrabajoDTO.
 * getTieneAreaTrabajoDTO lets callers check that link through SearchDTO.isLoaded before reading
 * area data.
 */
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.LocalID;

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
 * Local (tienda) de una compania; su identificador es el de su area de trabajo.
 */
@Entity
@Table(name = "SSPCOTLOCAL")
public class LocalDTO extends AuditoriaBaseDTO<LocalID> {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty key, so its parts can be set on a new instance.
	 */
	@EmbeddedId
	private LocalID id = new LocalID();

	@Column(name = "NOMBRELOCAL")
	private String nombreLocal;

	@Column(name = "ESTADOLOCAL")
	private String estadoLocal;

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
	 * Joined on company code and work area code. insertable and updatable are false, so assigning
	 * a different AreaTrabajoDTO does not change the stored area codes. NO_CONSTRAINT stops schema
	 * generation from adding a foreign key.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOAREATRABAJO", referencedColumnName = "CODIGOAREATRABAJO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private AreaTrabajoDTO areaTrabajoDTO;

	@Override
	public LocalID getId() {
		return id;
	}

	public void setId(LocalID id) {
		this.id = id;
	}

	public String getNombreLocal() {
		return nombreLocal;
	}

	public void setNombreLocal(String nombreLocal) {
		this.nombreLocal = nombreLocal;
	}

	public String getEstadoLocal() {
		return estadoLocal;
	}

	public void setEstadoLocal(String estadoLocal) {
		this.estadoLocal = estadoLocal;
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

	public AreaTrabajoDTO getAreaTrabajoDTO() {
		return areaTrabajoDTO;
	}

	public void setAreaTrabajoDTO(AreaTrabajoDTO areaTrabajoDTO) {
		this.areaTrabajoDTO = areaTrabajoDTO;
	}

	/**
	 * Indica si el local trae cargada su area de trabajo.
	 */
	public boolean getTieneAreaTrabajoDTO() {
		// Passes the area field itself, not the getter, to SearchDTO.isLoaded and returns its
		// answer unchanged as a primitive boolean. The getter-style name lets it be read as the
		// bean property tieneAreaTrabajoDTO.
		return SearchDTO.isLoaded(areaTrabajoDTO);
	}
}
