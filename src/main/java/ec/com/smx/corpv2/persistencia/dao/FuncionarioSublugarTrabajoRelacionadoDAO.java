/*
 * Maintains the links between a funcionario and area/sub-place pairs stored as
 * FuncionarioSublugarTrabajoRelacionadoDTO. It looks up the active default link, looks up one
 * active link by its full key, and lists the active links with area and sub-place details. It can
 * also change a link's esPorDefecto flag with a bulk HQL UPDATE or remove a link with an HQL
 * DELETE. The removal goes through hibernateH, and every other method goes through the
 * SessionFactory's current session, so both setters must be called before use.
 */
package ec.com.smx.corpv2.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.hibernate.IHibernateH;
import ec.com.kruger.utilitario.dao.commons.hibernate.transformers.DtoResultTransformer;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioSublugarTrabajoRelacionadoDTO;
import ec.com.smx.corpv2.exception.CorporativoException;

import java.util.Collection;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class FuncionarioSublugarTrabajoRelacionadoDAO {
	private SessionFactory sessionFactory;
	/**
	 * Used only by removerFuncionarioSubLugarTrabajoRelacionado, which takes its session and query
	 * from this helper.
	 */
	private IHibernateH<FuncionarioAreaTrabajoDTO> hibernateH;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}
	
	
	public void setHibernateH(IHibernateH<FuncionarioAreaTrabajoDTO> hibernateH) {
		this.hibernateH = hibernateH;
	}

	/**
	 * Finds the funcionario's link that is both active and marked esPorDefecto. Only the four id
	 * fields are projected, so the other properties of the returned DTO are not filled from the
	 * row.
	 */
	public FuncionarioSublugarTrabajoRelacionadoDTO obtenerAreaTrabajoPorDefecto(Integer codigoCompania,String codigoFuncionario) {

		try {
			Criteria criteria = sessionFactory
					.getCurrentSession()
					.createCriteria(
							FuncionarioSublugarTrabajoRelacionadoDTO.class,
							"FUNSUBARETRAREL");
			
			criteria.add(Restrictions.eq("FUNSUBARETRAREL.estado", Boolean.TRUE));
			criteria.add(Restrictions.eq("FUNSUBARETRAREL.id.codigoCompania", codigoCompania));
			criteria.add(Restrictions.eq("FUNSUBARETRAREL.id.codigoFuncionario", codigoFuncionario));
			criteria.add(Restrictions.eq("FUNSUBARETRAREL.esPorDefecto", Boolean.TRUE));
			
			ProjectionList projections = Projections.projectionList();
			projections.add(Projections
					.property("FUNSUBARETRAREL.id.codigoFuncionario"),
					"id.codigoFuncionario");
			projections.add(Projections
					.property("FUNSUBARETRAREL.id.codigoCompania"),
					"id.codigoCompania");
			projections.add(Projections
					.property("FUNSUBARETRAREL.id.codigoAreaTrabajo"),
					"id.codigoAreaTrabajo");
			
			projections.add(Projections
					.property("FUNSUBARETRAREL.id.codigoAreaSublugarTrabajo"),
					"id.codigoAreaSublugarTrabajo");
			
		
		
		criteria.setProjection(projections);
		criteria.setResultTransformer(new DtoResultTransformer(FuncionarioSublugarTrabajoRelacionadoDTO.class));

		// uniqueResult returns null when no row matches. It throws when more than one row matches,
		// for example two active defaults, and the catch below rethrows that as a
		// CorporativoException.
		FuncionarioSublugarTrabajoRelacionadoDTO funcionarioAreaTrabajo = (FuncionarioSublugarTrabajoRelacionadoDTO) criteria
				.uniqueResult();

			return funcionarioAreaTrabajo;
		} catch (Exception e) {
			throw new CorporativoException(
					"DAO Error al obtenerAreaTrabajoPorDefecto", e);
		}

		
	}
	
	
	/**
	 * Writes esPorDefecto and the audit fields for the single link whose four id fields match,
	 * whatever its estado. It does not change the flag on the funcionario's other links, so
	 * marking a new default leaves any previous default set unless that link is updated by its own
	 * call.
	 */
	public void actualizarAreaTrabajoPorDefecto(FuncionarioSublugarTrabajoRelacionadoDTO funcionarioSublugarTrabajoRelacionadoDTO)
			throws CorporativoException {
		StringBuilder sql = new StringBuilder();
		Query query = null;
		try {
			Session session = sessionFactory.getCurrentSession();
			// The session is cleared before the bulk UPDATE for the same reason as in the other
			// bulk update. The UPDATE bypasses cached entities, and clearing them makes later
			// reads reload from the database.
			session.clear();

			sql.append(" UPDATE ").append(FuncionarioSublugarTrabajoRelacionadoDTO.class.getName());
			sql.append(" SET ");
			sql.append(" esPorDefecto = :esPorDefecto, ");
			sql.append(" fechaModificacion = :fechaModificacion, ");
			sql.append(" usuarioModificacion = :usuarioModificacion ");
			sql.append(" WHERE ");
			sql.append(" codigoFuncionario = :codigoFuncionario");
			sql.append(" AND codigoAreaTrabajo = :codigoAreaTrabajo");
			sql.append(" AND codigoAreaSublugarTrabajo = :codigoAreaSublugarTrabajo");
			sql.append(" AND codigoCompania = :codigoCompania");

			query = session.createQuery(sql.toString());
			query.setParameter("esPorDefecto", funcionarioSublugarTrabajoRelacionadoDTO.getEsPorDefecto());
			query.setParameter("fechaModificacion", funcionarioSublugarTrabajoRelacionadoDTO.getFechaModificacion());
			query.setParameter("usuarioModificacion", funcionarioSublugarTrabajoRelacionadoDTO.getUsuarioModificacion());
			query.setParameter("codigoFuncionario", funcionarioSublugarTrabajoRelacionadoDTO.getId().getCodigoFuncionario());
			query.setParameter("codigoAreaTrabajo", funcionarioSublugarTrabajoRelacionadoDTO.getId().getCodigoAreaTrabajo());
			query.setParameter("codigoAreaSublugarTrabajo", funcionarioSublugarTrabajoRelacionadoDTO.getId().getCodigoAreaSublugarTrabajo());
			query.setParameter("codigoCompania", funcionarioSublugarTrabajoRelacionadoDTO.getId().getCodigoCompania());
			query.executeUpdate();
			session.flush();
		} catch (CorporativoException e) {
			throw new CorporativoException("DAO Error al actualizarAreaTrabajoPorDefecto", e);
		}
	}
	

	/**
	 * Returns the active link matching all four id fields, or null if there is none. Unlike
	 * obtenerAreaTrabajoPorDefecto, it also projects esPorDefecto, so callers can tell whether
	 * that link is the default.
	 */
	public FuncionarioSublugarTrabajoRelacionadoDTO obtenerSubLugarTrabajoRelacionadoPorFuncionario(Integer codigoCompania,
			String codigoFuncionario, Integer codigoAreaTrabajo,
			Integer codigoSubLugarTrabajo)
			throws CorporativoException {

		try {
			// No alias is given, so the property paths below resolve against the root entity.
			Criteria criteria = sessionFactory
					.getCurrentSession()
					.createCriteria(
							FuncionarioSublugarTrabajoRelacionadoDTO.class);
			
			criteria.add(Restrictions.eq("estado", Boolean.TRUE));
			criteria.add(Restrictions.eq("id.codigoCompania", codigoCompania));
			criteria.add(Restrictions
					.eq("id.codigoFuncionario", codigoFuncionario));
			criteria.add(Restrictions.eq("id.codigoAreaTrabajo",codigoAreaTrabajo));
			criteria.add(Restrictions.eq("id.codigoAreaSublugarTrabajo", codigoSubLugarTrabajo));
			
			ProjectionList projections = Projections.projectionList();
			projections.add(Projections.property("id.codigoFuncionario"),
					"id.codigoFuncionario");
			projections.add(Projections.property("id.codigoCompania"),
					"id.codigoCompania");
			projections.add(Projections.property("id.codigoAreaTrabajo"),
					"id.codigoAreaTrabajo");
			
			projections.add(Projections.property("id.codigoAreaSublugarTrabajo"),
					"id.codigoAreaSublugarTrabajo");
			
			projections.add(Projections.property("esPorDefecto"),
					"esPorDefecto");
		
		criteria.setProjection(projections);
		criteria.setResultTransformer(new DtoResultTransformer(FuncionarioSublugarTrabajoRelacionadoDTO.class));

		FuncionarioSublugarTrabajoRelacionadoDTO funcionarioAreaTrabajo = (FuncionarioSublugarTrabajoRelacionadoDTO) criteria.uniqueResult();

			return funcionarioAreaTrabajo;
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}
	
	
	/**
	 * Deletes the link whose four id fields match, with no estado filter, so an inactive link is
	 * removed as well. A key that matches nothing deletes no rows and raises no error.
	 */
	public void removerFuncionarioSubLugarTrabajoRelacionado(FuncionarioSublugarTrabajoRelacionadoDTO funcionarioSublugarAreaTrabajo)
			throws CorporativoException {
		StringBuilder sql = new StringBuilder();
		Session session = null;
		Query query = null;
		Boolean clearCache = Boolean.TRUE;
		try {
			
			session = hibernateH.getHibernateSession();			
			// Detaches the entities held by the helper's session before the DELETE, so a loaded
			// copy of the removed row is not kept in that session.
			session.clear();
			sql.append("DELETE FROM ").append(FuncionarioSublugarTrabajoRelacionadoDTO.class.getName()).append(" FUNARETRA ");
			sql.append(" WHERE FUNARETRA.id.codigoCompania = :codigoCompania AND FUNARETRA.id.codigoFuncionario = :codigoFuncionario ");
			sql.append(" AND FUNARETRA.id.codigoAreaTrabajo = :codigoAreaTrabajo  ");
			sql.append(" AND FUNARETRA.id.codigoAreaSublugarTrabajo = :codigoAreaSublugarTrabajo  ");
			
			
			query = hibernateH.createQuery(sql.toString(), clearCache);
			
			query.setParameter("codigoCompania", funcionarioSublugarAreaTrabajo
					.getId().getCodigoCompania());
			query.setParameter("codigoFuncionario", funcionarioSublugarAreaTrabajo
					.getId().getCodigoFuncionario());
			query.setParameter("codigoAreaTrabajo",
					funcionarioSublugarAreaTrabajo.getId().getCodigoAreaTrabajo());
			query.setParameter("codigoAreaSublugarTrabajo",
					funcionarioSublugarAreaTrabajo.getId().getCodigoAreaSublugarTrabajo());

			query.executeUpdate();
			
		} catch (Exception e) {
			throw new CorporativoException(
					"DAO Error al removerFuncionarioAreaTrabajo", e);
		} 
	}

		/**
		 * Lists the funcionario's active links together with area and sub-place reference codes
		 * and names, built as new DTOs from projected columns.
		 */
		public Collection<FuncionarioSublugarTrabajoRelacionadoDTO> obtenerAreasTrabajoFuncionario(Integer codigoCompania,String codigoFuncionario)throws CorporativoException{	
			Criteria criteria = null;
			Session session = null;
		
			try{
				session = sessionFactory.getCurrentSession();
				// Clearing detaches every entity in the current session before the read. Unflushed
				// changes made earlier in this session are discarded rather than written.
				session.clear();
				
				criteria =  session.createCriteria(FuncionarioSublugarTrabajoRelacionadoDTO.class,"FSTR");
				// These aliases create inner joins. A link whose areaSublugarTrabajoDTO,
				// areaTrabajoDTO or subLugarTrabajoDTO is missing does not appear in the result.
				criteria.createAlias("FSTR.areaSublugarTrabajoDTO","SLT");
				criteria.createAlias("SLT.areaTrabajoDTO","AT");
				criteria.createAlias("SLT.subLugarTrabajoDTO","SAT");
				criteria.add(Restrictions.eq("FSTR.id.codigoCompania", codigoCompania));
				criteria.add(Restrictions.eq("FSTR.id.codigoFuncionario", codigoFuncionario));
				criteria.add(Restrictions.eq("FSTR.estado", Boolean.TRUE));
				
			
			
				ProjectionList projections= Projections.projectionList();
				projections.add(Projections.property("FSTR.id.codigoCompania"), "id.codigoCompania");
				projections.add(Projections.property("FSTR.id.codigoFuncionario"), "id.codigoFuncionario");
				projections.add(Projections.property("FSTR.id.codigoAreaTrabajo"), "id.codigoAreaTrabajo");
				projections.add(Projections.property("FSTR.id.codigoAreaSublugarTrabajo"), "id.codigoAreaSublugarTrabajo");
				
				projections.add(Projections.property("FSTR.estado"), "estado");
				projections.add(Projections.property("FSTR.esPorDefecto"), "esPorDefecto");
			
				// Columns from the AT alias fill areaSublugarTrabajoDTO.areaTrabajoDTO. The SAT
				// columns below fill areaSublugarTrabajoDTO.subLugarTrabajoDTO, using the same
				// property names on the sub-place entity.
				projections.add(Projections.property("AT.codigoReferencia"), "areaSublugarTrabajoDTO.areaTrabajoDTO.codigoReferencia");
				projections.add(Projections.property("AT.id.codigoCompania"), "areaSublugarTrabajoDTO.areaTrabajoDTO.id.codigoCompania");
				projections.add(Projections.property("AT.id.codigoAreaTrabajo"), "areaSublugarTrabajoDTO.areaTrabajoDTO.id.codigoAreaTrabajo");
				projections.add(Projections.property("AT.nombreAreaTrabajo"), "areaSublugarTrabajoDTO.areaTrabajoDTO.nombreAreaTrabajo");
				
				projections.add(Projections.property("SAT.codigoReferencia"), "areaSublugarTrabajoDTO.subLugarTrabajoDTO.codigoReferencia");
				projections.add(Projections.property("SAT.id.codigoCompania"), "areaSublugarTrabajoDTO.subLugarTrabajoDTO.id.codigoCompania");
				projections.add(Projections.property("SAT.id.codigoAreaTrabajo"), "areaSublugarTrabajoDTO.subLugarTrabajoDTO.id.codigoAreaTrabajo");
				projections.add(Projections.property("SAT.nombreAreaTrabajo"), "areaSublugarTrabajoDTO.subLugarTrabajoDTO.nombreAreaTrabajo");
				
				criteria.setProjection(projections);
				criteria.setResultTransformer(new DtoResultTransformer(FuncionarioSublugarTrabajoRelacionadoDTO.class));			
				Collection<FuncionarioSublugarTrabajoRelacionadoDTO> coll= criteria.list();			
				return coll;
			
			} catch (HibernateException e) {
				throw new CorporativoException("DAO Error al obtenerAreasTrabajoFuncionario", e);
			}
			
		}
	
}
