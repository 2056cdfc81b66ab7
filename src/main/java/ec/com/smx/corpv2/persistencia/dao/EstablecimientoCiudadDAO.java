package ec.com.smx.corpv2.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.hibernate.IHibernateH;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.EstablecimientoCiudadDTO;
import ec.com.smx.corpv2.dto.id.EstablecimientoCiudadID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.EstablecimientoCiudadVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.collections.keyvalue.MultiKey;
import org.apache.commons.collections.map.MultiKeyMap;
import org.hibernate.Criteria;
import org.hibernate.criterion.Projection;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Clase: EstablecimientoCiudadDAO <br>
 * Descripcion: Proporciona los métodos de acceso a datos necesarios para 
 * consultar las ciudades asignadas a un establecimiento. <br>
 */
public class EstablecimientoCiudadDAO implements CorporativoLogger {
	/**
	 * Para permitir la implementación de la capa de persistencia usando el
	 * framework Hibernate a través de Spring.
	 */
	private IHibernateH<EstablecimientoCiudadDTO> hibernateH;

	/**
	 * Inicializa la propiedad hibernateH.
	 * @param hibernateH - El objeto IHibernateH necesario para 
	 * implementar la capa de persistencia mediante Hibernate.
	 */
	public void setHibernateH(IHibernateH<EstablecimientoCiudadDTO> hibernateH) {
		this.hibernateH = hibernateH;
	}	
	
	/**
	 * Permite obtener las ciudades de un establecimiento de acuerdo con los
	 * criterios de búsqueda definidos en el objeto EstablecimientoCiudadVO
	 * @param establecimientoCiudadVO - El objeto VO con los criterios de 
	 * búsqueda necesarios para obtener las ciudades.
	 * @return <code>SearchResultDTO<EstablecimientoCiudadDTO></code><br>
	 * Un objeto SearchResultDTO que contiene las ciudades encontradas para
	 * los criterios seleccionados. Las ciudades se encuentran almacenadas como
	 * una colección de objetos EstablecimientoCiudadDTO.
	 * @throws CorporativoException
	 */
	public SearchResultDTO<EstablecimientoCiudadDTO> findPagedEstablecimientoCiudad( 
			EstablecimientoCiudadVO establecimientoCiudadVO ) throws CorporativoException {

		/** Options para Hibernate */
		Boolean clearCache = Boolean.TRUE;
		// Both options are passed straight to findPagedResults; enableLike is false here, while
		// EstablecimientoDAO passes true for its own searches.
		Boolean enableLike = Boolean.FALSE;
				
		try {
			SearchResultDTO<EstablecimientoCiudadDTO> searchResults = hibernateH
					.findPagedResults((SearchDTO)establecimientoCiudadVO.getBaseDTO(), clearCache, enableLike);
			
            // Work areas are only counted when the page reported results, so an empty search costs
            // a single query and returns the result untouched.
            if (searchResults.getCountResults() > 0) {
            	this.agregarConteoAreasTrabajo(establecimientoCiudadVO, searchResults.getResults());
            }
            
			return searchResults;
		} catch (Exception e) {
			// Any failure, including a CorporativoException raised by agregarConteoAreasTrabajo,
			// is wrapped in a new CorporativoException.
			throw new CorporativoException(e);
		}			
	}

	/**
	 * Desde el objeto VO, obtiene la bandera <code>contarAreasTrabajo</code>
	 * para determinar si debe realizarse el conteo de áreas de trabajo.
	 * @param establecimientoCiudadVO - El objeto VO con los criterios de 
	 * búsqueda necesarios para obtener las ciudades y el valor de la
	 * bandera <code>contarAreasTrabajo</code>.
	 * @param establecimientoCiudadCol - La lista de ciudades obtenidas.
	 * @throws CorporativoException
	 * @see ec.com.smx.corpv2.vo.EstablecimientoCiudadVO
	 * @see ec.com.smx.corpv2.dto.EstablecimientoCiudadDTO
	 */
	private void agregarConteoAreasTrabajo( EstablecimientoCiudadVO establecimientoCiudadVO, 
			Collection<EstablecimientoCiudadDTO> establecimientoCiudadCol ) 
	throws CorporativoException {
		/* Verificar si debe realizarse el conteo de áreas de trabajo. */
		if( establecimientoCiudadVO.getContarAreasTrabajo() ) {
			try {
				/** Criteria para el conteo de áreas de trabajo */
				Criteria qbcCountAreasTrabajo = hibernateH.getHibernateSession()
						.createCriteria( AreaTrabajoDTO.class );
				
				/** Para facilitar la actualización del conteo en la colección de sucursales */  
				MultiKeyMap map = new MultiKeyMap();
				// The map holds the same DTO instances as the search result, so setting the count
				// through it updates the objects the caller receives. A repeated key keeps only
				// the last DTO.
				MultiKey key;
				/** Lista de filtros para establecimiento y ciudad */
				Collection<Integer> codigosEstablecimiento = new ArrayList<Integer>(establecimientoCiudadCol.size());
				Collection<String> codigosCiudad = new ArrayList<String>(establecimientoCiudadCol.size());
				
				/** Indexado por compañía, establecimiento y ciudad */
				for( EstablecimientoCiudadDTO establecimientoCiudad : establecimientoCiudadCol ) {
					key = new MultiKey(establecimientoCiudad.getId().getCodigoCompania(), establecimientoCiudad.getId().getCodigoEstablecimiento(), establecimientoCiudad.getId().getCodigoCiudad());
					map.put(key, establecimientoCiudad);
					
					/** Códigos de establecimiento y ciudad para filtrar el conteo */
					codigosEstablecimiento.add(establecimientoCiudad.getId().getCodigoEstablecimiento());
					codigosCiudad.add(establecimientoCiudad.getId().getCodigoCiudad());	
				}
				
				// The company always comes from the search criteria, not from the rows found, so
				// every row on the page is assumed to share it.
				qbcCountAreasTrabajo.add( Restrictions.eq("id.codigoCompania", ((EstablecimientoCiudadDTO)establecimientoCiudadVO.getBaseDTO()).getId().getCodigoCompania()) );
				// A fixed establishment in the criteria is filtered with eq; otherwise the IN list
				// limits the count to the establishments on this page.
				if( ((EstablecimientoCiudadDTO)establecimientoCiudadVO.getBaseDTO()).getId().getCodigoEstablecimiento() != null )
					qbcCountAreasTrabajo.add( Restrictions.eq("establecimientoCiudadDTO.id.codigoEstablecimiento", ((EstablecimientoCiudadDTO)establecimientoCiudadVO.getBaseDTO()).getId().getCodigoEstablecimiento()) );
				else
					qbcCountAreasTrabajo.add( Restrictions.in("establecimientoCiudadDTO.id.codigoEstablecimiento", codigosEstablecimiento) );
				if( ((EstablecimientoCiudadDTO)establecimientoCiudadVO.getBaseDTO()).getId().getCodigoCiudad() != null )
					qbcCountAreasTrabajo.add( Restrictions.eq("codigoCiudad", ((EstablecimientoCiudadDTO)establecimientoCiudadVO.getBaseDTO()).getId().getCodigoCiudad()) );
				else
					qbcCountAreasTrabajo.add( Restrictions.in("codigoCiudad", codigosCiudad) );
				
				// Grouping follows the map key order (company, establishment, city), so columns 0
				// to 2 of each row form the key and column 3 holds the count.
				Projection projection = Projections.projectionList()
						.add(Projections.groupProperty("id.codigoCompania"))
						.add(Projections.groupProperty("establecimientoCiudadDTO.id.codigoEstablecimiento"))
						.add(Projections.groupProperty("codigoCiudad"))
						.add(Projections.rowCount());
				qbcCountAreasTrabajo.setProjection(projection);

				/** Resultado de la consulta */
				Collection<Object> tuplaConteoAreasTrabajo = qbcCountAreasTrabajo.list();
				Iterator<Object> resultadosConteoAreasTrabajo = tuplaConteoAreasTrabajo.iterator();
				while( resultadosConteoAreasTrabajo.hasNext() ) {
					Object[] resultadoAreasTrabajo = (Object[]) resultadosConteoAreasTrabajo.next();
					// Built in the same order as the keys stored above. MultiKey compares element
					// by element, so the values returned here must have the same types as those
					// taken from the id.
					key = new MultiKey(resultadoAreasTrabajo[0], resultadoAreasTrabajo[1], resultadoAreasTrabajo[2]);
					/* Los filtros IN pueden combinar establecimientos y ciudades que no están en la colección */
					EstablecimientoCiudadDTO establecimientoCiudad = (EstablecimientoCiudadDTO) map.get(key);
					// Cities with no work areas return no row, so their numeroAreasTrabajo is
					// never set here and keeps whatever value it had.
					if( establecimientoCiudad != null ) {
						// The cast expects rowCount to yield a Long; intValue drops anything
						// beyond the int range.
						establecimientoCiudad.setNumeroAreasTrabajo(((Long)resultadoAreasTrabajo[3]).intValue());
					}
				}
			} catch (Exception e) {
				throw new CorporativoException(e);
			}
		}
	}
}
