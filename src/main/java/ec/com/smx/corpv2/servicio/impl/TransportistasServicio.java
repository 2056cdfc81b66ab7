/*
 * Service for carriers, their vehicles and their store assignments. Every method other than the
 * setter forwards to the matching method of the injected ITransportistasGestor and returns
 * nothing. No method inspects its input, so null or empty collections reach the gestor unchanged.
 * Any CorporativoException the gestor throws propagates to the caller, and setTransportistasG must
 * run before any other call.
 */
package ec.com.smx.corpv2.servicio.impl;

import ec.com.smx.corpv2.dto.TransportistaLocalDTO;
import ec.com.smx.corpv2.dto.VehiculoDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.ITransportistasGestor;
import ec.com.smx.corpv2.servicio.ITransportistasServicio;
import ec.com.smx.corpv2.vo.TransportistaVO;

import java.util.Collection;

public class TransportistasServicio implements ITransportistasServicio{

	private ITransportistasGestor transportistasG;

	public void setTransportistasG(ITransportistasGestor transportistasG) {
		this.transportistasG = transportistasG;
	}
	
	@Override
	public void transActualizarVehiculo(Collection<VehiculoDTO> vehiculoDtoList)
			throws CorporativoException {
		transportistasG.actualizarVehiculo(vehiculoDtoList);
		
	}

	@Override
	public void transActualizarLocales(
			Collection<TransportistaLocalDTO> listaLocalesActualizar,
			Collection<TransportistaLocalDTO> listaLocalesInsertar)
					throws CorporativoException {
		
		// Both lists share one element type, so the compiler cannot detect them being passed in
		// swapped order; the first holds locales to update and the second those to insert.
		transportistasG.actualizarLocales(listaLocalesActualizar, listaLocalesInsertar);
		
	}

	@Override
	public void transCrearTransaportista(TransportistaVO transportistaVO)
			throws CorporativoException {
		
		transportistasG.crearTransaportista(transportistaVO);
		
	}

	@Override
	public void transActualizarTransaportista(TransportistaVO transportistaVO)
			throws CorporativoException {
		
		transportistasG.actualizarTransaportista(transportistaVO);
		
	}

}
