package ec.com.smx.corpv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.EstablecimientoCiudadDTO;

/**
 * Busqueda de ciudades de un establecimiento; a pedido cuenta sus areas de trabajo.
 */
public class EstablecimientoCiudadVO extends BaseVO<EstablecimientoCiudadDTO> {

	private static final long serialVersionUID = 1L;

	/** Cuenta las areas de trabajo de cada ciudad encontrada. */
	private boolean contarAreasTrabajo;

	public EstablecimientoCiudadVO() {
	}

	public EstablecimientoCiudadVO(EstablecimientoCiudadDTO establecimientoCiudadDTO) {
		super(establecimientoCiudadDTO);
	}

	public boolean getContarAreasTrabajo() {
		return contarAreasTrabajo;
	}

	public void setContarAreasTrabajo(boolean contarAreasTrabajo) {
		this.contarAreasTrabajo = contarAreasTrabajo;
	}
}
