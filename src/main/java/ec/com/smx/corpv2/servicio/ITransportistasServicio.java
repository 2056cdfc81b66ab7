/*
 * Declares carrier operations: bulk vehicle updates, location changes, and creating or updating a
 * carrier from a TransportistaVO.
 */
package ec.com.smx.corpv2.servicio;

import ec.com.smx.corpv2.dto.TransportistaLocalDTO;
import ec.com.smx.corpv2.dto.VehiculoDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.TransportistaVO;

import java.util.Collection;

/**
 * Servicios de transportistas.
 */
public interface ITransportistasServicio {

	void transActualizarVehiculo(Collection<VehiculoDTO> vehiculoDtoList) throws CorporativoException;

	/**
	 * Takes rows to update and rows to insert as separate collections, so the caller must split
	 * the rows into the two groups before the call.
	 */
	void transActualizarLocales(Collection<TransportistaLocalDTO> listaLocalesActualizar,
			Collection<TransportistaLocalDTO> listaLocalesInsertar) throws CorporativoException;

	void transCrearTransaportista(TransportistaVO transportistaVO) throws CorporativoException;

	void transActualizarTransaportista(TransportistaVO transportistaVO) throws CorporativoException;

}
