/*
 * Declares lookups and saving for benefit chains together with their catalogs, locations and
 * files. Every method except the gestor getter declares CorporativoException.
 */
package ec.com.smx.corpv2.servicio;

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
import ec.com.smx.corpv2.vo.CadenaBeneficioVO;

import java.util.Collection;

/**
 * Servicios de cadenas de beneficios: beneficios, ubicaciones y archivos.
 */
public interface ICadenaBeneficiosServicio {

	SearchResultDTO<CadenaBeneficioDTO> obtenerCadenaBeneficios(
			CadenaBeneficioDTO cadenaBeneficioDTO) throws CorporativoException;

	/**
	 * Takes the chain, one BeneficioDTO and a single geopolitical division code together in one
	 * call.
	 */
	void transGuardarCadenaBeneficio(CadenaBeneficioDTO cadenaBeneficioDTO, BeneficioDTO beneficioDTO,
			String codigoDivGeoPol) throws CorporativoException;

	/**
	 * Hands callers the ICadenaBeneficiosGestor directly; it is the only member without a throws
	 * clause.
	 */
	ICadenaBeneficiosGestor getCadenaBeneficiosGestor();

	Collection<CatalogoTipoDTO> obtenerCatalogoTipo(CatalogoTipoDTO catalogoTipoDTO) throws CorporativoException;

	Collection<CatalogoValorDTO> obtenerCatalogoValor(CatalogoValorDTO catalogoValorDTO) throws CorporativoException;

	Collection<UbicacionCadenaBeneficioDTO> obtenerUbicacionCadenaBeneficio(Long codigoCadenaBeneficio,
			Integer codigoCompania) throws CorporativoException;

	/**
	 * Keyed by a chain-location code plus an estado string, whereas
	 * obtenerUbicacionCadenaBeneficio is keyed by chain code and company.
	 */
	Collection<UbicacionBeneficioDTO> obtenerUbicacionBeneficio(Long codigoUbicacionCadenaBeneficio,
			String estado) throws CorporativoException;

	ArchivoCadenaBeneficioDTO obtenerArchivoCadenaBeneficio(
			ArchivoCadenaBeneficioDTO archivoCadenaBeneficioDTO) throws CorporativoException;

	/**
	 * Takes and returns a CadenaBeneficioVO, unlike obtenerCadenaBeneficios, which takes a DTO and
	 * returns a SearchResultDTO.
	 */
	CadenaBeneficioVO findCadenaBeneficio(CadenaBeneficioVO cadenaBeneficioVO) throws CorporativoException;

}
