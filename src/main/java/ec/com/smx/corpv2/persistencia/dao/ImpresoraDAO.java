/*
 * Reads printer definitions through the Hibernate session supplied by hibernateH, and writes the
 * printer a clerk has chosen for a work area. The Criteria queries return active printers that sit
 * in an active work area and hold an active link to a printer group, optionally narrowed by group,
 * type, area or excluded area types. Native SQL builds the printer-to-group join without the state
 * filters, or lists an area's printers with a default flag for one clerk.
 * transActualizarImpresorasFuncionarios writes the column that obtenerImpresorasFuncionario
 * compares to set that flag. hibernateH must be injected before any query runs, and every failure
 * surfaces as CorporativoException.
 */
package ec.com.smx.corpv2.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.dao.BaseDAO;
import ec.com.kruger.utilitario.dao.commons.hibernate.IHibernateH;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.common.util.TiposCatalogoConstantes;
import ec.com.smx.corpv2.dto.DefinicionImpresoraDTO;
import ec.com.smx.corpv2.dto.VistaDefinicionImpresoraDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.framework.common.logging.LogFramework;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class ImpresoraDAO {

	private BaseDAO baseDAO;
	/**
	 * Source of the Hibernate session for every query in this class. It must be set through
	 * setHibernateH before use, and no method here closes the session it hands out.
	 */
	private IHibernateH<DefinicionImpresoraDTO> hibernateH;
	
	/**
	 * Busca las impresoras activas asociadas a un grupo de impresoras
	 * @param codigoGrupoImpresora
	 * @param tipo tipo de impresora
	 * @param codAreaTrabajo
	 * @return
	 */
	public Collection<DefinicionImpresoraDTO> findImpresoras(Long codigoGrupoImpresora, String tipo, Integer codAreaTrabajo)
	{
		// Only active printers are returned. The area and type filters are added only when their
		// argument is non-null or non-empty, so passing null for all three lists every active
		// printer that passes the joins below.
		Collection<DefinicionImpresoraDTO> col = null;
		Session session = null;
		Criteria criteria = null; 
		try
		{
			session = hibernateH.getHibernateSession();
			// Clearing detaches every entity this session already holds, so the listed printers
			// are built from the rows just read instead of reusing in-memory instances. Anything
			// the caller loaded earlier through the same session is detached as well.
			session.clear();
			criteria = session.createCriteria(DefinicionImpresoraDTO.class,"di");
			criteria.add(Restrictions.eq("di.estado", CorporativoConstantes.ESTADO_ACTIVO));
			
			if (codAreaTrabajo!=null)
			{
				criteria.add(Restrictions.eq("di.codigoAreaTrabajo", codAreaTrabajo));
			}	
			if (StringUtils.isNotEmpty(tipo))
			{
			
				criteria.add(Restrictions.eq("di.tipoImpresora", tipo));
			}
			
			
			// Inner join, so a printer whose work area is not active is dropped.
			criteria.createAlias("di.areaTrabajoDTO", "areaT", Criteria.INNER_JOIN);
		    criteria.add(Restrictions.eq("areaT.estadoAreaTrabajo", CorporativoConstantes.ESTADO_ACTIVO));
		    
		    // Because this is an inner join on the group links, a printer with no active group
		    // link is left out even when codigoGrupoImpresora is null. When a group code is given,
		    // only printers linked to that group remain.
		    criteria.createAlias("di.definicionGrupoImpresoraDTOs", "dgi", Criteria.INNER_JOIN);
		    if (codigoGrupoImpresora!=null)
		    {
		    	criteria.add(Restrictions.eq("dgi.id.codigoGrupoImpresora", codigoGrupoImpresora));
		    }
		    criteria.add(Restrictions.eq("dgi.estado", CorporativoConstantes.ESTADO_ACTIVO));
		    
		    col = criteria.list();
		    
		}
		catch(Exception e)
		{
			// Any Hibernate or mapping error is wrapped with its cause, so callers only handle
			// CorporativoException.
			throw new CorporativoException(e);
		}
		finally
		{
			// Clearing the local references neither closes nor flushes the session; its lifetime
			// stays with whatever hibernateH hands out.
			session = null;
			criteria = null;
		}
		
		 return col;
	}
	
	
	/**
	 * Native SQL search that joins printers to their group links on company and printer code, and
	 * always restricts TIPOIMPRESORATIC to the printer-type catalog. Group, type and area filters
	 * are appended under the same conditions that later bind them. Unlike findImpresoras, it
	 * checks no estado column and does not clear the session.
	 */
	public Collection<DefinicionImpresoraDTO> findImpresoras2(Long codigoGrupoImpresora, String tipo, Integer codAreaTrabajo) {
		Collection<DefinicionImpresoraDTO> col = null;
		
		
		try {
			StringBuilder sqlQueryString = new StringBuilder();
	        
			// DISTINCT acts on the combined columns of both tables. Without a group filter, a
			// printer linked to several groups can therefore still produce one row per link.
			sqlQueryString.append("select DISTINCT* from SSPCOTDEFIMP DI ");
	        sqlQueryString.append(" inner join SSPCOTDEFGRUIMP  DGI ");
	        sqlQueryString.append(" on DI.CODIGOCOMPANIA = DGI.CODIGOCOMPANIA ");
	        sqlQueryString.append(" and DI.CODIGOIMPRESORA= DGI.CODIGOIMPRESORA");
	        //filtro catalogo tipo impresora
	        sqlQueryString.append(" where DI.TIPOIMPRESORATIC = :ptipoImpresoraTIC");
	        //filtro grupo impresora
	        if (codigoGrupoImpresora!=null)
	        {
		        sqlQueryString.append(" and DGI.CODIGOGRUPOIMPRESORA = :pCodigoGrupoImpresora");
	        }
	        //filtro Tipo
	        if (StringUtils.isNotEmpty(tipo))
	        {
		        sqlQueryString.append(" and DI.TIPOIMPRESORA = :ptipoImpresora");
	        }
	        if (codAreaTrabajo!=null)
	        {
		        sqlQueryString.append(" and DI.CODIGOAREATRABAJO = :pcodAreaTrabajo");
	        }
	        
	        // Every named placeholder appended above must receive a value below. Each optional
	        // filter is guarded by the same null or emptiness check in both places, and only the
	        // names matter, not the order of the setParameter calls.
	        SQLQuery sqlQuery = hibernateH.getHibernateSession().createSQLQuery(sqlQueryString.toString());
	        
	        sqlQuery.setParameter("ptipoImpresoraTIC", TiposCatalogoConstantes.TIPO_IMPRESORA);
	        if (codAreaTrabajo!=null)
	        {
	        	sqlQuery.setParameter("pcodAreaTrabajo", codAreaTrabajo);
	        }
	        if (codigoGrupoImpresora!=null)
	        {
	        	sqlQuery.setParameter("pCodigoGrupoImpresora",codigoGrupoImpresora);
	        }
          
	        if (StringUtils.isNotEmpty(tipo)) {
	        	sqlQuery.setParameter("ptipoImpresora",tipo);
	        }
	        
	        // Only the alias DI is registered as an entity, so the list holds
	        // DefinicionImpresoraDTO instances built from the printer columns.
	        sqlQuery.addEntity("DI", DefinicionImpresoraDTO.class);
	        
	        col = sqlQuery.list();
	        		
		} catch (Exception e) {
            throw new CorporativoException(e);
        } 
        
        return col;
	}
	
	
	/**
	 * Binds every map entry as a named parameter. An Object[] value goes through setParameterList,
	 * so its placeholder expands into an IN list; for example, {pCods: new Object[]{1, 2}} binds
	 * :pCods as two values. Any other value, including null or a primitive array such as int[],
	 * goes through setParameter as a single value. Every key must name a placeholder in the query.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public  void asignarParametrosAConsulta(Query query,Map<String, Object> parametros){
    	Iterator<String> i = parametros.keySet().iterator();
    	while(i.hasNext()) {
    		String nombreParametro = i.next();
    		Object parametro = parametros.get(nombreParametro);
    		if(parametro instanceof Object[]) {
    			query.setParameterList(nombreParametro, (Object[])parametros.get(nombreParametro));
    		} else {
    			query.setParameter(nombreParametro, parametros.get(nombreParametro));
    		}
    	}
    }
	
	
	/**
	 * Obtiene las impresoras activas de un grupo de impresoras, excluyendo los tipos de area de trabajo indicados
	 * @param codigoCompania
	 * @param codigoGrupoImpresora
	 * @param tipoImpresora
	 * @param tipoAreasExcluidas
	 * @return
	 * @throws CorporativoException
	 */
	@SuppressWarnings("unchecked")
	public Collection<DefinicionImpresoraDTO> obtenerImpresorasBodegas(Integer codigoCompania, Long codigoGrupoImpresora, String tipoImpresora, String[] tipoAreasExcluidas) throws CorporativoException {
		// Company, printer type and group are mandatory equality filters here, unlike the optional
		// ones in findImpresoras. The printer, its work area and its group link must all be
		// active.
		Collection<DefinicionImpresoraDTO> impresoras = null;
		
		Session session = null;
		Criteria criteria = null;
        try {
        	session = hibernateH.getHibernateSession();
        	session.clear();
        	criteria = session.createCriteria(DefinicionImpresoraDTO.class,"di");
        	criteria.add(Restrictions.eq("di.id.codigoCompania", codigoCompania));
        	criteria.add(Restrictions.eq("di.tipoImpresora", tipoImpresora));
        	criteria.add(Restrictions.eq("di.estado", CorporativoConstantes.ESTADO_ACTIVO));
        	
        	
        	// The inner join to the work area lets its type value be tested. A printer is dropped
        	// when its area type is in tipoAreasExcluidas or its area is not active; with excluded
        	// types {A, B}, a printer in an area of type C remains.
        	criteria.createAlias("di.areaTrabajoDTO", "areaT", Criteria.INNER_JOIN);
        	//Se excluyen los tipos de area de trabajo recibidos
        	criteria.add(Restrictions.not(Restrictions.in("areaT.tipoAreaTrabajoValor", tipoAreasExcluidas)));
            criteria.add(Restrictions.eq("areaT.estadoAreaTrabajo", CorporativoConstantes.ESTADO_ACTIVO));
            
            criteria.createAlias("di.definicionGrupoImpresoraDTOs", "dgi", Criteria.INNER_JOIN);
            //filtro de grupo de impresoras
            criteria.add(Restrictions.eq("dgi.id.codigoGrupoImpresora", codigoGrupoImpresora));
            criteria.add(Restrictions.eq("dgi.estado", CorporativoConstantes.ESTADO_ACTIVO));
            
            impresoras = criteria.list();
            criteria = null;
    		session = null;
		}
		catch(Exception e)
		{
			// Only the message text of the cause is passed to the new exception, not the exception
			// itself, so the original stack trace does not travel with it.
			throw new CorporativoException("No se ha podido obtener las impresoras de las bodegas. {}", e.getMessage());
		}
		finally
		{
			criteria = null;
			session = null;
		}
        
        return impresoras;
        
    }
	
	/**
	 * Lists every printer defined in one work area for the clerk whose user name is
	 * codigoUsuarioFuncionario, joined through the clerk-area table FAT. Company, area and user
	 * name are all required binds.
	 */
	@SuppressWarnings("unchecked")
	public Collection<VistaDefinicionImpresoraDTO> obtenerImpresorasFuncionario(Integer codigoCompania, Integer codigoAreaTrabajo,
			String codigoUsuarioFuncionario) throws CorporativoException {
		Collection<VistaDefinicionImpresoraDTO> impresorasFuncionario = null;
		Session session = null;
		
        StringBuilder consulta = new StringBuilder();
        
        SQLQuery consultaSQL = null;
        try {
        	session = hibernateH.getHibernateSession();
        	session.clear();
        	
        	// Each {vista.x} placeholder tells Hibernate which property of
        	// VistaDefinicionImpresoraDTO, registered below under the alias vista, receives that
        	// column. The four id columns together fill the view's composite id.
        	consulta.append("SELECT DI.CODIGOCOMPANIA AS {vista.id.codigoCompania}, DI.CODIGOIMPRESORA AS {vista.id.codigoDefinicionImpresora},");
        	consulta.append(" DI.CODIGOAREATRABAJO AS {vista.id.codigoAreaTrabajo}, FAT.CODIGOFUNCIONARIO AS {vista.id.codigoFuncionario},");
        	consulta.append(" DI.NOMBREIMPRESORA AS {vista.nombreImpresora}, DI.DESCRIPCIONIMPRESORA AS {vista.descripcionImpresora} ,");
        	consulta.append(" DI.IPIMPRESORA AS {vista.ipImpresora}, ");
        	// The flag is '1' only for the printer stored in FAT.CODIGOIMPRESORA. If a clerk's row
        	// holds printer 5, then printer 5 of the area comes back with '1' and printer 7 with
        	// '0'.
        	consulta.append("(CASE WHEN DI.CODIGOIMPRESORA = FAT.CODIGOIMPRESORA THEN '1' ELSE '0' END) AS {vista.esPorDefecto}");
        	consulta.append(" FROM SSPCOTDEFIMP DI");
        	consulta.append(" INNER JOIN SSPCOTAREATRABAJO A ON DI.CODIGOCOMPANIA = A.CODIGOCOMPANIA AND DI.CODIGOAREATRABAJO= A.CODIGOAREATRABAJO");
        	consulta.append(" INNER JOIN SSPCOTFUNARETRA FAT ON A.CODIGOCOMPANIA = FAT.CODIGOCOMPANIA AND A.CODIGOAREATRABAJO = FAT.CODIGOAREATRABAJO");
        	consulta.append(" INNER JOIN SSPCOTFUNCIONARIO FUN ON A.CODIGOCOMPANIA = FUN.CODIGOCOMPANIA AND FUN.CODIGOFUNCIONARIO = FAT.CODIGOFUNCIONARIO");
        	consulta.append(" WHERE A.CODIGOCOMPANIA = :pCodigoCompania");
        	consulta.append(" AND A.CODIGOAREATRABAJO = :pCodigoAreaTrabajo");
        	consulta.append(" AND FUN.USUARIOFUNCIONARIO = :pCodigoFuncionario");
        	
        	consultaSQL = session.createSQLQuery(consulta.toString());
        	consultaSQL.setParameter("pCodigoCompania", codigoCompania);
        	consultaSQL.setParameter("pCodigoAreaTrabajo", codigoAreaTrabajo);
        	consultaSQL.setParameter("pCodigoFuncionario", codigoUsuarioFuncionario);
        	consultaSQL.addEntity("vista", VistaDefinicionImpresoraDTO.class);
        	impresorasFuncionario = consultaSQL.list();
        	// Logs at info level how many rows matched.
        	CorporativoLogger.LOG.info("Tamanio: {}", impresorasFuncionario.size());
        	session = null;
		}
		catch(Exception e)
		{
			// The cause is logged here, and the thrown CorporativoException carries neither a
			// message nor a cause, so the log is the only place the original error appears.
			LogFramework.getLogger().error("No se ha podido obtener las impresoras del funcionario ",e);
			throw new CorporativoException();
		}
		finally
		{
	    		session = null;
		}
		return impresorasFuncionario;
        
    }
	
	/**
	 * Sets FAT.CODIGOIMPRESORA, the clerk's stored printer for one work area, to
	 * getCodigoNuevaImpresora(). Company, area and clerk code come from the view's id, so here the
	 * clerk is identified by code, not by user name as in obtenerImpresorasFuncionario.
	 */
	public void transActualizarImpresorasFuncionarios(VistaDefinicionImpresoraDTO definicionImpresora) {
		Session session = null;
		
        StringBuilder consulta = new StringBuilder();
        
        SQLQuery consultaSQL = null;
        try {
        	session = hibernateH.getHibernateSession();
        	session.clear();
        	
        	
        	consulta.append("UPDATE SSPCOTFUNARETRA A SET A.CODIGOIMPRESORA = :pCodigoNuevaImpresora");
        	consulta.append(" WHERE A.CODIGOCOMPANIA = :pCodigoCompania");
        	consulta.append(" AND A.CODIGOAREATRABAJO = :pCodigoAreaTrabajo");
        	consulta.append(" AND A.CODIGOFUNCIONARIO = :pCodigoFuncionario");
        	
        	consultaSQL = session.createSQLQuery(consulta.toString());
        	consultaSQL.setParameter("pCodigoCompania", definicionImpresora.getId().getCodigoCompania());
        	consultaSQL.setParameter("pCodigoAreaTrabajo", definicionImpresora.getId().getCodigoAreaTrabajo());
        	consultaSQL.setParameter("pCodigoFuncionario", definicionImpresora.getId().getCodigoFuncionario());
        	consultaSQL.setParameter("pCodigoNuevaImpresora", definicionImpresora.getCodigoNuevaImpresora());
        	// The count of updated rows is discarded, so a key that matches no clerk-area row
        	// changes nothing and raises no error. The update goes straight to the table, so
        	// entities already loaded do not show the new value until they are read again.
        	consultaSQL.executeUpdate();
		}
		catch(Exception e)
		{
			LogFramework.getLogger().error("No se ha podido realizar la actualizacion de las impresoras del funcionario ",e);
			throw new CorporativoException();
		}
		finally {
    		session = null;
		}
    }
	
	
	
	public BaseDAO getBaseDAO() {
		return baseDAO;
	}

	public void setBaseDAO(BaseDAO baseDAO) {
		this.baseDAO = baseDAO;
	}


	public IHibernateH<DefinicionImpresoraDTO> getHibernateH() {
		return hibernateH;
	}


	public void setHibernateH(IHibernateH<DefinicionImpresoraDTO> hibernateH) {
		this.hibernateH = hibernateH;
	}
	
	

}
