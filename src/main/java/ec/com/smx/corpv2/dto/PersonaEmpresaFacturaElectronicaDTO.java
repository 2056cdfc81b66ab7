/*
 * Maps one row of SSPCOTPEREMPFACELECTRONICA holding a RUC number, a name, a client type and an
 * electronic-invoice flag, plus audit columns. The row is keyed by an embedded id whose
 * secuencialFacturaElectronica part comes from a database sequence. There are no associations, so
 * every value is a plain column read and written as it is.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.GeneradorSecuencial;
import ec.com.smx.corpv2.dto.id.PersonaEmpresaFacturaElectronicaID;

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
 * Persona o empresa (por su RUC) registrada para factura electronica.
 */
@Entity
@Table(name = "SSPCOTPEREMPFACELECTRONICA")
public class PersonaEmpresaFacturaElectronicaDTO extends AuditoriaBaseDTO<PersonaEmpresaFacturaElectronicaID> {

	private static final long serialVersionUID = 1L;

	/** La parte secuencialFacturaElectronica del identificador se toma de la secuencia SSPCOSECPEREMPFACELE cuando llega nula. */
	@EmbeddedId
	@GeneratedValue(generator = "SSPCOSECPEREMPFACELE")
	@GenericGenerator(name = "SSPCOSECPEREMPFACELE", strategy = GeneradorSecuencial.ESTRATEGIA, parameters = {
			@Parameter(name = GeneradorSecuencial.SECUENCIA, value = "SSPCOSECPEREMPFACELE"),
			@Parameter(name = GeneradorSecuencial.PROPIEDAD, value = "secuencialFacturaElectronica")})
	private PersonaEmpresaFacturaElectronicaID id = new PersonaEmpresaFacturaElectronicaID();

	/**
	 * The RUC is an ordinary column outside the key, and nothing in this mapping declares it
	 * unique, so two rows with the same RUC are not rejected here.
	 */
	@Column(name = "NUMERORUC")
	private String numeroRuc;

	@Column(name = "NOMBRECOMPLETO")
	private String nombreCompleto;

	/**
	 * A free String code; this class defines no set of allowed values for it.
	 */
	@Column(name = "TIPOCLIENTE")
	private String tipoCliente;

	/**
	 * Kept as a String rather than mapped to Boolean with numeric_boolean as other entities here
	 * do, so callers compare its text values directly.
	 */
	@Column(name = "TIENEFACTURAELECTRONICA")
	private String tieneFacturaElectronica;

	/**
	 * The audit values are not set anywhere in this class; whoever saves the row supplies both the
	 * user and the date.
	 */
	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	/**
	 * TIMESTAMP columns keep the time of day as well as the date.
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
	 * Never null on a fresh instance, since the field starts as a new id object that callers and
	 * the generator can fill in place.
	 */
	@Override
	public PersonaEmpresaFacturaElectronicaID getId() {
		return id;
	}

	public void setId(PersonaEmpresaFacturaElectronicaID id) {
		this.id = id;
	}

	public String getNumeroRuc() {
		return numeroRuc;
	}

	public void setNumeroRuc(String numeroRuc) {
		this.numeroRuc = numeroRuc;
	}

	public String getNombreCompleto() {
		return nombreCompleto;
	}

	public void setNombreCompleto(String nombreCompleto) {
		this.nombreCompleto = nombreCompleto;
	}

	public String getTipoCliente() {
		return tipoCliente;
	}

	public void setTipoCliente(String tipoCliente) {
		this.tipoCliente = tipoCliente;
	}

	public String getTieneFacturaElectronica() {
		return tieneFacturaElectronica;
	}

	public void setTieneFacturaElectronica(String tieneFacturaElectronica) {
		this.tieneFacturaElectronica = tieneFacturaElectronica;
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
