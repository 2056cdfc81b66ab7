/*
 * Maps one row of SSPCOTUBIBEN, a beneficio granted at an ubicacion of a cadena, as a JPA entity
 * keyed by UbicacionBeneficioID. Besides a status and four audit columns, it holds a lazy
 * read-only many-to-one to BeneficioDTO, so the stored beneficio is decided by the CODIGOBENEFICIO
 * column's writable mapping, not by the relation field.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.UbicacionBeneficioID;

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
 * Beneficio que se da en una ubicacion de una cadena.
 */
@Entity
@Table(name = "SSPCOTUBIBEN")
public class UbicacionBeneficioDTO extends AuditoriaBaseDTO<UbicacionBeneficioID> {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts empty, so getId is never null on a new instance.
	 */
	@EmbeddedId
	private UbicacionBeneficioID id = new UbicacionBeneficioID();

	/**
	 * Stored as given; no allowed values are checked here.
	 */
	@Column(name = "ESTADO")
	private String estado;

	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	/**
	 * TIMESTAMP keeps date and time; nothing in this class fills the audit fields.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAREGISTRO")
	private Date fechaRegistro;

	@Column(name = "USUARIOMODIFICACION")
	private String usuarioModificacion;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAMODIFICACION")
	private Date fechaModificacion;

	/** Beneficio. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOBENEFICIO", referencedColumnName = "CODIGOBENEFICIO", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private BeneficioDTO beneficioDTO;

	@Override
	public UbicacionBeneficioID getId() {
		return id;
	}

	public void setId(UbicacionBeneficioID id) {
		this.id = id;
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
	 * The beneficio is looked up by CODIGOBENEFICIO alone, without the compania used in sibling
	 * joins, and it loads on first access.
	 */
	public BeneficioDTO getBeneficioDTO() {
		return beneficioDTO;
	}

	/**
	 * Changes only the in-memory object: the join on CODIGOBENEFICIO is neither inserted nor
	 * updated, so the stored beneficio stays whatever that column holds.
	 */
	public void setBeneficioDTO(BeneficioDTO beneficioDTO) {
		this.beneficioDTO = beneficioDTO;
	}
}
