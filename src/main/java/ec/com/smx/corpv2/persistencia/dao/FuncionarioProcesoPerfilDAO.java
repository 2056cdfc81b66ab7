/*
 * Reads and updates FuncionarioProcesoPerfilDTO rows through the current session of the injected
 * SessionFactory, so setSessionFactory must run before any other method. Two lookups return whole
 * entities filtered on fields of the composite id. A third lookup joins to process and profile and
 * projects selected columns, which DtoResultTransformer assembles into new DTOs. The update clears
 * the session and then runs a bulk HQL UPDATE keyed on the four id fields.
 */
package ec.com.smx.corpv2.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.hibernate.transformers.DtoResultTransformer;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.FuncionarioProcesoPerfilDTO;
import ec.com.smx.corpv2.exception.CorporativoException;

import java.util.Collection;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class FuncionarioProcesoPerfilDAO {
	
	
	
	private SessionFactory sessionFactory;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	/**
	 * All four id fields must match, and estado is not filtered, so inactive rows are returned as
	 * well. The result holds managed entities, not projected copies.
	 */
	public Collection<FuncionarioProcesoPerfilDTO> obtenerFuncionarioProcesoPerilPorId(Integer codigoCompania, String codigoFuncionario, Long codigoProceso, String codigoPerfil) throws CorporativoException {
		try {
			Criteria criteria = sessionFactory.getCurrentSession().createCriteria(FuncionarioProcesoPerfilDTO.class, "FUNPROPER");
			criteria.add(Restrictions.eq("FUNPROPER.id.codigoCompania", codigoCompania));
			criteria.add(Restrictions.eq("FUNPROPER.id.codigoFuncionario", codigoFuncionario));
			criteria.add(Restrictions.eq("FUNPROPER.id.codigoProceso", codigoProceso));
			criteria.add(Restrictions.eq("FUNPROPER.id.codigoPerfil", codigoPerfil));
			Collection<FuncionarioProcesoPerfilDTO> funcionarioProcesoPerfilCol = criteria.list();
			return funcionarioProcesoPerfilCol;
		} catch (CorporativoException e) {
			throw new CorporativoException("DAO Error al obtenerUsuariosFuncionariosPorPerfil", e);
		}
	}
	
	/**
	 * This bulk HQL update sets estado and the modification audit fields. The WHERE clause matches
	 * on compania, funcionario, proceso and perfil.
	 */
	public void actualizarFuncionarioProcesoPerfil(FuncionarioProcesoPerfilDTO funcionarioProcesoPerfilDTO) throws CorporativoException {
		StringBuilder sql = new StringBuilder();
		Query query = null;
		try {
			Session session = sessionFactory.getCurrentSession();
			// A bulk HQL update writes straight to the database and leaves the session's cached
			// entities untouched. Clearing the session first detaches them, so later reads in this
			// session load the row again rather than a stale copy. Any unflushed changes on those
			// entities are discarded.
			session.clear();

			sql.append(" UPDATE ").append(FuncionarioProcesoPerfilDTO.class.getName());
			sql.append(" SET ");
			sql.append(" estado = :estado, ");
			sql.append(" fechaModificacion = :fechaModificacion, ");
			sql.append(" usuarioModificacion = :usuarioModificacion ");
			sql.append(" WHERE ");
			sql.append(" codigoFuncionario = :codigoFuncionario");
			sql.append(" AND codigoProceso = :codigoProceso");
			sql.append(" AND codigoPerfil = :codigoPerfil");
			sql.append(" AND codigoCompania = :codigoCompania");

			// The parameters are bound by name, so the order of the setParameter calls below does
			// not matter.
			query = session.createQuery(sql.toString());
			query.setParameter("estado", funcionarioProcesoPerfilDTO.getEstado());
			query.setParameter("fechaModificacion", funcionarioProcesoPerfilDTO.getFechaModificacion());
			query.setParameter("usuarioModificacion", funcionarioProcesoPerfilDTO.getUsuarioModificacion());
			query.setParameter("codigoFuncionario", funcionarioProcesoPerfilDTO.getId().getCodigoFuncionario());
			query.setParameter("codigoProceso", funcionarioProcesoPerfilDTO.getId().getCodigoProceso());
			query.setParameter("codigoPerfil", funcionarioProcesoPerfilDTO.getId().getCodigoPerfil());
			query.setParameter("codigoCompania", funcionarioProcesoPerfilDTO.getId().getCodigoCompania());
			// The affected-row count is ignored. A key that matches no row updates nothing and
			// raises no error.
			query.executeUpdate();
			session.flush();
		} catch (CorporativoException e) {
			throw new CorporativoException("DAO Error al actualizarFuncionarioProcesoPerfil", e);
		}
	}
	
	/**
	 * Matches on company and funcionario only, across every proceso and perfil and any estado, and
	 * returns full entities.
	 */
	public Collection<FuncionarioProcesoPerfilDTO> obtenerFuncionarioProcesoPerfil(Integer codigoCompania,String codigoFuncionario) throws CorporativoException {
		try {
			Criteria criteria = sessionFactory.getCurrentSession().createCriteria(FuncionarioProcesoPerfilDTO.class, "FUNPROPER");
			criteria.add(Restrictions.eq("FUNPROPER.id.codigoCompania", codigoCompania));
			criteria.add(Restrictions.eq("FUNPROPER.id.codigoFuncionario", codigoFuncionario));
			Collection<FuncionarioProcesoPerfilDTO> funcionarioProcesoPerfilCol = criteria.list();
			return funcionarioProcesoPerfilCol;
		} catch (CorporativoException e) {
			throw new CorporativoException("DAO Error al obtenerUsuariosFuncionariosPorPerfil", e);
		}
	}
	
	
	/**
	 * Unlike the two lookups above, this returns only rows whose estado equals ESTADO_ACTIVO. The
	 * rows are projections rather than managed entities.
	 */
	public Collection<FuncionarioProcesoPerfilDTO> obtenerProcesosPerfilesFuncionario(Integer codigoCompania,String codigoFuncionario)throws CorporativoException{		
		Collection<FuncionarioProcesoPerfilDTO> areasTrabajoFuncionario = null;
		try{
			
			Criteria criteria =  sessionFactory.getCurrentSession()
					.createCriteria(FuncionarioProcesoPerfilDTO.class,"FPP");
			
			// createAlias defaults to an inner join. A row whose procesoPerfilDTO, procesoDTO or
			// perfilDTO cannot be joined is therefore left out of the result.
			criteria.createAlias("FPP.procesoPerfilDTO","PP");
			criteria.createAlias("PP.procesoDTO","P");
			criteria.createAlias("PP.perfilDTO","PER");
			
			// Unprefixed paths such as id.codigoCompania resolve against the root alias FPP.
			criteria.add(Restrictions.eq("id.codigoCompania", codigoCompania));
			criteria.add(Restrictions.eq("id.codigoFuncionario", codigoFuncionario));
			criteria.add(Restrictions.eq("estado", CorporativoConstantes.ESTADO_ACTIVO));
			
			
			ProjectionList projections= Projections.projectionList();
			// Each alias is the DTO property path that the column is written into. Dotted aliases
			// such as procesoPerfilDTO.procesoDTO.nombreProceso fill nested objects of the new
			// DTO.
			projections.add(Projections.property("id.codigoPerfil"), "id.codigoPerfil");
			projections.add(Projections.property("id.codigoCompania"), "id.codigoCompania");
			projections.add(Projections.property("id.codigoFuncionario"), "id.codigoFuncionario");
			projections.add(Projections.property("id.codigoProceso"), "id.codigoProceso");
			
			projections.add(Projections.property("P.nombreProceso"), "procesoPerfilDTO.procesoDTO.nombreProceso");
			projections.add(Projections.property("P.id.codigoProceso"), "procesoPerfilDTO.procesoDTO.id.codigoProceso");
			projections.add(Projections.property("PER.profileName"), "procesoPerfilDTO.perfilDTO.profileName");
			projections.add(Projections.property("PER.id.profileId"), "procesoPerfilDTO.perfilDTO.id.profileId");
			
			criteria.setProjection(projections);
			criteria.setResultTransformer(new DtoResultTransformer(FuncionarioProcesoPerfilDTO.class));			
			areasTrabajoFuncionario = criteria.list();
				
			return areasTrabajoFuncionario;
		
		} catch (CorporativoException e) {
			throw new CorporativoException("DAO Error al obtenerFuncionarioPerilPorId", e);
		}
		
	}

}
