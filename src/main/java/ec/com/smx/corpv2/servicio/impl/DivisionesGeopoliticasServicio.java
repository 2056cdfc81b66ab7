/*
 * Exposes geopolitical-division operations by forwarding each call unchanged to an injected
 * IDivisionesGeoPoliticasGestor. These operations are saving and updating divisions, plus the
 * country, province, city, sector and parent lookups. The gestor is the only state, so
 * setDivisionesGeoPoliticasGestor must run before any other method. Otherwise every method
 * dereferences a null field and throws NullPointerException. Arguments, results and any
 * CorporativoException pass through with no checks or conversion.
 */
package ec.com.smx.corpv2.servicio.impl;

import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IDivisionesGeoPoliticasGestor;
import ec.com.smx.corpv2.servicio.IDivisionesGeoPoliticasServicio;

import java.util.Collection;

public class DivisionesGeopoliticasServicio implements IDivisionesGeoPoliticasServicio {

	/**
	 * Sole collaborator, read afresh on every call, so replacing it through the setter affects all
	 * later calls at once.
	 */
	private IDivisionesGeoPoliticasGestor divisionesGeoPoliticasGestor;
	public void setDivisionesGeoPoliticasGestor(
			IDivisionesGeoPoliticasGestor divisionesGeoPoliticasGestor) {
		this.divisionesGeoPoliticasGestor = divisionesGeoPoliticasGestor;
	}
	@Override
	public void guardarNuevoDivGeoPol(DivisionGeoPoliticaDTO divisionGeoPoliticaDTO)
			throws CorporativoException {
		this.divisionesGeoPoliticasGestor.guardarNuevoDivGeoPol(divisionGeoPoliticaDTO);
	}
	@Override
	public void actualizarDivGeoPol(DivisionGeoPoliticaDTO divisionGeoPoliticaDTO,
			Collection<DivisionGeoPoliticaDTO> subDivGeoPol) throws CorporativoException {
		// Both arguments reach the gestor in one call and in the same order; nothing here checks
		// or filters the subdivision collection.
		this.divisionesGeoPoliticasGestor.actualizarDivGeoPol(divisionGeoPoliticaDTO, subDivGeoPol);
	}
	@Override
	public Collection<DivisionGeoPoliticaDTO> findPaises() throws CorporativoException {
		return this.divisionesGeoPoliticasGestor.findPaises();
	}
	@Override
	public Collection<DivisionGeoPoliticaDTO> findCiudadesPorPais(String codigoPais)
			throws CorporativoException {
		return this.divisionesGeoPoliticasGestor.findCiudadesPorPais(codigoPais);
	}
	@Override
	public Collection<DivisionGeoPoliticaDTO> findProvinciasPorPais(String codigoPais)
			throws CorporativoException {
		return this.divisionesGeoPoliticasGestor.findProvinciasPorPais(codigoPais);
	}
	@Override
	public Collection<DivisionGeoPoliticaDTO> findCiudadesPorProvincia(String codigoProvincia,
			String codigoPais) throws CorporativoException {
		// Province comes first, then country, matching the gestor signature; swapping them would
		// still compile because both are String.
		return this.divisionesGeoPoliticasGestor.findCiudadesPorProvincia(codigoProvincia, codigoPais);
	}
	@Override
	public Collection<DivisionGeoPoliticaDTO> findSectoresPorCiudad(String codigoCiudad)
			throws CorporativoException {
		return this.divisionesGeoPoliticasGestor.findSectoresPorCiudad(codigoCiudad);
	}
	@Override
	public Boolean findValidarExisteCodigoDivisionGeopolitica(String codigoDivisionGeopolitica,
			String tipoDivisionGeopol) throws CorporativoException {
		// The find-prefixed service method forwards to validarExisteCodigoDivisionGeopolitica and
		// returns the gestor's Boolean as is, null included if the gestor yields one.
		return this.divisionesGeoPoliticasGestor.validarExisteCodigoDivisionGeopolitica(codigoDivisionGeopolitica,
				tipoDivisionGeopol);
	}
	@Override
	public DivisionGeoPoliticaDTO findDivGeoPolPadre(String codigoDivGeoPol, String estado)
			throws CorporativoException {
		return this.divisionesGeoPoliticasGestor.findDivGeoPolPadre(codigoDivGeoPol, estado);
	}

}
