/*
 * Maps a row of SSPCOTCUENTABANCARIA, a bank account with a generated embedded key, the owning
 * person's code and audit columns. The person code is the only link to an owner. Because no
 * association is mapped, loading the person takes a separate lookup by that code.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.CuentaBancariaID;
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
 * Cuenta bancaria de una persona.
 */
@Entity
@Table(name = "SSPCOTCUENTABANCARIA")
public class CuentaBancariaDTO extends AuditoriaBaseDTO<CuentaBancariaID> {

	private static final long serialVersionUID = 1L;

	/** La parte secuencialCuentaBancaria del identificador se toma de la secuencia SSPCOSECCUEBAN cuando llega nula. */
	@EmbeddedId
	@GeneratedValue(generator = "SSPCOSECCUEBAN")
	@GenericGenerator(name = "SSPCOSECCUEBAN", strategy = GeneradorSecuencial.ESTRATEGIA, parameters = {
			@Parameter(name = GeneradorSecuencial.SECUENCIA, value = "SSPCOSECCUEBAN"),
			@Parameter(name = GeneradorSecuencial.PROPIEDAD, value = "secuencialCuentaBancaria")})
	private CuentaBancariaID id = new CuentaBancariaID();

	/**
	 * Plain Long code, so nothing here loads or checks the person.
	 */
	@Column(name = "CODIGOPERSONA")
	private Long codigoPersona;

	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	/**
	 * TIMESTAMP keeps both the date and the time of day, and fechaModificacion below does the
	 * same.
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
	 * This is non-null from construction because the key starts empty. If the sequence part was
	 * left unset, read it only after persisting.
	 */
	@Override
	public CuentaBancariaID getId() {
		return id;
	}

	public void setId(CuentaBancariaID id) {
		this.id = id;
	}

	public Long getCodigoPersona() {
		return codigoPersona;
	}

	public void setCodigoPersona(Long codigoPersona) {
		this.codigoPersona = codigoPersona;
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
