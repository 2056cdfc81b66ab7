/*
 * Implements IAreasTrabajoServicio by pure delegation. Every method forwards its arguments
 * unchanged to the injected IAreasTrabajoGestor and returns its result, adding no logic,
 * validation or state of its own. Methods prefixed trans map to gestor methods without that
 * prefix. findAreasTrabajoPorUsuario maps to obtenerAreasTrabajoPorUsuario, and every other method
 * keeps its own name. setAreasTrabajoG must run before any call; otherwise each method fails with
 * a NullPointerException.
 */
package ec.com.smx.corpv2.servicio.impl;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.LocalDTO;
import ec.com.smx.corpv2.dto.VistaAreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IAreasTrabajoGestor;
import ec.com.smx.corpv2.servicio.IAreasTrabajoServicio;
import ec.com.smx.corpv2.vo.AreaTrabajoVO;

import java.util.Collection;

public class AreasTrabajoServicio implements IAreasTrabajoServicio {
	
	/**
	 * The class's only collaborator and only state; every method reads it.
	 */
	private IAreasTrabajoGestor areasTrabajoG;

	/**
	 * {@link #areasTrabajoG}
	 * @param areasTrabajoG the areasTrabajoG to set
	 */
	public void setAreasTrabajoG(IAreasTrabajoGestor areasTrabajoG) {
		this.areasTrabajoG = areasTrabajoG;
	}
	
	@Override
	public SearchResultDTO<AreaTrabajoDTO> findPagedAreaTrabajo(AreaTrabajoVO areaTrabajoVO)
			throws CorporativoException {
		// The gestor's SearchResultDTO is returned without change, so any paging comes entirely
		// from the gestor.
		return areasTrabajoG.findPagedAreaTrabajo(areaTrabajoVO);
	}

	@Override
	public void transCrearAreaLocal(BaseVO<LocalDTO> localVO) throws CorporativoException {
		// Delegates to crearAreaLocal. The trans prefix only names the service entry point; this
		// class opens no transaction itself.
		areasTrabajoG.crearAreaLocal(localVO);
	}

	@Override
	public void transActualizarAreaLocal(BaseVO<LocalDTO> localVO) throws CorporativoException {
		// Delegates to actualizarAreaLocal with the same VO.
		areasTrabajoG.actualizarAreaLocal(localVO);
	}

	@Override
	public void transCrearAreaTrabajo(BaseVO<AreaTrabajoDTO> areaTrabajoVO) throws CorporativoException {
		areasTrabajoG.crearAreaTrabajo(areaTrabajoVO);
	}

	@Override
	public void transCrearLocal(BaseVO<LocalDTO> localVO) throws CorporativoException {
		// Delegates to crearLocal, whereas transCrearAreaLocal calls crearAreaLocal.
		areasTrabajoG.crearLocal(localVO);
		
	}

	/** {@inheritDoc}
	 */
	@Override
	public Collection<DivisionGeoPoliticaDTO> findCiudadesQueTienenLocales(Integer codigoCompania) {
		// Declares no checked exception, unlike findCiudadesPorEstablecimientoQueTienenLocales.
		return areasTrabajoG.findCiudadesQueTienenLocales(codigoCompania);
	}
	
	/** {@inheritDoc}
	 */
	@Override
	public Collection<DivisionGeoPoliticaDTO> findCiudadesPorEstablecimientoQueTienenLocales(Integer codigoCompania,Collection<Integer> codigosEstablecimientos) 
	throws CorporativoException{
		// The collection of establishment codes passes through as given; how empty or null input
		// is handled is left to the gestor.
		return areasTrabajoG.findCiudadesPorEstablecimientoQueTienenLocales(codigoCompania,codigosEstablecimientos);
	}

	@Override
	public void transCrearLugarSubLugarTrabajo(String codAreaTrabajo, String lugar, String sublugar, String descripcion, int codCompania, String userId)
			throws CorporativoException {
		// All six values are passed in the order received; codCompania is a primitive int and so
		// can never be null here.
		areasTrabajoG.crearLugarSubLugarTrabajo(codAreaTrabajo,lugar,sublugar,descripcion, codCompania,userId);

	}

	@Override
	public Collection<AreaTrabajoDTO> findAreaTrabajo(AreaTrabajoVO areaTrabajoVO) throws CorporativoException {
		// Returns the full, unpaged collection; findPagedAreaTrabajo takes the same VO and returns
		// a SearchResultDTO instead.
		return areasTrabajoG.findAreaTrabajo(areaTrabajoVO);
	}

	/** {@inheritDoc}
	 */
	@Override
	public Collection<VistaAreaTrabajoPerfilDTO> findAreasTrabajoPerfil(AreaTrabajoID areaTrabajoID) throws CorporativoException{
		// Takes the area's AreaTrabajoID rather than a single numeric code.
		return areasTrabajoG.findAreasTrabajoPerfil(areaTrabajoID);
	}

	/** {@inheritDoc}
	 */
	@Override
	public void actualizarAreaTrabajoSubLugar(AreaTrabajoDTO areaTrabajoDTO,Collection<AreaTrabajoDTO> subLugares) throws CorporativoException 
	{
		// The parent area and its sub-places are handed to the gestor in a single call.
		areasTrabajoG.actualizarAreaTrabajoSubLugar(areaTrabajoDTO,subLugares);
	}

	@Override
	public Collection<DivisionGeoPoliticaDTO> findEstablecimientosCiudades(Integer codigoCompania,String tipoEstablecimiento) {
		
		return areasTrabajoG.findEstablecimientosCiudades(codigoCompania, tipoEstablecimiento);
	}

	/** {@inheritDoc}
	 */
	@Override
	public Collection<Object> findFuncionarioSublugarTrabajo(Integer codigoCompania, Integer codigoAreaTrabajo,
			Collection<Integer> codigosAreasSubLugarTrabajo) 
	{
		// Returns an untyped Collection<Object>, whose elements are whatever the gestor builds; no
		// checked exception is declared.
		return areasTrabajoG.findFuncionarioSublugarTrabajo(codigoCompania, codigoAreaTrabajo, codigosAreasSubLugarTrabajo);
	}

	@Override
	public Collection<AreaTrabajoDTO> findAreaTrabajoPorTipo(Integer codigoCompania, String tipoAreaTrabajo,
			String tipoEstablecimiento, Integer codigoEstablecimientoPadre) throws CorporativoException {
		// All four filters pass through unchanged, including a possibly null
		// codigoEstablecimientoPadre.
		return this.areasTrabajoG.findAreaTrabajoPorTipo(codigoCompania, tipoAreaTrabajo, tipoEstablecimiento, codigoEstablecimientoPadre);
	}

    /** {@inheritDoc}
     */
    @Override
    public void actualizarAreaLocalYwebServiceIntegracionSistar(BaseVO<LocalDTO> localVO, Boolean isNameModified,
            Boolean isStatusModified, String tipoAreaTrabajoValor, int tipoCatalogoTipo, String codigoCatalogoValor,
            String descripcionCatalogoValor, String estadoCatalogoValor, String codigoCatalogoValorPadre)
            throws CorporativoException {
        // The name and status change flags and the catalog values pass through unchanged; the
        // gestor decides what they trigger.
        areasTrabajoG.actualizarAreaLocalYwebServiceIntegracionSistar(localVO, isNameModified, isStatusModified,
                tipoAreaTrabajoValor, tipoCatalogoTipo, codigoCatalogoValor, descripcionCatalogoValor,
                estadoCatalogoValor, codigoCatalogoValorPadre);
        
    }

    /** {@inheritDoc}
     */
    @Override
    public void crearAreaLocalYwebServiceIntegracionSistar(BaseVO<LocalDTO> localVO, String tipoAreaTrabajoValor,
            int tipoCatalogoTipo, String codigoCatalogoValor, String descripcionCatalogoValor,
            String estadoCatalogoValor, String codigoCatalogoValorPadre) {
        // Unlike the update variant, this takes no change flags and declares no checked exception.
        areasTrabajoG.crearAreaLocalYwebServiceIntegracionSistar(localVO, tipoAreaTrabajoValor, tipoCatalogoTipo,
                codigoCatalogoValor, descripcionCatalogoValor, estadoCatalogoValor, codigoCatalogoValorPadre);
    }

	/** {@inheritDoc} */
	@Override
	public Collection<Object> findAreaTrabajoUsuarios(Collection<String> userIds)
			throws CorporativoException {
		// The user ids are forwarded as given, and the gestor's untyped result is returned as is.
		return this.areasTrabajoG.findAreaTrabajoUsuarios(userIds);
	}

	@Override
	public Collection<AreaTrabajoDTO> findSublugaresTrabajoCol(AreaTrabajoDTO areaTrabajoDTO)
			throws CorporativoException {
		// Overload that takes an area DTO; the Integer overload below takes an area code.
		return this.areasTrabajoG.findSublugaresTrabajoCol(areaTrabajoDTO);
	}

	@Override
	public Collection<AreaTrabajoDTO> findSublugaresTrabajoCol(Integer codigoAreaTrabajo)
			throws CorporativoException {
		// Overload keyed by the area code alone.
		return this.areasTrabajoG.findSublugaresTrabajoCol(codigoAreaTrabajo);
	}

	@Override
	public AreaTrabajoDTO findAreaTrabajoPorCodigo(Integer codigoAreaTrabajo) throws CorporativoException {
		// Looks up a single area by its code, returning the gestor's result directly.
		return this.areasTrabajoG.findAreaTrabajoPorCodigo(codigoAreaTrabajo);
	}

	@Override
	public Collection<AreaTrabajoDTO> findAreasTrabajoPorUsuario(String usuarioId, String tipoAreaTrabajoMayorNivel,
			String tipoAreaTrabajoMenorNivel, Long codigoProcesoCaracteristicaAreaTrabajo)
			throws CorporativoException {
		// The only method whose gestor counterpart has a different name:
		// obtenerAreasTrabajoPorUsuario.
		return this.areasTrabajoG.obtenerAreasTrabajoPorUsuario(usuarioId, tipoAreaTrabajoMayorNivel, tipoAreaTrabajoMenorNivel, codigoProcesoCaracteristicaAreaTrabajo);
	}

	
	

}
