/*
 * Implements ICadenaBeneficiosServicio by passing each call straight to the
 * ICadenaBeneficiosGestor held in cadenaBeneficiosGestor and returning its result, with no logic
 * or state of its own. The calls cover benefit chains, their catalog types and values, their
 * locations and their files. The gestor is set through setCadenaBeneficiosGestor, which must run
 * before any other call, or the call fails with a NullPointerException.
 */
package ec.com.smx.corpv2.servicio.impl;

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
import ec.com.smx.corpv2.servicio.ICadenaBeneficiosServicio;
import ec.com.smx.corpv2.vo.CadenaBeneficioVO;

import java.util.Collection;

public class CadenaBeneficiosServicio implements ICadenaBeneficiosServicio {

	/**
	 * Package-private, so other classes in the same package can also reach it; it is null until
	 * the setter runs.
	 */
	ICadenaBeneficiosGestor cadenaBeneficiosGestor;
	
	@Override
	public SearchResultDTO<CadenaBeneficioDTO> obtenerCadenaBeneficios(CadenaBeneficioDTO cadenaBeneficioDTO) throws CorporativoException {
		// The DTO serves as the search input, and the gestor returns the matches wrapped in a
		// SearchResultDTO.
		return cadenaBeneficiosGestor.obtenerCadenaBeneficios(cadenaBeneficioDTO);
	}

	@Override
	public void transGuardarCadenaBeneficio(CadenaBeneficioDTO cadenaBeneficioDTO, BeneficioDTO beneficioDTO, String codigoDivGeoPol) throws CorporativoException {
		// Delegates to guardarCadenaBeneficio, passing the chain, the benefit and the geopolitical
		// division code in that order.
		cadenaBeneficiosGestor.guardarCadenaBeneficio(cadenaBeneficioDTO, beneficioDTO, codigoDivGeoPol);
	}

	/**
	 * {@link #cadenaBeneficiosGestor}
	 * @return the cadenaBeneficiosGestor
	 */
	public ICadenaBeneficiosGestor getCadenaBeneficiosGestor() {
		return cadenaBeneficiosGestor;
	}

	/**
	 * {@link #cadenaBeneficiosGestor}
	 * @param cadenaBeneficiosGestor the cadenaBeneficiosGestor to set
	 */
	public void setCadenaBeneficiosGestor(ICadenaBeneficiosGestor cadenaBeneficiosGestor) {
		this.cadenaBeneficiosGestor = cadenaBeneficiosGestor;
	}

	@Override
	public Collection<CatalogoTipoDTO> obtenerCatalogoTipo(CatalogoTipoDTO catalogoTipoDTO) throws CorporativoException {
		// The catalog-type DTO is passed to the gestor as its only argument.
		return cadenaBeneficiosGestor.obtenerCatalogoTipo(catalogoTipoDTO);
	}

	@Override
	public Collection<CatalogoValorDTO> obtenerCatalogoValor(CatalogoValorDTO catalogoValorDTO) throws CorporativoException {
		// The catalog-value DTO is passed to the gestor unchanged.
		return cadenaBeneficiosGestor.obtenerCatalogoValor(catalogoValorDTO);
	}

	@Override
	public Collection<UbicacionCadenaBeneficioDTO> obtenerUbicacionCadenaBeneficio(Long codigoCadenaBeneficio,
			Integer codigoCompania) throws CorporativoException {
		// Passes the chain code and the company code unchanged, in that order.
		return cadenaBeneficiosGestor.obtenerUbicacionCadenaBeneficio(codigoCadenaBeneficio, codigoCompania);
	}

	@Override
	public Collection<UbicacionBeneficioDTO> obtenerUbicacionBeneficio(Long codigoUbicacionCadenaBeneficio,
			String estado) throws CorporativoException {
		// The estado string passes through unchanged; which values it accepts is decided by the
		// gestor.
		return cadenaBeneficiosGestor.obtenerUbicacionBeneficio(codigoUbicacionCadenaBeneficio, estado);
	}

	@Override
	public ArchivoCadenaBeneficioDTO obtenerArchivoCadenaBeneficio(ArchivoCadenaBeneficioDTO archivoCadenaBeneficioDTO)
			throws CorporativoException {
		// Returns a single file DTO, exactly as the gestor provides it.
		return cadenaBeneficiosGestor.obtenerArchivoCadenaBeneficio(archivoCadenaBeneficioDTO);
	}

	@Override
	public CadenaBeneficioVO findCadenaBeneficio(CadenaBeneficioVO cadenaBeneficioVO)
			throws CorporativoException {
		// Takes and returns a CadenaBeneficioVO, so the result comes back inside a VO rather than
		// as a collection.
		return cadenaBeneficiosGestor.findCadenaBeneficio(cadenaBeneficioVO);
	}

	

}
