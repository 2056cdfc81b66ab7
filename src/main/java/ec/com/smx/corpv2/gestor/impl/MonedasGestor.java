/*
 * Saves changes to currency and catalog-type value objects through dataGestor. Any DAOException
 * becomes a CorporativoException that keeps the original message and carries the exception as its
 * cause, so callers handle one exception type.
 */
package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.exception.DAOException;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IMonedasGestor;
import ec.com.smx.corpv2.vo.CatalogoTipoVO;
import ec.com.smx.corpv2.vo.MonedaVO;

public class MonedasGestor implements IMonedasGestor {

	private DataGestor dataGestor;

	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}

	/**
	 * Uses the same wrapping as actualizarMoneda, applied to a catalog type.
	 */
	public void actualizarCatalogoTipo(CatalogoTipoVO catalogoTipoVO)
			throws CorporativoException {
		try {
			dataGestor.update(catalogoTipoVO);
		} catch (DAOException exception) {
			throw new CorporativoException(exception.getMessage(), exception);
		}

	}

	@Override
	public void actualizarMoneda(MonedaVO monedaVO)
			throws CorporativoException {
		try {
			dataGestor.update(monedaVO);
		} catch (DAOException exception) {
			throw new CorporativoException(exception.getMessage(), exception);
		}
	}

}
