/*
 * Maps table SSPCOTCARPROARETRA: the value of one characteristic for a work area within a process,
 * with a state code and audit columns. Unlike the other entities next to it, its key is generated.
 * When the row is saved, a Hibernate generic generator using the GeneradorSecuencial strategy and
 * a database sequence fills the embedded id. No relation objects are mapped, only the raw process,
 * area and characteristic codes. AreaTrabajoDTO reads these rows into
 * caracteristicaProcesoAreaTrabajoCol by company and area code, so codigoAreaTrabajo decides which
 * area lists the row.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.CaracteristicaProcesoAreaTrabajoID;
import ec.com.smx.corpv2.dto.id.GeneradorSecuencial;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * Caracteristica (valor de catalogo) de un area de trabajo dentro de un proceso, con su valor.
 */
@Entity
@Table(name = "SSPCOTCARPROARETRA")
public class CaracteristicaProcesoAreaTrabajoDTO extends AuditoriaBaseDTO<CaracteristicaProcesoAreaTrabajoID> {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	@GeneratedValue(generator = "secuenciaCaracteristicaProcesoAreaTrabajoID")
	@GenericGenerator(name = "secuenciaCaracteristicaProcesoAreaTrabajoID", strategy = GeneradorSecuencial.ESTRATEGIA, parameters = {
			@Parameter(name = GeneradorSecuencial.PROPIEDAD, value = "secuencialCaracteristica"),
			@Parameter(name = GeneradorSecuencial.SECUENCIA, value = "SSPCOSECCARPROARETRA")})
	private CaracteristicaProcesoAreaTrabajoID id = new CaracteristicaProcesoAreaTrabajoID();

	/**
	 * Process code, stored as a Long, unlike the Integer area code.
	 */
	@Column(name = "CODIGOPROCESO")
	private Long codigoProceso;

	/**
	 * A plain writable column that is also a join column of AreaTrabajoDTO's characteristic
	 * collection. Changing it moves this row into another area's collection on the next load.
	 */
	@Column(name = "CODIGOAREATRABAJO")
	private Integer codigoAreaTrabajo;

	/**
	 * Together with caracteristicaCatalogoValor, this names the characteristic as raw catalog
	 * codes. No CatalogoValorDTO is mapped here, so callers have to look it up themselves.
	 */
	@Column(name = "CARACTERISTICACATALOGOTIPO")
	private Integer caracteristicaCatalogoTipo;

	@Column(name = "CARACTERISTICACATALOGOVALOR")
	private String caracteristicaCatalogoValor;

	/**
	 * The characteristic's value, kept as text whatever its kind. Nothing here checks it against
	 * the catalog entry.
	 */
	@Column(name = "VALORCARACTERISTICA")
	private String valorCaracteristica;

	@Column(name = "ESTADO")
	private String estado;

	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	/**
	 * TIMESTAMP keeps the time of day as well as the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAREGISTRO")
	private Date fechaRegistro;

	@Column(name = "USUARIOMODIFICACION")
	private String usuarioModificacion;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAMODIFICACION")
	private Date fechaModificacion;

	/**
	 * Implements the abstract key accessor of AuditoriaBaseDTO. It returns the instance the
	 * generator fills.
	 */
	@Override
	public CaracteristicaProcesoAreaTrabajoID getId() {
		return id;
	}

	public void setId(CaracteristicaProcesoAreaTrabajoID id) {
		this.id = id;
	}

	public Long getCodigoProceso() {
		return codigoProceso;
	}

	public void setCodigoProceso(Long codigoProceso) {
		this.codigoProceso = codigoProceso;
	}

	public Integer getCodigoAreaTrabajo() {
		return codigoAreaTrabajo;
	}

	public void setCodigoAreaTrabajo(Integer codigoAreaTrabajo) {
		this.codigoAreaTrabajo = codigoAreaTrabajo;
	}

	public Integer getCaracteristicaCatalogoTipo() {
		return caracteristicaCatalogoTipo;
	}

	public void setCaracteristicaCatalogoTipo(Integer caracteristicaCatalogoTipo) {
		this.caracteristicaCatalogoTipo = caracteristicaCatalogoTipo;
	}

	public String getCaracteristicaCatalogoValor() {
		return caracteristicaCatalogoValor;
	}

	public void setCaracteristicaCatalogoValor(String caracteristicaCatalogoValor) {
		this.caracteristicaCatalogoValor = caracteristicaCatalogoValor;
	}

	public String getValorCaracteristica() {
		return valorCaracteristica;
	}

	public void setValorCaracteristica(String valorCaracteristica) {
		this.valorCaracteristica = valorCaracteristica;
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
}
