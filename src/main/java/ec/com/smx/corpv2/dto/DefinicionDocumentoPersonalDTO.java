/*
 * Maps a row of SSPCOTDEFDOCPERSONAL and exposes, read-only, the DocumentoPersonalDTO rows that
 * share its CODIGOCOMPANIA and SECUENCIALDEFINICIONDOC. The sequence part of the composite
 * identifier is assigned on save. Documents are matched on both key columns, so a document links
 * to a definition only when its own company and definition sequence equal this record's.
 * getTieneDocumentoPersonalCol lets callers test the collection without reading an unloaded one.
 */
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.DefinicionDocumentoPersonalID;
import ec.com.smx.corpv2.dto.id.GeneradorSecuencial;

import java.util.Collection;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * Definicion de un documento personal, con los documentos registrados de esa definicion.
 */
@Entity
@Table(name = "SSPCOTDEFDOCPERSONAL")
public class DefinicionDocumentoPersonalDTO extends AuditoriaBaseDTO<DefinicionDocumentoPersonalID> {

	private static final long serialVersionUID = 1L;

	/** La parte secuencialDefinicionDoc del identificador se toma de la secuencia SSPCOSECDEFDOCPER cuando llega nula. */
	@EmbeddedId
	@GeneratedValue(generator = "SSPCOSECDEFDOCPER")
	@GenericGenerator(name = "SSPCOSECDEFDOCPER", strategy = GeneradorSecuencial.ESTRATEGIA, parameters = {
			@Parameter(name = GeneradorSecuencial.SECUENCIA, value = "SSPCOSECDEFDOCPER"),
			@Parameter(name = GeneradorSecuencial.PROPIEDAD, value = "secuencialDefinicionDoc")})
	private DefinicionDocumentoPersonalID id = new DefinicionDocumentoPersonalID();

	/**
	 * The audit user and dates are plain columns, and nothing here sets them on save.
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

	/** Documentos de la definicion. */
	@OneToMany
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "SECUENCIALDEFINICIONDOC", referencedColumnName = "SECUENCIALDEFINICIONDOC", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<DocumentoPersonalDTO> documentoPersonalCol;

	/**
	 * Returns the identifier instance itself, so its fields can be set in place before saving.
	 */
	@Override
	public DefinicionDocumentoPersonalID getId() {
		return id;
	}

	public void setId(DefinicionDocumentoPersonalID id) {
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

	/**
	 * The collection is matched on two columns, so a document with the right
	 * SECUENCIALDEFINICIONDOC but another CODIGOCOMPANIA is left out. One-to-many is lazy by JPA
	 * default.
	 */
	public Collection<DocumentoPersonalDTO> getDocumentoPersonalCol() {
		return documentoPersonalCol;
	}

	/**
	 * Setting the collection writes no key to the documents, since both join columns are neither
	 * insertable nor updatable, so saving the documents is a separate step.
	 */
	public void setDocumentoPersonalCol(Collection<DocumentoPersonalDTO> documentoPersonalCol) {
		this.documentoPersonalCol = documentoPersonalCol;
	}

	/**
	 * Indica si la definicion trae documentos que grabar.
	 */
	public boolean getTieneDocumentoPersonalCol() {
		// The && short-circuits, so isEmpty runs only when SearchDTO.isLoaded accepts the
		// collection. An unloaded collection gives false without being read, a loaded empty one
		// gives false, and a loaded one with two documents gives true.
		return SearchDTO.isLoaded(documentoPersonalCol) && !documentoPersonalCol.isEmpty();
	}
}
