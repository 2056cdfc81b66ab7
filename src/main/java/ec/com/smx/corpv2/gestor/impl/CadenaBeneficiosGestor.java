/*
 * Passes benefit-chain, location, file and catalog requests to two DAOs injected through setters,
 * and returns their results unchanged. Catalog type and value lookups go to catalogoTipoDAO; every
 * other operation goes to cadenaBeneficioDAO. Both DAOs must be set before use, because nothing
 * here checks for null. The class keeps no other state and does no validation, so any filtering or
 * error handling happens in the DAOs.
 */
package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.smx.corpv2.dto.ArchivoCadenaBeneficioDTO;
import ec.com.smx.corpv2.dto.BeneficioDTO;
import ec.com.smx.corpv2.dto.CadenaBeneficioDTO;
import ec.com.smx.corpv2.dto.CatalogoTipoDTO;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.UbicacionBeneficioDTO;
import ec.com.smx.corpv2.dto.UbicacionCadenaBeneficioDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.ICadenaBeneficiosGestor;
import ec.com.smx.corpv2.persistencia.dao.CadenaBeneficioDAO;
import ec.com.smx.corpv2.persistencia.dao.CatalogoTipoDAO;
import ec.com.smx.corpv2.vo.CadenaBeneficioVO;

import java.util.Collection;

public class CadenaBeneficiosGestor implements ICadenaBeneficiosGestor {

	/**
	 * Serves the benefit-chain searches and saves, the location queries, the file lookups and the
	 * web-service query in findCadenaBeneficio.
	 */
	private CadenaBeneficioDAO cadenaBeneficioDAO;
	/**
	 * Used only by obtenerCatalogoTipo and obtenerCatalogoValor.
	 */
	private CatalogoTipoDAO catalogoTipoDAO;
	
	public CadenaBeneficioDAO getCadenaBeneficioDAO() {
		return cadenaBeneficioDAO;
	}


	public void setCadenaBeneficioDAO(CadenaBeneficioDAO cadenaBeneficioDAO) {
		this.cadenaBeneficioDAO = cadenaBeneficioDAO;
	}



	@Override
	public SearchResultDTO<CadenaBeneficioDTO> obtenerCadenaBeneficios(CadenaBeneficioDTO cadenaBeneficioDTO) throws CorporativoException {
		return cadenaBeneficioDAO.findCadenaBeneficios(cadenaBeneficioDTO);
	}
	
	@Override
	public void guardarCadenaBeneficio(CadenaBeneficioDTO cadenaBeneficioDTO, BeneficioDTO beneficioDTO, String codigoDivGeoPol) throws CorporativoException{
		// The benefit and the political-division code go to the DAO exactly as received, so any
		// rules about how they combine with the chain are enforced there.
		cadenaBeneficioDAO.guardarCadenaBeneficio(cadenaBeneficioDTO, beneficioDTO, codigoDivGeoPol);
	}

	public CatalogoTipoDAO getCatalogoTipoDAO() {
		return catalogoTipoDAO;
	}


	public void setCatalogoTipoDAO(CatalogoTipoDAO catalogoTipoDAO) {
		this.catalogoTipoDAO = catalogoTipoDAO;
	}



	@Override
	public Collection<CatalogoTipoDTO> obtenerCatalogoTipo(CatalogoTipoDTO catalogoTipoDTO) throws CorporativoException {
		return catalogoTipoDAO.obtenerCatalogoTipo(catalogoTipoDTO);
	}



	@Override
	public Collection<CatalogoValorDTO> obtenerCatalogoValor(CatalogoValorDTO catalogoValorDTO) throws CorporativoException {
		return catalogoTipoDAO.obtenerCatalogoValor(catalogoValorDTO);
	}




	@Override
	public Collection<UbicacionCadenaBeneficioDTO> obtenerUbicacionCadenaBeneficio(Long codigoCadenaBeneficio, Integer codigoCompania) throws CorporativoException {
		return cadenaBeneficioDAO.obtenerUbicacionCadenaBeneficio(codigoCadenaBeneficio, codigoCompania);
	}




	@Override
	public Collection<UbicacionBeneficioDTO> obtenerUbicacionBeneficio(Long codigoUbicacionCadenaBeneficio, String estado) throws CorporativoException {
		// The estado string is passed through as a filter without being checked against the known
		// states.
		return cadenaBeneficioDAO.obtenerUbicacionBeneficio(codigoUbicacionCadenaBeneficio, estado);
	}




	@Override
	public ArchivoCadenaBeneficioDTO obtenerArchivoCadenaBeneficio(ArchivoCadenaBeneficioDTO archivoCadenaBeneficioDTO) throws CorporativoException {
		return cadenaBeneficioDAO.obtenerArchivo(archivoCadenaBeneficioDTO);
	}
	
	@Override
	public CadenaBeneficioVO findCadenaBeneficio(CadenaBeneficioVO cadenaBeneficioVO) throws CorporativoException {
		// Reads the company code and last-update date from the given VO, stores the DAO result in
		// that same VO and returns it, so the caller's object is modified. A null VO fails with a
		// NullPointerException.
		cadenaBeneficioVO.setCadenaBeneficioDTOCol(cadenaBeneficioDAO.cadenaBeneficioWS(cadenaBeneficioVO.getCodigoCompania(), cadenaBeneficioVO.getFechaUltimaActualizacion()));
		return cadenaBeneficioVO;
	}

}
