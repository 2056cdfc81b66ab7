/*
 * Data access for employee (funcionario) records: bulk status updates, stored-procedure calls,
 * login and access checks, and employee searches by work area, profile or user. Three
 * collaborators are injected through setters and must all be set before use: hibernateH supplies
 * the session for HQL updates, procedure calls and native SQL; baseDAO runs searches built from
 * example DTOs carrying extra criteria restrictions; sessionFactory gives the current session for
 * Criteria queries. Failures are mostly rethrown as CorporativoException. The paged profile search
 * calls rowCountFuncionario first, with the same filters, when the caller asks for a total.
 */
package ec.com.smx.corpv2.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dao.BaseDAO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.hibernate.IHibernateH;
import ec.com.kruger.utilitario.dao.commons.hibernate.restriction.CriteriaRestriction;
import ec.com.kruger.utilitario.dao.commons.hibernate.transformers.DtoResultTransformer;
import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioEstablecimientoDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilFuncionalidadDTO;
import ec.com.smx.corpv2.dto.VistaDatosSesionDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilFuncionalidadID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilOpcionID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.persistencia.restricciones.AreaTrabajoRestriction;
import ec.com.smx.framework.common.util.EncryptionUtil;
import ec.com.smx.frameworkv2.resources.FrameworkMessages;
import ec.com.smx.frameworkv2.security.dto.AccessItemComponentDto;
import ec.com.smx.frameworkv2.security.dto.AccessItemComponentFunctionDto;
import ec.com.smx.frameworkv2.security.dto.AccessItemFunctionDto;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemFunctionDto;
import ec.com.smx.frameworkv2.security.dto.UserDto;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Holds no state of its own beyond the three injected collaborators, so one instance can serve
 * many calls as long as each call has a usable session.
 */
public class FuncionarioDAO
{
	/**
	 * Source of the Hibernate session and HQL queries for the update, stored-procedure and native
	 * SQL methods.
	 */
	private IHibernateH<FuncionarioDTO> hibernateH;
	
	/**
	 * Runs the example-DTO searches (findExists, findUnique, findFieldValue), where set fields and
	 * attached CriteriaRestriction objects become filters.
	 */
	private BaseDAO baseDAO;
	
	/**
	 * Used through getCurrentSession, so the Criteria-based methods need a session bound to the
	 * current context, normally an open transaction.
	 */
	private SessionFactory sessionFactory;
	
	
	/**
	 * Constructor Vacio.
	 */
	public FuncionarioDAO()
	{}
	
	
	
	/**
	 * @param hibernateH the hibernateH to set
	 */
	public void setHibernateH(IHibernateH<FuncionarioDTO> hibernateH)
	{
		// Setter injection; no method checks these fields for null, so a missing collaborator
		// shows up as a failure on first use.
		this.hibernateH = hibernateH;
	}

	
	
	/**
	 * @param baseDAO the baseDAO to set
	 */
	public void setBaseDAO(BaseDAO baseDAO)
	{
		this.baseDAO = baseDAO;
	}
	
	
	
	/**
	 * @param sessionFactory the sessionFactory to set
	 */
	public void setSessionFactory(SessionFactory sessionFactory)
	{
		this.sessionFactory = sessionFactory;
	}



	/**
	 * Asigna los parametros a un query
	 * 
	 * @param query
	 * @param restricciones
	 */
	public static void asignarParametrosAConsulta(Query query, Map<String, Object> restricciones)
	{
		// Binds every map entry as a named parameter. Object[] values go through setParameterList
		// so one name can expand inside an IN list, e.g. {"codigos" -> new Object[]{"A","B"}}
		// becomes two bound values. A Collection or a primitive array is not an Object[], so it
		// takes the single-value path. An empty map binds nothing.
		for (String nombreParametro : restricciones.keySet())
		{
			Object valorParametro = restricciones.get(nombreParametro);

			if (valorParametro instanceof Object[])
			{
				query.setParameterList(nombreParametro, ((Object[]) valorParametro));
			}
			else
			{
				query.setParameter(nombreParametro, valorParametro);
			}
		}

	}
	

	/**
	 * Metodo para actualizar el estado de todos los establecimientos relacionados a un funcionario
	 * 
	 * @param codigoFuncionario
	 * @param codigoCompania
	 * @param estadoFunEst
	 * @param usuarioSesionId
	 * @throws Exception
	 * @throws CorporativoException
	 */
	public void actualizarEstadoFuncionarioEstablecimientos(String codigoFuncionario, Integer codigoCompania, String estadoFunEst,
			String usuarioSesionId) throws Exception, CorporativoException
	{

		Query query = null;
		// The WHERE clause selects rows in the opposite state, so only rows that actually change
		// are touched and rows already in the target state keep their audit fields. Example:
		// estadoFunEst = ESTADO_ACTIVO selects rows in ESTADO_INACTIVO; any other value, including
		// an unknown one, selects rows in ESTADO_ACTIVO.
		String estadoActual = CorporativoConstantes.ESTADO_ACTIVO.equals(estadoFunEst) ? CorporativoConstantes.ESTADO_INACTIVO : CorporativoConstantes.ESTADO_ACTIVO;
		// One timestamp is taken up front so every updated row gets the same modification time.
		Timestamp fechaActual = new Timestamp(System.currentTimeMillis());
		try
		{
			// Bulk HQL updates go straight to the database and skip the session cache, so the
			// session is cleared first to drop entities that would otherwise be stale. Clearing
			// also discards any unflushed changes, so callers must flush pending work before
			// calling.
			hibernateH.getHibernateSession().clear();

			StringBuilder queryString = new StringBuilder("update ");
			// The entity is named by its class name, so the HQL follows the mapping rather than a
			// table name.
			queryString.append(FuncionarioEstablecimientoDTO.class.getName())
					.append(" set estado = :estado, usuarioModificacion = :usuarioModificacion, fechaModificacion = :fechaModificacion where ");
			// The parameter is spelled codigocompania in lowercase here; the setInteger call below
			// must use exactly the same spelling.
			queryString.append(" codigoCompania = :codigocompania and codigoFuncionario = :codigoFuncionario and estado = :estadoActual");

			query = hibernateH.createQuery(queryString.toString(), Boolean.TRUE);
			query.setString("estado", estadoFunEst);
			query.setString("usuarioModificacion", usuarioSesionId);
			query.setTimestamp("fechaModificacion", fechaActual);
			query.setInteger("codigocompania", codigoCompania);
			query.setString("codigoFuncionario", codigoFuncionario);
			query.setString("estadoActual", estadoActual);
			// The updated row count is ignored, so matching no rows is not an error.
			query.executeUpdate();
		}
		catch (Exception e)
		{
			// Any failure, including a null codigoCompania unboxed by setInteger, reaches the
			// caller as a CorporativoException.
			throw new CorporativoException(e);
		}
	}

	/**
	 * Metodo para actualizar el estado de funcionario
	 * 
	 * @param codigoFuncionario
	 * @param usuarioFuncionario
	 * @param codigoCompania
	 * @param usuarioSesionId
	 * @param estadoFuncionario
	 * @throws CorporativoException
	 */
	public void actualizarEstadoFuncionarioPorUsuario(String codigoFuncionario, String usuarioFuncionario, Integer codigoCompania, String usuarioSesionId,
			String estadoFuncionario) throws CorporativoException
	{

		Query query = null;
		Timestamp fechaActual = new Timestamp(System.currentTimeMillis());
		try
		{
			// Cleared for the same reason as in actualizarEstadoFuncionarioEstablecimientos: the
			// bulk update bypasses entities already loaded in the session.
			hibernateH.getHibernateSession().clear();

			StringBuilder queryString = new StringBuilder("update ");
			queryString.append(FuncionarioDTO.class.getName())
					.append(" set estadoFuncionario = :estadoFuncionario, usuarioModificacion = :usuarioModificacion, fechaModificacion = :fechaModificacion where ");
			// All three keys must match, and the current state is not part of the filter, so the
			// new state is written whatever the old one was.
			queryString.append(" codigoCompania = :codigocompania and codigoFuncionario = :codigoFuncionario and usuarioFuncionario = :usuarioFuncionario");

			query = hibernateH.createQuery(queryString.toString(), Boolean.TRUE);
			query.setString("estadoFuncionario", estadoFuncionario);
			query.setString("usuarioModificacion", usuarioSesionId);
			query.setTimestamp("fechaModificacion", fechaActual);
			query.setInteger("codigocompania", codigoCompania);
			query.setString("codigoFuncionario", codigoFuncionario);
			query.setString("usuarioFuncionario", usuarioFuncionario);
			// As above, zero affected rows passes silently.
			query.executeUpdate();
		}
		catch (Exception e)
		{
			throw new CorporativoException(e);
		}
	}

	/**
	 * Ejecuta el SP PROMIGPROSYSROLTOUSE
	 * 
	 * @param codigoFuncionario
	 * @param userId
	 * @param codigoPerfil
	 * @param codigoCompania
	 */
	public void asignarSistemasRolesDePerfilAUsuario(String codigoFuncionario, String userId, String codigoPerfil, int codigoCompania)
	{
		// Runs in the session taken from hibernateH; nothing here flushes or commits, so the
		// procedure's changes belong to whatever transaction owns that session.
		Session session = hibernateH.getHibernateSession();
		try
		{
			Query query1 = session
					.createSQLQuery("CALL PROMIGPROSYSROLTOUSE(:codigoFuncionario,:codigoPerfil,:codigoCompania,:estado,:userid)");

			query1.setString("codigoFuncionario", codigoFuncionario);
			query1.setString("codigoPerfil", codigoPerfil);
			query1.setInteger("codigoCompania", codigoCompania);
			// The state argument is always ESTADO_ACTIVO; callers cannot pass another one.
			query1.setString("estado", CorporativoConstantes.ESTADO_ACTIVO);
			query1.setString("userid", userId);
			query1.executeUpdate();
		}
		catch (Exception e)
		{
			// Procedure errors are wrapped, so callers see only CorporativoException.
			throw new CorporativoException(e);
		}

	}

	/**
	 * Ejecuta los SP PROMIGDATPRO y PROMIGIUOPCFUN
	 * 
	 * @param codigoFuncionario
	 * @param userId
	 * @param codigoPerfil
	 * @param codigoCompania
	 */
	public void ejecutarProcedimientosMigracionPorUsuario(String codigoFuncionario, String userId, String codigoPerfil, int codigoCompania)
	{
		// Two procedures run in a fixed order on the same session; if PROMIGDATPRO fails,
		// PROMIGIUOPCFUN is never called and the wrapped exception propagates.
		Session session = hibernateH.getHibernateSession();
		try
		{
			Query query3 = session.createSQLQuery("CALL PROMIGDATPRO(:codigoFuncionario,:userid)");

			query3.setString("codigoFuncionario", codigoFuncionario);
			query3.setString("userid", userId);
			query3.executeUpdate();

			// This second step is the same call that asignarOpcionesFuncionalidadesPorUsuario
			// makes on its own.
			Query query2 = session.createSQLQuery("CALL PROMIGIUOPCFUN(:codigoFuncionario,:codigoCompania,:userid)");

			query2.setString("codigoFuncionario", codigoFuncionario);
			query2.setInteger("codigoCompania", codigoCompania);
			query2.setString("userid", userId);
			query2.executeUpdate();

		}
		catch (Exception e)
		{
			throw new CorporativoException(e);
		}

	}

	/**
	 * Ejecuta el SP PROMIGIUOPCFUN
	 * 
	 * @param codigoFuncionario
	 * @param userId
	 * @param codigoPerfil
	 * @param codigoCompania
	 */
	public void asignarOpcionesFuncionalidadesPorUsuario(String codigoFuncionario, String userId, String codigoPerfil, int codigoCompania)
	{
		// Single-procedure form of the second step of ejecutarProcedimientosMigracionPorUsuario,
		// with the same parameters bound the same way.
		Session session = hibernateH.getHibernateSession();
		try
		{

			Query query2 = session.createSQLQuery("CALL PROMIGIUOPCFUN(:codigoFuncionario,:codigoCompania,:userid)");

			query2.setString("codigoFuncionario", codigoFuncionario);
			query2.setInteger("codigoCompania", codigoCompania);
			query2.setString("userid", userId);
			query2.executeUpdate();
		}
		catch (Exception e)
		{
			throw new CorporativoException(e);
		}

	}

	/**
	 * Indica si el funcionario tiene acceso al area de trabajo activa indicada
	 * 
	 * @param funcionarioID
	 * @param areaTrabajoID
	 * @return Boolean
	 */
	public Boolean findTieneAccesoFuncionarioAreaTrabajo(FuncionarioID funcionarioID, AreaTrabajoID areaTrabajoID)
	{

		// Both ids and all four of their key parts are required; a gap is reported as
		// IllegalArgumentException, thrown directly rather than wrapped.
		if (funcionarioID == null || areaTrabajoID == null || funcionarioID.getCodigoCompania() == null
				|| funcionarioID.getCodigoFuncionario() == null || areaTrabajoID.getCodigoCompania() == null
				|| areaTrabajoID.getCodigoAreaTrabajo() == null)
		{

			throw new IllegalArgumentException("El funcionarioID y el areaTrabajoID son requeridos para la consulta");
		}

		// Builds an example area with the given id and ESTADO_ACTIVO state; baseDAO turns the set
		// fields into filters.
		AreaTrabajoDTO areaTrabajoDTO = new AreaTrabajoDTO();
		areaTrabajoDTO.setId(areaTrabajoID);
		areaTrabajoDTO.setEstadoAreaTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
		// The list holds one extra restriction, built from funcionarioID, that ties the area match
		// to this employee.
		areaTrabajoDTO.setCriteriaRestrictions(new ArrayList<CriteriaRestriction>(1));
		areaTrabajoDTO.getCriteriaRestrictions().add(new AreaTrabajoRestriction(funcionarioID));

		// Returns whether any row matches the example plus restriction, so the answer is existence
		// only and no data is loaded.
		return baseDAO.findExists(areaTrabajoDTO);
	}

	/**
	 * Busca el funcionario activo cuyo usuario coincide con el login y el password, cifrado o no segun el usuario
	 * 
	 * @param login
	 * @param password
	 * @param tipoUsuario
	 * @return FuncionarioDTO
	 */
	@SuppressWarnings("serial")
	public FuncionarioDTO loginFuncionario(String login, String password, String tipoUsuario)
	{
		try
		{
			// The check sits inside the try, so this IllegalArgumentException is caught below and
			// reaches the caller wrapped in CorporativoException with the login in its message.
			if (login == null || password == null)
			{

				throw new IllegalArgumentException(" El login y el password son requeridos para la consulta");
			}

			FuncionarioDTO funcionarioDTO = new FuncionarioDTO();
			// The example employee must be active and its user must have this user name, the
			// enabled status and the given user type.
			funcionarioDTO.setUsuarioDTO(new UserDto());

			funcionarioDTO.getUsuarioDTO().setUserName(login);

			funcionarioDTO.setEstadoFuncionario(CorporativoConstantes.ESTADO_ACTIVO);
			funcionarioDTO.getUsuarioDTO().setUserStatus(FrameworkMessages.getString("framework.user.status.enabled"));

			// A null tipoUsuario falls back to the internal user type read from FrameworkMessages.
			if (tipoUsuario == null)
			{
				funcionarioDTO.getUsuarioDTO().setUserTypeId(FrameworkMessages.getString("framework.userType.interno"));
			}
			else
			{
				funcionarioDTO.getUsuarioDTO().setUserTypeId(tipoUsuario);
			}
			
			// Both forms of the password are prepared, and both are final so the anonymous
			// restriction below can capture them.
			final String passwordEncriptada = EncryptionUtil.cifrar(password);
			final String passwordNoEncriptada = password;

			funcionarioDTO.getUsuarioDTO().setCriteriaRestrictions(new ArrayList<CriteriaRestriction>(1));
			// Matches the stored password in either of two ways, chosen by the user's encrypted
			// flag. Example: a user flagged as encrypted stores cifrar("abc"), so a login with
			// "abc" matches the first branch; a user flagged as not encrypted stores "abc" as is
			// and matches the second. A user whose flag has neither value matches neither branch.
			funcionarioDTO.getUsuarioDTO().getCriteriaRestrictions().add(new CriteriaRestriction()
			{
				@Override
				public Criterion getCriteriaRestriction()
				{
					return Restrictions.or(Restrictions.and(
									Restrictions.eq("userPasswordEncrypted",
											FrameworkMessages
													.getString("framework.userPasswordEncrypted.enabled")),
									Restrictions.eq("userRawPassword", passwordEncriptada)),
								Restrictions.and(
									Restrictions.eq("userPasswordEncrypted",
											FrameworkMessages
													.getString("framework.userPasswordEncrypted.disabled")),
									Restrictions.eq("userRawPassword", passwordNoEncriptada)));
				}
			});

			// baseDAO.findUnique returns the matching employee, cast to FuncionarioDTO.
			return (FuncionarioDTO) baseDAO.findUnique(funcionarioDTO);
		}
		catch (Exception e)
		{
			// Every failure, including a bad password lookup or a null login, leaves as a
			// CorporativoException naming the login.
			throw new CorporativoException("Error al intentar hacer login con el usuario " + login, e);
		}
	}

	/**
	 * Obtiene los codigos de componentes activos a los que el funcionario accede por la opcion indicada
	 * 
	 * @param vistaFuncionarioPerfilOpcionID
	 * @return Collection<String>
	 */
	public Collection<String> findIdComponentesFuncionario(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionID)
	{
		// Builds an example chain from the employee-profile-function link down to the component,
		// each level active and inner-joined, so only components reachable through active links at
		// every level count.
		FuncionarioPerfilFuncionalidadDTO funcionarioPerfilFuncionalidad = new FuncionarioPerfilFuncionalidadDTO();
		funcionarioPerfilFuncionalidad.setEstado(Boolean.TRUE);

		funcionarioPerfilFuncionalidad.setPerfilOpcionFuncionalidadDTO(new ProfileAccessItemFunctionDto());
		funcionarioPerfilFuncionalidad.getPerfilOpcionFuncionalidadDTO().setJoinType(RelationField.JoinType.INNER);
		funcionarioPerfilFuncionalidad.getPerfilOpcionFuncionalidadDTO().setStatus(Boolean.TRUE);
		funcionarioPerfilFuncionalidad.getPerfilOpcionFuncionalidadDTO()
				.setAccessItemFunctionDto(new AccessItemFunctionDto());
		funcionarioPerfilFuncionalidad.getPerfilOpcionFuncionalidadDTO().getAccessItemFunctionDto()
				.setJoinType(RelationField.JoinType.INNER);
		funcionarioPerfilFuncionalidad.getPerfilOpcionFuncionalidadDTO().getAccessItemFunctionDto()
				.setAccessItemFunStatus(Boolean.TRUE);
		
		// The component-function collection holds one template element; its filters (active, inner
		// join, active component) apply to the joined collection rather than adding a row.
		funcionarioPerfilFuncionalidad.getPerfilOpcionFuncionalidadDTO().getAccessItemFunctionDto()
				.setAccessItemComponentFunctions(new ArrayList<AccessItemComponentFunctionDto>(1));
		
		AccessItemComponentFunctionDto accessItemComponentFunction = new AccessItemComponentFunctionDto();
		accessItemComponentFunction.setStatus(Boolean.TRUE);
		accessItemComponentFunction.setJoinType(RelationField.JoinType.INNER);

		accessItemComponentFunction.setAccessItemComponentDto(new AccessItemComponentDto());
		accessItemComponentFunction.getAccessItemComponentDto().setJoinType(RelationField.JoinType.INNER);
		accessItemComponentFunction.getAccessItemComponentDto().setStatus(Boolean.TRUE);

		// The five key fields below are copied from the view id onto the DTO's existing id, so
		// getId() must already return a FuncionarioPerfilFuncionalidadID, or the casts fail.
		funcionarioPerfilFuncionalidad.getPerfilOpcionFuncionalidadDTO().getAccessItemFunctionDto()
				.getAccessItemComponentFunctions().add(accessItemComponentFunction);

		((FuncionarioPerfilFuncionalidadID) funcionarioPerfilFuncionalidad.getId())
				.setCodigoCompania(vistaFuncionarioPerfilOpcionID.getCodigoCompania());
		((FuncionarioPerfilFuncionalidadID) funcionarioPerfilFuncionalidad.getId())
				.setCodigoSistema(vistaFuncionarioPerfilOpcionID.getCodigoSistema());
		((FuncionarioPerfilFuncionalidadID) funcionarioPerfilFuncionalidad.getId())
				.setCodigoPerfil(vistaFuncionarioPerfilOpcionID.getCodigoPerfil());
		((FuncionarioPerfilFuncionalidadID) funcionarioPerfilFuncionalidad.getId())
				.setCodigoFuncionario(vistaFuncionarioPerfilOpcionID.getCodigoFuncionario());
		((FuncionarioPerfilFuncionalidadID) funcionarioPerfilFuncionalidad.getId())
				.setCodigoOpcion(vistaFuncionarioPerfilOpcionID.getCodigoOpcion());

		// Distinct values are not requested from findFieldValue.
		Boolean applyDistinct = Boolean.FALSE;

		// The value read is componentId on the joined component-function collection, reached
		// through the alias SearchDTO assigns to that path.
		String campoBuscar = SearchDTO.getPropertyAlias(
				"perfilOpcionFuncionalidadDTO.accessItemFunctionDto.accessItemComponentFunctions") + ".id.componentId";

		return baseDAO.findFieldValue(funcionarioPerfilFuncionalidad, campoBuscar, applyDistinct);
	}
	
	/**
	 * Obtiene los funcionarios a partir de un codigo area trabajo
	 * 
	 * @param codigoCompania
	 * 			Companhia de Trabajo
	 * 
	 * @param idAreaTrabajo
	 * 			Area de Trabajo
	 * 
	 * @param estado
	 * 			Estado que se requiere consultar
	 * 
	 * @return Retorno una lista de funcionarios si existen
	 * 
	 * @throws CorporativoException 
	 * 
	 * */
	public Collection<FuncionarioDTO> findFuncionariosPorIdAreaTrabajo(
		Integer codigoCompania, 
		final Integer idAreaTrabajo, 
		final String estado) throws CorporativoException {
		
		// Checked before the try, so this error is neither logged nor rewrapped; only the area is
		// required.
		if(idAreaTrabajo == null) {
			throw new CorporativoException(":..Error en metodo findFuncionariosPorIdAreaTrabajo de funcionarioDAO: el parametro idAreaTrabajo esta nulo...");	
		}
		
		try{
			SQLQuery query;
			// An employee qualifies only if their own area column equals the given area and they
			// also have a link row in SSPCOTFUNARETRA for the same company and area. The one
			// :pEstado value filters both the employee state and the link state.
			StringBuilder sqlQueryString = new StringBuilder("SELECT * FROM SSPCOTFUNCIONARIO F ");
			sqlQueryString.append("WHERE F.CODIGOCOMPANIA = :pCodigoCompania AND F.ESTADOFUNCIONARIO = :pEstado AND F.CODIGOAREATRABAJO = :pCodigoAreaTrabajo ");
			sqlQueryString.append("AND F.CODIGOFUNCIONARIO IN (SELECT DISTINCT CODIGOFUNCIONARIO FROM SSPCOTFUNARETRA WHERE CODIGOCOMPANIA = :pCodigoCompania AND CODIGOAREATRABAJO = :pCodigoAreaTrabajo AND ESTADO = :pEstado)");
			
			Session session = hibernateH.getHibernateSession();
			query = session.createSQLQuery(sqlQueryString.toString());
			// A null company falls back to the company constant.
			query.setInteger("pCodigoCompania", codigoCompania != null ? codigoCompania : CorporativoConstantes.COD_EMPRESA_FAVORITA);
			query.setInteger("pCodigoAreaTrabajo", idAreaTrabajo);
			// A null or empty estado becomes ESTADO_ACTIVO, so the default search returns active
			// employees with active area links.
			query.setString("pEstado", StringUtils.isNotEmpty(estado) ? estado : CorporativoConstantes.ESTADO_ACTIVO);
			// Only the one table is selected, so the columns of alias F map directly onto
			// FuncionarioDTO.
			query.addEntity("F", FuncionarioDTO.class);
			Collection<FuncionarioDTO> funcionarioCol = query.list();
			// Clearing these locals does not affect the returned list.
			sqlQueryString = null;
			session = null;
			query = null;
			return funcionarioCol;

		} catch(Exception e ){
			// Logged here and then rethrown, so callers receive a CorporativoException carrying
			// the original cause.
			CorporativoLogger.LOG.error(":.. Error en el metodo findFuncionariosPorIdAreaTrabajo de funcionarioDAO: {}", e);
			throw new CorporativoException(":.. Error en el metodo findFuncionariosPorIdAreaTrabajo de funcionarioDAO: {}", e);
		}
		
	}
	
	/**
	 * Obtiene los funcionarios a partir de un codigo area trabajo y perfil
	 * 
	 * @param codigoCompania
	 * 			Companhia de Trabajo
	 * 
	 * @param idAreaTrabajo
	 * 			Area de Trabajo
	 * 
	 * @param idPerfil
	 * 			Perfil a Buscar
	 * 
	 * @param estado
	 * 			Estado que se requiere consultar
	 * 
	 * @return Retorno una lista de funcionarios si existen
	 * 
	 * @throws CorporativoException 
	 * 
	 * */
	public Collection<FuncionarioDTO> findFuncionariosPorIdAreTraAndIdPerfil(
		Integer codigoCompania, 
		final Integer idAreaTrabajo, 
		final String idPerfil, 
		final String estado) throws CorporativoException {
		
		// Area and profile are both required; when either is missing the else branch throws
		// without logging.
		if(idAreaTrabajo != null && !StringUtils.isEmpty(idPerfil)){

            try{
                SQLQuery query;
                StringBuilder sqlQueryString = new StringBuilder("SELECT * FROM SSPCOTFUNCIONARIO F ");
                sqlQueryString.append("WHERE F.CODIGOCOMPANIA = :pCodigoCompania AND F.ESTADOFUNCIONARIO = :pEstado AND F.CODIGOAREATRABAJO = :pCodigoAreaTrabajo ");
                sqlQueryString.append("AND F.CODIGOFUNCIONARIO IN (SELECT DISTINCT CODIGOFUNCIONARIO FROM SSPCOTFUNARETRA WHERE CODIGOCOMPANIA = :pCodigoCompania AND CODIGOAREATRABAJO = :pCodigoAreaTrabajo AND ESTADO = :pEstado) ");
                // Adds a third condition: the employee must also have a profile link in
                // SSPCOTFUNPER for this company and profile. Example: estado null turns into
                // ESTADO_ACTIVO and is applied to the employee, the area link and the profile link
                // alike.
                sqlQueryString.append("AND F.CODIGOFUNCIONARIO IN (SELECT DISTINCT CODIGOFUNCIONARIO FROM SSPCOTFUNPER WHERE CODIGOCOMPANIA = :pCodigoCompania AND CODIGOPERFIL = :pCodigoPerfil AND ESTADO = :pEstado)");

                Session session = hibernateH.getHibernateSession();
                query = session.createSQLQuery(sqlQueryString.toString());
                // Same company default as findFuncionariosPorIdAreaTrabajo.
                query.setInteger("pCodigoCompania", codigoCompania != null ? codigoCompania : CorporativoConstantes.COD_EMPRESA_FAVORITA);
                query.setInteger("pCodigoAreaTrabajo", idAreaTrabajo);
                query.setString("pCodigoPerfil", idPerfil);
                query.setString("pEstado", StringUtils.isNotEmpty(estado) ? estado : CorporativoConstantes.ESTADO_ACTIVO);
                query.addEntity("F", FuncionarioDTO.class);
                Collection<FuncionarioDTO> funcionarioCol = query.list();
                sqlQueryString = null;
                session = null;
                query = null;
                return funcionarioCol;

            } catch(Exception e ){
                CorporativoLogger.LOG.error(":.. Error en el metodo findFuncionariosPorIdAreTraAndIdPerfil de funcionarioDAO: {}", e);
                throw new CorporativoException(":.. Error en el metodo findFuncionariosPorIdAreTraAndIdPerfil de funcionarioDAO: {}", e);
            }
			
		}else{
			// Reached when idAreaTrabajo is null or idPerfil is null or empty.
			throw new CorporativoException(":..Error en metodo findFuncionariosPorIdAreTraAndIdPerfil de funcionarioDAO: el parametro idAreaTrabajo o idPerfil esta nulo...");	
		}
		
	}


    /**
     * Obtiene la lista de FuncionariosDTO que tengan un perfil determinado.
     *
     * @param codigoCompania
     * @param profileid
     *            perfil a buscarse
     * @return Collection<FuncionarioDTO>
     */
    @SuppressWarnings("unchecked")
    public Collection<FuncionarioDTO> findFuncionariosPorIdPerfil(Integer codigoCompania, String profileid)
    {

        // The employee and profile-link states are fixed to ESTADO_ACTIVO here; only the company
        // and profile are chosen by the caller.
        Collection<FuncionarioDTO> funcionariosEncontrados = null;
        try
        {
            StringBuilder sqlQueryString = new StringBuilder("SELECT * FROM SSPCOTFUNCIONARIO FUN ");

            sqlQueryString.append(" WHERE CODIGOCOMPANIA = :pCodigoCompania AND ESTADOFUNCIONARIO =:pEstadoFuncionario AND CODIGOFUNCIONARIO IN ");
            sqlQueryString.append("(SELECT DISTINCT CODIGOFUNCIONARIO FROM SSPCOTFUNPER FP WHERE FP.ESTADO = :pEstadoFuncionarioPerfil AND FP.CODIGOPERFIL = :pCodigoPerfil AND FP.CODIGOCOMPANIA = :pCodigoCompania)");
            
            SQLQuery sqlQuery = hibernateH.getHibernateSession().createSQLQuery(sqlQueryString.toString());

            // profileid is not checked; a null binds NULL, and `= NULL` matches no row in SQL, so
            // the list comes back empty.
            sqlQuery.setParameter("pCodigoPerfil", profileid);
            sqlQuery.setParameter("pEstadoFuncionario", CorporativoConstantes.ESTADO_ACTIVO);
            // A null company falls back to the company constant, the same default the other
            // searches use.
            sqlQuery.setInteger("pCodigoCompania", codigoCompania != null ? codigoCompania : CorporativoConstantes.COD_EMPRESA_FAVORITA);
            sqlQuery.setParameter("pEstadoFuncionarioPerfil", CorporativoConstantes.ESTADO_ACTIVO);
            sqlQuery.addEntity("FUN", FuncionarioDTO.class);
            funcionariosEncontrados = sqlQuery.list();

        }
        catch (Exception e)
        {
            // The database message becomes the CorporativoException message, with the original
            // kept as the cause.
            throw new CorporativoException(e.getMessage(), e);
        }

        return funcionariosEncontrados;
    }

	/**
	 * Obtiene los usuarios funcionarios por perfil
	 * 
	 * @param idPerfil
	 *            Codigos de perfil de los funcionarios a buscar
	 * @param tiposAreasTrabajo
	 * @param funcionarioDTO
	 * @throws CorporativoException
	 */
	@SuppressWarnings("unchecked")
	public SearchResultDTO<FuncionarioDTO> obtenerUsuariosFuncionariosPorPerfil(Collection<String> idPerfil,
			Collection<String> tiposAreasTrabajo, FuncionarioDTO funcionarioDTO) throws CorporativoException
	{
		// funcionarioDTO must not be null: it carries the state filter, the paging window and
		// whether a total is wanted.
		try
		{
			Long countResults = null;

			if (funcionarioDTO.getCountAgain())
			{
				// The total is computed first, with the same filters and no paging, so the
				// returned count reflects all matches rather than this page.
				countResults = rowCountFuncionario(idPerfil, funcionarioDTO, tiposAreasTrabajo);
			}

			Criteria criteria = sessionFactory.getCurrentSession().createCriteria(FuncionarioDTO.class, "funcionario");
			// Each related entity gets an alias so restrictions and projections can name its
			// properties.
			criteria.createAlias("funcionarioPerfiles", "funcionarioPerfiles", Criteria.LEFT_JOIN);
			criteria.createAlias("usuarioDTO", "usuarioDTO", Criteria.LEFT_JOIN);
			criteria.createAlias("personaDTO", "personaDTO", Criteria.LEFT_JOIN);
			criteria.createAlias("areaTrabajoDTO", "areaTrabajoDTO", Criteria.LEFT_JOIN);
			// The page window comes from the DTO's first result and maximum result count.
			criteria.setFirstResult(funcionarioDTO.getFirstResult());
			criteria.setMaxResults(funcionarioDTO.getMaxResults());

			// The state filter applies only when the value is exactly ESTADO_ACTIVO or
			// ESTADO_INACTIVO; any other value, or null, means no state filter.
			if (funcionarioDTO.getEstadoFuncionario() != null
					&& (funcionarioDTO.getEstadoFuncionario().equals(CorporativoConstantes.ESTADO_ACTIVO) || 
							funcionarioDTO.getEstadoFuncionario().equals(CorporativoConstantes.ESTADO_INACTIVO)))
			{
				criteria.add(Restrictions.eq("funcionario.estadoFuncionario", funcionarioDTO.getEstadoFuncionario()));
			}

			// A null or empty profile list means any profile, subject to the active-link condition
			// below.
			if (idPerfil != null && !idPerfil.isEmpty())
			{
				criteria.add(Restrictions.in("funcionarioPerfiles.id.codigoPerfil", idPerfil));
			}

			// These conditions always apply: active profile link, the company constant and the
			// internal user type.
			criteria.add(Restrictions.eq("funcionarioPerfiles.estado", CorporativoConstantes.ESTADO_ACTIVO));
			criteria.add(Restrictions.eq("funcionario.id.codigoCompania", CorporativoConstantes.COD_EMPRESA_FAVORITA));
			criteria.add(Restrictions.eq("usuarioDTO.userTypeId", CorporativoMensajes.getInstancia().getString(
					"ec.com.smx.corpv2.usuario.interno")));

			// Users may be enabled or disabled; users in any other status are left out.
			Collection<String> estados = new ArrayList<String>(2);
			estados.add(FrameworkMessages.getString("framework.user.status.enabled"));
			estados.add(FrameworkMessages.getString("framework.user.status.disabled"));
			if (estados != null && !estados.isEmpty())
			{
				criteria.add(Restrictions.in("usuarioDTO.userStatus", estados));
			}

			// Work-area types filter only when at least one is given.
			if (tiposAreasTrabajo != null && !tiposAreasTrabajo.isEmpty())
			{
				criteria.add(Restrictions.in("areaTrabajoDTO.tipoAreaTrabajoValor", tiposAreasTrabajo));
			}

			criteria.setProjection(Projections.distinct(Projections.property("funcionario.id.codigoFuncionario")));

			// Each alias is the property path in FuncionarioDTO that DtoResultTransformer fills,
			// including nested paths such as usuarioDTO.userName.
			ProjectionList projectionList = Projections.projectionList();
			projectionList.add(Projections.property("funcionario.id.codigoFuncionario"), "id.codigoFuncionario");
			projectionList.add(Projections.property("funcionario.estadoFuncionario"), "estadoFuncionario");
			projectionList.add(Projections.property("usuarioDTO.userName"), "usuarioDTO.userName");
			projectionList.add(Projections.property("usuarioDTO.userCompleteName"), "usuarioDTO.userCompleteName");
			projectionList.add(Projections.property("usuarioDTO.userEmail"), "usuarioDTO.userEmail");
			projectionList.add(Projections.property("personaDTO.nombreCompleto"), "personaDTO.nombreCompleto");
			projectionList.add(Projections.property("areaTrabajoDTO.id.codigoAreaTrabajo"),
					"areaTrabajoDTO.id.codigoAreaTrabajo");
			projectionList.add(Projections.property("areaTrabajoDTO.nombreAreaTrabajo"),
					"areaTrabajoDTO.nombreAreaTrabajo");

			// Distinct applies to the whole projected row, so an employee matching through several
			// profiles yields one row as long as the projected values are the same.
			criteria.setProjection(Projections.distinct(projectionList));

			criteria.setResultTransformer(new DtoResultTransformer(FuncionarioDTO.class));

			SearchResultDTO<FuncionarioDTO> searchResultDTO = new SearchResultDTO<FuncionarioDTO>();
			// Holds only the current page of results.
			searchResultDTO.setResults(criteria.list());

			// The count is set only when it was computed; otherwise the result carries no total.
			if (funcionarioDTO.getCountAgain())
			{
				searchResultDTO.setCountResults(countResults);
			}

			return searchResultDTO;

		}
		catch (CorporativoException e)
		{
			throw new CorporativoException("DAO Error al obtenerUsuariosFuncionariosPorPerfil", e);
		}
	}

	/**
	 * Cuenta los funcionarios distintos que cumplen los mismos filtros de obtenerUsuariosFuncionariosPorPerfil
	 */
	@SuppressWarnings("unchecked")
	private Long rowCountFuncionario(Collection<String> idPerfil, FuncionarioDTO funcionarioDTO,
			Collection<String> tiposAreasTrabajo) throws CorporativoException
	{
		try
		{
			// Repeats the filters of obtenerUsuariosFuncionariosPorPerfil without paging; the two
			// filter lists must be changed together, or the total stops matching the pages.
			Criteria criteriaCount = sessionFactory.getCurrentSession().createCriteria(FuncionarioDTO.class, "funcionario");
			criteriaCount.createAlias("funcionarioPerfiles", "funcionarioPerfiles", Criteria.LEFT_JOIN);
			criteriaCount.createAlias("usuarioDTO", "usuarioDTO", Criteria.LEFT_JOIN);
			criteriaCount.createAlias("personaDTO", "personaDTO", Criteria.LEFT_JOIN);
			criteriaCount.createAlias("areaTrabajoDTO", "areaTrabajoDTO", Criteria.LEFT_JOIN);

			if (funcionarioDTO.getEstadoFuncionario() != null
					&& (funcionarioDTO.getEstadoFuncionario().equals(CorporativoConstantes.ESTADO_ACTIVO) || 
							funcionarioDTO.getEstadoFuncionario().equals(CorporativoConstantes.ESTADO_INACTIVO)))
			{
				criteriaCount.add(Restrictions.eq("funcionario.estadoFuncionario", funcionarioDTO.getEstadoFuncionario()));
			}

			if (idPerfil != null && !idPerfil.isEmpty())
			{
				criteriaCount.add(Restrictions.in("funcionarioPerfiles.id.codigoPerfil", idPerfil));
			}

			criteriaCount.add(Restrictions.eq("funcionarioPerfiles.estado", CorporativoConstantes.ESTADO_ACTIVO));
			criteriaCount.add(Restrictions.eq("funcionario.id.codigoCompania", CorporativoConstantes.COD_EMPRESA_FAVORITA));
			criteriaCount.add(Restrictions.eq("usuarioDTO.userTypeId", CorporativoMensajes.getInstancia().getString(
					"ec.com.smx.corpv2.usuario.interno")));

			Collection<String> estados = new ArrayList<String>(2);
			estados.add(FrameworkMessages.getString("framework.user.status.enabled"));
			estados.add(FrameworkMessages.getString("framework.user.status.disabled"));
			if (estados != null && !estados.isEmpty())
			{
				criteriaCount.add(Restrictions.in("usuarioDTO.userStatus", estados));
			}

			if (tiposAreasTrabajo != null && !tiposAreasTrabajo.isEmpty())
			{
				criteriaCount.add(Restrictions.in("areaTrabajoDTO.tipoAreaTrabajoValor", tiposAreasTrabajo));
			}

			ProjectionList projectionList = Projections.projectionList();
			// Counting distinct employee codes counts employees rather than join rows, so a person
			// with three matching profiles adds one.
			projectionList.add(Projections.countDistinct("funcionario.id.codigoFuncionario"));

			criteriaCount.setProjection(projectionList);

			// The count projection yields a single Long.
			Long numRegistros = (Long) criteriaCount.uniqueResult();

			return numRegistros;
		}
		catch (CorporativoException e)
		{
			throw new CorporativoException("DAO Error en rowCountFuncionario", e);
		}
	}
	
	
	/**
	 * Busca la informacion del panel principal
	 * 
	 *  @param codigoCompania
	 *   			Companhia de Trabajo
	 * 
	 * @param idProfile
	 * 			Perfil por el cual se desea realizar la consulta
	 * @param userId
	 *  		Usuario
	 *  @return VistaDatosSesion
	 */
	public VistaDatosSesionDTO findSessionPanel(final Integer codigoCompania, final String idProfile, final String userId) throws CorporativoException{
		
		// All three arguments are required; a missing one goes straight to the else branch.
		if(!StringUtils.isEmpty(idProfile) && !StringUtils.isEmpty(userId) && codigoCompania != null){

            try{
                SQLQuery query;
                // Each {vista.x} placeholder tells Hibernate which property of VistaDatosSesionDTO
                // receives that column.
                StringBuilder sqlQueryString = new StringBuilder("SELECT DISTINCT F.CODIGOFUNCIONARIO AS {vista.id.codigoFuncionario}, ");
                sqlQueryString.append(" US.USERID AS {vista.codigoUsuario} ,  ");
                sqlQueryString.append(" US.USERCOMNOM AS {vista.nombreCompleto}, ");
                sqlQueryString.append(" P.PROFILEID AS {vista.codigoPerfil}, ");
                sqlQueryString.append(" P.PROFILENAME AS {vista.nombrePerfil}, ");
                sqlQueryString.append(" A.CODIGOAREATRABAJO AS {vista.codigoAreaTrabajo}, ");
                sqlQueryString.append(" A.NOMBREAREATRABAJO AS {vista.nombreAreaTrabajo}, ");
                sqlQueryString.append(" E.NOMBREESTABLECIMIENTO  AS {vista.nombreEstablecimiento} , ");
                sqlQueryString.append(" US.USERNOM AS {vista.cuentaUsuario}, ");
                sqlQueryString.append(" FP.CODIGOCOMPANIA AS {vista.codigoCompania}  FROM KSSEGTUSER US ");
                // Inner joins run from user to employee, profile link, profile, work area and
                // establishment, so the row exists only if every link is present and passes its
                // state filter below.
                sqlQueryString.append(" INNER JOIN SSPCOTFUNCIONARIO F ON US.USERID = F.USUARIOFUNCIONARIO ");
                sqlQueryString.append(" INNER JOIN SSPCOTFUNPER FP ON F.CODIGOFUNCIONARIO = FP.CODIGOFUNCIONARIO AND F.CODIGOCOMPANIA = FP.CODIGOCOMPANIA  ");
                sqlQueryString.append(" INNER JOIN KSSEGTPROFILE P ON FP.CODIGOPERFIL = P.PROFILEID ");
                sqlQueryString.append(" INNER JOIN SSPCOTAREATRABAJO A ON A.CODIGOAREATRABAJO = F.CODIGOAREATRABAJO AND A.CODIGOCOMPANIA = F.CODIGOCOMPANIA ");
                sqlQueryString.append(" INNER JOIN SSPCOTESTABLECIMIENTO E ON E.CODIGOESTABLECIMIENTO = A.CODIGOESTABLECIMIENTO AND E.CODIGOCOMPANIA = F.CODIGOCOMPANIA ");
                sqlQueryString.append(" WHERE US.USERSTATUS = :pUserStatus ");
                sqlQueryString.append(" AND F.ESTADOFUNCIONARIO = :pEstadoFuncionario ");
                sqlQueryString.append(" AND FP.ESTADO = :pEstado ");
                sqlQueryString.append(" AND P.PROFILESTATUS = :pProfilEstatus ");
                sqlQueryString.append(" AND A.ESTADOAREATRABAJO = :pEstadoAreaTrabajo ");
                sqlQueryString.append(" AND E.ESTADOESTABLECIMIENTO = :pEstadoEstablecimiento ");
                sqlQueryString.append(" AND US.USERID = :pUserId ");
                sqlQueryString.append(" AND P.PROFILEID = :pProfileId ");
                sqlQueryString.append(" AND FP.CODIGOCOMPANIA = :pCodigoCompania ");

                Session session = hibernateH.getHibernateSession();
                query = session.createSQLQuery(sqlQueryString.toString());
                // The user status is bound as a literal, while the profile status uses
                // ESTADO_ACTIVO_BOOLEANO and the other states ESTADO_ACTIVO.
                query.setString("pUserStatus", "E");
                query.setString("pEstadoFuncionario", CorporativoConstantes.ESTADO_ACTIVO);
                query.setString("pEstado", CorporativoConstantes.ESTADO_ACTIVO);
                query.setString("pProfilEstatus", CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
                query.setString("pEstadoAreaTrabajo", CorporativoConstantes.ESTADO_ACTIVO);
                query.setString("pEstadoEstablecimiento", CorporativoConstantes.ESTADO_ACTIVO);
                query.setString("pUserId", userId);
                query.setString("pProfileId", idProfile);
                query.setInteger("pCodigoCompania",
                        codigoCompania != null ? codigoCompania : CorporativoConstantes.COD_EMPRESA_FAVORITA);
                query.addEntity("vista", VistaDatosSesionDTO.class);

                // Hibernate's uniqueResult returns null when nothing matches and throws when rows
                // differ; DISTINCT folds identical rows into one first. Any such error is logged
                // and wrapped below.
                return (VistaDatosSesionDTO) query.uniqueResult();
            } catch(Exception e ){
                CorporativoLogger.LOG.error(":.. Error al buscar el foot del panel principal: {}", e);
                throw new CorporativoException(":.. Error al buscar el foot del panel principal: {}", e);
            }
		}else{
			throw new CorporativoException("Todos los parametros son requeridos");	
		}
		
	}
	
	/**
	 * Obtiene un funcionario PK usuario.
	 * 
	 * @param codigoCompania
	 *            PK compania
	 * @param codigoUsuario
	 *            codigo usuario
	 * @return FuncionarioDTO
	 */
	public FuncionarioDTO findFuncionarioPorCodigoUsuario(Integer codigoCompania, String codigoUsuario)
	{
		Criteria criteria = null;
		try
		{
			// The null case is logged, thrown, then caught by the catch below and rewrapped, so
			// callers still get a CorporativoException.
			if (codigoUsuario == null)
			{
				CorporativoLogger.LOG.error("Error en findFuncionarioPorCodigoUsuario codigoUsuario = null");
				throw new CorporativoException("DAO Error en findFuncionarioPorCodigoUsuario");
			}

			criteria = sessionFactory.getCurrentSession().createCriteria(FuncionarioDTO.class);
			criteria.createAlias("usuarioDTO", "usuarioDTO", Criteria.LEFT_JOIN);
			criteria.createAlias("areaTrabajoDTO", "areaTrabajoDTO", Criteria.LEFT_JOIN);

			// Matches the employee's user column; without a company every company is searched.
			criteria.add(Restrictions.eq("usuarioFuncionario", codigoUsuario));

			if (codigoCompania != null)
			{
				criteria.add(Restrictions.eq("id.codigoCompania", codigoCompania));
			}

			// If the user is linked to employees in several companies and no company was given,
			// uniqueResult throws and the error comes back wrapped.
			return (FuncionarioDTO) criteria.uniqueResult();
		}
		catch (Exception e)
		{
			throw new CorporativoException(e.getMessage(), e);
		}
	}
	
	/**
	 * Obtiene los funcionarios genericos por usuarios perfiles
	 * 
	 * @param userIds
	 * 
	 * @return Retorno una lista de funcionarios si existen
	 * 
	 * @throws CorporativoException 
	 * 
	 * */
	public Collection<FuncionarioDTO> obtenerUsuariosFuncionarioGenericos(final Collection<String> userIds)
			throws CorporativoException {
		// Returns employees for the given user ids whose profile link is active and marked as the
		// default profile (ESPERFILPORDEFECTO = 1), who have a person code, and whose link is in
		// the company constant.
		try {
			SQLQuery query;
			StringBuilder sqlQueryString = new StringBuilder("SELECT * FROM KSSEGTUSER U");
			sqlQueryString.append(" INNER JOIN SSPCOTFUNCIONARIO F ON U.USERID = F.USUARIOFUNCIONARIO");
			sqlQueryString.append(" INNER JOIN SSPCOTFUNPER FP ON  F.CODIGOFUNCIONARIO = FP.CODIGOFUNCIONARIO");
			sqlQueryString.append(" WHERE FP.ESTADO = :pEstado AND U.USERID IN (:pUserIds) ");
			sqlQueryString.append("AND FP.ESPERFILPORDEFECTO = 1 AND F.CODIGOPERSONA IS NOT NULL ");
			sqlQueryString.append("AND FP.CODIGOCOMPANIA = :pCodigoCompania");
			
			Session session = hibernateH.getHibernateSession();
			query = session.createSQLQuery(sqlQueryString.toString());
			// The ids expand into the IN list; the company is always the constant, with no
			// parameter to change it.
			query.setParameterList("pUserIds", userIds);
			query.setInteger("pCodigoCompania", CorporativoConstantes.COD_EMPRESA_FAVORITA);
			query.setString("pEstado", CorporativoConstantes.ESTADO_ACTIVO);
			// Only the columns under alias F are turned into FuncionarioDTO objects.
			query.addEntity("F", FuncionarioDTO.class);
			Collection<FuncionarioDTO> funcionarioCol = query.list();
			sqlQueryString = null;
			session = null;
			query = null;
			return funcionarioCol;

		} catch (Exception e) {
			// Failures are logged, then rethrown as CorporativoException with the original cause.
			CorporativoLogger.LOG
					.error(":.. Error en el metodo obtenerUsuariosFuncionarioGenericos de funcionarioDAO: {}", e);
			throw new CorporativoException(
					":.. Error en el metodo obtenerUsuariosFuncionarioGenericos de funcionarioDAO: {}", e);
		}

	}
}
