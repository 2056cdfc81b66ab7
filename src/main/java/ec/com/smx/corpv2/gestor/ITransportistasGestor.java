/*
 * Declares carrier maintenance: updating vehicles, updating local assignments, and creating or
 * updating a carrier from a TransportistaVO, all reporting failure through CorporativoException.
 */
package ec.com.smx.corpv2.gestor;

import ec.com.smx.corpv2.dto.TransportistaLocalDTO;
import ec.com.smx.corpv2.dto.VehiculoDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.TransportistaVO;

import java.util.Collection;

public interface ITransportistasGestor {

	public void actualizarVehiculo(Collection<VehiculoDTO> listaVehiculo) 
	throws CorporativoException;

	/**
	 * Takes two TransportistaLocalDTO collections, the first to update and the second named for
	 * removal.
	 */
	public void actualizarLocales(Collection<TransportistaLocalDTO> listaTransportistaLocal, 
			Collection<TransportistaLocalDTO> listaTransportistaLocalBorrar ) 
	throws CorporativoException;
	
	public void crearTransaportista(TransportistaVO transportistaVO)throws CorporativoException ;

	public void actualizarTransaportista(TransportistaVO transportistaVO)throws CorporativoException ;

}
