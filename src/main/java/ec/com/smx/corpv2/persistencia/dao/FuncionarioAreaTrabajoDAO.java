/*
 * Reads and changes the assignments of funcionarios to áreas de trabajo within a company through
 * Hibernate, in two ways. Listing a user's area codes and deleting an assignment go through the
 * session of hibernateH. Updating the default flag and the two single-row lookups use the current
 * session of sessionFactory. Both setters must therefore be called before the matching methods are
 * used. Failures are wrapped in CorporativoException.
 */
package ec.com.smx.corpv2.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.hibernate.IHibernateH;
import ec.com.kruger.utilitario.dao.commons.hibernate.transformers.DtoResultTransformer;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.id.FuncionarioAreaTrabajoID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.framework.common.util.transformer.GetInvokerTransformer;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Clase: FuncionarioAreaTrabajoDAO
 * Descripcion: Acceso a datos de las áreas de trabajo asignadas a los funcionarios.
 */
public class FuncionarioAreaTrabajoDAO
{

  /**
   * Used by obtenerAreasTrabajoUsuario and removerFuncionarioAreaTrabajo, both for the session
   * and, in the delete, for building the query.
   */
  private IHibernateH<FuncionarioAreaTrabajoDTO> hibernateH;
  /**
   * Gives the current session to the update and the two lookups, so those calls need a bound
   * current-session context to work.
   */
  private SessionFactory sessionFactory;

  public void setSessionFactory(SessionFactory sessionFactory)
  {
    this.sessionFactory = sessionFactory;
  }

  public void setHibernateH(IHibernateH<FuncionarioAreaTrabajoDTO> hibernateH)
  {
    this.hibernateH = hibernateH;
  }

  /**
   * Devuelve las areas de trabajo para un usuario especifico dentro de una compania
   * @param codigoCompania
   * @param userId
   * @return los códigos de las áreas de trabajo activas del usuario
   * @throws CorporativoException 
   */
  public Collection<Integer> obtenerAreasTrabajoUsuario(Integer codigoCompania, String userId) throws CorporativoException
  {
	StringBuilder sql = new StringBuilder();
	Session session = null;
	try 
	{
		session = hibernateH.getHibernateSession();
		// Clearing the session detaches any loaded entities, so the query reads rows from the
		// database rather than returning entities already held in the session.
		session.clear();
		
		sql.append(" FROM " + FuncionarioAreaTrabajoDTO.class.getName() + " FAT ");
		// The fetch join loads each assignment's funcionario with it. The user filter below
		// applies to that joined funcionario's usuarioFuncionario, not to a column of the
		// assignment.
		sql.append(" INNER JOIN FETCH FAT.funcionarioDTO F ");
		sql.append(" WHERE F.usuarioFuncionario = :pUserId");
		sql.append(" AND FAT.estado = :pEstado");
		sql.append(" AND FAT.id.codigoCompania = :pCodigoCompania");
		
		Query query = session.createQuery(sql.toString());
		query.setParameter("pUserId", userId);
		query.setParameter("pEstado", CorporativoConstantes.ESTADO_ACTIVO);
		query.setParameter("pCodigoCompania", codigoCompania);
		
		// Each entity is mapped to its id.codigoAreaTrabajo by calling the nested getter path. For
		// example, two active rows with area codes 3 and 7 give [3, 7]. An unknown user gives an
		// empty collection.
		Collection<Integer> areaTrabajoCol = (Collection<Integer>) CollectionUtils.collect(query.list(), new GetInvokerTransformer("id.codigoAreaTrabajo"));
		
		return areaTrabajoCol;
	}
	catch (Exception e)
	{
		throw new CorporativoException(e);
	}
  }
  	
  /**
   * A bulk HQL update of esPorDefecto and the audit fields on the row named by the DTO's composite
   * id. It works on the table directly rather than through loaded entities, so the session is
   * cleared before it and flushed after it.
   */
  public void actualizarAreaTrabajoPorDefecto(FuncionarioAreaTrabajoDTO funcionarioAreaTrabajoDTO) throws CorporativoException
  {
	  StringBuilder sql = new StringBuilder();
	  Query query = null;
	try
	{
		Session session = sessionFactory.getCurrentSession();
		session.clear();
	  
		sql.append(" UPDATE ").append(FuncionarioAreaTrabajoDTO.class.getName());
		sql.append(" SET ");
		sql.append(" esPorDefecto = :esPorDefecto, ");
		sql.append(" fechaModificacion = :fechaModificacion, ");
		sql.append(" usuarioModificacion = :usuarioModificacion ");
		sql.append(" WHERE ");
		sql.append(" codigoFuncionario = :codigoFuncionario");
		sql.append(" AND codigoAreaTrabajo = :codigoAreaTrabajo");
		sql.append(" AND codigoCompania = :codigoCompania");
		
		query = session.createQuery(sql.toString());
	  
		query.setParameter("esPorDefecto", funcionarioAreaTrabajoDTO.getEsPorDefecto());
		query.setParameter("fechaModificacion", funcionarioAreaTrabajoDTO.getFechaModificacion());
		query.setParameter("usuarioModificacion", funcionarioAreaTrabajoDTO.getUsuarioModificacion());
		query.setParameter("codigoFuncionario", funcionarioAreaTrabajoDTO.getId().getCodigoFuncionario());
		query.setParameter("codigoAreaTrabajo", funcionarioAreaTrabajoDTO.getId().getCodigoAreaTrabajo());
		query.setParameter("codigoCompania", funcionarioAreaTrabajoDTO.getId().getCodigoCompania());

		// The count of affected rows is not used. If no row matches the id, nothing changes and no
		// error is raised.
		query.executeUpdate();
		session.flush();
	}
	catch (CorporativoException e)
	{
		throw new CorporativoException("DAO Error al actualizarAreaTrabajoPorDefecto", e);
	}
  }
  
  /**
   * Finds the active assignment with this exact composite key and fills in only its key fields. It
   * returns null when no active row matches.
   */
  public FuncionarioAreaTrabajoDTO obtenerAreaTrabajoFuncionario(Integer codigoCompania, 
		String codigoFuncionario, Integer codigoAreaTrabajo) 
						throws CorporativoException
  {
	try
	{   
	    Criteria criteria = sessionFactory.getCurrentSession().createCriteria(FuncionarioAreaTrabajoDTO.class)
	            .add(Restrictions.eq("estado", CorporativoConstantes.ESTADO_ACTIVO))
	            .add(Restrictions.eq("id.codigoCompania", codigoCompania))
				.add(Restrictions.eq("id.codigoFuncionario", codigoFuncionario))
				.add(Restrictions.eq("id.codigoAreaTrabajo", codigoAreaTrabajo));
	 
	    // Each alias is the property path of the DTO, so DtoResultTransformer can fill the nested
	    // id of a new FuncionarioAreaTrabajoDTO. Every other field of that DTO stays unset.
	    ProjectionList projections = Projections.projectionList();
	    
	    projections.add(Projections.property("id.codigoFuncionario"), "id.codigoFuncionario");
	    projections.add(Projections.property("id.codigoCompania"), "id.codigoCompania");
	    projections.add(Projections.property("id.codigoAreaTrabajo"), "id.codigoAreaTrabajo");

	    criteria.setProjection(projections);
	    criteria.setResultTransformer(new DtoResultTransformer(FuncionarioAreaTrabajoDTO.class));
	    
	    // uniqueResult gives null for no match and throws if more than one row matches. That error
	    // is wrapped in the catch below.
	    FuncionarioAreaTrabajoDTO funcionarioAreaTrabajo = (FuncionarioAreaTrabajoDTO) criteria.uniqueResult();		
	 
		return funcionarioAreaTrabajo;
	}
	catch (Exception e)
	{
		throw new CorporativoException("DAO Error al obtenerAreaTrabajoFuncionario", e);
	}
  }

  /**
   * Deletes the assignment with the given composite key using a bulk HQL DELETE. This means no
   * entity-level cascades or lifecycle callbacks run for the removed row.
   */
  public void removerFuncionarioAreaTrabajo(FuncionarioAreaTrabajoDTO funcionarioAreaTrabajo) throws CorporativoException
  {
		StringBuilder sql = new StringBuilder();
		Session session = null;
		Query query = null;
		Boolean clearCache = Boolean.TRUE;
		
		try
		{
			session = hibernateH.getHibernateSession();
			session.clear();
		      
			sql.append("DELETE FROM ").append(FuncionarioAreaTrabajoDTO.class.getName()).append(" FUNARETRA "); 
			sql.append(" WHERE FUNARETRA.id.codigoCompania = :codigoCompania AND FUNARETRA.id.codigoFuncionario = :codigoFuncionario ");  
			sql.append(" AND FUNARETRA.id.codigoAreaTrabajo = :codigoAreaTrabajo  ");  
	      
			// The query is built by hibernateH with clearCache set, rather than from the session
			// taken above.
			query = this.hibernateH.createQuery(sql.toString(), clearCache);
						
			query.setParameter("codigoCompania", funcionarioAreaTrabajo.getId().getCodigoCompania());
			query.setParameter("codigoFuncionario", funcionarioAreaTrabajo.getId().getCodigoFuncionario());
			query.setParameter("codigoAreaTrabajo", funcionarioAreaTrabajo.getId().getCodigoAreaTrabajo());
			
			query.executeUpdate();
		}
		catch (Exception e)
		{
			throw new CorporativoException("DAO Error al removerFuncionarioAreaTrabajo", e);
		} 
  }
  
  /**
   * Finds the row flagged esPorDefecto for this funcionario in this company, whatever its estado,
   * and returns only its key fields.
   */
  public FuncionarioAreaTrabajoDTO obtenerFuncionarioPerfilPorDefecto(Integer codigoCompania, String codigoFuncionario) 
  																					throws CorporativoException
  {
	try
	{   
	    Criteria criteria = sessionFactory.getCurrentSession().createCriteria(FuncionarioAreaTrabajoDTO.class)
				.add(Restrictions.eq("id.codigoCompania", codigoCompania))
				.add(Restrictions.eq("id.codigoFuncionario", codigoFuncionario))
				.add(Restrictions.eq("esPorDefecto", Boolean.TRUE));
	 
	    ProjectionList projections = Projections.projectionList();
	    
	    projections.add(Projections.property("id.codigoAreaTrabajo"), "id.codigoAreaTrabajo");
	    projections.add(Projections.property("id.codigoCompania"), "id.codigoCompania");
	    projections.add(Projections.property("id.codigoFuncionario"), "id.codigoFuncionario");

	    criteria.setProjection(projections);
	    criteria.setResultTransformer(new DtoResultTransformer(FuncionarioAreaTrabajoDTO.class));
	    
	    // Returns null when no row is flagged. If more than one row is flagged, uniqueResult
	    // throws, so the data must hold at most one default per funcionario and company.
	    FuncionarioAreaTrabajoDTO funcionarioAT = (FuncionarioAreaTrabajoDTO) criteria.uniqueResult();		
	 
		return funcionarioAT;
	}
	catch (CorporativoException e)
	{
		throw new CorporativoException("DAO Error al obtenerFuncionarioProcesPerfilAreaPorDefecto", e);
	}
  }
  
}
