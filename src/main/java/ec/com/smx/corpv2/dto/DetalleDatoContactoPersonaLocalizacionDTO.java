/*
 * Maps SSPCOTDETALLECONTACTO, one detail of a contact classified by a catalog value, to a JPA
 * entity whose embedded key is partly filled by the generator declared on the id field. The detail
 * type is held as a catalog type and value pair of plain columns, with no association to the
 * catalog. Audit users and timestamps are stored alongside.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.DetalleDatoContactoPersonaLocalizacionID;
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
 * Detalle de un dato de contacto, de un tipo de detalle (valor de catalogo).
 */
@Entity
@Table(name = "SSPCOTDETALLECONTACTO")
public class DetalleDatoContactoPersonaLocalizacionDTO extends AuditoriaBaseDTO<DetalleDatoContactoPersonaLocalizacionID> {

	private static final long serialVersionUID = 1L;

	/** La parte secuencialDetalleContacto del identificador se toma de la secuencia SSPCOSECDETCON cuando llega nula. */
	@EmbeddedId
	@GeneratedValue(generator = "SSPCOSECDETCON")
	@GenericGenerator(name = "SSPCOSECDETCON", strategy = GeneradorSecuencial.ESTRATEGIA, parameters = {
			@Parameter(name = GeneradorSecuencial.SECUENCIA, value = "SSPCOSECDETCON"),
			@Parameter(name = GeneradorSecuencial.PROPIEDAD, value = "secuencialDetalleContacto")})
	private DetalleDatoContactoPersonaLocalizacionID id = new DetalleDatoContactoPersonaLocalizacionID();

	/**
	 * Catalog value half of the detail type; it only has meaning together with tipoDetalleTIC, the
	 * catalog type, and nothing in this class resolves the pair.
	 */
	@Column(name = "TIPODETALLE")
	private String tipoDetalle;

	@Column(name = "TIPODETALLETIC")
	private Integer tipoDetalleTIC;

	@Column(name = "ESTADO")
	private String estado;

	/**
	 * Audit columns are plain fields set by callers; nothing in this class fills them on insert or
	 * update.
	 */
	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	/**
	 * TIMESTAMP keeps both date and time; the setters store the caller's Date instance as given.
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
	 * Returns the key object itself, so changes made through it change this entity's key.
	 */
	@Override
	public DetalleDatoContactoPersonaLocalizacionID getId() {
		return id;
	}

	public void setId(DetalleDatoContactoPersonaLocalizacionID id) {
		this.id = id;
	}

	public String getTipoDetalle() {
		return tipoDetalle;
	}

	public void setTipoDetalle(String tipoDetalle) {
		this.tipoDetalle = tipoDetalle;
	}

	public Integer getTipoDetalleTIC() {
		return tipoDetalleTIC;
	}

	public void setTipoDetalleTIC(Integer tipoDetalleTIC) {
		this.tipoDetalleTIC = tipoDetalleTIC;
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
