/*
 * Declares operations to save and update geopolitical divisions and to look them up by country,
 * province, city and parent; every operation declares CorporativoException. The lookups return
 * collections of DivisionGeoPoliticaDTO, except the code-existence check, which returns a Boolean,
 * and the parent lookup, which returns a single DTO.
 */
package ec.com.smx.corpv2.servicio;

import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.exception.CorporativoException;

import java.util.Collection;

/**
 * Servicios de divisiones geopoliticas y su envio al SISTAR.
 */
public interface IDivisionesGeoPoliticasServicio {

	void guardarNuevoDivGeoPol(DivisionGeoPoliticaDTO divisionGeoPoliticaDTO) throws CorporativoException;

	/**
	 * The update takes the division together with a collection of DivisionGeoPoliticaDTO passed as
	 * subDivGeoPol.
	 */
	void actualizarDivGeoPol(DivisionGeoPoliticaDTO divisionGeoPoliticaDTO,
			Collection<DivisionGeoPoliticaDTO> subDivGeoPol) throws CorporativoException;

	Collection<DivisionGeoPoliticaDTO> findPaises() throws CorporativoException;

	Collection<DivisionGeoPoliticaDTO> findCiudadesPorPais(String codigoPais) throws CorporativoException;

	Collection<DivisionGeoPoliticaDTO> findProvinciasPorPais(String codigoPais) throws CorporativoException;

	Collection<DivisionGeoPoliticaDTO> findCiudadesPorProvincia(String codigoProvincia,
			String codigoPais) throws CorporativoException;

	Collection<DivisionGeoPoliticaDTO> findSectoresPorCiudad(String codigoCiudad) throws CorporativoException;

	Boolean findValidarExisteCodigoDivisionGeopolitica(String codigoDivisionGeopolitica,
			String tipoDivisionGeopol) throws CorporativoException;

	DivisionGeoPoliticaDTO findDivGeoPolPadre(String codigoDivGeoPol, String estado) throws CorporativoException;

}
