/*
 * Reads and updates employee-profile relations through the current Hibernate session of the
 * injected factory. Two read methods use Criteria: one returns the full rows matching company,
 * employee and profile, and the other returns only the key of the row flagged as the default
 * profile. The three update methods issue HQL bulk UPDATEs after clearing the session and then
 * flush it. Two of them take their values and filters from a FuncionarioPerfilDTO, while
 * actualizarPerfilesPorDefecto takes plain arguments and stamps the current time. Calling
 * actualizarPerfilesPorDefecto with false and then actualizarPerfilPorDefecto with true leaves
 * only the chosen profile flagged, which the single-row lookup in
 * obtenerFuncionarioPerfilPorDefecto relies on.
 */
package ec.com.smx.corpv2.persistencia.dao;

import java.sql.Timestamp;

import ec.com.kruger.utilitario.dao.commons.hibernate.transformers.DtoResultTransformer;
import ec.com.smx.corpv2.dto.FuncionarioPerfilDTO;
import ec.com.smx.corpv2.exception.CorporativoException;

import java.util.Collection;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class FuncionarioPerfilDAO {

	/**
	 * Set through setSessionFactory; every method calls getCurrentSession() on it.
	 */
	private SessionFactory								sessionFactory;

	/**
	 * @param sessionFactory
	 */
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	/**
	 * obtenerFuncionarioPerfilPorId
	 * @param codigoCompania
	 * @param codigoFuncionario
	 * @param codigoPerfil
	 * @return relaciones funcionario-perfil que coinciden con el id
	 * @throws CorporativoException
	 */
	@SuppressWarnings("unchecked")
	public Collection<FuncionarioPerfilDTO> obtenerFuncionarioPerfilPorId(Integer codigoCompania, String codigoFuncionario, String codigoPerfil) throws CorporativoException {
		try {
			// Every key part is matched by equality. Unlike the update methods, this read does not
			// clear the session, and it returns whole mapped entities rather than a projection.
			Criteria criteria = sessionFactory.getCurrentSession().createCriteria(FuncionarioPerfilDTO.class,"FUNPER");
			criteria.add(Restrictions.eq("FUNPER.id.codigoCompania",codigoCompania));
			criteria.add(Restrictions.eq("FUNPER.id.codigoFuncionario",codigoFuncionario));
			criteria.add(Restrictions.eq("FUNPER.id.codigoPerfil",codigoPerfil));

			Collection<FuncionarioPerfilDTO> funcionarioProcesoPerfilCol = criteria.list();
			return funcionarioProcesoPerfilCol;

		} catch (CorporativoException e) {
			throw new CorporativoException("DAO Error al obtenerFuncionarioPerilPorId",e);
		}
	}

	/**
	 * actualizarEstadoFuncionarioPerfil
	 * Actualiza el estado de la relacion funcionario-perfil
	 * @param funcionarioPerfilDTO
	 * @throws CorporativoException
	 */
	public void actualizarEstadoFuncionarioPerfil(FuncionarioPerfilDTO funcionarioPerfilDTO) throws CorporativoException {

		StringBuilder sql = new StringBuilder();
		Query query = null;
		try {
			Session session = sessionFactory.getCurrentSession();
			// Clearing first detaches loaded entities and discards their unflushed changes, since
			// the bulk update below bypasses the session and would otherwise leave them holding
			// old values.
			session.clear();
			// The entity is named by the DTO's fully qualified class name, so the statement text
			// follows that class's name and package.
			sql.append(" UPDATE ").append(FuncionarioPerfilDTO.class.getName());
			sql.append(" SET ");
			sql.append(" estado = :estado, ");
			sql.append(" fechaModificacion = :fechaModificacion, ");
			sql.append(" usuarioModificacion = :usuarioModificacion ");
			sql.append(" WHERE ");
			sql.append(" codigoFuncionario = :codigoFuncionario");
			sql.append(" AND codigoPerfil = :codigoPerfil");
			sql.append(" AND codigoCompania = :codigoCompania");

			query = session.createQuery(sql.toString());

			// setParameter lets Hibernate pick each bind type from the value, unlike the typed
			// setters used in FuncionarioLogisticoDAO.
			query.setParameter("estado", funcionarioPerfilDTO.getEstado());
			query.setParameter("codigoCompania", funcionarioPerfilDTO.getId().getCodigoCompania());
			query.setParameter("fechaModificacion", funcionarioPerfilDTO.getFechaModificacion());
			query.setParameter("usuarioModificacion", funcionarioPerfilDTO.getUsuarioModificacion());
			query.setParameter("codigoFuncionario", funcionarioPerfilDTO.getId().getCodigoFuncionario());
			query.setParameter("codigoPerfil", funcionarioPerfilDTO.getId().getCodigoPerfil());
			// Every row matching employee, profile and company gets the DTO's estado, date and
			// user; the returned row count is ignored, so matching nothing raises no error.
			query.executeUpdate();
			// The bulk update has already run by this point; the flush only pushes changes queued
			// in the session since the clear.
			session.flush();

		} catch (CorporativoException e) {
			throw new CorporativoException("DAO Error al actualizarFuncionarioProcesoPerfil",e);
		}
	}

	/**
	 * actualizarPerfilPorDefecto
	 * Actualiza la marca de perfil por defecto de una relacion funcionario-perfil
	 * @param funcionarioPerfilDTO
	 * @throws CorporativoException
	 */
	public void actualizarPerfilPorDefecto(FuncionarioPerfilDTO funcionarioPerfilDTO) throws CorporativoException {

		StringBuilder sql = new StringBuilder();
		Query query = null;
		try {
			Session session = sessionFactory.getCurrentSession();
			session.clear();
			sql.append(" UPDATE ").append(FuncionarioPerfilDTO.class.getName());
			sql.append(" SET ");
			sql.append(" esPerfilPorDefecto = :esPerfilPorDefecto, ");
			sql.append(" fechaModificacion = :fechaModificacion, ");
			sql.append(" usuarioModificacion = :usuarioModificacion ");
			sql.append(" WHERE ");
			sql.append(" codigoFuncionario = :codigoFuncionario");
			sql.append(" AND codigoPerfil = :codigoPerfil");
			// Here the DTO's estado acts as a filter, not as a new value: if it differs from the
			// row's current estado, the flag is not changed.
			sql.append(" AND estado = :estado");
			sql.append(" AND codigoCompania = :codigoCompania");

			query = session.createQuery(sql.toString());
			
			query.setParameter("estado", funcionarioPerfilDTO.getEstado());
			query.setParameter("codigoCompania", funcionarioPerfilDTO.getId().getCodigoCompania());
			query.setParameter("esPerfilPorDefecto", funcionarioPerfilDTO.getEsPerfilPorDefecto());
			query.setParameter("fechaModificacion", funcionarioPerfilDTO.getFechaModificacion());
			query.setParameter("usuarioModificacion", funcionarioPerfilDTO.getUsuarioModificacion());
			query.setParameter("codigoFuncionario", funcionarioPerfilDTO.getId().getCodigoFuncionario());
			query.setParameter("codigoPerfil", funcionarioPerfilDTO.getId().getCodigoPerfil());
			query.executeUpdate();
			session.flush();

		} catch (CorporativoException e) {
			throw new CorporativoException("DAO Error al actualizarFuncionarioProcesoPerfil",e);
		}
	}
	
	/**
	 * actualizarPerfilesPorDefecto
	 * Actualiza la marca de perfil por defecto de todos los perfiles del funcionario
	 * @param codigoCompania
	 * @param codigoFuncionario
	 * @param perfilPorDefecto
	 * @param userId
	 */
	public void actualizarPerfilesPorDefecto(Integer codigoCompania, String codigoFuncionario, Boolean perfilPorDefecto, String userId) {

		// Unlike the other two updates, this one takes no DTO and has no profile filter, so it
		// rewrites the flag on every profile row of the employee in that company.
		StringBuilder sql = new StringBuilder();
		Query query = null;
		try {
			Session session = sessionFactory.getCurrentSession();
			session.clear();
			sql.append(" UPDATE ").append(FuncionarioPerfilDTO.class.getName());
			sql.append(" SET ");
			sql.append(" esPerfilPorDefecto = :esPerfilPorDefecto, ");
			sql.append(" fechaModificacion = :fechaModificacion, ");
			sql.append(" usuarioModificacion = :usuarioModificacion ");
			sql.append(" WHERE ");
			sql.append(" codigoFuncionario = :codigoFuncionario");
			sql.append(" AND codigoCompania = :codigoCompania");

			query = session.createQuery(sql.toString());

			query.setParameter("codigoCompania", codigoCompania);
			query.setParameter("esPerfilPorDefecto", perfilPorDefecto);
			query.setParameter("codigoFuncionario", codigoFuncionario);
			query.setParameter("usuarioModificacion", userId);
			// The modification date is the clock at call time, wrapped in a Timestamp so the time
			// of day is kept.
			query.setParameter("fechaModificacion", new Timestamp(System.currentTimeMillis()));
			query.executeUpdate();
			session.flush();

		} catch (CorporativoException e) {
			throw new CorporativoException("DAO Error al actualizarPerfilesPorDefecto",e);
		}
	}

	/**
	 * obtenerFuncionarioPerfilPorDefecto
	 * @param codigoCompania
	 * @param codigoFuncionario
	 * @return perfil por defecto del funcionario
	 * @throws CorporativoException
	 */
	public FuncionarioPerfilDTO obtenerFuncionarioPerfilPorDefecto(Integer codigoCompania, String codigoFuncionario) throws CorporativoException {
		try {
			// This Criteria has no alias, so property paths are written without a prefix.
			Criteria criteria = sessionFactory.getCurrentSession().createCriteria(FuncionarioPerfilDTO.class);
			criteria.add(Restrictions.eq("id.codigoCompania",codigoCompania));
			criteria.add(Restrictions.eq("id.codigoFuncionario",codigoFuncionario));
			criteria.add(Restrictions.eq("esPerfilPorDefecto", Boolean.TRUE));

			// Only the three key parts are projected, so the DTO built by the transformer carries
			// just its id, with estado, dates and the default flag left unset.
			ProjectionList projections = Projections.projectionList();
			projections.add(Projections.property("id.codigoPerfil"), "id.codigoPerfil");
			projections.add(Projections.property("id.codigoCompania"), "id.codigoCompania");
			projections.add(Projections.property("id.codigoFuncionario"), "id.codigoFuncionario");
			criteria.setProjection(projections);
			criteria.setResultTransformer(new DtoResultTransformer(FuncionarioPerfilDTO.class));

			// uniqueResult returns null when the employee has no default profile, and throws
			// NonUniqueResultException, a HibernateException, when more than one row is flagged.
			FuncionarioPerfilDTO funcionarioProcesoPerfilAT = (FuncionarioPerfilDTO) criteria.uniqueResult();
			return funcionarioProcesoPerfilAT;
		} catch (CorporativoException e) {
			throw new CorporativoException("DAO Error al obtenerFuncionarioProcesPerfilAreaPorDefecto",e);
		}
	}
}
