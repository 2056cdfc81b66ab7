/*
 * Maps one process of SSPCOTPROCESO, with name, system code, status and audit columns under an
 * embedded id whose codigoProceso part is drawn from the SSPCOSECPROCESO sequence. Two read-only
 * collections list the area-of-work relations and the profiles of the process. Both are matched to
 * child rows by the two-column key CODIGOCOMPANIA and CODIGOPROCESO. Adding items to or removing
 * items from these collections changes no rows; only the process's own columns are written on
 * save.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.GeneradorSecuencial;
import ec.com.smx.corpv2.dto.id.ProcesoID;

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
 * Proceso de un sistema, con sus perfiles y las relaciones entre areas de trabajo que usa.
 */
@Entity
@Table(name = "SSPCOTPROCESO")
public class ProcesoDTO extends AuditoriaBaseDTO<ProcesoID> {

	private static final long serialVersionUID = 1L;

	/**
	 * PROPIEDAD is listed before SECUENCIA here, unlike the other generated ids, but named
	 * parameters make the order irrelevant. The field starts as a new ProcesoID, so getId is not
	 * null on a fresh instance.
	 */
	@EmbeddedId
	@GeneratedValue(generator = "secuenciaProcesoID")
	@GenericGenerator(name = "secuenciaProcesoID", strategy = GeneradorSecuencial.ESTRATEGIA, parameters = {
			@Parameter(name = GeneradorSecuencial.PROPIEDAD, value = "codigoProceso"),
			@Parameter(name = GeneradorSecuencial.SECUENCIA, value = "SSPCOSECPROCESO")})
	private ProcesoID id = new ProcesoID();

	@Column(name = "NOMBREPROCESO")
	private String nombreProceso;

	/**
	 * A plain string with no association; it links the process to a system by code only.
	 */
	@Column(name = "CODIGOSISTEMA")
	private String codigoSistema;

	/**
	 * Status kept as free text; this class fixes no values for it.
	 */
	@Column(name = "ESTADO")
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

	/**
	 * Both annotations turn off foreign-key generation: the Hibernate name "none" through
	 * Hibernate's own annotation, and NO_CONSTRAINT through JPA. A relation row belongs here only
	 * when both CODIGOCOMPANIA and CODIGOPROCESO equal this process's values. The collection is
	 * lazy by the OneToMany default and read-only, so adding items writes nothing.
	 */
	@OneToMany
	@org.hibernate.annotations.ForeignKey(name = "none")
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOPROCESO", referencedColumnName = "CODIGOPROCESO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<ProcesoRelacionAreaTrabajoDTO> procesoRelacionAreaTrabajoCol;

	/**
	 * Same two-column, read-only join with foreign keys suppressed, applied to ProcesoPerfilDTO
	 * rows.
	 */
	@OneToMany
	@org.hibernate.annotations.ForeignKey(name = "none")
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOPROCESO", referencedColumnName = "CODIGOPROCESO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<ProcesoPerfilDTO> procesosPerfilCol;

	@Override
	public ProcesoID getId() {
		return id;
	}

	public void setId(ProcesoID id) {
		this.id = id;
	}

	public String getNombreProceso() {
		return nombreProceso;
	}

	public void setNombreProceso(String nombreProceso) {
		this.nombreProceso = nombreProceso;
	}

	public String getCodigoSistema() {
		return codigoSistema;
	}

	public void setCodigoSistema(String codigoSistema) {
		this.codigoSistema = codigoSistema;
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
	 * Returns the lazy collection as it was mapped; reading it after the session has closed can
	 * fail with a lazy initialization error.
	 */
	public Collection<ProcesoRelacionAreaTrabajoDTO> getProcesoRelacionAreaTrabajoCol() {
		return procesoRelacionAreaTrabajoCol;
	}

	public void setProcesoRelacionAreaTrabajoCol(Collection<ProcesoRelacionAreaTrabajoDTO> procesoRelacionAreaTrabajoCol) {
		this.procesoRelacionAreaTrabajoCol = procesoRelacionAreaTrabajoCol;
	}

	/**
	 * Like the area-of-work relations, this collection can only be read while the entity is still
	 * attached to an open session, unless it was already loaded.
	 */
	public Collection<ProcesoPerfilDTO> getProcesosPerfilCol() {
		return procesosPerfilCol;
	}

	public void setProcesosPerfilCol(Collection<ProcesoPerfilDTO> procesosPerfilCol) {
		this.procesosPerfilCol = procesosPerfilCol;
	}
}
