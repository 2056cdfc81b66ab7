package ec.com.smx.corpv2.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.exception.HibernateDAOException;
import ec.com.kruger.utilitario.dao.commons.hibernate.IHibernateH;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.persistencia.restricciones.EstablecimientoRestriction;
import ec.com.smx.corpv2.vo.EstablecimientoVO;

import java.util.Collection;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Clase: EstablecimientoDAO <br>
 * Descripcion: Proporciona los métodos de acceso a datos necesarios para la 
 * gestión de establecimientos.<br>
 */
public class EstablecimientoDAO {
	
	/**
	 * Para permitir la implementación de la capa de persistencia usando el
	 * framework Hibernate a través de Spring.
	 */
	private IHibernateH<EstablecimientoDTO> hibernateH;

	/**
	 * Inicializa la propiedad hibernateH.
	 * @param hibernateH - El objeto IHibernateH necesario para 
	 * implementar la capa de persistencia mediante Hibernate.
	 */
	public void setHibernateH(IHibernateH<EstablecimientoDTO> hibernateH) {
		this.hibernateH = hibernateH;
	}
	
	/**
	 * Obtiene los establecimientos asignados a un determinado funcionario.
	 * @param establecimientoDTO - El código del establecimiento a partir del cual se
	 * realiza el filtrado si se encuentra definido.
	 * @param funcionarioID - El ID que identifica al funcionario para el cual se
	 * asignaron los establecimientos.
	 * @return <code>Collection<EstablecimientoDTO></code> - Una colección de objetos
	 * EstablecimientoDTO con un set de los establecimientos que se ajustan a los
	 * parámetros de búsqueda.
	 * @throws CorporativoException
	 * @see ec.com.smx.corpv2.dto.EstablecimientoDTO
	 * @see ec.com.smx.corpv2.dto.id.FuncionarioID
	 * @see ec.com.smx.corpv2.persistencia.restricciones.EstablecimientoRestriction
	 */
	public Collection<EstablecimientoDTO> findListEstablecimientoFuncionario (EstablecimientoDTO establecimientoDTO,  
			FuncionarioID funcionarioID) throws CorporativoException {
		
		// Returns every matching establishment without paging; any failure is wrapped in
		// CorporativoException.
		try {
			// A fresh Criteria is built on each call, so no state is shared between searches.
			Criteria criteriaEstablecimiento = getCriteriaFuncionarioEstablecimiento(establecimientoDTO, funcionarioID);
            return criteriaEstablecimiento.list();			
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}
	
	/**
	 * Permite obtener los establecimientos asignados a un determinado funcionario de forma paginada.
	 * @param establecimientoDTO - El objeto EstablecimientoDTO con la información necesaria para definir
	 * la paginación de los resultados. Principalmente si se desea o no la paginación.
	 * @param funcionarioID - El ID que identifica al funcionario para el cual se deben obtener 
	 * los establecimientos.
	 * @return <code>SearchResultDTO<EstablecimientoDTO></code> - Un
	 * objeto SearchResultDTO con la colección de establecimientos asignados al funcionario
	 * así como otros parámetros de información para controlar la paginación.
	 * @throws CorporativoException
	 * @see ec.com.smx.corpv2.dto.EstablecimientoDTO
	 * @see ec.com.smx.corpv2.dto.id.FuncionarioID
	 * @see ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO
	 */
	public SearchResultDTO<EstablecimientoDTO> findPagedEstablecimientoFuncionario (EstablecimientoDTO establecimientoDTO,  
			FuncionarioID funcionarioID) throws CorporativoException {
		
		try {
			Criteria criteriaEstablecimiento = getCriteriaFuncionarioEstablecimiento(establecimientoDTO, funcionarioID);
            SearchResultDTO<EstablecimientoDTO> resultado = new SearchResultDTO<EstablecimientoDTO>();
            // Verificar si es paginable
            if (establecimientoDTO.getIsPaginable()) {

                // A second Criteria is needed because setting the rowCount projection turns the
                // query into a count. Applying it to criteriaEstablecimiento would make list()
                // return the count instead of establishments.
                Criteria criteriaCountEstablecimiento = getCriteriaFuncionarioEstablecimiento(establecimientoDTO, funcionarioID);
               	criteriaCountEstablecimiento.setProjection(Projections.rowCount());

                // Going through String.valueOf turns the count into a Long whatever Number type
                // uniqueResult yields.
                Long count = Long.valueOf(String.valueOf(criteriaCountEstablecimiento
                        .uniqueResult()));

                // When the DTO is not paginable, countResults is left unset and only the list is
                // filled.
                resultado.setCountResults(count);
                
            }
            // No first-result or max-results limits are set in this method.
            resultado.setResults(criteriaEstablecimiento.list());
            
            return resultado;
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}
	
	/**
	 * Genera el Criteria necesario para realizar la consulta de establecimientos para
	 * un determinado funcionario determinado por funcionarioID.
	 * @param establecimientoDTO - El objeto EstablecimientoDTO con la información necesaria para definir
	 * los filtros de acuerdo con los atributos no nulos del EstablecimientoDTO.
	 * @param funcionarioID - El ID del funcionario para el cual se deben obtener los 
	 * establecimientos.
	 * @return <code>Criteria</code> - El Criteria para realizar la búsqueda de establecimientos.
	 * @throws HibernateDAOException
	 * @see ec.com.smx.corpv2.dto.EstablecimientoDTO
	 * @see ec.com.smx.corpv2.dto.id.FuncionarioID
	 * @see ec.com.smx.corpv2.persistencia.restricciones.EstablecimientoRestriction	 
	 */
	public Criteria getCriteriaFuncionarioEstablecimiento(EstablecimientoDTO establecimientoDTO, 
			FuncionarioID funcionarioID) throws HibernateDAOException {
		/** Parámetros para la consulta de establecimientos */
		Boolean limpiarCache = Boolean.TRUE;
		// activarLike is true here, unlike EstablecimientoCiudadDAO, which passes false.
		Boolean activarLike = Boolean.TRUE;

		/** Vo con los criterios para la consulta */
		EstablecimientoVO establecimientoVO = new EstablecimientoVO();
		establecimientoVO.setBaseDTO(establecimientoDTO);
		establecimientoVO.setEstablecimientoRestriction(new EstablecimientoRestriction(funcionarioID));

		/** Obtención del Criteria */
		Criteria criteriaFuncionarioEstablecimiento = this.hibernateH
				.getCriteriaQuery(establecimientoVO, limpiarCache, activarLike);
		
		return criteriaFuncionarioEstablecimiento;
	}
	
	/**
	 * Permite obtener todos los establecimiento, ordenados por el ID de establecimiento,
	 * a partir de criterios.
	 * @param codigoCompania - El código de la compañía para la que se deben obtener
	 * los establecimientos.
	 * @param tipoEstablecimiento - El tipo de establecimiento a ser considerado en la búsqueda.
	 * @param codigoEstablecimientoPadre - El establecimiento padre para el establecimiento 
	 * que se desea buscar.
	 * @return <code>Collection</code> El listado de establecimientos encontrados de acuerdo 
	 * con los criterios de búsqueda especificados.
	 * @throws CorporativoException Si la obtención de los establecimientos falla.
	 * @see ec.com.smx.corpv2.dto.EstablecimientoDTO
	 */
	public Collection<EstablecimientoDTO> findEstablecimientosPorTipo(Integer codigoCompania, String tipoEstablecimiento, 
			Integer codigoEstablecimientoPadre) throws CorporativoException {
		Session session = null;
		Collection<EstablecimientoDTO> establecimientoCol = null;
		Criteria select = null;
		try {
			session = hibernateH.getHibernateSession();
			// Clearing detaches every entity loaded in this session and drops changes not yet
			// flushed, so the establishments are read again from the database.
			session.clear();
			select = session.createCriteria(EstablecimientoDTO.class, "establecimiento");
			select.add( Restrictions.eq("establecimiento.id.codigoCompania", codigoCompania) );
			select.add( Restrictions.eq("establecimiento.tipoEstablecimiento", tipoEstablecimiento) );
			select.add( Restrictions.eq("establecimiento.codigoEstablecimientoPadre", codigoEstablecimientoPadre) );
			// Only active establishments of the given company, type and parent are returned.
			select.add( Restrictions.eq("establecimiento.estado", CorporativoConstantes.ESTADO_ACTIVO) );
			select.addOrder(Order.asc("establecimiento.id.codigoEstablecimiento"));
            // DISTINCT_ROOT_ENTITY removes repeated EstablecimientoDTO instances in memory and
            // keeps the order by establishment code.
            select.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
            
			establecimientoCol = select.list();
		} catch (Exception e) {
	        throw new CorporativoException(e);
		} finally {
			// The session is not closed here; setting the locals to null only drops the
			// references.
			session = null;
			select = null;
		}
		// The result is whatever list() returned; a failure never reaches this line because it is
		// rethrown as CorporativoException.
		return establecimientoCol;
	}
	
}
