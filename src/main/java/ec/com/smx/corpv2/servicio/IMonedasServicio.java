/*
 * Declares one operation that updates a currency from a MonedaVO and declares
 * CorporativoException.
 */
package ec.com.smx.corpv2.servicio;

import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.MonedaVO;

/**
 * Servicios de monedas.
 */
public interface IMonedasServicio {

	void transActualizarMoneda(MonedaVO monedaVO) throws CorporativoException;
}
