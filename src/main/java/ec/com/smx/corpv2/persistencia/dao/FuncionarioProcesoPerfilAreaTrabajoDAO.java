/*
 * Reads and writes the rows that link a funcionario in a company to a process, profile, work area
 * and work sublocation, identified by a six-part composite id. Reads build Hibernate Criteria on
 * the current session of the injected SessionFactory. They project chosen columns under dotted
 * aliases and pass each row to DtoResultTransformer, so callers get
 * FuncionarioProcesoPerfilAreaTrabajoDTO objects holding only the projected values. Writes are HQL
 * bulk statements: one sets esPorDefecto and audit fields on a single keyed row, one clears
 * esPorDefecto on every row of a funcionario, and one deletes a keyed row. Both setters must run
 * before use, because the reads and the single-row update use sessionFactory while the delete and
 * the flag clear use hibernateH.
 */
package ec.com.smx.corpv2.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.hibernate.IHibernateH;
import ec.com.kruger.utilitario.dao.commons.hibernate.transformers.DtoResultTransformer;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioProcesoPerfilAreaTrabajoDTO;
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

/**
 * The Class FuncionarioProcesoPerfilAreaTrabajoDAO.
 */
public class FuncionarioProcesoPerfilAreaTrabajoDAO implements
		CorporativoLogger {

	/**
	 * Source of the current session for all four readers and for actualizarAreaTrabajoPorDefecto;
	 * it stays null until setSessionFactory is called.
	 */
	private SessionFactory sessionFactory;

	/**
	 * Supplies the session and query creation for removerFuncionarioProcesoPerfilAreaTrabajo and
	 * quitarMarcaEsPorDefecto only.
	 */
	private IHibernateH<FuncionarioAreaTrabajoDTO> hibernateH;

	/**
	 * Sets the session factory.
	 * 
	 * @param sessionFactory
	 *            the sessionFactory to set
	 */
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	/**
	 * @param hibernateH the hibernateH to set
	 */
	public void setHibernateH(IHibernateH<FuncionarioAreaTrabajoDTO> hibernateH) {
		this.hibernateH = hibernateH;
	}

	/**
	 * Obtener funcionario proceso perfil area trabajo por id.
	 * 
	 * @param codigoCompania
	 *            the codigo compania
	 * @param codigoFuncionario
	 *            the codigo funcionario
	 * @param codigoProceso
	 *            the codigo proceso
	 * @param codigoPerfil
	 *            the codigo perfil
	 * @param codigoAreaTrabajo
	 *            the codigo area trabajo
	 * @param codigoSubLugarAreaTrabajo
	 *            the codigo sub lugar area trabajo
	 * @return the collection
	 * @throws CorporativoException
	 *             the corporativo exception
	 */
	public Collection<FuncionarioProcesoPerfilAreaTrabajoDTO> obtenerFuncionarioProcesoPerilAreaTrabajoPorId(
			Integer codigoCompania, String codigoFuncionario,
			Long codigoProceso, String codigoPerfil, Integer codigoAreaTrabajo,
			Integer codigoSubLugarAreaTrabajo) throws CorporativoException {
		try {
			// Each of the six key columns is matched by equality, so the result holds at most the
			// row with this exact composite id, and it is an empty collection when no row matches.
			Criteria criteria = sessionFactory
					.getCurrentSession()
					.createCriteria(
							FuncionarioProcesoPerfilAreaTrabajoDTO.class, "FPPAT");
			criteria.add(Restrictions.eq("FPPAT.id.codigoCompania",
					codigoCompania));
			criteria.add(Restrictions.eq("FPPAT.id.codigoFuncionario",
					codigoFuncionario));
			criteria.add(Restrictions
					.eq("FPPAT.id.codigoProceso", codigoProceso));
			criteria.add(Restrictions.eq("FPPAT.id.codigoPerfil", codigoPerfil));
			criteria.add(Restrictions.eq("FPPAT.id.codigoAreaTrabajo",
					codigoAreaTrabajo));
			criteria.add(Restrictions.eq(
					"FPPAT.id.codigoAreaSublugarTrabajo",
					codigoSubLugarAreaTrabajo));

			// Only these ten properties are selected, so fechaModificacion, usuarioModificacion
			// and the associated objects are not read here. The second argument of each add is the
			// alias handed to the transformer, written as the property path inside the DTO.
			ProjectionList projections = Projections.projectionList();
			projections.add(
					Projections.property("FPPAT.id.codigoCompania"),
					"id.codigoCompania");
			projections.add(Projections.property("FPPAT.id.codigoProceso"),
					"id.codigoProceso");
			projections.add(
					Projections.property("FPPAT.id.codigoFuncionario"),
					"id.codigoFuncionario");
			projections.add(Projections.property("FPPAT.id.codigoPerfil"),
					"id.codigoPerfil");
			projections.add(Projections.property("FPPAT.id.codigoAreaTrabajo"),
					"id.codigoAreaTrabajo");
			projections.add(
					Projections.property("FPPAT.id.codigoAreaSublugarTrabajo"),
					"id.codigoAreaSublugarTrabajo");
			projections.add(Projections.property("FPPAT.esPorDefecto"),
					"esPorDefecto");
			projections.add(Projections.property("FPPAT.estado"), "estado");
			projections.add(Projections.property("FPPAT.fechaRegistro"),
					"fechaRegistro");
			projections.add(Projections.property("FPPAT.usuarioRegistro"),
					"usuarioRegistro");
			criteria.setProjection(projections);
			criteria.setResultTransformer(new DtoResultTransformer(
					FuncionarioProcesoPerfilAreaTrabajoDTO.class));

			// list() returns a raw List, so this assignment relies on the transformer producing
			// FuncionarioProcesoPerfilAreaTrabajoDTO instances.
			Collection<FuncionarioProcesoPerfilAreaTrabajoDTO> funcionarioProcesoPerfilAreaTrabajoCol = criteria
					.list();

			return funcionarioProcesoPerfilAreaTrabajoCol;

		} catch (CorporativoException e) {
			// Only CorporativoException is caught and rewrapped under this method's name;
			// HibernateException and other runtime errors from the query leave the method
			// unwrapped.
			throw new CorporativoException(
					"DAO Error al obtenerFuncionarioProcesoPerilAreaTrabajoPorId",
					e);
		}
	}

	/**
	 * Actualizar area trabajo por defecto.
	 * 
	 * @param funcionarioProcesoPerfilAreaTrabajoDTO
	 *            the funcionario proceso perfil area trabajo dto
	 * @throws CorporativoException
	 *             the corporativo exception
	 */
	public void actualizarAreaTrabajoPorDefecto(
			FuncionarioProcesoPerfilAreaTrabajoDTO funcionarioProcesoPerfilAreaTrabajoDTO)
			throws CorporativoException {
		StringBuilder sql = new StringBuilder();
		Query query = null;
		try {
			// The statement names the mapped entity by its class name, so it is HQL over mapped
			// properties rather than table columns.
			Session session = sessionFactory.getCurrentSession();
			// A bulk update bypasses the session cache, so clearing first detaches every entity
			// the session holds and none keeps a stale copy of this row; any unflushed changes in
			// the session are dropped, not written.
			session.clear();
			sql.append(" UPDATE ").append(
					FuncionarioProcesoPerfilAreaTrabajoDTO.class.getName());
			sql.append(" SET ");
			sql.append(" esPorDefecto = :esPorDefecto, ");
			sql.append(" fechaModificacion = :fechaModificacion, ");
			sql.append(" usuarioModificacion = :usuarioModificacion ");
			sql.append(" WHERE ");
			// All six key parts appear in the WHERE clause, so at most one row changes.
			sql.append(" codigoFuncionario = :codigoFuncionario");
			sql.append(" AND codigoAreaTrabajo = :codigoAreaTrabajo");
			sql.append(" AND codigoAreaSublugarTrabajo = :codigoAreaSublugarTrabajo");
			sql.append(" AND codigoProceso = :codigoProceso");
			sql.append(" AND codigoPerfil = :codigoPerfil");
			sql.append(" AND codigoCompania = :codigoCompania");

			query = session.createQuery(sql.toString());

			// Values are copied straight from the DTO, so a null esPorDefecto, fechaModificacion
			// or usuarioModificacion is written to the row as null.
			query.setParameter("esPorDefecto",
					funcionarioProcesoPerfilAreaTrabajoDTO.getEsPorDefecto());
			query.setParameter(
					"fechaModificacion",
					funcionarioProcesoPerfilAreaTrabajoDTO
							.getFechaModificacion());
			query.setParameter("usuarioModificacion",
					funcionarioProcesoPerfilAreaTrabajoDTO
							.getUsuarioModificacion());

			// getId() is dereferenced for every key part, so a DTO with no id fails with a
			// NullPointerException, which the catch below does not wrap.
			query.setParameter("codigoFuncionario",
					funcionarioProcesoPerfilAreaTrabajoDTO.getId()
							.getCodigoFuncionario());
			query.setParameter("codigoAreaTrabajo",
					funcionarioProcesoPerfilAreaTrabajoDTO.getId()
							.getCodigoAreaTrabajo());
			query.setParameter("codigoAreaSublugarTrabajo",
					funcionarioProcesoPerfilAreaTrabajoDTO.getId()
							.getCodigoAreaSublugarTrabajo());
			query.setParameter("codigoCompania", funcionarioProcesoPerfilAreaTrabajoDTO.getId()
					.getCodigoCompania());
			query.setParameter("codigoProceso", funcionarioProcesoPerfilAreaTrabajoDTO.getId()
					.getCodigoProceso());
			query.setParameter("codigoPerfil", funcionarioProcesoPerfilAreaTrabajoDTO.getId()
					.getCodigoPerfil());
			
			// The row count returned by executeUpdate is discarded, so a key that matches no row
			// passes without any error.
			query.executeUpdate();

			session.flush();
		} catch (CorporativoException e) {
			throw new CorporativoException(
					"DAO Error al actualizarAreaTrabajoPorDefecto", e);
		}

	}

	/**
	 * Remover funcionario proceso perfil area trabajo.
	 * 
	 * @param funcionarioProcesoPerfilAreaTrabajo
	 *            the funcionario proceso perfil area trabajo
	 * @throws CorporativoException
	 *             the corporativo exception
	 */
	@SuppressWarnings("unchecked")
	public void removerFuncionarioProcesoPerfilAreaTrabajo(
			FuncionarioProcesoPerfilAreaTrabajoDTO funcionarioProcesoPerfilAreaTrabajo)
			throws CorporativoException {
		StringBuilder sql = new StringBuilder();
		Session session = null;
		Query query = null;
		Boolean clearCache = Boolean.TRUE;
		try {
			// The session comes from hibernateH rather than sessionFactory, and clearing it before
			// the bulk delete keeps no entity for the removed row cached in it.
			session = hibernateH.getHibernateSession();
			session.clear();

			sql.append("DELETE FROM ")
			.append(FuncionarioProcesoPerfilAreaTrabajoDTO.class
					.getName())
					.append(" FUNPROPERARE ");

			// All six key parts are bound, so the delete removes at most the one row with this
			// composite id, whatever its estado or esPorDefecto.
			sql.append(" WHERE FUNPROPERARE.id.codigoCompania = :codigoCompania AND FUNPROPERARE.id.codigoFuncionario = :codigoFuncionario ");
			sql.append(" AND FUNPROPERARE.id.codigoAreaTrabajo = :codigoAreaTrabajo  ");
			sql.append(" AND FUNPROPERARE.id.codigoAreaSublugarTrabajo = :codigoAreaSublugarTrabajo  ");
			sql.append(" AND FUNPROPERARE.id.codigoPerfil = :codigoPerfil  ");
			sql.append(" AND FUNPROPERARE.id.codigoProceso = :codigoProceso  ");

			query = hibernateH.createQuery(sql.toString(), clearCache);
			// Each parameter is read through getId(); a missing id raises a NullPointerException,
			// which the broad catch below turns into CorporativoException.
			query.setParameter("codigoCompania", funcionarioProcesoPerfilAreaTrabajo.getId()
					.getCodigoCompania());
			query.setParameter("codigoFuncionario", funcionarioProcesoPerfilAreaTrabajo.getId()
					.getCodigoFuncionario());
			query.setParameter("codigoAreaTrabajo", funcionarioProcesoPerfilAreaTrabajo.getId()
					.getCodigoAreaTrabajo());
			query.setParameter("codigoAreaSublugarTrabajo", funcionarioProcesoPerfilAreaTrabajo.getId().getCodigoAreaSublugarTrabajo());
			query.setParameter("codigoPerfil", funcionarioProcesoPerfilAreaTrabajo.getId().getCodigoPerfil());
			query.setParameter("codigoProceso", funcionarioProcesoPerfilAreaTrabajo.getId().getCodigoProceso());
			// The returned count is ignored, so deleting a row that does not exist is not
			// reported.
			query.executeUpdate();

		} catch (Exception e) {
			// Catching Exception wraps Hibernate failures and null-id errors alike into the
			// method's checked exception.
			throw new CorporativoException(
					"DAO Error al removerFuncionarioSubLugarTrabajoRelacionado",
					e);
		}

	}

	/**
	 * Obtener funcionario proces perfil area por defecto.
	 * 
	 * @param codigoCompania
	 *            the codigo compania
	 * @param codigoFuncionario
	 *            the codigo funcionario
	 * @return the funcionario proceso perfil area trabajo dto
	 * @throws CorporativoException
	 *             the corporativo exception
	 */
	public FuncionarioProcesoPerfilAreaTrabajoDTO obtenerFuncionarioProcesPerfilAreaPorDefecto(
			Integer codigoCompania, String codigoFuncionario)
			throws CorporativoException {
		try {
			// No alias is given, so the property paths below resolve directly against the root
			// entity.
			Criteria criteria = sessionFactory
					.getCurrentSession()
					.createCriteria(
							FuncionarioProcesoPerfilAreaTrabajoDTO.class);
			criteria.add(Restrictions.eq("id.codigoCompania",
					codigoCompania));
			criteria.add(Restrictions.eq("id.codigoFuncionario",
					codigoFuncionario));
			// Only rows flagged esPorDefecto TRUE qualify; estado is not filtered, so an inactive
			// default row can still be returned.
			criteria.add(Restrictions.eq("esPorDefecto", Boolean.TRUE));

			// Only the six key parts are projected, so esPorDefecto, estado and the audit fields
			// on the returned DTO are not read from the database.
			ProjectionList projections = Projections.projectionList();
			projections.add(Projections.property("id.codigoPerfil"),
					"id.codigoPerfil");
			projections.add(Projections.property("id.codigoCompania"),
					"id.codigoCompania");
			projections.add(Projections.property("id.codigoFuncionario"),
					"id.codigoFuncionario");
			projections.add(Projections.property("id.codigoProceso"),
					"id.codigoProceso");
			projections.add(Projections.property("id.codigoAreaTrabajo"),
					"id.codigoAreaTrabajo");
			projections.add(
					Projections.property("id.codigoAreaSublugarTrabajo"),
					"id.codigoAreaSublugarTrabajo");
			criteria.setProjection(projections);
			criteria.setResultTransformer(new DtoResultTransformer(
					FuncionarioProcesoPerfilAreaTrabajoDTO.class));

			// uniqueResult returns null when no row is flagged and throws a HibernateException
			// when more than one is. The caller therefore depends on at most one default per
			// company and funcionario, and that exception is not among those caught below.
			FuncionarioProcesoPerfilAreaTrabajoDTO funcionarioProcesoPerfilAT = (FuncionarioProcesoPerfilAreaTrabajoDTO) criteria
					.uniqueResult();

			return funcionarioProcesoPerfilAT;

		} catch (CorporativoException e) {
			throw new CorporativoException(
					"DAO Error al obtenerFuncionarioPerilPorId", e);
		}
	}

	/**
	 * Obtener areas trabajo funcionario.
	 * 
	 * @param codigoCompania
	 *            the codigo compania
	 * @param codigoFuncionario
	 *            the codigo funcionario
	 * @return the collection
	 * @throws CorporativoException
	 *             the corporativo exception
	 */
	public Collection<FuncionarioProcesoPerfilAreaTrabajoDTO> obtenerAreasTrabajoFuncionario(
			Integer codigoCompania, String codigoFuncionario)
			throws CorporativoException {
		Collection<FuncionarioProcesoPerfilAreaTrabajoDTO> areasTrabajoFuncionario = null;
		try {
			Criteria criteria = sessionFactory
					.getCurrentSession()
					.createCriteria(
							FuncionarioProcesoPerfilAreaTrabajoDTO.class, "FPPAT");
			// createAlias with no join type makes an inner join. A row whose areaTrabajo,
			// areaSublugarTrabajo, perfil or proceso has no matching record is left out of the
			// result.
			criteria.createAlias("FPPAT.areaTrabajo", "AT");
			criteria.createAlias("FPPAT.areaSublugarTrabajo", "AST");
			criteria.createAlias("FPPAT.perfil", "PER");
			criteria.createAlias("FPPAT.proceso", "P");
			// Unqualified paths such as id.codigoCompania resolve against the root entity, the
			// same as the FPPAT-prefixed form.
			criteria.add(Restrictions.eq("id.codigoCompania",
					codigoCompania));
			criteria.add(Restrictions.eq("id.codigoFuncionario",
					codigoFuncionario));
			// Only rows whose estado equals CorporativoConstantes.ESTADO_ACTIVO are returned.
			// Default and non-default rows both appear and are told apart by the projected
			// esPorDefecto.
			criteria.add(Restrictions.eq("estado", CorporativoConstantes.ESTADO_ACTIVO));

			ProjectionList projections = Projections.projectionList();

			projections.add(Projections.property("id.codigoPerfil"),
					"id.codigoPerfil");
			projections.add(Projections.property("id.codigoCompania"),
					"id.codigoCompania");
			projections.add(Projections.property("id.codigoFuncionario"),
					"id.codigoFuncionario");
			projections.add(Projections.property("id.codigoProceso"),
					"id.codigoProceso");
			projections.add(Projections.property("id.codigoAreaTrabajo"),
					"id.codigoAreaTrabajo");
			projections.add(
					Projections.property("id.codigoAreaSublugarTrabajo"),
					"id.codigoAreaSublugarTrabajo");
			projections.add(Projections.property("esPorDefecto"),
					"esPorDefecto");
			// Aliases starting with areaTrabajo., areaSublugarTrabajo., perfil. and proceso. carry
			// joined columns along the DTO's nested property paths. Each result thus gets area
			// names and reference codes without the associated entities being loaded.
			projections.add(Projections.property("AT.nombreAreaTrabajo"),
					"areaTrabajo.nombreAreaTrabajo");
			projections.add(Projections.property("AT.codigoReferencia"),
					"areaTrabajo.codigoReferencia");
			projections.add(Projections.property("AT.id.codigoAreaTrabajo"),
					"areaTrabajo.id.codigoAreaTrabajo");

			projections.add(Projections.property("AST.nombreAreaTrabajo"),
					"areaSublugarTrabajo.nombreAreaTrabajo");
			projections.add(Projections.property("AST.codigoReferencia"),
					"areaSublugarTrabajo.codigoReferencia");
			projections.add(Projections.property("AST.id.codigoAreaTrabajo"),
					"areaSublugarTrabajo.id.codigoAreaTrabajo");

			projections.add(Projections.property("PER.id.profileId"),
					"perfil.id.profileId");

			projections.add(Projections.property("P.id.codigoProceso"),
					"proceso.id.codigoProceso");

			criteria.setProjection(projections);
			criteria.setResultTransformer(new DtoResultTransformer(
					FuncionarioProcesoPerfilAreaTrabajoDTO.class));

			areasTrabajoFuncionario = criteria.list();

			return areasTrabajoFuncionario;

		} catch (CorporativoException e) {
			throw new CorporativoException(
					"DAO Error al obtenerFuncionarioPerilPorId", e);
		}
	}

	/**
	 * Obtener funcionario proceso perfil area sub trabajo.
	 * 
	 * @param codigoCompania
	 *            the codigo compania
	 * @param codigoFuncionario
	 *            the codigo funcionario
	 * @return the collection
	 * @throws CorporativoException
	 *             the corporativo exception
	 */
	@SuppressWarnings("unchecked")
	public Collection<FuncionarioProcesoPerfilAreaTrabajoDTO> obtenerFuncionarioProcesoPerfilAreaSubTrabajo(Integer codigoCompania,
			String codigoFuncionario) throws CorporativoException {

		Criteria criteria = null;
		Session session = null;

		try {
			session = sessionFactory.getCurrentSession();
			// Pending changes are flushed first; clearing then detaches everything the current
			// session holds before this read.
			session.flush();
			session.clear();

			criteria = session.createCriteria(FuncionarioProcesoPerfilAreaTrabajoDTO.class, "FPPAT");
			// Every alias is an explicit inner join, so a row survives only when all ten
			// associations resolve. FSLTR, FPP, FP, PRO and FA supply no projected column and
			// serve only to require that those related records exist.
			criteria.createAlias("FPPAT.funcionarioSublugarTrabajoRelacionadoDTO", "FSLTR", Criteria.INNER_JOIN);
			criteria.createAlias("FPPAT.funcionarioProcesoPerfilDTO", "FPP", Criteria.INNER_JOIN);
			// FP and FA join through the FPP and FSLTR aliases rather than the root, so the chain
			// reaches two levels below FPPAT.
			criteria.createAlias("FPP.funcionarioPerfilDTO", "FP", Criteria.INNER_JOIN);
			criteria.createAlias("FPPAT.funcionario", "FUN", Criteria.INNER_JOIN);
			criteria.createAlias("FUN.usuarioDTO", "USU", Criteria.INNER_JOIN);
			criteria.createAlias("FPPAT.proceso", "PRO", Criteria.INNER_JOIN);
			criteria.createAlias("FPPAT.perfil", "PER", Criteria.INNER_JOIN);
			criteria.createAlias("FPPAT.areaTrabajo", "AT", Criteria.INNER_JOIN);
			criteria.createAlias("FPPAT.areaSublugarTrabajo", "SLT", Criteria.INNER_JOIN);
			criteria.createAlias("FSLTR.funcionarioAreaTrabajoDTO", "FA", Criteria.INNER_JOIN);
			criteria.add(Restrictions.eq("FPPAT.id.codigoCompania",codigoCompania));
			criteria.add(Restrictions.eq("FPPAT.id.codigoFuncionario",codigoFuncionario));
			// Same active-state filter as obtenerAreasTrabajoFuncionario, applied here on top of
			// the stricter join chain.
			criteria.add(Restrictions.eq("FPPAT.estado", CorporativoConstantes.ESTADO_ACTIVO));

			ProjectionList projections = Projections.projectionList();
			projections.add(Projections.property("FPPAT.id.codigoCompania"),"id.codigoCompania");
			projections.add(Projections.property("FPPAT.id.codigoFuncionario"),"id.codigoFuncionario");
			projections.add(Projections.property("FPPAT.id.codigoProceso"),"id.codigoProceso");
			projections.add(Projections.property("FPPAT.id.codigoPerfil"),"id.codigoPerfil");
			projections.add(Projections.property("FPPAT.id.codigoAreaTrabajo"),"id.codigoAreaTrabajo");
			projections.add(Projections.property("FPPAT.id.codigoAreaSublugarTrabajo"),"id.codigoAreaSublugarTrabajo");
			projections.add(Projections.property("FPPAT.estado"),"estado");
			projections.add(Projections.property("FPPAT.esPorDefecto"),"esPorDefecto");
			// Besides the key, estado and esPorDefecto, each result carries the funcionario's user
			// id and name and the profile and area reference codes, each under its nested DTO
			// path.
			projections.add(Projections.property("FUN.usuarioFuncionario"),"funcionario.usuarioFuncionario");
			projections.add(Projections.property("USU.userId"),"funcionario.usuarioDTO.userId");
			projections.add(Projections.property("USU.userName"),"funcionario.usuarioDTO.userName");
			projections.add(Projections.property("PER.referenceCode"),"perfil.referenceCode");
			projections.add(Projections.property("PER.id.profileId"),"perfil.id.profileId");
			projections.add(Projections.property("PER.profileName"),"perfil.profileName");
			projections.add(Projections.property("AT.codigoReferencia"),"areaTrabajo.codigoReferencia");
			projections.add(Projections.property("SLT.codigoReferencia"),"areaSublugarTrabajo.codigoReferencia");

			criteria.setProjection(projections);

			criteria.setResultTransformer(new DtoResultTransformer(FuncionarioProcesoPerfilAreaTrabajoDTO.class));
			Collection<FuncionarioProcesoPerfilAreaTrabajoDTO> coll = criteria.list();

			return coll;
		} catch (HibernateException e) {
			// LOG comes from the implemented CorporativoLogger interface. Only HibernateException
			// is logged and wrapped; other runtime errors propagate unchanged.
			LOG.error("Error al buscar las areas de trabajo del funcionario.{}", e.toString());
			throw new CorporativoException("Error al buscar las areas de trabajo del funcionario", e);
		}

	}
	
	
	/**
	 * Quitar marca es por defecto.
	 * 
	 * @param codigoCompania
	 *            the codigo compania
	 * @param codigoFuncionario
	 *            the codigo funcionario
	 * @throws CorporativoException
	 *             the corporativo exception
	 */
	@SuppressWarnings("unchecked")
	public void quitarMarcaEsPorDefecto(Integer codigoCompania, String codigoFuncionario) throws CorporativoException {
		
		StringBuilder sql = new StringBuilder();
		Session session = null;
		Query query = null;
		Boolean clearCache = Boolean.TRUE;
		try {
			// The session comes from hibernateH and is cleared, so no cached entity keeps its old
			// esPorDefecto after the bulk update.
			session = hibernateH.getHibernateSession();
			session.clear();

			sql.append("UPDATE ")
			.append(FuncionarioProcesoPerfilAreaTrabajoDTO.class
					.getName())
					.append(" FUNPROPERARE ");
			sql.append(" SET FUNPROPERARE.esPorDefecto =  :esPorDefecto");
			// Only company and funcionario restrict the update. Every row of that funcionario ends
			// with esPorDefecto false, across all processes, profiles and areas and whatever its
			// estado, and no audit field changes.
			sql.append(" WHERE FUNPROPERARE.id.codigoCompania = :codigoCompania AND FUNPROPERARE.id.codigoFuncionario = :codigoFuncionario ");


			query = hibernateH.createQuery(sql.toString(), clearCache);
			query.setParameter("codigoCompania", codigoCompania);
			query.setParameter("codigoFuncionario", codigoFuncionario);
			query.setParameter("esPorDefecto", Boolean.FALSE);
			// The update count is discarded, so a funcionario with no rows passes without error.
			query.executeUpdate();

		} catch (Exception e) {
			// Any exception, including Hibernate failures, is logged through LOG and then
			// rewrapped as CorporativoException.
			LOG.error("Error al quitar marca es por defecto a funcionario{}",e.toString());
			throw new CorporativoException(
					"Error al quitar marca es por defecto a funcionario", e);
		}
	}
	
	
	
}
