package ec.com.smx.corpv2.gestor;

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
 *
 * Observaciones: Funcionalidades que hacen relacion a las areas de trabajo.
 *
 */
public interface IAreasTrabajoGestor {

	/**
	 *
	 * @param areaTrabajoVO
	 * @return
	 * @throws CorporativoException
	 */
	public SearchResultDTO<AreaTrabajoDTO> findPagedAreaTrabajo(AreaTrabajoVO areaTrabajoVO) throws CorporativoException;

	/**
	 * Creation counterpart of actualizarAreaLocal; both receive the local wrapped in a BaseVO and
	 * signal failure through CorporativoException.
	 */
	public void crearAreaLocal(BaseVO<LocalDTO> baseLocalVO)throws CorporativoException;

	public void actualizarAreaLocal(BaseVO<LocalDTO> baseLocalVO)throws CorporativoException;

	/**
	 *
	 * @param baseAreaTrabajoVO
	 * @throws CorporativoException
	 */
	public void crearAreaTrabajo(BaseVO<AreaTrabajoDTO> baseAreaTrabajoVO) throws CorporativoException;
	/**
	 *
	 * @param localVO
	 * @throws CorporativoException
	 */
	void crearLocal(BaseVO<LocalDTO> localVO) throws CorporativoException;
	/**
	 * @param codigoAreaTrabajo
	 * @return
	 */
	public Collection<DivisionGeoPoliticaDTO> findCiudadesQueTienenLocales(Integer codigoAreaTrabajo);

	/**
	 * Encuentra las ciudades de los establecimientos
	 * @param codigoEstablecimiento
	 * @param codigosLocalesConTrabajadores
	 * @return
	 */
	public Collection<DivisionGeoPoliticaDTO> findCiudadesPorEstablecimientoQueTienenLocales(Integer codigoEstablecimiento, Collection<Integer>codigosLocalesConTrabajadores)throws CorporativoException;
	/**
	 * Crea el lugar y el sublugar de trabajo.
	 */
	public void crearLugarSubLugarTrabajo(String codigoLugar, String nombreLugar, String codigoSublugar, String nombreSublugar, int tipo, String usuario) throws CorporativoException;

	/**
	 * Unpaged counterpart of findPagedAreaTrabajo: it takes the same AreaTrabajoVO filter, but the
	 * results come back as a plain collection without a SearchResultDTO.
	 */
	public Collection<AreaTrabajoDTO> findAreaTrabajo(AreaTrabajoVO areaTrabajoVO) throws CorporativoException;
	/**
	 * Keyed by the composite AreaTrabajoID rather than by a single Integer code.
	 */
	public Collection<VistaAreaTrabajoPerfilDTO> findAreasTrabajoPerfil(AreaTrabajoID areaTrabajo) throws CorporativoException;
	/**
	 * Receives the area and its sublugares together, so both are updated in one call.
	 */
	public void actualizarAreaTrabajoSubLugar(AreaTrabajoDTO areaTrabajo, Collection<AreaTrabajoDTO> sublugares) throws CorporativoException;

	/**
	 * Obtiene los establecimientos por medio del codigoCiudad.
	 * @param codigoCiudad
	 * @param codigoTipoEstablecimiento
	 * @return Collection<DivisionGeoPoliticaDTO>
	 */
	public Collection<DivisionGeoPoliticaDTO> findEstablecimientosCiudades(Integer codigoCiudad, String codigoTipoEstablecimiento)throws CorporativoException;
	/**
	 * Obtiene el Establecimiento y Sublugar de las areastrabajos de un funcionario.
	 * @param codigoCiudad
	 * @param codigoFuncionario
	 * @param codigosLocalesQuePoseeElPerfilDelFuncionario
	 * @return
	 */
	public Collection<Object> findFuncionarioSublugarTrabajo(Integer codigoCiudad, Integer  codigoFuncionario, Collection<Integer> codigosLocalesQuePoseeElPerfilDelFuncionario)throws CorporativoException;

	/**
	 * Obtiene las areas de trabajo de acuerdo al tipo ingresado ya sea lugar sublugar una vez ingresado los datos basados en el Id Botica
	 * @param codigoLugar, codigoTrabajo, Tipo, codigoSublugar
	 * @return
	 */
	public Collection<AreaTrabajoDTO> findAreaTrabajoPorTipo(Integer codigoLugar, String codigoTrabajo, String tipo, Integer codigoSublugar)throws CorporativoException;

	/**
	 * Besides the data taken by the creation variant, this one receives esBodegaMatriz and
	 * esLocalActivo as boxed Booleans, which can be null; fechaCreacion travels as a String, not a
	 * date type.
	 */
	public void actualizarAreaLocalYwebServiceIntegracionSistar(BaseVO<LocalDTO> baseLocalVO , Boolean esBodegaMatriz, Boolean esLocalActivo, String cedulaRUC, int entidad, String codigoIntegraSistar, String localJDE, String codUsuarioCreador, String fechaCreacion)throws CorporativoException;

	/**
	 * Takes the same integration arguments as the update variant, minus the two Boolean flags.
	 */
	public void crearAreaLocalYwebServiceIntegracionSistar(BaseVO<LocalDTO> baseLocalVO, String cedulaRUC, int entidad, String codigoIntegraSistar, String localJDE, String codUsuarioCreador, String fechaCreacion)throws CorporativoException;
        
        /**
	 * Obtiene las areas de trabajo de acuerdo al nombre de funcionarios.
	 * @param nombreFuncionario.
	 * @return
	 */
        public Collection<Object> findAreaTrabajoUsuarios(Collection<String> nombreFuncionario)throws CorporativoException;

        /**
         * Overload that takes the whole AreaTrabajoDTO; the next one takes only the Integer lugar
         * code.
         */
        public Collection<AreaTrabajoDTO> findSublugaresTrabajoCol(AreaTrabajoDTO areaTrabajo)throws CorporativoException;
        public Collection<AreaTrabajoDTO> findSublugaresTrabajoCol(Integer codigoLugar)throws CorporativoException;
        /**
         * Returns a single AreaTrabajoDTO for one Integer code, unlike the collection-returning
         * finders around it.
         */
        public AreaTrabajoDTO findAreaTrabajoPorCodigo(Integer codigo)throws CorporativoException;

	/**
	 * Obtiene las areas de trabajo de acuerdo al tipo ingresado ya sea lugar sublugar una vez ingresado los datos basados en el directorio de configuracion y el usuario
	 * @param String codigoUsuario, String codigoDirectorioConfiguracion, String tipo, Long codigoSublugar
	 * @return Collection<AreaTrabajoDTO>
	 */
	public Collection<AreaTrabajoDTO> obtenerAreasTrabajoPorUsuario(String codigoUsuario, String codigoDirectorioConfiguracion, String tipo, Long codigoSublugar)throws CorporativoException;
}
