/*
 * Maps a row of SSPCOTDATRELFAMILIAR that ties a RelacionPersonaDTO to the
 * DocumentoPersonalDetalleDTO rows backing it. The many-to-one relation writes its join column.
 * The document collection only reads: a detail row belongs here when its own
 * SECUENCIALDATORELACIONFAMILIAR equals this record's. For a new record that value exists only
 * after the sequence part of the identifier has been generated on save, so details can be linked
 * only after that.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.DatoRelacionFamiliarID;
import ec.com.smx.corpv2.dto.id.GeneradorSecuencial;

import java.util.Collection;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * Datos de un familiar de una persona, con los documentos que lo respaldan.
 */
@Entity
@Table(name = "SSPCOTDATRELFAMILIAR")
public class DatoRelacionFamiliarDTO extends AuditoriaBaseDTO<DatoRelacionFamiliarID> {

	private static final long serialVersionUID = 1L;

	/** La parte secuencialDatoRelacionFamiliar del identificador se toma de la secuencia SSPCOSECDATRELFAM cuando llega nula. */
	@EmbeddedId
	@GeneratedValue(generator = "SSPCOSECDATRELFAM")
	@GenericGenerator(name = "SSPCOSECDATRELFAM", strategy = GeneradorSecuencial.ESTRATEGIA, parameters = {
			@Parameter(name = GeneradorSecuencial.SECUENCIA, value = "SSPCOSECDATRELFAM"),
			@Parameter(name = GeneradorSecuencial.PROPIEDAD, value = "secuencialDatoRelacionFamiliar")})
	private DatoRelacionFamiliarID id = new DatoRelacionFamiliarID();

	/**
	 * The audit user and dates are plain columns, filled by the caller and not by this class.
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

	/** Relacion con el familiar; la columna se graba desde esta relacion. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "SECUENCIALRELACIONPERSONA", referencedColumnName = "SECUENCIALRELACIONPERSONA", foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private RelacionPersonaDTO relacionPersonaDTO;

	/** Documentos del familiar. */
	@OneToMany
	@JoinColumn(name = "SECUENCIALDATORELACIONFAMILIAR", referencedColumnName = "SECUENCIALDATORELACIONFAMILIAR", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<DocumentoPersonalDetalleDTO> documentoPersonalDetalleCol;

	/**
	 * Returns the identifier instance itself, and its sequence part stays null until the generator
	 * fills it on save.
	 */
	@Override
	public DatoRelacionFamiliarID getId() {
		return id;
	}

	public void setId(DatoRelacionFamiliarID id) {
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
	 * The relation is lazy, so the first access loads it and needs an open session.
	 */
	public RelacionPersonaDTO getRelacionPersonaDTO() {
		return relacionPersonaDTO;
	}

	/**
	 * Setting null here clears SECUENCIALRELACIONPERSONA on the next flush.
	 */
	public void setRelacionPersonaDTO(RelacionPersonaDTO relacionPersonaDTO) {
		this.relacionPersonaDTO = relacionPersonaDTO;
	}

	/**
	 * One-to-many is lazy by JPA default, and with no mappedBy the join column lives in the detail
	 * table, so reading this collection also needs an open session.
	 */
	public Collection<DocumentoPersonalDetalleDTO> getDocumentoPersonalDetalleCol() {
		return documentoPersonalDetalleCol;
	}

	/**
	 * Replacing or adding to the collection writes nothing to the detail rows, because the join
	 * column is neither insertable nor updatable. Each DocumentoPersonalDetalleDTO must already
	 * hold this record's value to belong here.
	 */
	public void setDocumentoPersonalDetalleCol(Collection<DocumentoPersonalDetalleDTO> documentoPersonalDetalleCol) {
		this.documentoPersonalDetalleCol = documentoPersonalDetalleCol;
	}
}
