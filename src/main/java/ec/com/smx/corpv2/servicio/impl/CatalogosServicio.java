/*
 * Forwards catalog-type maintenance, catalog-value lookups and one external integration call to a
 * single injected ICatalogosGestor, passing the arguments unchanged and returning whatever the
 * gestor returns. The gestor reference is the only state, so setCatalogosG must run before any
 * other method or each call fails with a NullPointerException.
 */
package ec.com.smx.corpv2.servicio.impl;

import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.ICatalogosGestor;
import ec.com.smx.corpv2.servicio.ICatalogosServicio;
import ec.com.smx.corpv2.vo.CatalogoTipoVO;
import ec.com.smx.corpv2.vo.CatalogoValorVO;

import java.util.Collection;

public class CatalogosServicio implements ICatalogosServicio{
	
	/**
	 * Target of every delegated call; it is never null-checked here.
	 */
	private ICatalogosGestor catalogosG;
	
	public void setCatalogosG(ICatalogosGestor catalogosG) {
		this.catalogosG = catalogosG;
	}
	
	/**
	 * @see ec.com.smx.corpv2.servicio.ICatalogosServicio#transActualizarCatalogoTipo(ec.com.smx.corpv2.vo.CatalogoTipoVO)
	 */
	public void transActualizarCatalogoTipo(CatalogoTipoVO catalogoTipoVO) throws CorporativoException {
		this.catalogosG.actualizarCatalogoTipo(catalogoTipoVO);
	}

	/**
	 * @see ec.com.smx.corpv2.servicio.ICatalogosServicio#transCrearCatalogoTipo(ec.com.smx.corpv2.vo.CatalogoTipoVO)
	 */
	public void transCrearCatalogoTipo(CatalogoTipoVO catalogoTipoVO) throws CorporativoException {
		this.catalogosG.crearCatalogoTipo(catalogoTipoVO);
	}

	/**
	 * @see ec.com.smx.corpv2.servicio.ICatalogosServicio#findCatalogoValorByCodigoTipo(java.lang.Integer)
	 */
	public Collection<CatalogoValorDTO> findCatalogoValorByCodigoTipo(Integer codigoCatalogoTipo) throws CorporativoException {
		// The Integer code goes through as given, so a null code reaches the gestor unchanged, and
		// the gestor's collection reference is returned directly.
		return this.catalogosG.buscarCatalogoValorPorCodigoTipo(codigoCatalogoTipo);
	}

	/**
	 * @see ec.com.smx.corpv2.servicio.ICatalogosServicio#obtenerCatalogoValor(ec.com.smx.corpv2.vo.CatalogoValorVO)
	 */
	public Collection<CatalogoValorDTO> obtenerCatalogoValor(CatalogoValorVO catalogoValorVO) throws CorporativoException {
		return this.catalogosG.obtenerCatalogoValor(catalogoValorVO);
	}

	/** 
	 * @see ec.com.smx.corpv2.servicio.ICatalogosServicio#llamarWebServiceIntegracionSistar(int, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public String llamarWebServiceIntegracionSistar(int tipoCatalogo, String catalogoValor,
			String descripcionCatalogoValor, String estadoCatalogoValor, String codigoCatalogoValorPadre) throws CorporativoException {
		// All five values, including the primitive tipoCatalogo, reach the gestor in the same
		// order, and any CorporativoException it throws reaches the caller unchanged.
		return catalogosG.llamarWebServiceIntegracionSistar(tipoCatalogo, catalogoValor, descripcionCatalogoValor, estadoCatalogoValor, codigoCatalogoValorPadre);
	}
 
}
