/*
 * Declares paged searches of establishment cities and geopolitical divisions, creation of
 * establishment-city links, and lookups of establishments by company and type; every operation
 * declares CorporativoException. Paged searches return SearchResultDTO wrappers, while the plain
 * lookups return collections of EstablecimientoDTO.
 */
package ec.com.smx.corpv2.servicio;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.EstablecimientoCiudadDTO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.DivisionGeoPoliticaVO;
import ec.com.smx.corpv2.vo.EstablecimientoCiudadVO;

import java.util.Collection;

/**
 * Servicios de establecimientos y sus ciudades.
 */
public interface IEstablecimientoServicio {

	SearchResultDTO<EstablecimientoCiudadDTO> findPagedEstablecimientoCiudad(
			EstablecimientoCiudadVO establecimientoCiudadVO) throws CorporativoException;

	SearchResultDTO<DivisionGeoPoliticaDTO> findPagedDivisionGeoPolitica(DivisionGeoPoliticaVO divisionGeoPoliticaVO,
			EstablecimientoDTO establecimientoDTO) throws CorporativoException;

	void transCrearEstablecimientoCiudad(EstablecimientoCiudadDTO establecimientoCiudadDTO) throws CorporativoException;

	/**
	 * Overload of the single-DTO creation above: takes two division collections,
	 * divisionGeoPoliticaColElim first and divisionGeoPoliticaCol second, plus the establishment.
	 */
	void transCrearEstablecimientoCiudad(Collection<DivisionGeoPoliticaDTO> divisionGeoPoliticaColElim,
			Collection<DivisionGeoPoliticaDTO> divisionGeoPoliticaCol,
			EstablecimientoDTO establecimientoDTO) throws CorporativoException;

	Collection<EstablecimientoDTO> findFormatosNegocioOficinas(Integer codigoCompania) throws CorporativoException;

	/**
	 * Besides company code and type, it takes an Integer codigoEstablecimientoPadre.
	 */
	Collection<EstablecimientoDTO> findEstablecimientosPorTipo(Integer codigoCompania, String tipoEstablecimiento,
			Integer codigoEstablecimientoPadre) throws CorporativoException;

}
