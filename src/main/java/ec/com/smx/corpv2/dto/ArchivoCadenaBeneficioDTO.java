/*
 * Maps one row of SSPCOTARCCADBEN. This class holds the descriptive and audit columns, while the
 * file's bytes are reached through the lazy contenidoArchivoDTO association. The key is the
 * embedded ArchivoID, which the inherited getId exposes to AuditoriaBaseDTO. The association is
 * read-only on the CODIGOARCHIVO column, so saving this entity never writes the content or that
 * column through it.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.ArchivoID;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Archivo (logo, imagen, documento) de una cadena de beneficios; su contenido se guarda aparte.
 */
@Entity
@Table(name = "SSPCOTARCCADBEN")
public class ArchivoCadenaBeneficioDTO extends AuditoriaBaseDTO<ArchivoID> {

	private static final long serialVersionUID = 1L;

	/**
	 * Created eagerly so that getId is not null on a new instance, and callers can fill in the
	 * key's parts before saving.
	 */
	@EmbeddedId
	private ArchivoID id = new ArchivoID();

	/**
	 * Kept as a bare code rather than a relationship, so loading the file never loads its benefit
	 * chain, and nothing here checks that the code exists.
	 */
	@Column(name = "CODIGOCADENABENEFICIO")
	private Long codigoCadenaBeneficio;

	@Column(name = "NOMBREARCHIVO")
	private String nombreArchivo;

	@Column(name = "DESCRIPCIONARCHIVO")
	private String descripcionArchivo;

	@Column(name = "TIPOCONTENIDOARCHIVO")
	private String tipoContenidoArchivo;

	@Column(name = "TAMANIOARCHIVO")
	private Long tamanioArchivo;

	/**
	 * This code and valorTipoArchivo below are stored in separate columns, and the class does not
	 * check that they belong together.
	 */
	@Column(name = "CODIGOTIPOARCHIVO")
	private Integer codigoTipoArchivo;

	@Column(name = "VALORTIPOARCHIVO")
	private String valorTipoArchivo;

	@Column(name = "ESTADO")
	private String estado;

	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	/**
	 * TIMESTAMP keeps the time of day as well as the date, and the same applies to
	 * fechaModificacion.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAREGISTRO")
	private Date fechaRegistro;

	@Column(name = "USUARIOMODIFICACION")
	private String usuarioModificacion;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAMODIFICACION")
	private Date fechaModificacion;

	/** Contenido del archivo. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOARCHIVO", referencedColumnName = "CODIGOARCHIVO", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private ContenidoArchivoDTO contenidoArchivoDTO;

	/**
	 * Overrides the generic getter of AuditoriaBaseDTO with the concrete ArchivoID type.
	 */
	@Override
	public ArchivoID getId() {
		return id;
	}

	/**
	 * Replaces the whole key; passing null makes getId return null.
	 */
	public void setId(ArchivoID id) {
		this.id = id;
	}

	public Long getCodigoCadenaBeneficio() {
		return codigoCadenaBeneficio;
	}

	public void setCodigoCadenaBeneficio(Long codigoCadenaBeneficio) {
		this.codigoCadenaBeneficio = codigoCadenaBeneficio;
	}

	public String getNombreArchivo() {
		return nombreArchivo;
	}

	public void setNombreArchivo(String nombreArchivo) {
		this.nombreArchivo = nombreArchivo;
	}

	public String getDescripcionArchivo() {
		return descripcionArchivo;
	}

	public void setDescripcionArchivo(String descripcionArchivo) {
		this.descripcionArchivo = descripcionArchivo;
	}

	public String getTipoContenidoArchivo() {
		return tipoContenidoArchivo;
	}

	public void setTipoContenidoArchivo(String tipoContenidoArchivo) {
		this.tipoContenidoArchivo = tipoContenidoArchivo;
	}

	public Long getTamanioArchivo() {
		return tamanioArchivo;
	}

	public void setTamanioArchivo(Long tamanioArchivo) {
		this.tamanioArchivo = tamanioArchivo;
	}

	public Integer getCodigoTipoArchivo() {
		return codigoTipoArchivo;
	}

	public void setCodigoTipoArchivo(Integer codigoTipoArchivo) {
		this.codigoTipoArchivo = codigoTipoArchivo;
	}

	public String getValorTipoArchivo() {
		return valorTipoArchivo;
	}

	public void setValorTipoArchivo(String valorTipoArchivo) {
		this.valorTipoArchivo = valorTipoArchivo;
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
	 * Because the association is LAZY, the value may be an uninitialized Hibernate proxy that
	 * needs an open session before its fields are read.
	 */
	public ContenidoArchivoDTO getContenidoArchivoDTO() {
		return contenidoArchivoDTO;
	}

	/**
	 * The join column is neither insertable nor updatable, so assigning different content here
	 * does not change which CODIGOARCHIVO value is stored.
	 */
	public void setContenidoArchivoDTO(ContenidoArchivoDTO contenidoArchivoDTO) {
		this.contenidoArchivoDTO = contenidoArchivoDTO;
	}
}
