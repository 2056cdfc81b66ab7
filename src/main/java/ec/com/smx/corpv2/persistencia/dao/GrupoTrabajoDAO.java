/*
 * Loads work groups through the injected BaseDAO as a single result, a list or a page, and can
 * fill in each group's number of child groups with a second Hibernate Criteria query. Both
 * collaborators arrive through setters and must be set before any finder runs. The list and paged
 * finders share agregarConteoSubGruposTrabajo, which counts children for all found groups in one
 * grouped query keyed by parent code. findUniqueGrupoTrabajo runs its own count for its one group.
 * Any failure is rethrown wrapped in CorporativoException.
 */
package ec.com.smx.corpv2.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.dao.BaseDAO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.hibernate.IHibernateH;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.GrupoTrabajoDTO;
import ec.com.smx.corpv2.dto.id.GrupoTrabajoID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.GrupoTrabajoVO;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.criterion.Projection;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class GrupoTrabajoDAO implements CorporativoLogger {

	/**
	 * Builds the Criteria for the sub-group counts, while baseDAO performs the main search
	 * described by the VO.
	 */
	private IHibernateH<GrupoTrabajoDTO> hibernateH;
	private BaseDAO baseDAO;

	public void setHibernateH(IHibernateH<GrupoTrabajoDTO> hibernateH) {
		this.hibernateH = hibernateH;
	}

	/**
	 * @param baseDAO the baseDAO to set
	 */
	public void setBaseDAO(BaseDAO baseDAO) {
		this.baseDAO = baseDAO;
	}


	public GrupoTrabajoDTO findUniqueGrupoTrabajo(GrupoTrabajoVO grupoTrabajoVO) throws CorporativoException{
		Boolean clearCache = Boolean.TRUE;
		
		try{
			//Buscamos el grupo de trabajo
			GrupoTrabajoDTO grupoTrabajo = (GrupoTrabajoDTO) baseDAO.findUnique(grupoTrabajoVO);
			
			//Si toca contar sub grupos
			if (grupoTrabajoVO.getContarSubGrupos()){
				// The count starts from the VO's base DTO and is narrowed to rows whose parent
				// code equals the found group's code in the same company, so only direct children
				// are counted; if baseDAO finds nothing, the getId call throws and the caller gets
				// a CorporativoException.
				Criteria qbcCountSubgrupos = hibernateH.createCriteria(grupoTrabajoVO.getBaseDTO(), clearCache);
				qbcCountSubgrupos.add(Restrictions.eq("id.codigoCompania", grupoTrabajo.getId().getCodigoCompania()));
				qbcCountSubgrupos.add(Restrictions.eq("codigoGrupoTrabajoPadre", grupoTrabajo.getId().getCodigoGrupoTrabajo()));
				// The state filter applies only when the VO's DTO carries a non-empty state;
				// otherwise children in any state are counted.
				if (StringUtils.isNotEmpty(grupoTrabajoVO.getBaseDTO().getEstadoGrupoTrabajo())){
					qbcCountSubgrupos.add(Restrictions.eq("estadoGrupoTrabajo", grupoTrabajoVO.getBaseDTO().getEstadoGrupoTrabajo()));
				}
				qbcCountSubgrupos.setProjection(Projections.rowCount());
				
				// rowCount comes back as a Number and is narrowed to int, so a count of 3 becomes
				// setNumeroSubGrupos(3).
				Integer numeroSubGrupos = ((Number)qbcCountSubgrupos.uniqueResult()).intValue();
				
				grupoTrabajo.setNumeroSubGrupos(numeroSubGrupos);	
			}
			
			return grupoTrabajo;	
			
		}catch(Exception e){
			throw new CorporativoException(e); 
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<GrupoTrabajoDTO> findListGruposTrabajo(GrupoTrabajoVO grupoTrabajoVO) throws CorporativoException{
		try{
			Collection<GrupoTrabajoDTO> gruposTrabajoCol = (Collection<GrupoTrabajoDTO>) baseDAO.findObjects(grupoTrabajoVO);
			agregarConteoSubGruposTrabajo(grupoTrabajoVO, gruposTrabajoCol);
			return gruposTrabajoCol;
		}catch(Exception e){
			throw new CorporativoException(e); 
		}	
	}
	
	public SearchResultDTO<GrupoTrabajoDTO> findPagedGruposTrabajo(GrupoTrabajoVO grupoTrabajoVO) throws CorporativoException {
		try{
			//Buscamos los grupos encontrando la cantidad de resultados, resultados y pagina actual 
			SearchResultDTO<GrupoTrabajoDTO> searchResults = (SearchResultDTO<GrupoTrabajoDTO>) baseDAO.findPagedResults(grupoTrabajoVO);
			// Only the current page's results get counts, so the extra query covers at most one
			// page of parents.
			agregarConteoSubGruposTrabajo(grupoTrabajoVO, searchResults.getResults()); 
			return searchResults;
		}catch(Exception e){
			throw new CorporativoException(e); 
		}	
	}
	
	/**
	 * Agregar el conteo de los grupos de trabajo hijos de los grupos de trabajo encontrados.
	 * 
	 * @param grupoTrabajoVO
	 * @param gruposTrabajoCol
	 * @throws CorporativoException
	 */
	@SuppressWarnings("unchecked")
	private void agregarConteoSubGruposTrabajo(GrupoTrabajoVO grupoTrabajoVO, Collection<GrupoTrabajoDTO> gruposTrabajoCol) throws CorporativoException{
		Boolean clearCache = Boolean.TRUE;
		
		//Si toca agregar el conteo, y hay grupos de trabajo a los cuales se les puede agregar el conteo, sino en vano:
		if(grupoTrabajoVO.getContarSubGrupos() && !gruposTrabajoCol.isEmpty() ){
			
			try {
				//Realizamos un cuery para obtener el conteo de los grupos de trabajo hijos
				Criteria qbcCountSubgrupos = hibernateH.createCriteria(grupoTrabajoVO.getBaseDTO(), clearCache);
				// Indexes the found groups by codigoGrupoTrabajo so that each count row can be
				// routed back to its DTO; the key set becomes the IN list of parent codes.
				Map<Long,GrupoTrabajoDTO> grupoTrabajoMap = new HashMap<Long, GrupoTrabajoDTO>();
				for (GrupoTrabajoDTO grupo : gruposTrabajoCol) {
					grupoTrabajoMap.put(grupo.getId().getCodigoGrupoTrabajo(), grupo);
				}
				Collection<Long> codigoGrupoTrabajoList = grupoTrabajoMap.keySet();

				// Unlike the single-group count, company and type come from the VO's DTO rather
				// than from the found groups, and the VO's extra restriction is added when
				// present.
				qbcCountSubgrupos.add(Restrictions.eq("id.codigoCompania", grupoTrabajoVO.getBaseDTO().getId().getCodigoCompania()));
				qbcCountSubgrupos.add(Restrictions.eq("tipoGrupoTrabajo", grupoTrabajoVO.getBaseDTO().getTipoGrupoTrabajo()));
				qbcCountSubgrupos.add(Restrictions.in("codigoGrupoTrabajoPadre", codigoGrupoTrabajoList));
				if (StringUtils.isNotEmpty(grupoTrabajoVO.getBaseDTO().getEstadoGrupoTrabajo())){
					qbcCountSubgrupos.add(Restrictions.eq("estadoGrupoTrabajo", grupoTrabajoVO.getBaseDTO().getEstadoGrupoTrabajo()));
				}
				if (grupoTrabajoVO.getGrupoTrabajoRestriction() != null)
					qbcCountSubgrupos.add(grupoTrabajoVO.getGrupoTrabajoRestriction().getCriteriaRestriction());
				// Grouping by parent code with a row count gives one Object[] {parentCode, count}
				// per parent that has at least one matching child; parents without children get no
				// row and keep their numeroSubGrupos unchanged.
				Projection projection = Projections.projectionList().add(Projections.groupProperty("codigoGrupoTrabajoPadre")).add(Projections.rowCount());
				qbcCountSubgrupos.setProjection(projection);
				
				Collection<?> tuplaConteoSubgrupos = qbcCountSubgrupos.list();
				
				Iterator resultadosConteoSubgrupos =  tuplaConteoSubgrupos.iterator();
				
				Long codigoGrupoTrabajoAux;
				Integer numeroSubGrupos;
				while (resultadosConteoSubgrupos.hasNext()) {
					Object[] resultadoSubgrupo = (Object[]) resultadosConteoSubgrupos.next();
					codigoGrupoTrabajoAux = (Long) resultadoSubgrupo[0];
					// For example, the row {15L, 4L} sets 4 sub-groups on the found group whose
					// code is 15.
					numeroSubGrupos = ((Long) resultadoSubgrupo[1]).intValue();
					grupoTrabajoMap.get(codigoGrupoTrabajoAux).setNumeroSubGrupos(numeroSubGrupos);
				}
				
				
			} catch (Exception e) {
				throw new CorporativoException(e);
			}
		}				
	}
}
