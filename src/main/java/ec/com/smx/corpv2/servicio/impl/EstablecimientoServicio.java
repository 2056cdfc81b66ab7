/*
 * Provides establishment queries and establishment-city assignment by forwarding each call to an
 * injected IEstablecimientoGestor. Paged searches return a SearchResultDTO straight from the
 * gestor, and list searches return plain collections. The two transCrearEstablecimientoCiudad
 * overloads call the matching crearEstablecimientoCiudad overloads. setEstablecimientoG must be
 * called before use, because the gestor field starts null.
 */
package ec.com.smx.corpv2.servicio.impl;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.EstablecimientoCiudadDTO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IEstablecimientoGestor;
import ec.com.smx.corpv2.servicio.IEstablecimientoServicio;
import ec.com.smx.corpv2.vo.DivisionGeoPoliticaVO;
import ec.com.smx.corpv2.vo.EstablecimientoCiudadVO;

import java.util.Collection;

public class EstablecimientoServicio implements IEstablecimientoServicio{
	
	private IEstablecimientoGestor establecimientoG;

	public void setEstablecimientoG(IEstablecimientoGestor establecimientoG) {
		this.establecimientoG = establecimientoG;
	}

	public SearchResultDTO<EstablecimientoCiudadDTO> findPagedEstablecimientoCiudad(
			EstablecimientoCiudadVO establecimientoCiudadVO)
			throws CorporativoException {
		return this.establecimientoG.findPagedEstablecimientoCiudad(establecimientoCiudadVO);
	}

	public SearchResultDTO<DivisionGeoPoliticaDTO> findPagedDivisionGeoPolitica(DivisionGeoPoliticaVO divisionGeoPoliticaVO,EstablecimientoDTO establecimientoDTO)
			throws CorporativoException {
		// The EstablecimientoDTO travels alongside the paging VO; this method adds no filtering of
		// its own.
		return this.establecimientoG.findPagedDivisionGeoPolitica(divisionGeoPoliticaVO,establecimientoDTO);
	}

	public void transCrearEstablecimientoCiudad(EstablecimientoCiudadDTO establecimientoCiudadDTO) throws CorporativoException {
		this.establecimientoG.crearEstablecimientoCiudad(establecimientoCiudadDTO);
	}
	
	/**
	 * This collection overload hands divisionGeoPoliticaColElim, divisionGeoPoliticaCol and the
	 * establishment to the gestor in one call, so both collections are processed together rather
	 * than by separate service invocations.
	 */
	public void transCrearEstablecimientoCiudad(Collection<DivisionGeoPoliticaDTO> divisionGeoPoliticaColElim, Collection<DivisionGeoPoliticaDTO> divisionGeoPoliticaCol, EstablecimientoDTO establecimientoDTO) throws CorporativoException {
		this.establecimientoG.crearEstablecimientoCiudad(divisionGeoPoliticaColElim, divisionGeoPoliticaCol, establecimientoDTO);
	}

	public Collection<EstablecimientoDTO> findFormatosNegocioOficinas(Integer codigoCompania) throws CorporativoException {
		return this.establecimientoG.findFormatosNegocioOficinas(codigoCompania);
	}

	public Collection<EstablecimientoDTO> findEstablecimientosPorTipo(
			Integer codigoCompania, String tipoEstablecimiento,	Integer codigoEstablecimientoPadre) throws CorporativoException {
		// codigoEstablecimientoPadre is forwarded as is, null included; any meaning of a null
		// parent is left to the gestor.
		return this.establecimientoG.findEstablecimientosPorTipo(codigoCompania, tipoEstablecimiento, codigoEstablecimientoPadre);
	}

}
