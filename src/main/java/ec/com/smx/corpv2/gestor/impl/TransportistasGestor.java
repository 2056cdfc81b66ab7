/*
 * Persists vehicle, carrier-location and carrier changes by passing DTOs and value objects to an
 * injected DataGestor, which must be set through setDataGestor before any call. Each method is a
 * thin wrapper around a single update, create or bulk call, and turns persistence failures into
 * CorporativoException.
 */
package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.exception.DAOException;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.dto.TransportistaLocalDTO;
import ec.com.smx.corpv2.dto.VehiculoDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.ITransportistasGestor;
import ec.com.smx.corpv2.vo.TransportistaVO;

import java.util.Collection;

/**
 * Clase gestora para el dominio de Transportistas
 * 
 */
public class TransportistasGestor implements ITransportistasGestor {

	private DataGestor dataGestor;
	
	/**
	 * @param dataGestor
	 *            the dataGestor to set
	 */
	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * ec.com.smx.corpv2.gestor.ITransportistasGestor#actualizarVehiculo(java.util.Collection)
	 */
	@Override
	public void actualizarVehiculo(Collection<VehiculoDTO> vehiculoDtoList)
			throws CorporativoException {

		try {
			if (vehiculoDtoList != null) {
				// A null list is skipped; a non-null one is updated in a single updateAll call.
				dataGestor.updateAll(vehiculoDtoList);
			}

		} catch (DAOException e) {
			throw new CorporativoException(e);
		} catch (Exception e) {
			throw new CorporativoException(e);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * ec.com.smx.corpv2.gestor.ITransportistasGestor#actualizarLocales(java.util.Collection, java.util.Collection)
	 */
	@Override
	public void actualizarLocales(
			Collection<TransportistaLocalDTO> listaLocalesActualizar,
			Collection<TransportistaLocalDTO> listaLocalesInsertar)
					throws CorporativoException {
		try {

			// The update list is passed on without a null check, while the insert list is created
			// only when non-null; updates run before inserts.
			dataGestor.updateAll(listaLocalesActualizar);

			if (listaLocalesInsertar != null) {
				dataGestor.createAll(listaLocalesInsertar);
			}

		} catch (DAOException e) {
			throw new CorporativoException(e);
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * Single-vehicle overload; only DAOException is wrapped, so runtime exceptions propagate
	 * unchanged.
	 */
	public void actualizarVehiculo(VehiculoDTO vehiculoDTO) throws CorporativoException {
		try {
			dataGestor.update(vehiculoDTO);
		} catch (DAOException e) {
			throw new CorporativoException(e);
		}
	}

	@Override
	public void crearTransaportista(TransportistaVO transportistaVO)  throws CorporativoException {
		try {
			dataGestor.create(transportistaVO);
		} catch (Exception e) {
			throw new CorporativoException();
		}
	}

	@Override
	public void actualizarTransaportista(TransportistaVO transportistaVO)  throws CorporativoException {
		try {
			dataGestor.update(transportistaVO);
		} catch (Exception e) {
			throw new CorporativoException();
		}
	}

}
