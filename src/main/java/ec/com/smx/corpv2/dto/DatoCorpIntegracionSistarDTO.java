package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.DatoCorpIntegracionSistarID;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Cabecera de una persona o empresa en la tabla de integracion de la base SISTAR (se graba con la
 * sesion sistarSessionFactory), con su detalle.
 */
@Entity
@Table(name = "SSFETPEREMPINTSISTAR")
public class DatoCorpIntegracionSistarDTO extends AuditoriaBaseDTO<DatoCorpIntegracionSistarID> {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private DatoCorpIntegracionSistarID id = new DatoCorpIntegracionSistarID();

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

	/** Detalle de la cabecera; se graba aparte. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGO", referencedColumnName = "CODIGODETALLE", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private DatoCorpDetalleIntegracionSistarDTO detalleCorpIntSistarDTO;

	@Override
	public DatoCorpIntegracionSistarID getId() {
		return id;
	}

	public void setId(DatoCorpIntegracionSistarID id) {
		this.id = id;
	}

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

	public DatoCorpDetalleIntegracionSistarDTO getDetalleCorpIntSistarDTO() {
		return detalleCorpIntSistarDTO;
	}

	public void setDetalleCorpIntSistarDTO(DatoCorpDetalleIntegracionSistarDTO detalleCorpIntSistarDTO) {
		this.detalleCorpIntSistarDTO = detalleCorpIntSistarDTO;
	}
}
