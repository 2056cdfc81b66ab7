package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.DatoCorpDetalleIntegracionSistarID;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Detalle de una persona o empresa en la tabla de integracion de la base SISTAR.
 */
@Entity
@Table(name = "SSFETPEREMPDETINTSISTAR")
public class DatoCorpDetalleIntegracionSistarDTO extends DatoCorpDetalleIntegracionBaseDTO<DatoCorpDetalleIntegracionSistarID> {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private DatoCorpDetalleIntegracionSistarID id = new DatoCorpDetalleIntegracionSistarID();

	@Override
	public DatoCorpDetalleIntegracionSistarID getId() {
		return id;
	}

	public void setId(DatoCorpDetalleIntegracionSistarID id) {
		this.id = id;
	}
}
