/*
 * Binds BaseVO to TransportistaDTO; the one-argument constructor hands its DTO to BaseVO, and no
 * fields or checks are added.
 */
package ec.com.smx.corpv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.TransportistaDTO;

/**
 * Transportista a crear o actualizar.
 */
public class TransportistaVO extends BaseVO<TransportistaDTO> {

	private static final long serialVersionUID = 1L;

	public TransportistaVO() {
	}

	public TransportistaVO(TransportistaDTO transportistaDTO) {
		super(transportistaDTO);
	}
}
