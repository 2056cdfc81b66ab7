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
public class DatoCorpIntegracionSistarDTO extends DatoCorpCabeceraIntegracionBaseDTO<DatoCorpIntegracionSistarID> {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private DatoCorpIntegracionSistarID id = new DatoCorpIntegracionSistarID();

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

	public DatoCorpDetalleIntegracionSistarDTO getDetalleCorpIntSistarDTO() {
		return detalleCorpIntSistarDTO;
	}

	public void setDetalleCorpIntSistarDTO(DatoCorpDetalleIntegracionSistarDTO detalleCorpIntSistarDTO) {
		this.detalleCorpIntSistarDTO = detalleCorpIntSistarDTO;
	}
}
