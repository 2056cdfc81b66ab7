/*
 * JPA entity for table SSPCOTESTABLECIMIENTO that describes an establishment by name, type (a
 * numeric TIC code and a text type), status and parent establishment code, plus audit columns. Its
 * composite key is an EstablecimientoID created together with the object. The isPaginable flag
 * lives only in memory and starts as false, so a caller must switch it on before a search counts
 * its results; it is never persisted.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.EstablecimientoID;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Establecimiento (formato de negocio, oficina, centro logistico...) de una compania.
 */
@Entity
@Table(name = "SSPCOTESTABLECIMIENTO")
public class EstablecimientoDTO extends AuditoriaBaseDTO<EstablecimientoID> {

	private static final long serialVersionUID = 1L;

	/**
	 * Created together with the entity so the key parts can be set through getId() right away; JPA
	 * treats all the fields of EstablecimientoID together as the primary key.
	 */
	@EmbeddedId
	private EstablecimientoID id = new EstablecimientoID();

	@Column(name = "NOMBREESTABLECIMIENTO")
	private String nombreEstablecimiento;

	@Column(name = "TIPOESTABLECIMIENTOTIC")
	private Integer tipoEstablecimientoTIC;

	@Column(name = "TIPOESTABLECIMIENTO")
	private String tipoEstablecimiento;

	/**
	 * The parent is held as a plain code, not as a mapped association, so loading an establishment
	 * never loads its parent; reaching the parent takes a separate lookup by this code.
	 */
	@Column(name = "CODIGOESTABLECIMIENTOPADRE")
	private Integer codigoEstablecimientoPadre;

	/**
	 * The Java field is named estado but maps to the column ESTADOESTABLECIMIENTO, so JPQL queries
	 * must use estado and native SQL must use the column name.
	 */
	@Column(name = "ESTADOESTABLECIMIENTO")
	private String estado;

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

	/** Indica si la busqueda de establecimientos cuenta el total de resultados. */
	@Transient
	private Boolean isPaginable = Boolean.FALSE;

	@Override
	public EstablecimientoID getId() {
		return id;
	}

	public void setId(EstablecimientoID id) {
		this.id = id;
	}

	public String getNombreEstablecimiento() {
		return nombreEstablecimiento;
	}

	public void setNombreEstablecimiento(String nombreEstablecimiento) {
		this.nombreEstablecimiento = nombreEstablecimiento;
	}

	public Integer getTipoEstablecimientoTIC() {
		return tipoEstablecimientoTIC;
	}

	public void setTipoEstablecimientoTIC(Integer tipoEstablecimientoTIC) {
		this.tipoEstablecimientoTIC = tipoEstablecimientoTIC;
	}

	public String getTipoEstablecimiento() {
		return tipoEstablecimiento;
	}

	public void setTipoEstablecimiento(String tipoEstablecimiento) {
		this.tipoEstablecimiento = tipoEstablecimiento;
	}

	public Integer getCodigoEstablecimientoPadre() {
		return codigoEstablecimientoPadre;
	}

	public void setCodigoEstablecimientoPadre(Integer codigoEstablecimientoPadre) {
		this.codigoEstablecimientoPadre = codigoEstablecimientoPadre;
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
	 * Returns the wrapper as stored; it is only null if setIsPaginable(null) was called, and
	 * unboxing it in that case would throw.
	 */
	public Boolean getIsPaginable() {
		return isPaginable;
	}

	public void setIsPaginable(Boolean isPaginable) {
		this.isPaginable = isPaginable;
	}
}
