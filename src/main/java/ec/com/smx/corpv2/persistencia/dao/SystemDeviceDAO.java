/*
 * A Hibernate DAO that records which devices each user has registered for each system, and looks
 * up the push-message identifiers stored on those registrations. Reads use either native SQL over
 * the system-device, user-device, user, employee and person tables, or Criteria queries over the
 * mapped DTOs. Writes register a new device, reactivate the caller's own registration and
 * deactivate other users' registrations of the same device. Every data method works on
 * sessionFactory.getCurrentSession(), so the session factory must be injected and a current
 * session must be bound before any call. Invalid arguments are rejected with CorporativoException.
 */
package ec.com.smx.corpv2.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.hibernate.sequence.ISequenceDataBase;
import ec.com.kruger.utilitario.dao.commons.hibernate.transformers.DtoResultTransformer;
import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.frameworkv2.resources.FrameworkMessages;
import ec.com.smx.frameworkv2.security.dto.SystemDeviceDTO;
import ec.com.smx.frameworkv2.security.dto.UserDeviceDto;
import ec.com.smx.frameworkv2.util.constants.FrameworkConstants;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.BeanPropertyValueEqualsPredicate;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Property;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;

/**
 * Stateless apart from its two injected collaborators, so one instance can serve many calls that
 * share the same session factory.
 */
public class SystemDeviceDAO {

	/**
	 * Used only by createDevice to draw new user-device ids from the KSSEGSECUSEDEV sequence.
	 */
	private ISequenceDataBase sequenceGenerator;
	/**
	 * Source of the current session for every query and update below; it must be set before any
	 * data method runs.
	 */
	private SessionFactory sessionFactory;

	public ISequenceDataBase getSequenceGenerator() {
		return sequenceGenerator;
	}

	public void setSequenceGenerator(ISequenceDataBase sequenceGenerator) {
		this.sequenceGenerator = sequenceGenerator;
	}

	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	/**
	 * Paged listing of push ids for one system across all persons. Both page bounds are required.
	 * When countAgain is true, the total count is also computed and the page restarts at row 0.
	 * For example, firstResult 40, maxResults 20 and countAgain true returns rows 0 to 19 and
	 * fills countResults.
	 */
	@SuppressWarnings("unchecked")
	public SearchResultDTO<Object> obtenerIdMesssagePushPaged(String sysId, Set<String> listDeviceUniqueIdentifier,
			Integer firstResult, Integer maxResults, Boolean countAgain) {
		if (sysId != null && !sysId.isEmpty()) {
			if (firstResult != null && maxResults != null) {
				return findIdMesssagePush(null, sysId, listDeviceUniqueIdentifier, firstResult, maxResults, countAgain);
			} else {
				throw new CorporativoException("firstResult y maxResults es requerido");
			}
		} else {
			throw new CorporativoException("sysId es requerido");
		}
	}

	/**
	 * Unpaged lookup for a single person's document number. Because all paging and count arguments
	 * are null, every matching row is returned and the count is never computed. Only the result
	 * list is handed back.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Object> obtenerIdMesssagePush(String numeroDocumento, String sysId,
			Set<String> listDeviceUniqueIdentifier) {

		if (sysId != null && !sysId.isEmpty()) {
			if (numeroDocumento != null && !numeroDocumento.isEmpty()) {
				SearchResultDTO<Object> searchResultDTO = findIdMesssagePush(numeroDocumento, sysId,
						listDeviceUniqueIdentifier, null, null, null);
				return searchResultDTO.getResults();
			} else {
				throw new CorporativoException("EL numeroDocumento es requerido");
			}
		} else {
			throw new CorporativoException("El sysId es requerido");
		}
	}

	/**
	 * Shared query for both public lookups. Results are a list of maps keyed by the SQL column
	 * aliases, via ALIAS_TO_ENTITY_MAP. countResults is set only when countAgain is true;
	 * otherwise it stays at whatever SearchResultDTO starts with.
	 */
	@SuppressWarnings({ "unchecked" })
	private SearchResultDTO<Object> findIdMesssagePush(String numeroDocumento, String sysId,
			Set<String> listDeviceUniqueIdentifier, Integer firstResult, Integer maxResults, Boolean countAgain) {

		// Works on a local copy so the recount branch can move the offset without touching the
		// caller's argument.
		Integer firstResultIn = firstResult;

		if (sysId != null && !sysId.isEmpty()) {

			SearchResultDTO searchResultDTO = new SearchResultDTO();
			Query query = null;
			StringBuilder consulta = new StringBuilder();
			try {

				// A fresh count means the caller is starting over, so the requested offset is
				// ignored and the first page is returned.
				if (countAgain != null && countAgain) {
					firstResultIn = 0;
					searchResultDTO.setCountResults(countMesssagePush(numeroDocumento, sysId, listDeviceUniqueIdentifier));
				}

				// Keeps only active system-device rows for sysId that have a non-empty push id and
				// a system version, whose user-device and employee rows are active and whose user
				// has the external user type. The person join is needed only for the optional
				// document filter. countMesssagePush repeats these same conditions; if either copy
				// changes alone, the total and the pages will disagree.
				consulta.append("SELECT this_.IDPUSHMESSAGE, ").append("userDev_.CODECATALOGVALUE, ")
						.append("userDev_.DEVICEUNIQUEIDENTIFIER, ").append("userDev_.USERID, ")
						.append("this_.SYSTEMVERSION ").append("FROM KSSEGTSYSDEV this_ ")
						.append("INNER join KSSEGTUSEDEV userDev_ ")
						.append("on this_.USERDEVICEID = userDev_.USERDEVICEID ")
						.append("INNER join KSSEGTUSER user_  ").append("on userDev_.USERID=user_.USERID  ")
						.append("INNER join SSPCOTFUNCIONARIO fun_ ")
						.append("on fun_.USUARIOFUNCIONARIO=user_.userId ")
						.append("INNER join SSPCOTPERSONA persona_ ")
						.append("on persona_.CODIGOPERSONA = fun_.CODIGOPERSONA ").append("where ")
						.append("this_.IDPUSHMESSAGE is not null ").append("and this_.IDPUSHMESSAGE <> '' ")
						.append("and this_.SYSID = :pSysId ").append("and this_.STATUS = :pStatus1 ")
						.append("and this_.SYSTEMVERSION is not null ").append("and userDev_.STATUS = :pStatus2 ")
						.append("and user_.userTypeId = :pUserTypeId ")
						.append("and fun_.ESTADOFUNCIONARIO = :pStatus3 ");

				if (numeroDocumento != null && !numeroDocumento.isEmpty()) {
					consulta.append("and persona_.NUMERODOCUMENTO = :pNumeroDocumento ");
				}

				// Each non-empty identifier adds one exclusion with a numbered parameter. The
				// counter advances only for non-empty entries, and the binding loop below walks
				// the same set the same way, so names and values line up. For example, {"A", "",
				// "B"} yields pDeviceUI0 for A and pDeviceUI1 for B. A null element fails at
				// isEmpty and is wrapped by the catch below.
				if (listDeviceUniqueIdentifier != null && !listDeviceUniqueIdentifier.isEmpty()) {
					int i = 0;
					for (String id : listDeviceUniqueIdentifier) {
						if (!id.isEmpty()) {
							consulta.append("and userDev_.DEVICEUNIQUEIDENTIFIER <> :pDeviceUI" + i++ + " ");
						}
					}
				}

				query = sessionFactory.getCurrentSession().createSQLQuery(consulta.toString());
				query.setParameter("pSysId", sysId.trim());
				query.setParameter("pStatus1", CorporativoConstantes.ESTADO_ACTIVO);
				query.setParameter("pStatus2", CorporativoConstantes.ESTADO_ACTIVO);
				// The expected user type is read from the message bundle, not from a constant.
				query.setParameter("pUserTypeId",
						CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.usuario.externo"));
				query.setParameter("pStatus3", CorporativoConstantes.ESTADO_ACTIVO);

				if (numeroDocumento != null && !numeroDocumento.isEmpty()) {
					query.setParameter("pNumeroDocumento", numeroDocumento.trim());
				}

				if (listDeviceUniqueIdentifier != null && !listDeviceUniqueIdentifier.isEmpty()) {
					int j = 0;
					for (String id : listDeviceUniqueIdentifier) {
						if (!id.isEmpty()) {
							query.setParameter("pDeviceUI" + j++, id);
						}
					}
				}

				// Paging is applied only when both bounds are present; the unpaged call passes
				// nulls and receives every row.
				if (firstResultIn != null && maxResults != null) {
					query.setFirstResult(firstResultIn);
					query.setMaxResults(maxResults);
				}

				query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

				searchResultDTO.setResults(query.list());
				return searchResultDTO;
			} catch (Exception e) {
				CorporativoLogger.LOG.error("Error en el metodo findIdMesssagePush DAO", e);
				throw new CorporativoException(e);
			}
		} else {
			throw new CorporativoException("sysId es requerido");
		}
	}

	/**
	 * Counts the rows findIdMesssagePush would return without paging, using the identical filters
	 * and parameter names. The COUNT(*) value is converted through toString, so any integral
	 * numeric type the driver returns works. For example, a BigDecimal 57 becomes "57", then 57L.
	 */
	private Long countMesssagePush(String numeroDocumento, String sysId, Set<String> listDeviceUniqueIdentifier) {

		if (sysId != null && !sysId.isEmpty()) {

			Query query = null;
			StringBuilder consultaCount = new StringBuilder();
			try {
				// count
				consultaCount.append("SELECT COUNT(*) AS COUNT ").append("FROM KSSEGTSYSDEV this_ ")
						.append("INNER join KSSEGTUSEDEV userDev_ ")
						.append("on this_.USERDEVICEID = userDev_.USERDEVICEID ")
						.append("INNER join KSSEGTUSER user_  ").append("on userDev_.USERID=user_.USERID  ")
						.append("INNER join SSPCOTFUNCIONARIO fun_ ")
						.append("on fun_.USUARIOFUNCIONARIO=user_.userId ")
						.append("INNER join SSPCOTPERSONA persona_ ")
						.append("on persona_.CODIGOPERSONA = fun_.CODIGOPERSONA ").append("where ")
						.append("this_.IDPUSHMESSAGE is not null ").append("and this_.IDPUSHMESSAGE <> '' ")
						.append("and this_.SYSID = :pSysId ")
						.append("and this_.STATUS = :pStatus1 ").append("and this_.SYSTEMVERSION is not null ")
						.append("and userDev_.STATUS = :pStatus2 ").append("and user_.userTypeId = :pUserTypeId ")
						.append("and fun_.ESTADOFUNCIONARIO = :pStatus3 ");

				if (numeroDocumento != null && !numeroDocumento.isEmpty()) {
					consultaCount.append("and persona_.NUMERODOCUMENTO = :pNumeroDocumento ");
				}

				// The numbering rule here must match the binding loop below, exactly as in
				// findIdMesssagePush.
				if (listDeviceUniqueIdentifier != null && !listDeviceUniqueIdentifier.isEmpty()) {
					int i = 0;
					for (String id : listDeviceUniqueIdentifier) {
						if (!id.isEmpty()) {
							consultaCount.append("and userDev_.DEVICEUNIQUEIDENTIFIER <> :pDeviceUI" + i++ + " ");
						}

					}
				}

				query = sessionFactory.getCurrentSession().createSQLQuery(consultaCount.toString());
				query.setParameter("pSysId", sysId.trim());
				query.setParameter("pStatus1", CorporativoConstantes.ESTADO_ACTIVO);
				query.setParameter("pStatus2", CorporativoConstantes.ESTADO_ACTIVO);
				query.setParameter("pUserTypeId",
						CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.usuario.externo"));
				query.setParameter("pStatus3", CorporativoConstantes.ESTADO_ACTIVO);

				if (numeroDocumento != null && !numeroDocumento.isEmpty()) {
					query.setParameter("pNumeroDocumento", numeroDocumento.trim());
				}

				if (listDeviceUniqueIdentifier != null && !listDeviceUniqueIdentifier.isEmpty()) {
					int j = 0;
					for (String id : listDeviceUniqueIdentifier) {
						if (!id.isEmpty()) {
							query.setParameter("pDeviceUI" + j++, id);
						}
					}
				}
				Long result = Long.valueOf(query.uniqueResult().toString());
				return result;
			} catch (Exception e) {
				CorporativoLogger.LOG.error("Error en el metodo findIdMesssagePush DAO", e);
				throw new CorporativoException(e);
			}
		} else {
			throw new CorporativoException("sysId es requerido");
		}
	}

	/**
	 * Registers a device for userId on sysId. It first finds this device's user-device rows (same
	 * identifier, catalog type and value, not marked lost) that have a link for sysId, projecting
	 * only owner and id. No rows means a new registration. Rows with no match for userId mean a
	 * new registration for userId, with all found rows set inactive. A match for userId is
	 * reactivated and its push id refreshed, while the rest are set inactive. Example: device X
	 * registered to A and B, called for C, leaves C active and A and B inactive.
	 */
	public void createOrUpdateDevice(String userId, String sysId, String deviceId, String idPushMessage,
			Integer codeCatalogType, String codeCatalogValue) {
		try {
			Criteria criteria = sessionFactory.getCurrentSession().createCriteria(UserDeviceDto.class, "userDev");
			criteria.add(Restrictions.eq("userDev.deviceUniqueIdentifier", deviceId))
					.add(Restrictions.eq("userDev.codeCatalogType", codeCatalogType))
					.add(Restrictions.eq("userDev.codeCatalogValue", codeCatalogValue))
					.add(Restrictions.ne("userDev.status", FrameworkConstants.DISPOSITIVO_PERDIDO))
					.createAlias("userDev.systemDeviceDTOLst", "systemDeviceDTO")
					.add(Restrictions.eq("systemDeviceDTO.id.sysId", sysId));
			ProjectionList proList = Projections.projectionList()
					.add(Projections.property("userDev.codUserId").as("codUserId"))
					.add(Projections.property("userDev.id.userDeviceId").as("id.userDeviceId"));
			criteria.setProjection(proList);
			criteria.setResultTransformer(new DtoResultTransformer(UserDeviceDto.class));
			Collection<UserDeviceDto> userDeviceDtos = criteria.list();

			if (CollectionUtils.isEmpty(userDeviceDtos)) {
				createDevice(userId, sysId, deviceId, idPushMessage, codeCatalogType, codeCatalogValue);
			} else {
				// The predicate compares the codUserId property with userId using equals; find
				// returns the first match, or null.
				UserDeviceDto userDeviceDto = (UserDeviceDto) CollectionUtils.find(userDeviceDtos,
						new BeanPropertyValueEqualsPredicate("codUserId", userId));
				if (userDeviceDto == null) {
					createDevice(userId, sysId, deviceId, idPushMessage, codeCatalogType, codeCatalogValue);
					updateStatusDevices(userId, sysId, CorporativoConstantes.ESTADO_INACTIVO, userDeviceDtos);
				} else {
					// The caller's own row is taken out of the list so the bulk deactivation skips
					// it; updateDevice then sets it active.
					userDeviceDtos.remove(userDeviceDto);
					updateStatusDevices(userId, sysId, CorporativoConstantes.ESTADO_INACTIVO, userDeviceDtos);
					Long userDeviceId = userDeviceDto.getId().getUserDeviceId();
					updateDevice(userId, sysId, idPushMessage, userDeviceId, CorporativoConstantes.ESTADO_ACTIVO);
				}
			}
		} catch (CorporativoException e) {
			CorporativoLogger.LOG.error("DAO Error create Or UpdateDevice ", e);
			throw new CorporativoException("DAO Error en createOrUpdateDevice", e);
		}
	}

	/**
	 * Does nothing if the list is empty or the status or sysId is blank. The user-device rows are
	 * updated by id alone, across all systems. Their system-device rows are updated only for
	 * sysId, and also get userId as modifier and the current time. Example: ids [7, 9] with
	 * inactive status set both user-device rows inactive, plus the (7, sysId) and (9, sysId)
	 * system-device rows.
	 */
	private void updateStatusDevices(String userId, String sysId, String status,
			Collection<UserDeviceDto> userDeviceDtos) throws CorporativoException {
		if (CollectionUtils.isNotEmpty(userDeviceDtos) && StringUtils.isNotBlank(status)
				&& StringUtils.isNotBlank(sysId)) {
			// Ids are collected into a list so both statements can bind them as one IN parameter
			// through setParameterList.
			ArrayList<Long> userDeviceIds = new ArrayList<Long>();
			for (UserDeviceDto deviceDto : userDeviceDtos) {
				Long userDeviceId = deviceDto.getId().getUserDeviceId();
				userDeviceIds.add(userDeviceId);
			}
			try {

				StringBuilder updateUserDevice = new StringBuilder();
				updateUserDevice.append("update KSSEGTUSEDEV usDev set ").append("usDev.status = :pStatus ")
						.append("where usDev.userDeviceId in ( :pUserDeviceIds ) ");
				Query queryUserDevice = sessionFactory.getCurrentSession().createSQLQuery(updateUserDevice.toString());
				queryUserDevice.setParameter("pStatus", status).setParameterList("pUserDeviceIds", userDeviceIds)
						.executeUpdate();

				StringBuilder updateDevice = new StringBuilder();
				updateDevice.append("update KSSEGTSYSDEV dev set ");
				updateDevice.append("dev.status = :pStatus ").append(",dev.lastModifierUserId = :pLastModifierUserId ")
						.append(",dev.lastModificationDate = :pLastModificationDate ")
						.append("where dev.userDeviceId in ( :pUserDeviceIds ) ").append("and dev.sysId = :pSysId  ");

				Query queryDevice = sessionFactory.getCurrentSession().createSQLQuery(updateDevice.toString());
				queryDevice.setParameter("pStatus", status).setParameter("pLastModifierUserId", userId)
						.setParameter("pLastModificationDate", new Date()).setParameterList("pUserDeviceIds", userDeviceIds)
						.setParameter("pSysId", sysId).executeUpdate();
			} catch (CorporativoException e) {
				CorporativoLogger.LOG.error("DAO Error en updateStatusDevices", e);
				throw new CorporativoException("DAO Error en updateStatusDevices", e);
			}
		}

	}

	/**
	 * Creates a linked pair of rows. The user-device row gets an id drawn from the sequence in the
	 * schema named by the bundle key. The system-device row reuses that id together with sysId,
	 * and that shared id is what the joins above match on. Both rows start active and are
	 * registered by userId at the current time.
	 */
	private void createDevice(String userId, String sysId, String deviceId, String idPushMessage,
			Integer codeCatalogType, String codeCatalogValue) throws CorporativoException {
		try {
			String nombreEsquema = CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.esquema.mbase");
			String nombreSecuencia = "KSSEGSECUSEDEV";

			Long userDeviceId = (Long) sequenceGenerator.getNextSequenceValue(nombreEsquema, nombreSecuencia,
					Long.class, null);

			UserDeviceDto userDeviceDto = new UserDeviceDto();
			userDeviceDto.getId().setUserDeviceId(userDeviceId);
			userDeviceDto.setDeviceUniqueIdentifier(deviceId);
			userDeviceDto.setCodUserId(userId);
			userDeviceDto.setCodeCatalogType(codeCatalogType);
			userDeviceDto.setCodeCatalogValue(codeCatalogValue);
			userDeviceDto.setStatus(CorporativoConstantes.ESTADO_ACTIVO);
			userDeviceDto.setRegisterUserId(userId);
			userDeviceDto.setRegisterDate(new Timestamp(new Date().getTime()));

			sessionFactory.getCurrentSession().save(userDeviceDto);

			SystemDeviceDTO systemDeviceDTO = new SystemDeviceDTO();
			systemDeviceDTO.getId().setUserDeviceId(userDeviceDto.getId().getUserDeviceId());
			systemDeviceDTO.setIdPushMessage(idPushMessage);
			systemDeviceDTO.setStatus(CorporativoConstantes.ESTADO_ACTIVO);
			systemDeviceDTO.getId().setSysId(sysId);
			systemDeviceDTO.setRegisterUserId(userId);
			systemDeviceDTO.setRegisterDate(new Timestamp(new Date().getTime()));

			sessionFactory.getCurrentSession().save(systemDeviceDTO);
		} catch (CorporativoException e) {
			CorporativoLogger.LOG.error("DAO Error create Or UpdateDevice ", e);
			throw new CorporativoException("DAO Error en createOrUpdateDevice", e);
		}

	}

	/**
	 * Sets the status of one user-device row, then sets the status, modifier and modification date
	 * of its system-device row for sysId. The push id is overwritten only when a non-blank value
	 * is passed. logoutDeviceById passes null, so the stored push id is kept.
	 */
	private void updateDevice(String userId, String sysId, String idPushMessage, Long userDeviceId, String status)
			throws CorporativoException {
		try {

			StringBuilder updateUserDevice = new StringBuilder();
			updateUserDevice.append("update KSSEGTUSEDEV usDev set ").append("usDev.status = :pStatus ")
					.append("where usDev.userDeviceId = :pUserDeviceId ");
			Query queryUserDevice = sessionFactory.getCurrentSession().createSQLQuery(updateUserDevice.toString());
			queryUserDevice.setParameter("pStatus", status).setParameter("pUserDeviceId", userDeviceId).executeUpdate();

			StringBuilder updateDevice = new StringBuilder();
			updateDevice.append("update KSSEGTSYSDEV dev set ");
			// The optional clause carries its own trailing comma, so it can sit in front of the
			// status assignment. The binding at the later isNotBlank check must use the same
			// condition, or the named parameters will not match the SQL.
			if (StringUtils.isNotBlank(idPushMessage)) {
				updateDevice.append("dev.idPushMessage = :pIdPushMessage , ");
			}
			updateDevice.append("dev.status = :pStatus ").append(",dev.lastModifierUserId = :pLastModifierUserId ")
					.append(",dev.lastModificationDate = :pLastModificationDate ")
					.append("where dev.userDeviceId= :pUserDeviceId ").append("and dev.sysId = :pSysId  ");

			Query queryDevice = sessionFactory.getCurrentSession().createSQLQuery(updateDevice.toString());

			if (StringUtils.isNotBlank(idPushMessage)) {
				queryDevice.setParameter("pIdPushMessage", idPushMessage);
			}

			queryDevice.setParameter("pStatus", status).setParameter("pLastModifierUserId", userId)
					.setParameter("pLastModificationDate", new Date()).setParameter("pUserDeviceId", userDeviceId)
					.setParameter("pSysId", sysId).executeUpdate();

		} catch (CorporativoException e) {
			CorporativoLogger.LOG.error("DAO Error en updateDevice", e);
			throw new CorporativoException("DAO Error en updateDevice", e);
		}
	}

	/**
	 * Returns the push ids of the given users' devices on sysId whose system-device status equals
	 * the status argument and whose push id is not null. There is no distinct projection, so
	 * repeated ids come back as they are. The validation exception is thrown inside the try and
	 * comes out rewrapped with the DAO error message.
	 */
	@SuppressWarnings("unchecked")
	public Collection<String> findIdPushMessageByUser(Collection<String> userIds, String sysId, String status) {
		Collection<String> idPushMessages = null;
		try {
			if (CollectionUtils.isEmpty(userIds) || StringUtils.isBlank(sysId) || StringUtils.isBlank(status)) {
				throw new CorporativoException("invalid parameters");
			}
			DetachedCriteria subCriteria = DetachedCriteria.forClass(UserDeviceDto.class, "userDev");
			// The user-device status is fixed to the literal "ACT"; the status argument applies
			// only to the system-device rows in the outer query.
			subCriteria.add(Restrictions.in("userDev.codUserId", userIds)).add(Restrictions.eq("userDev.status", "ACT"));
			ProjectionList subProList = Projections.projectionList()
					.add(Projections.property("userDev.id.userDeviceId").as("userDeviceId"));
			subCriteria.setProjection(subProList);

			Criteria criteria2 = sessionFactory.getCurrentSession().createCriteria(SystemDeviceDTO.class, "systemDev");
			criteria2.add(Restrictions.eq("systemDev.id.sysId", sysId))
					.add(Restrictions.eq("systemDev.status", status))
					.add(Restrictions.isNotNull("systemDev.idPushMessage"));
			criteria2.add(Property.forName("systemDev.id.userDeviceId").in(subCriteria));
			ProjectionList proList = Projections.projectionList()
					.add(Projections.property("systemDev.idPushMessage").as("idPushMessage"));
			criteria2.setProjection(proList);
			idPushMessages = criteria2.list();
		} catch (CorporativoException e) {
			CorporativoLogger.LOG.error("DAO Error en findIdPushMessageByUser ", e);
			throw new CorporativoException("DAO Error en findIdPushMessageByUser", e);
		}

		return idPushMessages;
	}

	/**
	 * Finds userId's active registration of the given device that has an active link for sysId,
	 * then marks it inactive through updateDevice while keeping its push id. uniqueResult throws a
	 * Hibernate exception if more than one row matches. No match is logged and reported as the
	 * device not being logged in.
	 */
	public void logoutDeviceById(String userId, String sysId, String deviceUniqueIdentifier)
			throws CorporativoException {
		if (StringUtils.isBlank(deviceUniqueIdentifier)) {
			throw new CorporativoException("invalid parameters");
		}
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(UserDeviceDto.class, "userDev");
		criteria.add(Restrictions.eq("userDev.deviceUniqueIdentifier", deviceUniqueIdentifier))
				.add(Restrictions.eq("userDev.codUserId", userId))
				.add(Restrictions.eq("userDev.status", CorporativoConstantes.ESTADO_ACTIVO))
				.createAlias("userDev.systemDeviceDTOLst", "systemDeviceDTO")
				.add(Restrictions.eq("systemDeviceDTO.status", CorporativoConstantes.ESTADO_ACTIVO))
				.add(Restrictions.eq("systemDeviceDTO.id.sysId", sysId));
		ProjectionList proList = Projections.projectionList()
				.add(Projections.property("userDev.deviceUniqueIdentifier").as("deviceUniqueIdentifier"))
				.add(Projections.property("userDev.id.userDeviceId").as("userDeviceId"));
		criteria.setProjection(proList);
		criteria.setResultTransformer(Criteria.ALIAS_TO_ENTITY_MAP);
		Map<String, Object> result = new HashMap<String, Object>();
		result = (Map<String, Object>) criteria.uniqueResult();

		if (result != null) {
			// Read through toString so the value converts whatever Number type the projection
			// returns.
			Long userDeviceId = Long.valueOf(result.get("userDeviceId").toString());
			updateDevice(userId, sysId, null, userDeviceId, CorporativoConstantes.ESTADO_INACTIVO);
		} else {
			CorporativoLogger.LOG.error("El dispositivo {} no se encuentra logueado {} ", deviceUniqueIdentifier, userId);
			throw new CorporativoException("El dispositivo no se encuentra logueado");
		}
	}

	/**
	 * Returns the distinct non-empty push ids for sysId that belong to active, external-type users
	 * whose active persons hold one of the given document numbers. Each user-device and
	 * system-device row must also be active, and the technology and version filters apply when
	 * given. The join path runs from person through employee, user and user-device to
	 * system-device, all as inner joins.
	 */
	@SuppressWarnings("unchecked")
	public Collection<String> obtenerIdsPushMessage(String sysId, Collection<String> numeroDocumentoCol,
			String tipoTecnologia, String systemVersion, Integer validacionVersionSistema) throws CorporativoException {
		try {
			Session session = sessionFactory.getCurrentSession();
			// Clearing detaches every entity in the current session, so any change made earlier in
			// the same session and not yet flushed is discarded.
			session.clear();
			Criteria criteria = session.createCriteria(PersonaDTO.class, "per");
			criteria.createCriteria("per.funcionarios", "fun", Criteria.INNER_JOIN);
			criteria.createCriteria("fun.usuarioDTO", "user", Criteria.INNER_JOIN);
			criteria.createCriteria("user.userDeviceDtoLst", "useDev", Criteria.INNER_JOIN);
			criteria.createCriteria("useDev.systemDeviceDTOLst", "sysDev", Criteria.INNER_JOIN);
			criteria.add(Restrictions.in("per.numeroDocumento", numeroDocumentoCol));
			criteria.add(Restrictions.eq("per.estadoPersona", CorporativoConstantes.ESTADO_ACTIVO));
			criteria.add(Restrictions.eq("fun.estadoFuncionario", CorporativoConstantes.ESTADO_ACTIVO));
			criteria.add(Restrictions.eq("user.userTypeId",
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.usuario.externo")));
			criteria.add(Restrictions.eq("user.userStatus", FrameworkConstants.ESTADO_USUARIO_ACTIVO));
			if (StringUtils.isNotBlank(tipoTecnologia)) {
				criteria.add(Restrictions.eq("useDev.codeCatalogValue", tipoTecnologia));
			}
			criteria.add(Restrictions.eq("useDev.status", FrameworkMessages.getString("framework.status.active")));
			criteria.add(Restrictions.eq("sysDev.id.sysId", sysId));
			criteria.add(Restrictions.eq("sysDev.status", FrameworkMessages.getString("framework.status.active")));
			criteria.add(Restrictions.isNotNull("sysDev.idPushMessage"));
			criteria.add(Restrictions.ne("sysDev.idPushMessage", ""));

			// The version filter is applied only when both the version and the comparison code are
			// given; codes outside 1 to 6 add no filter. Comparisons are made on the stored
			// string, so they are lexical: with code 3 and version "9.0", a row holding "10.0"
			// does not match, because "10.0" sorts before "9.0".
			if (StringUtils.isNotBlank(systemVersion) && validacionVersionSistema != null) {
				switch (validacionVersionSistema) {
					case 1:// = a la version dada
						criteria.add(Restrictions.eq("sysDev.systemVersion", systemVersion));
						break;
					case 2:// != a la version dada
						criteria.add(Restrictions.ne("sysDev.systemVersion", systemVersion));
						break;
					case 3:// > a la version dada
						criteria.add(Restrictions.gt("sysDev.systemVersion", systemVersion));
						break;
					case 4:// menor que la version dada
						criteria.add(Restrictions.lt("sysDev.systemVersion", systemVersion));
						break;
					case 5:// >= a la version dada
						criteria.add(Restrictions.ge("sysDev.systemVersion", systemVersion));
						break;
					case 6:// <= a la version dada
						criteria.add(Restrictions.le("sysDev.systemVersion", systemVersion));
						break;

				}

			}

			ProjectionList proList = Projections.projectionList();
			proList.add(Projections.distinct(Projections.property("sysDev.idPushMessage")));
			criteria.setProjection(proList);
			return criteria.list();
		} catch (HibernateException he) {
			throw new CorporativoException("Error al consultar los id push message", he);
		}
	}
}
