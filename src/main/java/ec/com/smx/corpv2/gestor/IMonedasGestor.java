package ec.com.smx.corpv2.gestor;

import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.MonedaVO;

/**
 * Only an update operation is declared; no create or search methods exist here.
 */
public interface IMonedasGestor {
	
	/**
	 * actualizarMoneda
	 *           Realiza la actualización de una moneda de acuerdo a los datos previamente llenados en un VO
	 * @param monedaVO
	 */
	public void actualizarMoneda(MonedaVO monedaVO) throws CorporativoException;

} //fin interfaz
