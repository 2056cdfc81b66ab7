/*
 * Maps SSPCOTDOCUMENTOPERSONAL to a JPA entity that holds only its embedded key and audit columns.
 * The key part secuencialDocumentoPersonal is filled through the generator declared on the id
 * field.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.DocumentoPersonalID;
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
 * Documento personal registrado de una definicion de documento.
 */
@Entity
@Table(name = "SSPCOTDOCUMENTOPERSONAL")
public class DocumentoPersonalDTO extends AuditoriaBaseDTO<DocumentoPersonalID> {

	private static final long serialVersionUID = 1L;

	/** La parte secuencialDocumentoPersonal del identificador se toma de la secuencia SSPCOSECDOCPER cuando llega nula. */
	@EmbeddedId
	@GeneratedValue(generator = "SSPCOSECDOCPER")
	@GenericGenerator(name = "SSPCOSECDOCPER", strategy = GeneradorSecuencial.ESTRATEGIA, parameters = {
			@Parameter(name = GeneradorSecuencial.SECUENCIA, value = "SSPCOSECDOCPER"),
			@Parameter(name = GeneradorSecuencial.PROPIEDAD, value = "secuencialDocumentoPersonal")})
	private DocumentoPersonalID id = new DocumentoPersonalID();

	/**
	 * Audit user and time columns assigned by callers; this class sets none of them itself.
	 */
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

	/**
	 * Returns the live key object, never a copy; in this class the key is the only place that
	 * holds the document's identifying data.
	 */
	@Override
	public DocumentoPersonalID getId() {
		return id;
	}

	public void setId(DocumentoPersonalID id) {
		this.id = id;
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
