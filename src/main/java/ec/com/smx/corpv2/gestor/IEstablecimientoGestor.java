package ec.com.smx.corpv2.gestor;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.EstablecimientoCiudadDTO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.DivisionGeoPoliticaVO;
import ec.com.smx.corpv2.vo.EstablecimientoCiudadVO;

import java.util.Collection;

/**
 * Relations between establishments and cities. Paged searches return SearchResultDTO, and list
 * searches return a plain Collection. The two crearEstablecimientoCiudad overloads differ by
 * arity. One takes a single relation DTO. The other takes a create collection, a destroy
 * collection and the owning establishment. In findEstablecimientosPorTipo, idTipoEstablecimiento
 * and idEmpresa are both Integer, so swapping them still compiles; idEstadoEstablecimiento is a
 * String. findFormatosNegocioOficinas is the only method here that declares no
 * CorporativoException.
 */
public interface IEstablecimientoGestor {

	/**
	 * findPagedEstablecimientoCiudad
	 * El método obtiene la información del establecimiento sobre las ciudades asociadas a este.
	 * 
	 * @param establecimientoCiudadVO
	 * @return
	 */
	public SearchResultDTO<EstablecimientoCiudadDTO> findPagedEstablecimientoCiudad(EstablecimientoCiudadVO establecimientoCiudadVO) throws CorporativoException;

	/**
	 * findPagedDivisionGeoPolitica
	 * El método obtiene la información de las ciudades disponibles para un establecimiento.
	 * 
	 * @param divisionGeoPoliticaVO
	 * @param establecimientoDTO
	 * @return
	 */
	public SearchResultDTO<DivisionGeoPoliticaDTO> findPagedDivisionGeoPolitica(DivisionGeoPoliticaVO divisionGeoPoliticaVO, EstablecimientoDTO establecimientoDTO) throws CorporativoException;

	/**
	 * crearEstablecimientoCiudad
	 * El método se encarga de crear la relación de una ciudad con el establecimiento indicado en el DTO.
	 * 
	 * @param establecimientoCiudadDTO
	 */
	public void crearEstablecimientoCiudad(EstablecimientoCiudadDTO establecimientoCiudadDTO) throws CorporativoException;

	/**
	 * crearEstablecimientoCiudad
	 * El objetivo de este método es crear las ciudades asociadas al establecimiento indicado
	 * 
	 * @param create
	 *            Son las ciudades que se asociarán al establecimiento.
	 * @param destroy
	 *            Son las ciudades que se desasociarán del establecimiento.
	 * @param establecimientoDTO
	 *            Establecimiento al cuál se asociarán las ciudades especificadas.
	 */
	public void crearEstablecimientoCiudad(Collection<DivisionGeoPoliticaDTO> create, Collection<DivisionGeoPoliticaDTO> destroy, EstablecimientoDTO establecimientoDTO) throws CorporativoException;

	/**
	 * findFormatosNegocioOficinas
	 * El método devuelve los establecimientos que sean formatos de negocio y oficinas
	 * 
	 * @param idEmpresa
	 * @return
	 */
	public Collection<EstablecimientoDTO> findFormatosNegocioOficinas(Integer idEmpresa);

	/**
	 * findEstablecimientosPorTipo
	 * Obtiene los establecimientos de un tipo determinado
	 * 
	 * @param idTipoEstablecimiento
	 * @param idEstadoEstablecimiento
	 * @param idEmpresa
	 * @return
	 */
	public Collection<EstablecimientoDTO> findEstablecimientosPorTipo(Integer idTipoEstablecimiento, String idEstadoEstablecimiento, Integer idEmpresa) throws CorporativoException;

}
