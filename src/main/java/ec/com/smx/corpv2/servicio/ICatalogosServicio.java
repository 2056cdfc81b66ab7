/*
 * Declares creation and update of catalog types through CatalogoTipoVO, two lookups of catalog
 * values, and a call that sends one catalog value and returns a String. All five members declare
 * CorporativoException.
 */
package ec.com.smx.corpv2.servicio;

import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.CatalogoTipoVO;
import ec.com.smx.corpv2.vo.CatalogoValorVO;

import java.util.Collection;

/**
 * Servicios de catalogos: tipos con sus valores y su envio al SISTAR.
 */
public interface ICatalogosServicio {

	void transCrearCatalogoTipo(CatalogoTipoVO catalogoTipoVO) throws CorporativoException;

	void transActualizarCatalogoTipo(CatalogoTipoVO catalogoTipoVO) throws CorporativoException;

	Collection<CatalogoValorDTO> findCatalogoValorByCodigoTipo(Integer codigoCatalogoTipo) throws CorporativoException;

	Collection<CatalogoValorDTO> obtenerCatalogoValor(CatalogoValorVO catalogoValorVO) throws CorporativoException;

	/**
	 * tipoCatalogo is a primitive int, so it cannot be null; the catalog value, description,
	 * estado and parent code are strings.
	 */
	String llamarWebServiceIntegracionSistar(int tipoCatalogo, String catalogoValor, String descripcionCatalogoValor,
			String estadoCatalogoValor, String codigoCatalogoValorPadre) throws CorporativoException;
}
