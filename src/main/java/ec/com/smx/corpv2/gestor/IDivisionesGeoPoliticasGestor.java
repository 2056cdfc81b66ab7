package ec.com.smx.corpv2.gestor;

import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.exception.CorporativoException;

import java.util.Collection;

/**
 * Interfaz del gestor para que realice todas las tareas relacionadas con la información de las divisiones geopolíticas.
 * 
 * 
 */

public interface IDivisionesGeoPoliticasGestor {
	/**
	 * Obtiene todos los países activos existentes en el directorio.
	 * 
	 * 
	 * @return Collection<DivisionGeoPoliticaDTO>
	 */
	public Collection<DivisionGeoPoliticaDTO> findPaises() throws CorporativoException;

	/**
	 * Obtiene todas las provincias activas que pertenezcan al país ingresado.
	 * 
	 * 
	 * @param String
	 *            identificador del país al que pertenecen las provincias.
	 * @return Collection<DivisionGeoPoliticaDTO>
	 */
	public Collection<DivisionGeoPoliticaDTO> findProvinciasPorPais(String codigoPais) throws CorporativoException;

	/**
	 * Obtiene todas las ciudades del país ingresado.
	 * 
	 * @param String
	 *            identificador del país al que pertenecen las ciudades.
	 * @return Collection<DivisionGeoPoliticaDTO>
	 */
	public Collection<DivisionGeoPoliticaDTO> findCiudadesPorPais(String codigoPais) throws CorporativoException;

	/**
	 * Obtiene todas las ciudades de la provincia ingresada.
	 * 
	 * @param String
	 *            identificador de la provincia a la que pertenecen las ciudades.
	 * @param String
	 *            identificador del país al que pertenecen las ciudades.
	 * @return Collection<DivisionGeoPoliticaDTO>
	 */
	public Collection<DivisionGeoPoliticaDTO> findCiudadesPorProvincia(String codigoProvincia, String codigoPais) throws CorporativoException;

	/**
	 * Obtiene todos los cantones de la provincia ingresada.
	 * 
	 * @param String
	 *            identificador de la provincia a la que pertenencen los cantones
	 * @return Collection<DivisionGeoPoliticaDTO>
	 */
	public Collection<DivisionGeoPoliticaDTO> findCantonesPorProvincia(String codigoProvincia) throws CorporativoException;

	/**
	 * FIXME: Obtiene todas las parroquias del canton ingresado
	 * @param codigoCanton
	 * @return
	 * @throws CorporativoException
	 */
	public Collection<DivisionGeoPoliticaDTO> findParroquiasPorCanton(String codigoCanton) throws CorporativoException;

	/**
	 * FIXME: obtiene todos los sectores por ciudad ingresada
	 * @param codigoCiudad
	 * @return
	 * @throws CorporativoException
	 */
	public Collection<DivisionGeoPoliticaDTO> findSectoresPorCiudad(String codigoCiudad) throws CorporativoException;
	/**
	 * FIXME: Metodo para guardar la division geo politica.
	 * @param DivisionGeoPoliticaDTO
	 * @return void
	 */
	public void guardarNuevoDivGeoPol(DivisionGeoPoliticaDTO divisionGeopoliticaDTO)throws CorporativoException;
	
	/**
	 * FIXME: Metodo para actualizar la division geo politica.
	 * @param DivisionGeoPoliticaDTO
	 * @return void
	 */
	public void actualizarDivGeoPol(DivisionGeoPoliticaDTO divisionGeopoliticaSeleccionadaDTO, Collection<DivisionGeoPoliticaDTO> todasDivisionesGeoPol)throws CorporativoException;
	
	/**
	 * FIXME Verificar si existe una division geopolitica con el mismo codigo, segun su tipo
	 * @param codigoNuevo, tipo de division geopolitica
	 */
	
	public Boolean  validarExisteCodigoDivisionGeopolitica(String codigoNuevo, String tipo)throws CorporativoException;
	/**
	 * FIXME Obtiene la division geopolitica padre segun el tipo y el codigo del padre.
	 * @param tipoNuevo
	 * @param codigoPadreNuevo
	 * @return DivisionGeoPoliticaDTO
	 */
	
	public DivisionGeoPoliticaDTO findDivGeoPolPadre(String tipoNuevo, String codigoPadreNuevo)throws CorporativoException;
}
