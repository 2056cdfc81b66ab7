package ec.com.smx.corpv2.gestor;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.smx.corpv2.dto.GrupoTrabajoDTO;
import ec.com.smx.corpv2.dto.GrupoZonaDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.GrupoTrabajoVO;

import java.util.Collection;

/**
 * Work groups and their zones. findGruposTrabajoZonasByFuncionario takes idFuncionario then
 * idEmpresa, while obtenerCodigoZonaporCiudad takes idEmpresa then idFuncionario. Because the
 * types differ (String and Integer), a swapped order fails to compile instead of passing wrong
 * values. Create and update take a GrupoTrabajoDTO. Searches take a GrupoTrabajoVO, except
 * findSubGrupos, which takes the parent groups themselves.
 */
public interface IGruposTrabajoGestor {

	/**
	 * findUniqueGrupoTrabajo
	 * Obtiene los datos particulares de un grupo de trabajo
	 * 
	 * @param grupoTrabajoVO
	 * @return
	 */
	public GrupoTrabajoDTO findUniqueGrupoTrabajo(GrupoTrabajoVO grupoTrabajoVO) throws CorporativoException;

	/**
	 * findListGruposTrabajo
	 * Obtiene una lista de grupos de trabajo para una empresa y tipo determinados
	 * 
	 * @param grupoTrabajoVO
	 * @return
	 */
	public Collection<GrupoTrabajoDTO> findListGruposTrabajo(GrupoTrabajoVO grupoTrabajoVO) throws CorporativoException;

	/**
	 * findPagedGruposTrabajo
	 * Obtiene un listado de grupos de trabajo paginados, esto incluye el area de trabajo, lugar de trabajo, sublugar de trabajo y sub area de trabajo.
	 * 
	 * @param grupoTrabajoVO
	 * @return
	 */
	public SearchResultDTO<GrupoTrabajoDTO> findPagedGruposTrabajo(GrupoTrabajoVO grupoTrabajoVO) throws CorporativoException;

	/**
	 * findSubGrupos
	 * Retorna un listado de GrupoTrabajoDTO que tienen como padre los valores obtenidos desde un listado de GrupoTrabajoDTO
	 * 
	 * @param grupoTrabajoDTOs
	 * @return
	 */
	public Collection<GrupoTrabajoDTO> findSubGrupos(Collection<GrupoTrabajoDTO> grupoTrabajoDTOs) throws CorporativoException;

	/**
	 * findGrupoTrabajo
	 * Obtiene un listado de grupos de trabajo dados un grupo como filtro
	 * 
	 * @param grupoTrabajoVO
	 * @return
	 */
	public Collection<GrupoTrabajoDTO> findGrupoTrabajo(GrupoTrabajoVO grupoTrabajoVO) throws CorporativoException;

	/**
	 * Same return type as findSubGrupos, but driven by a GrupoTrabajoVO filter instead of a
	 * collection of parent GrupoTrabajoDTO.
	 */
	public Collection<GrupoTrabajoDTO> findSubGruposTrabajo(GrupoTrabajoVO grupoTrabajoVO) throws CorporativoException;

	/**
	 * crearGrupoTrabajo
	 * El objetivo de este método es crear una grupo de trabajo con toda su información relacionada.
	 * 
	 * @param grupoTrabajoDTO
	 */
	public void crearGrupoTrabajo(GrupoTrabajoDTO grupoTrabajoDTO) throws CorporativoException;

	/**
	 * actualizarGrupoTrabajo
	 * El objetivo de este metodo es actualizar un grupo de trabajo con toda su información
	 * relacionada.
	 * 
	 * @param grupoTrabajoDTO
	 */
	public void actualizarGrupoTrabajo(GrupoTrabajoDTO grupoTrabajoDTO) throws CorporativoException;
	
	/**
	 * findGruposTrabajoZonasByFuncionario
	 * @param idFuncionario
	 * @param idEmpresa
	 * @throws CorporativoException
	 */
	public Collection<GrupoZonaDTO> findGruposTrabajoZonasByFuncionario(String idFuncionario, 
			Integer idEmpresa) 
					throws CorporativoException;

	/**
	 * obtenerCodigoZonaporCiudad
	 * Retorna el codigo de la zona enviando el codigo de la ciudad como filtro
	 * @param idEmpresa
	 * @param idFuncionario
	 * @param identificador
	 * @param idTipoIdentificador
	 * @return
	 * @throws CorporativoException
	 */
	public String obtenerCodigoZonaporCiudad(
			Integer idEmpresa, 
			String idFuncionario,
			Long identificador, 
			String idTipoIdentificador) throws CorporativoException;
}
