/*
 * Maps one row of SSPCOTTIPODOCUMENTOFINANCIERO, a catalog entry of tipo de documento financiero,
 * as a JPA entity holding a value and a status next to its embedded TipoDocumentoFinancieroID;
 * unlike most sibling entities, it has no audit columns.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.TipoDocumentoFinancieroID;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Tipo de documento financiero.
 */
@Entity
@Table(name = "SSPCOTTIPODOCUMENTOFINANCIERO")
public class TipoDocumentoFinancieroDTO extends AuditoriaBaseDTO<TipoDocumentoFinancieroID> {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts empty, so getId is never null on a new instance.
	 */
	@EmbeddedId
	private TipoDocumentoFinancieroID id = new TipoDocumentoFinancieroID();

	@Column(name = "VALORTIPODOCUMENTO")
	private String valorTipoDocumento;

	@Column(name = "ESTADO")
	private String estado;

	@Override
	public TipoDocumentoFinancieroID getId() {
		return id;
	}

	public void setId(TipoDocumentoFinancieroID id) {
		this.id = id;
	}

	public String getValorTipoDocumento() {
		return valorTipoDocumento;
	}

	public void setValorTipoDocumento(String valorTipoDocumento) {
		this.valorTipoDocumento = valorTipoDocumento;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}
}
