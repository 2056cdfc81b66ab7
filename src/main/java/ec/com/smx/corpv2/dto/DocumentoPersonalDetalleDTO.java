/*
 * Maps SSPCOTDOCPERDETALLE, a personal document held by a person or by a family relation, to a JPA
 * entity whose key part secuencialDocumentoPersonalDetalle is filled through a generator. The
 * document definition is written as secuencialDefinicionDoc and read back through a lazy,
 * read-only association joined on that number plus CODIGOCOMPANIA. The owners are plain numbers
 * with no association: codigoPersona and secuencialDatoRelacionFamiliar.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.DocumentoPersonalDetalleID;
import ec.com.smx.corpv2.dto.id.GeneradorSecuencial;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * Documento personal de una persona o de un familiar, segun una definicion de documento.
 */
@Entity
@Table(name = "SSPCOTDOCPERDETALLE")
public class DocumentoPersonalDetalleDTO extends AuditoriaBaseDTO<DocumentoPersonalDetalleID> {

	private static final long serialVersionUID = 1L;

	/** La parte secuencialDocumentoPersonalDetalle del identificador se toma de la secuencia SSPCOSECDOCPERDET cuando llega nula. */
	@EmbeddedId
	@GeneratedValue(generator = "SSPCOSECDOCPERDET")
	@GenericGenerator(name = "SSPCOSECDOCPERDET", strategy = GeneradorSecuencial.ESTRATEGIA, parameters = {
			@Parameter(name = GeneradorSecuencial.SECUENCIA, value = "SSPCOSECDOCPERDET"),
			@Parameter(name = GeneradorSecuencial.PROPIEDAD, value = "secuencialDocumentoPersonalDetalle")})
	private DocumentoPersonalDetalleID id = new DocumentoPersonalDetalleID();

	/**
	 * Written column behind definicionDocumentoDTO; set this, not the association, to change which
	 * definition the document follows.
	 */
	@Column(name = "SECUENCIALDEFINICIONDOC")
	private Long secuencialDefinicionDoc;

	/**
	 * Plain owner number with no join; this class does not check whether this,
	 * secuencialDatoRelacionFamiliar, or both are set.
	 */
	@Column(name = "CODIGOPERSONA")
	private Long codigoPersona;

	/**
	 * Family-relation owner as a plain number, likewise unlinked and unchecked here.
	 */
	@Column(name = "SECUENCIALDATORELACIONFAMILIAR")
	private Long secuencialDatoRelacionFamiliar;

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

	/** Definicion del documento. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "SECUENCIALDEFINICIONDOC", referencedColumnName = "SECUENCIALDEFINICIONDOC", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private DefinicionDocumentoPersonalDTO definicionDocumentoDTO;

	/**
	 * Returns the live key object typed by the base class's generic parameter.
	 */
	@Override
	public DocumentoPersonalDetalleID getId() {
		return id;
	}

	public void setId(DocumentoPersonalDetalleID id) {
		this.id = id;
	}

	public Long getSecuencialDefinicionDoc() {
		return secuencialDefinicionDoc;
	}

	public void setSecuencialDefinicionDoc(Long secuencialDefinicionDoc) {
		this.secuencialDefinicionDoc = secuencialDefinicionDoc;
	}

	public Long getCodigoPersona() {
		return codigoPersona;
	}

	public void setCodigoPersona(Long codigoPersona) {
		this.codigoPersona = codigoPersona;
	}

	public Long getSecuencialDatoRelacionFamiliar() {
		return secuencialDatoRelacionFamiliar;
	}

	public void setSecuencialDatoRelacionFamiliar(Long secuencialDatoRelacionFamiliar) {
		this.secuencialDatoRelacionFamiliar = secuencialDatoRelacionFamiliar;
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
	 * Lazy, so the first access needs an open session; the join also uses CODIGOCOMPANIA, which
	 * this class does not map as a field, and assigning an object here writes nothing.
	 */
	public DefinicionDocumentoPersonalDTO getDefinicionDocumentoDTO() {
		return definicionDocumentoDTO;
	}

	public void setDefinicionDocumentoDTO(DefinicionDocumentoPersonalDTO definicionDocumentoDTO) {
		this.definicionDocumentoDTO = definicionDocumentoDTO;
	}
}
