/*
 * JPA entity for table SSPCOTFUNARESUBLUGTRA holding one revision of the work-area sublugar
 * assigned to a funcionario, keyed by CorporativoBaseRevisionID. Revisions are chained through
 * previousRevisionId and bounded by begin and end revision dates, with a numeric boolean status
 * and audit columns. The assignment is written through the plain codes codigoAreaTrabajo and
 * codigoAreaSublugarTrabajo, while areaSublugarTrabajoDTO is a lazy, read-only view over those
 * same columns. The two reference codes are in-memory input only and are never stored.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.CorporativoBaseRevisionID;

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
import javax.persistence.Transient;

import org.hibernate.annotations.Type;

/**
 * Revision del sublugar de trabajo de un funcionario: cada cambio cierra la revision vigente
 * (fecha de fin) y abre otra que apunta a la anterior. El numero de revision sale de la secuencia
 * SSPCOSECFUNARESUBLUGTRA.
 */
@Entity
@Table(name = "SSPCOTFUNARESUBLUGTRA")
public class FuncionarioAreaSublugarTrabajoDTO extends AuditoriaBaseDTO<CorporativoBaseRevisionID> {

	private static final long serialVersionUID = 1L;

	/**
	 * The key object exists from construction, so code can set its parts through getId() without
	 * creating one first.
	 */
	@EmbeddedId
	private CorporativoBaseRevisionID id = new CorporativoBaseRevisionID();

	/**
	 * This is a plain code: there is no mapped association to FuncionarioDTO here, so loading a
	 * revision never loads the funcionario.
	 */
	@Column(name = "CODIGOFUNCIONARIO")
	private String codigoFuncionario;

	/**
	 * This code and codigoAreaSublugarTrabajo are the values that actually get written. The
	 * association below reuses both columns with insertable and updatable set to false, so
	 * assigning only areaSublugarTrabajoDTO changes neither column.
	 */
	@Column(name = "CODIGOAREATRABAJO")
	private Integer codigoAreaTrabajo;

	@Column(name = "CODIGOAREASUBLUGARTRABAJO")
	private Integer codigoAreaSublugarTrabajo;

	/**
	 * numeric_boolean stores true as 1 and false as 0 in a numeric column, and reads those values
	 * back as a Boolean.
	 */
	@Type(type = "numeric_boolean")
	@Column(name = "ESTADO")
	private Boolean estado;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "BEGINREVISIONDATE")
	private Date beginRevisionDate;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "ENDREVISIONDATE")
	private Date endRevisionDate;

	/**
	 * Holds the id of the revision this one replaced, not an association, so following the chain
	 * back takes one lookup per step.
	 */
	@Column(name = "PREVIOUSREVISIONID")
	private Long previousRevisionId;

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
	 * Lazy and read-only: this row's COMPANYID, CODIGOAREATRABAJO and CODIGOAREASUBLUGARTRABAJO
	 * are matched to the sublugar's CODIGOCOMPANIA, CODIGOAREATRABAJO and
	 * CODIGOAREASUBLUGARTRABAJO. Because NO_CONSTRAINT is set, schema generation creates no
	 * foreign key for this join.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "COMPANYID", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOAREATRABAJO", referencedColumnName = "CODIGOAREATRABAJO", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOAREASUBLUGARTRABAJO", referencedColumnName = "CODIGOAREASUBLUGARTRABAJO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private AreaSublugarTrabajoDTO areaSublugarTrabajoDTO;

	/** Codigo de referencia del area de trabajo con que se busca el sublugar. */
	@Transient
	private Integer codigoReferenciaAreaTrabajo;

	/** Codigo de referencia del sublugar de trabajo. */
	@Transient
	private Integer codigoReferenciaSublugarTrabajo;

	@Override
	public CorporativoBaseRevisionID getId() {
		return id;
	}

	public void setId(CorporativoBaseRevisionID id) {
		this.id = id;
	}

	public String getCodigoFuncionario() {
		return codigoFuncionario;
	}

	public void setCodigoFuncionario(String codigoFuncionario) {
		this.codigoFuncionario = codigoFuncionario;
	}

	public Integer getCodigoAreaTrabajo() {
		return codigoAreaTrabajo;
	}

	public void setCodigoAreaTrabajo(Integer codigoAreaTrabajo) {
		this.codigoAreaTrabajo = codigoAreaTrabajo;
	}

	public Integer getCodigoAreaSublugarTrabajo() {
		return codigoAreaSublugarTrabajo;
	}

	public void setCodigoAreaSublugarTrabajo(Integer codigoAreaSublugarTrabajo) {
		this.codigoAreaSublugarTrabajo = codigoAreaSublugarTrabajo;
	}

	public Boolean getEstado() {
		return estado;
	}

	public void setEstado(Boolean estado) {
		this.estado = estado;
	}

	public Date getBeginRevisionDate() {
		return beginRevisionDate;
	}

	public void setBeginRevisionDate(Date beginRevisionDate) {
		this.beginRevisionDate = beginRevisionDate;
	}

	public Date getEndRevisionDate() {
		return endRevisionDate;
	}

	public void setEndRevisionDate(Date endRevisionDate) {
		this.endRevisionDate = endRevisionDate;
	}

	public Long getPreviousRevisionId() {
		return previousRevisionId;
	}

	public void setPreviousRevisionId(Long previousRevisionId) {
		this.previousRevisionId = previousRevisionId;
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

	public AreaSublugarTrabajoDTO getAreaSublugarTrabajoDTO() {
		return areaSublugarTrabajoDTO;
	}

	public void setAreaSublugarTrabajoDTO(AreaSublugarTrabajoDTO areaSublugarTrabajoDTO) {
		this.areaSublugarTrabajoDTO = areaSublugarTrabajoDTO;
	}

	public Integer getCodigoReferenciaAreaTrabajo() {
		return codigoReferenciaAreaTrabajo;
	}

	public void setCodigoReferenciaAreaTrabajo(Integer codigoReferenciaAreaTrabajo) {
		this.codigoReferenciaAreaTrabajo = codigoReferenciaAreaTrabajo;
	}

	public Integer getCodigoReferenciaSublugarTrabajo() {
		return codigoReferenciaSublugarTrabajo;
	}

	public void setCodigoReferenciaSublugarTrabajo(Integer codigoReferenciaSublugarTrabajo) {
		this.codigoReferenciaSublugarTrabajo = codigoReferenciaSublugarTrabajo;
	}
}
