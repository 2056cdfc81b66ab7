/*
 * Wraps a DefinicionImpresoraDTO in BaseVO and adds no fields of its own. The one-argument
 * constructor passes the DTO to the BaseVO constructor.
 */
package ec.com.smx.corpv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.DefinicionImpresoraDTO;

/**
 * Impresora a actualizar.
 */
public class DefinicionImpresoraVO extends BaseVO<DefinicionImpresoraDTO> {

	private static final long serialVersionUID = 1L;

	public DefinicionImpresoraVO() {
	}

	public DefinicionImpresoraVO(DefinicionImpresoraDTO definicionImpresoraDTO) {
		super(definicionImpresoraDTO);
	}
}
