/*
 * Binds BaseVO to MonedaDTO; the constructor hands its DTO to BaseVO, and the class adds no
 * fields.
 */
package ec.com.smx.corpv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.MonedaDTO;

/**
 * Moneda a actualizar.
 */
public class MonedaVO extends BaseVO<MonedaDTO> {

	private static final long serialVersionUID = 1L;

	public MonedaVO() {
	}

	public MonedaVO(MonedaDTO monedaDTO) {
		super(monedaDTO);
	}
}
