package ec.com.smx.corpv2.dto;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Cabecera de una persona o empresa en la tabla de integracion ICORP de la base corporativa, con su
 * detalle.
 */
@Entity
@Table(name = "SSFETPEREMPINTSISTAR")
public class DatoCorpCabeceraIntegracionIcorpDTO extends DatoCorpCabeceraIntegracionBaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "CODIGO")
	private Long codigo;

	/** Detalle de la cabecera; se graba aparte. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGO", referencedColumnName = "CODIGODETALLE", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private DatoCorpDetalleIntegracionIcorpDTO detalleCorpIntSistarDTO;

	/**
	 * El identificador es el codigo de la cabecera.
	 */
	@Override
	public Long getId() {
		return codigo;
	}

	public Long getCodigo() {
		return codigo;
	}

	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}

	public DatoCorpDetalleIntegracionIcorpDTO getDetalleCorpIntSistarDTO() {
		return detalleCorpIntSistarDTO;
	}

	public void setDetalleCorpIntSistarDTO(DatoCorpDetalleIntegracionIcorpDTO detalleCorpIntSistarDTO) {
		this.detalleCorpIntSistarDTO = detalleCorpIntSistarDTO;
	}
}
