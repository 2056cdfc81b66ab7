/*
 * Forwards currency updates to an IMonedasGestor; setMonedasG must be called first, because
 * transActualizarMoneda dereferences the field.
 */
package ec.com.smx.corpv2.servicio.impl;

import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IMonedasGestor;
import ec.com.smx.corpv2.servicio.IMonedasServicio;
import ec.com.smx.corpv2.vo.MonedaVO;

public class MonedasServicio implements IMonedasServicio {
	/** Variable para el gestor de Monedas. */
	private IMonedasGestor monedasG;

	/**
	 * @param monedasG
	 *            El monedasG a establecer.
	 */
	public void setMonedasG(IMonedasGestor monedasG) {
		this.monedasG = monedasG;
	}

	@Override
	public void transActualizarMoneda(MonedaVO monedaVO) throws CorporativoException {
		// The MonedaVO goes to actualizarMoneda unchanged, and any CorporativoException
		// propagates.
		this.monedasG.actualizarMoneda(monedaVO);
	}
}
