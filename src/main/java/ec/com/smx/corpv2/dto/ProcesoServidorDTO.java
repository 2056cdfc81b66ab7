/*
 * Maps one row of SSPCOTPROSER, which records a servidor on which a proceso runs, as a JPA entity.
 * Unlike its sibling link entities, it stores compania, proceso and servidor as plain writable
 * columns rather than through relations, so callers set those three values directly. The embedded
 * ProcesoServidorID is produced through the GeneradorSecuencial strategy, and four audit columns
 * track who registered and last changed the row.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.GeneradorSecuencial;
import ec.com.smx.corpv2.dto.id.ProcesoServidorID;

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
 * Servidor en que corre un proceso.
 */
@Entity
@Table(name = "SSPCOTPROSER")
public class ProcesoServidorDTO extends AuditoriaBaseDTO<ProcesoServidorID> {

	private static final long serialVersionUID = 1L;

	/**
	 * The generator secuenciaProcesoServidorID is given the ID property secuencialProsesoServidor
	 * and the database sequence SSPCOSECPROSER. The property is named by a string, so renaming it
	 * in the ID class is not caught by the compiler; the parameter has to change with it.
	 */
	@EmbeddedId
	@GeneratedValue(generator = "secuenciaProcesoServidorID")
	@GenericGenerator(name = "secuenciaProcesoServidorID", strategy = GeneradorSecuencial.ESTRATEGIA, parameters = {
			@Parameter(name = GeneradorSecuencial.PROPIEDAD, value = "secuencialProsesoServidor"),
			@Parameter(name = GeneradorSecuencial.SECUENCIA, value = "SSPCOSECPROSER")})
	private ProcesoServidorID id = new ProcesoServidorID();

	/** Compania del proceso. */
	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	/** Proceso, como en ProcesoID. */
	@Column(name = "CODIGOPROCESO")
	private Long codigoProceso;

	/** Servidor en que corre el proceso, como en ServidorID. */
	@Column(name = "SECUENCIALSERVIDOR")
	private Long secuencialServidor;

	/**
	 * Audit columns: nothing in this class fills them, and TIMESTAMP keeps the time of day.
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

	@Override
	public ProcesoServidorID getId() {
		return id;
	}

	public void setId(ProcesoServidorID id) {
		this.id = id;
	}

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getCodigoProceso() {
		return codigoProceso;
	}

	public void setCodigoProceso(Long codigoProceso) {
		this.codigoProceso = codigoProceso;
	}

	public Long getSecuencialServidor() {
		return secuencialServidor;
	}

	/**
	 * Writable column, so the value set here is the servidor saved; no relation checks that it
	 * exists.
	 */
	public void setSecuencialServidor(Long secuencialServidor) {
		this.secuencialServidor = secuencialServidor;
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
