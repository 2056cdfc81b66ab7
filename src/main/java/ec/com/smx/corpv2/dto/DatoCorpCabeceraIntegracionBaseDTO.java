package ec.com.smx.corpv2.dto;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

/**
 * Columnas de la cabecera de integracion de una persona o empresa (tabla SSFETPEREMPINTSISTAR), comunes
 * a la copia ICORP de la base corporativa, a la de la base SISTAR y a la vista que une cabecera y detalle.
 *
 * @param <ID> tipo del identificador
 */
@MappedSuperclass
public abstract class DatoCorpCabeceraIntegracionBaseDTO<ID extends Serializable> extends AuditoriaBaseDTO<ID> {

	private static final long serialVersionUID = 1L;

	@Column(name = "TIPODOCUMENTO")
	private String tipoDocumento;

	@Column(name = "NUMERODOCUMENTO")
	private String numeroDocumento;

	@Column(name = "NUMERORUC")
	private String numeroRuc;

	@Column(name = "NOMBRECOMPLETO")
	private String nombreCompleto;

	@Column(name = "TELEFONO")
	private String telefono;

	@Column(name = "DIRECCION")
	private String direccion;

	/** Tipo de cliente: PER (persona) o EMP (empresa). */
	@Column(name = "TIPOCLIENTE")
	private String tipoCliente;

	public String getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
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

	public String getTelefono() {
		return telefono;
	}

	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}

	public String getDireccion() {
		return direccion;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public String getTipoCliente() {
		return tipoCliente;
	}

	public void setTipoCliente(String tipoCliente) {
		this.tipoCliente = tipoCliente;
	}
}
