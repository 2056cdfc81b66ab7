/*
 * Declares the service contract for benefit chains: a paged search, saving a chain together with a
 * benefit, catalog type and value lookups, location queries and file retrieval, with every
 * operation reporting failures as CorporativoException.
 */
package ec.com.smx.corpv2.gestor;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.smx.corpv2.dto.ArchivoCadenaBeneficioDTO;
import ec.com.smx.corpv2.dto.BeneficioDTO;
import ec.com.smx.corpv2.dto.CadenaBeneficioDTO;
import ec.com.smx.corpv2.dto.CatalogoTipoDTO;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.UbicacionBeneficioDTO;
import ec.com.smx.corpv2.dto.UbicacionCadenaBeneficioDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.CadenaBeneficioVO;

import java.util.Collection;

public interface ICadenaBeneficiosGestor {
	/**
	 * Search criteria arrive as a CadenaBeneficioDTO and the result comes back wrapped in a
	 * SearchResultDTO, unlike findCadenaBeneficio, which takes and returns a CadenaBeneficioVO.
	 */
	public SearchResultDTO <CadenaBeneficioDTO> obtenerCadenaBeneficios(CadenaBeneficioDTO cadenaBeneficioDTO)throws CorporativoException;
	/**
	 * The chain and its benefit are saved in a single call, and the third argument is a plain
	 * String.
	 */
	public void guardarCadenaBeneficio(CadenaBeneficioDTO cadenaDTO, BeneficioDTO beneficioDTO, String archivoGrupoPerfil)throws CorporativoException;
	public Collection<CatalogoTipoDTO> obtenerCatalogoTipo(CatalogoTipoDTO catalogoTipoDTO)throws CorporativoException;
	public Collection<CatalogoValorDTO> obtenerCatalogoValor(CatalogoValorDTO catalogoValorDTO)throws CorporativoException;
	/**
	 * Here codigoSistemaOperativo is a Long, while obtenerUbicacionBeneficio takes it as a String,
	 * so callers must convert between the two.
	 */
	public Collection<UbicacionCadenaBeneficioDTO> obtenerUbicacionCadenaBeneficio(Long codigoSistemaOperativo, Integer codigoSistemaAplicacion)throws CorporativoException;
	public Collection<UbicacionBeneficioDTO> obtenerUbicacionBeneficio(Long codigoBeneficio, String codigoSistemaOperativo)throws CorporativoException;
	public ArchivoCadenaBeneficioDTO obtenerArchivoCadenaBeneficio(ArchivoCadenaBeneficioDTO archivoDTO)throws CorporativoException;
	/**
 * Method findCadenaBeneficio.
 * @param cadenaBeneficioVO CadenaBeneficioVO
 * @return CadenaBeneficioVO
 * @throws CorporativoException Exception
 */
public CadenaBeneficioVO findCadenaBeneficio(CadenaBeneficioVO cadenaBeneficioVO)throws CorporativoException;
}
