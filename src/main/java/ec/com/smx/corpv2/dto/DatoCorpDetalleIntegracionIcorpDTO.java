package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.DatoCorpDetalleIntegracionIcorpID;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Detalle de una persona o empresa en la tabla de integracion ICORP de la base corporativa.
 */
@Entity
@Table(name = "SSFETPEREMPDETINTSISTAR")
public class DatoCorpDetalleIntegracionIcorpDTO extends DatoCorpDetalleIntegracionBaseDTO<DatoCorpDetalleIntegracionIcorpID> {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private DatoCorpDetalleIntegracionIcorpID id = new DatoCorpDetalleIntegracionIcorpID();

	@Override
	public DatoCorpDetalleIntegracionIcorpID getId() {
		return id;
	}

	public void setId(DatoCorpDetalleIntegracionIcorpID id) {
		this.id = id;
	}
}
