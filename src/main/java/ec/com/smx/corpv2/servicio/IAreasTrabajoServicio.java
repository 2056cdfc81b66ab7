/*
 * Declares operations over work areas: lookups driven by AreaTrabajoVO, creation and update of
 * locales and areas wrapped in BaseVO, lugar and sublugar handling, and city lookups. It also
 * declares two methods that pair a local change with catalog values. Most methods declare
 * CorporativoException. A few lookups and crearAreaLocalYwebServiceIntegracionSistar declare none
 * in their signatures.
 */
package ec.com.smx.corpv2.servicio;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.LocalDTO;
import ec.com.smx.corpv2.dto.VistaAreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.AreaTrabajoVO;

import java.util.Collection;

/**
 * Servicios de areas de trabajo: locales, lugares y sublugares de trabajo, sus perfiles y su envio al SISTAR.
 */
public interface IAreasTrabajoServicio {

	/**
	 * Takes the same AreaTrabajoVO as findAreaTrabajo but wraps the result in a SearchResultDTO
	 * instead of a plain collection.
	 */
	SearchResultDTO<AreaTrabajoDTO> findPagedAreaTrabajo(AreaTrabajoVO areaTrabajoVO) throws CorporativoException;

	void transCrearAreaLocal(BaseVO<LocalDTO> localVO) throws CorporativoException;

	void transActualizarAreaLocal(BaseVO<LocalDTO> localVO) throws CorporativoException;

	void transCrearAreaTrabajo(BaseVO<AreaTrabajoDTO> areaTrabajoVO) throws CorporativoException;

	void transCrearLocal(BaseVO<LocalDTO> localVO) throws CorporativoException;

	Collection<DivisionGeoPoliticaDTO> findCiudadesQueTienenLocales(Integer codigoCompania);

	Collection<DivisionGeoPoliticaDTO> findCiudadesPorEstablecimientoQueTienenLocales(Integer codigoCompania,
			Collection<Integer> codigosEstablecimientos) throws CorporativoException;

	/**
	 * codCompania is a primitive int, so unlike the Integer company codes elsewhere it cannot be
	 * null. The area, lugar and sublugar arrive as separate strings.
	 */
	void transCrearLugarSubLugarTrabajo(String codAreaTrabajo, String lugar, String sublugar, String descripcion,
			int codCompania, String userId) throws CorporativoException;

	Collection<AreaTrabajoDTO> findAreaTrabajo(AreaTrabajoVO areaTrabajoVO) throws CorporativoException;

	Collection<VistaAreaTrabajoPerfilDTO> findAreasTrabajoPerfil(
			AreaTrabajoID areaTrabajoID) throws CorporativoException;

	void actualizarAreaTrabajoSubLugar(AreaTrabajoDTO areaTrabajoDTO,
			Collection<AreaTrabajoDTO> subLugares) throws CorporativoException;

	Collection<DivisionGeoPoliticaDTO> findEstablecimientosCiudades(Integer codigoCompania,String tipoEstablecimiento);

	/**
	 * Returns Collection<Object>, so callers must cast each element to whatever type the
	 * implementation puts there.
	 */
	Collection<Object> findFuncionarioSublugarTrabajo(Integer codigoCompania, Integer codigoAreaTrabajo,
			Collection<Integer> codigosAreasSubLugarTrabajo);

	Collection<AreaTrabajoDTO> findAreaTrabajoPorTipo(Integer codigoCompania, String tipoAreaTrabajo,
			String tipoEstablecimiento, Integer codigoEstablecimientoPadre) throws CorporativoException;

	/**
	 * The last five parameters match, in type and order, those of
	 * ICatalogosServicio.llamarWebServiceIntegracionSistar.
	 */
	void actualizarAreaLocalYwebServiceIntegracionSistar(BaseVO<LocalDTO> localVO, Boolean isNameModified,
			Boolean isStatusModified, String tipoAreaTrabajoValor, int tipoCatalogoTipo, String codigoCatalogoValor,
			String descripcionCatalogoValor, String estadoCatalogoValor,
			String codigoCatalogoValorPadre) throws CorporativoException;

	/**
	 * Takes the same parameters as the update variant minus its two Boolean flags, and unlike it
	 * declares no CorporativoException.
	 */
	void crearAreaLocalYwebServiceIntegracionSistar(BaseVO<LocalDTO> localVO, String tipoAreaTrabajoValor,
			int tipoCatalogoTipo, String codigoCatalogoValor, String descripcionCatalogoValor,
			String estadoCatalogoValor, String codigoCatalogoValorPadre);

	Collection<Object> findAreaTrabajoUsuarios(Collection<String> userIds) throws CorporativoException;

	/**
	 * Overloaded: one variant takes the whole AreaTrabajoDTO, the other only its integer code.
	 */
	Collection<AreaTrabajoDTO> findSublugaresTrabajoCol(AreaTrabajoDTO areaTrabajoDTO) throws CorporativoException;

	Collection<AreaTrabajoDTO> findSublugaresTrabajoCol(Integer codigoAreaTrabajo) throws CorporativoException;

	/**
	 * Looks up by area code alone, with no company code parameter.
	 */
	AreaTrabajoDTO findAreaTrabajoPorCodigo(Integer codigoAreaTrabajo) throws CorporativoException;

	Collection<AreaTrabajoDTO> findAreasTrabajoPorUsuario(String usuarioId, String tipoAreaTrabajoMayorNivel,
			String tipoAreaTrabajoMenorNivel, Long codigoProcesoCaracteristicaAreaTrabajo) throws CorporativoException;

}
