/*
 * Maps table SSPCOTBENEFICIO: a single benefit with its description, restriction text, state code
 * and audit columns, keyed by the embedded id. It has no relations, so it is read and written only
 * through its scalar fields and the key.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.BeneficioID;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Beneficio que dan las ubicaciones de una cadena, con sus restricciones.
 */
@Entity
@Table(name = "SSPCOTBENEFICIO")
public class BeneficioDTO extends AuditoriaBaseDTO<BeneficioID> {

	private static final long serialVersionUID = 1L;

	/**
	 * Created with the instance so getId() returns a key object that callers can fill before
	 * saving.
	 */
	@EmbeddedId
	private BeneficioID id = new BeneficioID();

	@Column(name = "DESCRIPCIONBENEFICIO")
	private String descripcionBeneficio;

	/**
	 * Free text stored as given; nothing in this class parses or checks it.
	 */
	@Column(name = "RESTRICCION")
	private String restriccion;

	@Column(name = "ESTADO")
	private String estado;

	/**
	 * A plain column that whoever saves the entity fills in. The transient userId inherited from
	 * AuditoriaBaseDTO is a separate value, and nothing here copies it into this column.
	 */
	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	/**
	 * TIMESTAMP keeps the time of day as well as the date.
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
	 * Implements the abstract key accessor of AuditoriaBaseDTO.
	 */
	@Override
	public BeneficioID getId() {
		return id;
	}

	public void setId(BeneficioID id) {
		this.id = id;
	}

	public String getDescripcionBeneficio() {
		return descripcionBeneficio;
	}

	public void setDescripcionBeneficio(String descripcionBeneficio) {
		this.descripcionBeneficio = descripcionBeneficio;
	}

	public String getRestriccion() {
		return restriccion;
	}

	public void setRestriccion(String restriccion) {
		this.restriccion = restriccion;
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
}
