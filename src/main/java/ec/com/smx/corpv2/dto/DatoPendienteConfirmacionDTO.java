/*
 * Maps one row of SSPCOTDATPENCONFIRMACION with an embedded composite identifier and its own
 * registration and modification columns. The identifier starts as an empty
 * DatoPendienteConfirmacionID, so callers fill its other parts on that instance before saving. The
 * sequence supplies only the part named in the generator parameters, and the name in
 * @GeneratedValue must equal the @GenericGenerator name for it to apply.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.DatoPendienteConfirmacionID;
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
 * Dato pendiente de confirmacion.
 */
@Entity
@Table(name = "SSPCOTDATPENCONFIRMACION")
public class DatoPendienteConfirmacionDTO extends AuditoriaBaseDTO<DatoPendienteConfirmacionID> {

	private static final long serialVersionUID = 1L;

	/** La parte codigoDatosPendientesConfirmacion del identificador se toma de la secuencia SSPCOSECDATPENCON cuando llega nula. */
	@EmbeddedId
	@GeneratedValue(generator = "SSPCOSECDATPENCON")
	@GenericGenerator(name = "SSPCOSECDATPENCON", strategy = GeneradorSecuencial.ESTRATEGIA, parameters = {
			@Parameter(name = GeneradorSecuencial.SECUENCIA, value = "SSPCOSECDATPENCON"),
			@Parameter(name = GeneradorSecuencial.PROPIEDAD, value = "codigoDatosPendientesConfirmacion")})
	private DatoPendienteConfirmacionID id = new DatoPendienteConfirmacionID();

	/**
	 * The user and date of registration and modification are plain columns set by the caller, and
	 * nothing in this class fills them.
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

	/**
	 * Returns the identifier instance itself, so setting its fields changes this entity's key, and
	 * after setId(null) it returns null.
	 */
	@Override
	public DatoPendienteConfirmacionID getId() {
		return id;
	}

	public void setId(DatoPendienteConfirmacionID id) {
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
