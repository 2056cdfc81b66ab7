/*
 * Maps SSPCOTDISCAPACIDAD, a disability of the person given by codigoPersona, to a JPA entity
 * whose key part secuencialDiscapacidad comes from a generator. Its details and supporting
 * documents travel in two transient collections that JPA neither saves nor loads. Whoever persists
 * this entity must therefore save those children separately and, for each DetalleDiscapacidadDTO,
 * copy this entity's generated number into secuencialDiscapacidad.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.DiscapacidadID;
import ec.com.smx.corpv2.dto.id.GeneradorSecuencial;

import java.util.Collection;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * Discapacidad registrada de una persona, con sus detalles.
 */
@Entity
@Table(name = "SSPCOTDISCAPACIDAD")
public class DiscapacidadDTO extends AuditoriaBaseDTO<DiscapacidadID> {

	private static final long serialVersionUID = 1L;

	/** La parte secuencialDiscapacidad del identificador se toma de la secuencia SSPCOSECDISCAPACIDAD cuando llega nula. */
	@EmbeddedId
	@GeneratedValue(generator = "SSPCOSECDISCAPACIDAD")
	@GenericGenerator(name = "SSPCOSECDISCAPACIDAD", strategy = GeneradorSecuencial.ESTRATEGIA, parameters = {
			@Parameter(name = GeneradorSecuencial.SECUENCIA, value = "SSPCOSECDISCAPACIDAD"),
			@Parameter(name = GeneradorSecuencial.PROPIEDAD, value = "secuencialDiscapacidad")})
	private DiscapacidadID id = new DiscapacidadID();

	/**
	 * Person code stored as a plain number; there is no association to a person entity here.
	 */
	@Column(name = "CODIGOPERSONA")
	private Long codigoPersona;

	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	/**
	 * TIMESTAMP keeps both date and time of registration.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAREGISTRO")
	private Date fechaRegistro;

	@Column(name = "USUARIOMODIFICACION")
	private String usuarioModificacion;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAMODIFICACION")
	private Date fechaModificacion;

	/** Detalles de la discapacidad que se graban con ella. */
	@Transient
	private Collection<DetalleDiscapacidadDTO> detalleDiscapacidadCol;

	/** Documentos que respaldan la discapacidad. */
	@Transient
	private Collection<DocumentoPersonalDetalleDTO> documentoPersonalDetalleCol;

	/**
	 * Returns the live key object; after a generated insert it carries the new
	 * secuencialDiscapacidad that the details need.
	 */
	@Override
	public DiscapacidadID getId() {
		return id;
	}

	public void setId(DiscapacidadID id) {
		this.id = id;
	}

	public Long getCodigoPersona() {
		return codigoPersona;
	}

	public void setCodigoPersona(Long codigoPersona) {
		this.codigoPersona = codigoPersona;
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
	 * Null after a load from the database because the field is transient; it holds only what a
	 * caller set.
	 */
	public Collection<DetalleDiscapacidadDTO> getDetalleDiscapacidadCol() {
		return detalleDiscapacidadCol;
	}

	public void setDetalleDiscapacidadCol(Collection<DetalleDiscapacidadDTO> detalleDiscapacidadCol) {
		this.detalleDiscapacidadCol = detalleDiscapacidadCol;
	}

	/**
	 * Also transient: null after a load, and its documents are never written when this entity is
	 * saved.
	 */
	public Collection<DocumentoPersonalDetalleDTO> getDocumentoPersonalDetalleCol() {
		return documentoPersonalDetalleCol;
	}

	public void setDocumentoPersonalDetalleCol(Collection<DocumentoPersonalDetalleDTO> documentoPersonalDetalleCol) {
		this.documentoPersonalDetalleCol = documentoPersonalDetalleCol;
	}
}
