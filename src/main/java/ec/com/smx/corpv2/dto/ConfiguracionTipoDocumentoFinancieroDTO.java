/*
 * Maps a row of SSPCOTCONTIPDOCFINANCIERO that pairs a work area code and a transaction type code
 * with a financial document type. The area and the transaction type are plain Integer columns with
 * no association. The document type is a lazy many-to-one whose join column is insertable and
 * updatable.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.ConfiguracionTipoDocumentoFinancieroID;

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
 * Tipo de documento financiero que corresponde a un tipo de transaccion en un area de trabajo.
 */
@Entity
@Table(name = "SSPCOTCONTIPDOCFINANCIERO")
public class ConfiguracionTipoDocumentoFinancieroDTO extends AuditoriaBaseDTO<ConfiguracionTipoDocumentoFinancieroID> {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private ConfiguracionTipoDocumentoFinancieroID id = new ConfiguracionTipoDocumentoFinancieroID();

	/**
	 * Plain code, so nothing here loads or checks the work area, and the same goes for
	 * codigoTipoTransaccion.
	 */
	@Column(name = "CODIGOAREATRABAJO")
	private Integer codigoAreaTrabajo;

	@Column(name = "CODIGOTIPOTRANSACCION")
	private Integer codigoTipoTransaccion;

	@Column(name = "ESTADO")
	private String estado;

	/** Tipo de documento financiero configurado; la columna se graba desde esta relacion. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOTIPODOCUMENTOFINANCIERO", referencedColumnName = "CODIGOTIPODOCUMENTOFINANCIERO", foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private TipoDocumentoFinancieroDTO tipoDocumentoFinancieroDTO;

	@Override
	public ConfiguracionTipoDocumentoFinancieroID getId() {
		return id;
	}

	public void setId(ConfiguracionTipoDocumentoFinancieroID id) {
		this.id = id;
	}

	public Integer getCodigoAreaTrabajo() {
		return codigoAreaTrabajo;
	}

	public void setCodigoAreaTrabajo(Integer codigoAreaTrabajo) {
		this.codigoAreaTrabajo = codigoAreaTrabajo;
	}

	public Integer getCodigoTipoTransaccion() {
		return codigoTipoTransaccion;
	}

	public void setCodigoTipoTransaccion(Integer codigoTipoTransaccion) {
		this.codigoTipoTransaccion = codigoTipoTransaccion;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	/**
	 * Returns a lazy reference. With Hibernate, reading its fields after the session has closed
	 * throws LazyInitializationException. Setting null stores null in
	 * CODIGOTIPODOCUMENTOFINANCIERO.
	 */
	public TipoDocumentoFinancieroDTO getTipoDocumentoFinancieroDTO() {
		return tipoDocumentoFinancieroDTO;
	}

	public void setTipoDocumentoFinancieroDTO(TipoDocumentoFinancieroDTO tipoDocumentoFinancieroDTO) {
		this.tipoDocumentoFinancieroDTO = tipoDocumentoFinancieroDTO;
	}
}
