package ec.com.smx.corpv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.CadenaBeneficioDTO;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Consulta de las cadenas de beneficios de una compania que cambiaron desde una fecha; el resultado
 * es una fila plana por cadena, ubicacion, beneficio y archivo.
 */
public class CadenaBeneficioVO extends BaseVO<CadenaBeneficioDTO> {

	private static final long serialVersionUID = 1L;

	/** Compania de las cadenas. */
	private Integer codigoCompania;

	/** Sin fecha se consultan las cadenas activas; con fecha, las registradas o modificadas desde ella. */
	private Date fechaUltimaActualizacion;

	/** Filas del resultado. */
	private Collection<Map<String, Object>> cadenaBeneficioDTOCol;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Date getFechaUltimaActualizacion() {
		return fechaUltimaActualizacion;
	}

	public void setFechaUltimaActualizacion(Date fechaUltimaActualizacion) {
		this.fechaUltimaActualizacion = fechaUltimaActualizacion;
	}

	public Collection<Map<String, Object>> getCadenaBeneficioDTOCol() {
		return cadenaBeneficioDTOCol;
	}

	public void setCadenaBeneficioDTOCol(Collection<Map<String, Object>> cadenaBeneficioDTOCol) {
		this.cadenaBeneficioDTOCol = cadenaBeneficioDTOCol;
	}
}
