/*
 * Handles mobile-device sessions and push notifications for the corporate module. It logs a user
 * in from a device, records the user-device and device-system relations, logs a device out, and
 * sends push messages through the UrbanAirshipClient and PushWooshClient classes or by posting
 * JSON to web-service addresses kept in the catalogue. Most persistence goes through the injected
 * DataGestor: DTOs are filled in as search examples and then passed to findUnique, findObjects,
 * create or dynamicUpdate. Several operations go unchanged to SystemDeviceDAO. The relation rows
 * written at login, with the idPushMessage the client sends, are the rows that the push lookups
 * later query by status and push id. Provider credentials are read per system id from
 * InformationSystemDTO rows, and most failures are logged and rethrown as CorporativoException
 * with the generic push error code and message.
 */
package ec.com.smx.corpv2.gestor.impl;

import com.google.gson.Gson;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.common.util.TiposCatalogoConstantes;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IDispositivosMovilesGestor;
import ec.com.smx.corpv2.persistencia.dao.SystemDeviceDAO;
import ec.com.smx.corpv2.vo.UserDeviceVO;
import ec.com.smx.framework.common.util.ClasesUtil;
import ec.com.smx.framework.factory.FrameworkFactory;
import ec.com.smx.framework.security.dto.LoginTokenDto;
import ec.com.smx.frameworkv2.gestor.ISecurityGestor;
import ec.com.smx.frameworkv2.multicompany.dto.UserCompanySystemDto;
import ec.com.smx.frameworkv2.resources.FrameworkMessages;
import ec.com.smx.frameworkv2.security.dto.BitacoraErrorSystemDeviceDTO;
import ec.com.smx.frameworkv2.security.dto.InformationSystemDTO;
import ec.com.smx.frameworkv2.security.dto.SystemDeviceDTO;
import ec.com.smx.frameworkv2.security.dto.UserDeviceDto;
import ec.com.smx.frameworkv2.security.dto.UserDto;
import ec.com.smx.frameworkv2.util.constants.CatalogTypeConstant;
import ec.com.smx.frameworkv2.util.constants.FrameworkConstants;
import ec.com.smx.frameworkv2.vo.SystemDeviceVO;
import ec.com.smx.message.push.client.PushWooshClient;
import ec.com.smx.message.push.client.UrbanAirshipClient;
import ec.com.smx.message.push.device.APS;
import ec.com.smx.message.push.device.Android;
import ec.com.smx.message.push.device.Blackberry;
import ec.com.smx.message.push.device.Device;
import ec.com.smx.message.push.device.GsonFactory;
import ec.com.smx.message.push.device.NotFoundException;
import ec.com.smx.message.push.device.Push;
import ec.com.smx.message.push.device.woosh.Aps;
import ec.com.smx.message.push.device.woosh.CreateMessage;
import ec.com.smx.message.push.device.woosh.Data;
import ec.com.smx.message.push.device.woosh.IosRootParams;
import ec.com.smx.message.push.device.woosh.Notification;
import ec.com.smx.message.push.device.woosh.Request;
import ec.com.smx.message.push.resources.MessagePush;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import junit.framework.Assert;

import org.apache.commons.beanutils.BeanPredicate;
import org.apache.commons.beanutils.BeanPropertyValueEqualsPredicate;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.functors.EqualPredicate;
import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;
import org.json.simple.JSONObject;

/**
 * Holds no state beyond the three collaborators below, which are injected through setters. The
 * methods that reach the database, the login service or the DAO use them without null checks, so
 * they must be wired before any of those methods is called.
 */
public class DispositivosMovilesGestor implements IDispositivosMovilesGestor {

	/**
	 * Generic persistence facade; every query in this class hands it a DTO whose filled fields,
	 * nested collections and added criteria parameters form the search, and null from findUnique
	 * is treated as no match.
	 */
	private DataGestor dataGestor;

	/**
	 * Used by loginDispositivoMovil to verify the user name and password; it is also exposed
	 * through getSecurityGestor.
	 */
	private ISecurityGestor securityGestor;
	
	/**
	 * Target of the pass-through methods for push-id lookups, paged lookups, device
	 * create-or-update, logout by id and the targeted PushWoosh send.
	 */
	private SystemDeviceDAO systemDeviceDAO;
	
	

	/**
	 * 
	 * @see ec.com.smx.corpv2.gestor.IDispositivosMovilesGestor
	 */
	@Override
	public LoginTokenDto loginDispositivoMovil(UserDto user,
			Integer codigoCompania) throws CorporativoException {
		CorporativoLogger.LOG
				.info("\n\n****  Se ingresa al proceso de login por dipositivo movil. ***\n");
		// The serialized clone gives a working copy whose fields can change without touching the
		// caller's object; this copy is replaced by the loginUser result further down, and the
		// caller's object is only written again at the end through copyNonNullProperties.
		UserDto usuario = new UserDto();
		usuario = (UserDto) SerializationUtils.clone(user);
		// La user-password y el device identifier (Id del dispositivo) son
		// requeridos.
		if (!StringUtils.isEmpty(user.getUserName())
				&& !StringUtils.isEmpty(user.getUserPassword())) {
			// El tipo de usuario es requerido
			if (StringUtils.isEmpty(user.getUserTypeId())) {
				// Checked after the credentials but before any database work, so a request without
				// a user type is rejected without a lookup.
				throw new CorporativoException(
						"El tipo de usuario es requerido");
			}
			// unico idenfitificador del dispositivo requerido.
			if (SearchDTO.isLoaded(user.getUserDeviceDtoLst())
					&& !CollectionUtils.isEmpty(user.getUserDeviceDtoLst())
					&& StringUtils.isEmpty(user.getUserDeviceDtoLst().iterator()
					.next().getDeviceUniqueIdentifier())) {
				// Only the first device of the list is checked; when the list is not loaded or is
				// empty this test is skipped and control reaches the else branch at the end, which
				// throws the missing user-device relation message instead.
				throw new CorporativoException(
						"Identificador de dispositivo requerido");
			}

			// Search example for user-device rows with only the device identifier set, so the
			// lookup returns the rows of every user registered on this device; an empty UserDto is
			// attached as the nested user criteria.
			UserDeviceDto userDeviceBusqueda = new UserDeviceDto();
			userDeviceBusqueda.setUserDto(new UserDto());

			if (SearchDTO.isLoaded(user.getUserDeviceDtoLst())
					&& !CollectionUtils.isEmpty(user.getUserDeviceDtoLst())) {
				userDeviceBusqueda.setDeviceUniqueIdentifier(user
						.getUserDeviceDtoLst().iterator().next()
						.getDeviceUniqueIdentifier());
				// The rows found here are used twice: first for the lost-device check and later to
				// pick the row that belongs to the logged-in user, which decides between creating
				// and updating the relation.
				Collection<UserDeviceDto> dispositivosExistentes = dataGestor
						.findObjects(userDeviceBusqueda);
				// Verificar si el dispositivo no se halla como perdido.
				if (CollectionUtils.exists(dispositivosExistentes,
						new BeanPropertyValueEqualsPredicate("status",
								FrameworkConstants.DISPOSITIVO_PERDIDO))) {
					// A lost status on any row for this device blocks the login for every user,
					// and this happens before the password is checked, so no credential check is
					// made for a lost device.
					throw new CorporativoException(
							CorporativoConstantes.CODIGO_DISPOSITIVO_PERIDO,
							CorporativoConstantes.MENSAJE_DISPOSITIVO_PERIDO);
				}
				// Pasar el estado a activo.
				usuario.setUserStatus(FrameworkMessages
						.getString("framework.user.status.enabled"));
				try {
					// usuario is replaced by the result of loginUser, so from here on it holds the
					// stored user, whose userId is used for the company check, the device owner
					// and the token; the third argument is passed as null.
					usuario = securityGestor.loginUser(usuario.getUserName(),
							usuario.getUserPassword(), null);
				} catch (Exception ex) {
					// Any exception from loginUser is wrapped with the fixed SQL-error text and
					// the original kept as cause.
					throw new CorporativoException(
							":.. Error en el metodo loginDispositivoMovil al ejecutar el sql:.. ",
							ex);
				}
				// Si el usuario no existe.
				if (usuario == null) {
					// A null result is reported as an unknown user; the name is taken from the
					// caller's object because usuario is null at this point.
					throw new CorporativoException("El usuario "
							+ user.getUserName() + " no existe.");
				}
				// verificar si existe el Sistema (SysId)
				if (user.getUserDeviceDtoLst().iterator().next()
						.getSystemDeviceDTOLst().iterator().next().getId()
						.getSysId() == null) {
					// The system id read from the first device's first system relation is read the
					// same way for the company check, the relation key and the token, so all of
					// them use one value.
					throw new CorporativoException(
							"Es necesario enviar el codigo del sistema en el objeto correspondiente");
				}

				// Verificar que el usuario tenga asignado el sistema
				// escogido dentro de la compania.
				UserCompanySystemDto userCompanySystem = new UserCompanySystemDto();
				// The example matches a company-user-system assignment by company, logged-in user
				// id and requested system, and also requires the active boolean status, so an
				// inactive assignment fails the check below.
				userCompanySystem.getId().setCompanyId(codigoCompania);
				userCompanySystem.getId().setUserId(usuario.getUserId());
				userCompanySystem.getId().setSystemId(
						user.getUserDeviceDtoLst().iterator().next()
								.getSystemDeviceDTOLst().iterator().next()
								.getId().getSysId());
				userCompanySystem
						.setUserCompanySystemStatus(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);

				// Si no existe generar error y no crear el dipositivo
				if (!dataGestor.findExists(userCompanySystem)) {
					// This check fails before any device row is written, so a user without the
					// system leaves the database unchanged.
					throw new CorporativoException("El usuario "
							+ user.getUserName()
							+ "no tiene asignado el sistema"
							+ user.getUserDeviceDtoLst().iterator().next()
									.getSystemDeviceDTOLst().iterator().next()
									.getId().getSysId());
				}

				// Si la instancia se creará.
				UserDeviceDto item = null;

				// Buscar entre los dispositivos existente el usuario.
				userDeviceBusqueda = (UserDeviceDto) CollectionUtils.find(
						dispositivosExistentes,
						new BeanPropertyValueEqualsPredicate("codUserId",
								usuario.getUserId()));

				// userDeviceDto starts as the caller's first device object; in the update branch
				// below it is switched to the stored row after the caller's non-null fields have
				// been copied onto that row.
				UserDeviceVO userDeviceVO = new UserDeviceVO();
				UserDeviceDto userDeviceDto = user.getUserDeviceDtoLst()
						.iterator().next();

				// Si el dispositivo no existe.
				if (userDeviceBusqueda == null) {
					// Crear el dispositivo.
					item = userDeviceDto;
					// A new relation takes the logged-in user's id as owner and the device
					// identifier from the request; the TRUE flag tells
					// crearActualizarDispositivoUsuario to search for an existing owner-and-device
					// row before creating one.
					item.setCodUserId(usuario.getUserId());
					item.setDeviceUniqueIdentifier(user.getUserDeviceDtoLst()
							.iterator().next().getDeviceUniqueIdentifier());
					userDeviceVO.setCrearUserDevice(Boolean.TRUE);

				} else {
					// Dispositivo existente, copiar las propiedades las
					// propiedades enviadas.
					userDeviceDto.getId().setUserDeviceId(
							userDeviceBusqueda.getId().getUserDeviceId());
					// Se obtiene la instancia con las actualizaciones señaladas
					// en
					// requestObject.
					ClasesUtil.copyNonNullProperties(userDeviceDto,
							userDeviceBusqueda);
					// From here userDeviceDto is the stored row carrying its stored id plus any
					// non-null fields the caller sent; FALSE makes
					// crearActualizarDispositivoUsuario skip its own lookup and go straight to its
					// update branch.
					userDeviceDto = userDeviceBusqueda;
					userDeviceVO.setCrearUserDevice(Boolean.FALSE);
				}
				// userId is set apart from codUserId because it is copied onto the system relation
				// below, where crearActualizarDispositivoSistema requires it as the audit user and
				// throws when it is missing.
				userDeviceDto.setUserId(usuario.getUserId());

				// The VO carries both the DTO and the create flag into the helper, which reads
				// them back with getBaseDTO and getCrearUserDevice.
				userDeviceVO.setBaseDTO(userDeviceDto);
				// Crear La instancia.

				crearActualizarDispositivoUsuario(userDeviceVO);

				// Asignar la relacion con el Sistema (Dispositivo por
				// Movil y sistema)

				SystemDeviceDTO systemDeviceDTO = userDeviceDto
						.getSystemDeviceDTOLst().iterator().next();
				// The relation key is the requested system id plus the user-device id; for a new
				// device this relies on the id held by userDeviceDto after create, and a null id
				// makes crearActualizarDispositivoSistema throw because both key parts are
				// required.
				systemDeviceDTO.getId().setSysId(
						user.getUserDeviceDtoLst().iterator().next()
								.getSystemDeviceDTOLst().iterator().next()
								.getId().getSysId());
				systemDeviceDTO.getId().setUserDeviceId(
						userDeviceDto.getId().getUserDeviceId());
				systemDeviceDTO.setUserId(userDeviceDto.getUserId());

				// Crear relacion del dispositivo-sistema.
				crearActualizarDispositivoSistema(systemDeviceDTO);

				// The token is issued for user, company and system together and then read back as
				// a LoginTokenDto; the three values are the same ones validated above.
				String token = FrameworkFactory
						.getSecurityService()
						.getTokenForUser(usuario.getUserId(),
								codigoCompania,
								user.getUserDeviceDtoLst().iterator().next()
										.getSystemDeviceDTOLst().iterator()
										.next().getId().getSysId());

				LoginTokenDto loginTokenDto = FrameworkFactory
						.getSecurityService().getTokenById(token);

				// The caller's UserDto is updated in place with the non-null fields of the
				// logged-in user, including a one-element device list holding the stored or
				// created device, so the caller receives both the token and the refreshed user.
				usuario.setUserDeviceDtoLst(new ArrayList<UserDeviceDto>(1));
				usuario.getUserDeviceDtoLst().add(userDeviceDto);
				ClasesUtil.copyNonNullProperties(usuario, user);

				CorporativoLogger.LOG
						.info("\n\n***  El usuario se ha logeado exitosamente  ***\n");

				return loginTokenDto;

			} else {
				// Reached when the user-device list is not loaded or is empty.
				throw new CorporativoException(
						"Es necesario enviar la relacion Usuario-dispositivo");
			}
		} else {
			// Empty user name or password is the first check, made before every other validation.
			throw new CorporativoException("Usuario y password requeridos");
		}
	}

	/**
	 * 
	 * @see ec.com.smx.corpv2.gestor.IDispositivosMovilesGestor
	 */
	@Override
	public void loggoutDispositivoMovil(UserDto user)
			throws CorporativoException {

		// Used only when the caller gives no userId, so that the device row can be found by user
		// name through the nested user criteria.
		UserDto usuarioParaBusqueda = new UserDto();
		usuarioParaBusqueda.setUserName(user.getUserName());

		//Se verifica que se hayan enviado los criterios de busqueda para 
		//el usuario-dispositivo y dispositivo-sistema.
		if (SearchDTO.isLoaded(user.getUserDeviceDtoLst())
				&& CollectionUtils.isNotEmpty(user.getUserDeviceDtoLst())) {
			
			// Only the first device and its first system relation are used; any further entries in
			// either list are ignored.
			UserDeviceDto userDevice = user.getUserDeviceDtoLst().iterator().next();
			
			if(SearchDTO.isLoaded(userDevice.getSystemDeviceDTOLst()) &&
					CollectionUtils.isNotEmpty(userDevice.getSystemDeviceDTOLst())){
				
				SystemDeviceDTO systemDevice = userDevice.getSystemDeviceDTOLst().iterator().next();
				
				String deviceUniqueIdentifier = userDevice.getDeviceUniqueIdentifier();
				
				String codigoSistema = systemDevice.getId().getSysId();
				
				UserDeviceDto userDeviceDto = new UserDeviceDto();
				// A known userId is matched directly on the device row's owner column; otherwise
				// the user name from the request is matched through the nested user.
				if (StringUtils.isNotEmpty(user.getUserId())) {
					userDeviceDto.setCodUserId(user.getUserId());
				} else {
					userDeviceDto.setUserDto(usuarioParaBusqueda);
				}
				userDeviceDto.setDeviceUniqueIdentifier(deviceUniqueIdentifier);
				// Only an active user-device row can be logged out, and findUnique is used, so
				// owner, device identifier and active status should identify a single row.
				userDeviceDto.setStatus(CorporativoConstantes.ESTADO_ACTIVO);
				
				userDeviceDto = (UserDeviceDto) dataGestor.findUnique(userDeviceDto); 
				
				if(userDeviceDto != null){
					// The caller's system relation is reused as the update object: it gets the
					// stored user-device id as its key part, the INACTIVO status and the row owner
					// as audit user, then the shared helper writes it.
					systemDevice.getId().setUserDeviceId(userDeviceDto.getId().getUserDeviceId());
					systemDevice.getId().setSysId(codigoSistema.toString());
					systemDevice.setStatus(CorporativoConstantes.ESTADO_INACTIVO);
					systemDevice.setUserId(userDeviceDto.getCodUserId());
					
					crearActualizarDispositivoSistema(systemDevice);
				}else{
					// Covers both an unknown user name and a device that has no active row for
					// that user.
					throw new CorporativoException("No existe un dispositivo para este usuario");
				}
			}else{
				throw new CorporativoException("Faltan criterios de relacion entre dispositivo y sistemas");
			}
		} else {
			throw new CorporativoException(
					"Faltan criterios de relacion entre dispositivo y usuario");
		}
	}

	/**
	 * Crea la relacion entre el usuario movil y el dispositivo si no existe;
	 * si ya existe, actualiza su estado cuando este ha cambiado.
	 * 
	 * @param userDeviceVO
	 * @throws CorporativoException
	 */
	public void crearActualizarDispositivoUsuario(UserDeviceVO userDeviceVO)
			throws CorporativoException {

		// The VO's base object must be the user-device DTO to write; loginDispositivoMovil sets it
		// together with the create flag.
		UserDeviceDto userDeviceDto = (UserDeviceDto) userDeviceVO.getBaseDTO();

		CorporativoLogger.LOG
				.info("Se ingresa a crear/actualizar la relacion el usuario-dipositivo.");
		CorporativoLogger.LOG.info("\tUsuario: {}",
				userDeviceDto.getDeviceUniqueIdentifier());
		CorporativoLogger.LOG.info("\tDispositivo: {}",
				userDeviceDto.getCodUserId());

		// A fresh search example with just owner and device identifier, so the stored row is found
		// by that pair whatever its status or other fields.
		UserDeviceDto userDevice = new UserDeviceDto();
		userDevice.setCodUserId(userDeviceDto.getCodUserId());
		userDevice.setDeviceUniqueIdentifier(userDeviceDto
				.getDeviceUniqueIdentifier());

		// With the flag FALSE no lookup happens and userDevice stays this non-null example, so the
		// update branch always runs and the status comparison below is against the example, not
		// against a stored row.
		if (userDeviceVO.getCrearUserDevice()) {
			userDevice = (UserDeviceDto) dataGestor.findUnique(userDevice);
		}

		//En caso de que no exista se creara el userDevice.
		if (userDevice == null) {
			
			// New rows default to ESTADO_ACTIVO when the caller left the status null.
			if(userDeviceDto.getStatus() == null)
				userDeviceDto.setStatus(CorporativoConstantes.ESTADO_ACTIVO);

			dataGestor.create(userDeviceDto);
		} else {
			
			// The stored id is copied only when both sides already hold one; in the login update
			// path the DTO already carries the stored id.
			if(userDeviceDto.getId().getUserDeviceId() != null
				&& userDevice.getId().getUserDeviceId() != null){
				userDeviceDto.getId().setUserDeviceId(
						userDevice.getId().getUserDeviceId());
			}
			
			if(userDeviceDto.getStatus() == null)
				userDeviceDto.setStatus(CorporativoConstantes.ESTADO_ACTIVO);
			
			// A write happens only when the statuses differ; for example a stored ACTIVO row and a
			// request with no status, which defaults to ACTIVO just above, produce no update.
			if(!userDeviceDto.getStatus().equals(userDevice.getStatus()))
				dataGestor.dynamicUpdate(userDeviceDto);
		}
	}

	/**
	 * Se crea solamente si la combinacion de SysId y UserDeviceId no existe.
	 * 
	 * @param systemDeviceDTO
	 * @throws CorporativoException
	 */
	public void crearActualizarDispositivoSistema(SystemDeviceDTO systemDeviceDTO)
			throws CorporativoException {

		CorporativoLogger.LOG
				.info("Se ingresa a crear/actualizar la relacion para sistema-dispositivo");
		CorporativoLogger.LOG.info("\tSistema: {}", systemDeviceDTO.getId()
				.getSysId());
		CorporativoLogger.LOG.info("\tDipositivo: {}", systemDeviceDTO.getId()
				.getUserDeviceId());

		// Both key parts are required; without either one the else branch throws before any lookup
		// or write.
		if (systemDeviceDTO.getId().getSysId() != null
				&& systemDeviceDTO.getId().getUserDeviceId() != null) {

			// The audit user is demanded before the lookup, so a missing one blocks both create
			// and update.
			if (systemDeviceDTO.getUserId() == null)
				throw new CorporativoException(
						"Es necesario el usuario de auditoria para crear/actualizar una relacion dispositivo sistema");

			// A fresh example holding only the composite key, so the stored row is found whatever
			// its status or push id.
			SystemDeviceDTO systemDeviceDeBase = new SystemDeviceDTO();

			systemDeviceDeBase.getId().setSysId(
					systemDeviceDTO.getId().getSysId());
			systemDeviceDeBase.getId().setUserDeviceId(
					systemDeviceDTO.getId().getUserDeviceId());

			systemDeviceDeBase = (SystemDeviceDTO) dataGestor
					.findUnique(systemDeviceDeBase);

			if (systemDeviceDeBase == null) {
				// A new relation is created active, whatever status the incoming DTO holds.
				systemDeviceDTO.setStatus(CorporativoConstantes.ESTADO_ACTIVO);

				dataGestor.create(systemDeviceDTO);
				
				CorporativoLogger.LOG
						.info("Se creo la relacion entre el dispositivo: {} y el sistema: {}",
								systemDeviceDTO.getId().getSysId(),
								systemDeviceDTO.getId().getUserDeviceId());
			} else {

				// On update an empty status defaults to ACTIVO, so a login request that sends no
				// status turns a relation set inactive earlier back to active.
				if (StringUtils.isEmpty(systemDeviceDTO.getStatus()))
					systemDeviceDTO.setStatus(CorporativoConstantes.ESTADO_ACTIVO);
				
				if(StringUtils.isEmpty(systemDeviceDeBase.getIdPushMessage())
					|| !systemDeviceDeBase.getIdPushMessage().equalsIgnoreCase(systemDeviceDTO.getIdPushMessage())){
					
					systemDeviceDTO.setIdPushMessage(systemDeviceDTO.getIdPushMessage());
				}

				// The caller's DTO is written, not the stored row fetched above; that row only
				// serves to tell create from update.
				dataGestor.dynamicUpdate(systemDeviceDTO);
				
				CorporativoLogger.LOG
						.info("Se actualizo la relacion entre el dispositivo: {} y el sistema: {}",
						systemDeviceDTO.getId().getSysId(),
						systemDeviceDTO.getId().getUserDeviceId());
			}
		} else {
			throw new CorporativoException(
					"Es necesario las claves primarias para crear/actualizar una relacion dispositivo sistema");
		}
	}
	
	/**
	 * Obtener el identificador dados la cedula del funcionario y el id si sistema
	 * @param numeroDocumento
	 * @param sysId
	 * @return IdMesssagePush
	 * @throws CorporativoException
	 */
	
	/* (non-Javadoc)
	 * @see ec.com.smx.corpv2.gestor.IDispositivosMovilesGestor#obtenerIdMesssagePush(java.lang.String, java.lang.String)
	 */
	@Override
	public PersonaDTO obtenerIdMesssagePush (String numeroDocumento, String sysId) throws CorporativoException{
		try {
			// Builds a nested search example from the inside out: an active relation for sysId
			// with a non-null push id and non-null systemVersion, inside an active user-device,
			// inside a user of the external type, inside an active employee, inside the person
			// with the given document number.
			SystemDeviceDTO systemDeviceDTO = new SystemDeviceDTO();
			systemDeviceDTO.setStatus(CorporativoConstantes.ESTADO_ACTIVO);
			systemDeviceDTO.addCriteriaSearchParameter("idPushMessage", ComparatorTypeEnum.IS_NOT_NULL);
			systemDeviceDTO.addCriteriaSearchParameter("systemVersion", ComparatorTypeEnum.IS_NOT_NULL);
			// The value array holds a two-quote literal and is combined with the IS_NOT_NULL
			// criterion above, so only relations whose push id is both present and different from
			// that literal match.
			systemDeviceDTO.addCriteriaSearchParameter("idPushMessage", ComparatorTypeEnum.NOT_EQUAL_COMPARATOR, new String[]{"''"});
			systemDeviceDTO.getId().setSysId(sysId);
			
			
			UserDeviceDto userDeviceDto = new UserDeviceDto();
			userDeviceDto.setStatus(CorporativoConstantes.ESTADO_ACTIVO);
			userDeviceDto.setSystemDeviceDTOLst(new ArrayList<SystemDeviceDTO>());
			userDeviceDto.getSystemDeviceDTOLst().add(systemDeviceDTO);
			
			UserDto userDto = new UserDto();
			// The user type is read from the message bundle key for external users, so persons
			// whose user has any other type do not match.
			userDto.setUserTypeId(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.usuario.externo"));
			userDto.setUserDeviceDtoLst(new ArrayList<UserDeviceDto>());
			userDto.getUserDeviceDtoLst().add(userDeviceDto);
			
			FuncionarioDTO funcionarioDTO = new FuncionarioDTO();
			funcionarioDTO.setEstadoFuncionario(CorporativoConstantes.ESTADO_ACTIVO);
			funcionarioDTO.setUsuarioDTO(userDto);
			
			PersonaDTO personaDTO = new PersonaDTO();
			personaDTO.setNumeroDocumento(numeroDocumento);
			personaDTO.setFuncionarios(new ArrayList<FuncionarioDTO>());
			personaDTO.getFuncionarios().add(funcionarioDTO);
			// A null result means no person matched; procesoNotificacionesPush reads the first
			// employee's user and its device list from a non-null result.
			personaDTO = (PersonaDTO) dataGestor.findUnique(personaDTO);
			
			return personaDTO;
		} catch (CorporativoException e) {
			CorporativoLogger.LOG.error("Error al obtener user en metodo obtenerIdMesssagePush Corp ", e);
			throw new CorporativoException(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push"),
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push"));
		} catch (Exception e) {
			CorporativoLogger.LOG.error("Error al obtener user en metodo obtenerIdMesssagePush Corp", e);
			throw new CorporativoException(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push"),
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push"));
		}
	};
	
	/**
	 * Obtener el usuario con sus dispositivos activos dados el id del usuario y el id del sistema
	 * @param userId
	 * @param sysId
	 * @return usuario con sus dispositivos
	 * @throws CorporativoException
	 */
	public UserDto obtenerIdMesssagePushByUserId (String userId, String sysId) throws CorporativoException{
		try {
			// Same nesting as the document-number lookup, but starting from the user id and
			// without the systemVersion and user-type conditions.
			SystemDeviceDTO systemDeviceDTO = new SystemDeviceDTO();
			systemDeviceDTO.setStatus(CorporativoConstantes.ESTADO_ACTIVO);
			systemDeviceDTO.getId().setSysId(sysId);
			systemDeviceDTO.addCriteriaSearchParameter("idPushMessage", ComparatorTypeEnum.IS_NOT_NULL);
			systemDeviceDTO.addCriteriaSearchParameter("idPushMessage", ComparatorTypeEnum.NOT_EQUAL_COMPARATOR, new String[]{"''"});
			
			UserDeviceDto userDeviceDto = new UserDeviceDto();
			userDeviceDto.setStatus(CorporativoConstantes.ESTADO_ACTIVO);
			userDeviceDto.setSystemDeviceDTOLst(new ArrayList<SystemDeviceDTO>());
			userDeviceDto.getSystemDeviceDTOLst().add(systemDeviceDTO);
			
			UserDto userDto = new UserDto();
			userDto.setUserId(userId);
			userDto.setUserDeviceDtoLst(new ArrayList<UserDeviceDto>());
			userDto.getUserDeviceDtoLst().add(userDeviceDto);
			
			// A null result is handled by each caller as no data for this user and system and only
			// logged there.
			userDto = (UserDto) dataGestor.findUnique(userDto);
			
			return userDto;
		} catch (CorporativoException e) {
			CorporativoLogger.LOG.error("Error al obtener user en metodo obtenerIdMesssagePush Corp ", e);
			throw new CorporativoException(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push"),
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push"));
		} catch (Exception e) {
			CorporativoLogger.LOG.error("Error al obtener user en metodo obtenerIdMesssagePush Corp", e);
			throw new CorporativoException(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push"),
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push"));
		}
	};
	
	/* (non-Javadoc)
	 * @see ec.com.smx.corpv2.gestor.IDispositivosMovilesGestor#envioMensajePush(ec.com.smx.frameworkv2.vo.SystemDeviceVO)
	 */
	@Override
	public void envioMensajePush(SystemDeviceVO systemDeviceVO) throws CorporativoException {
		// Message, technology and system relation are all required; if any is missing the
		// parameters-required message is thrown without contacting the provider.
		if (!StringUtils.isEmpty(systemDeviceVO.getMensajePush())
				&& !StringUtils.isEmpty(systemDeviceVO.getTipoTecnologia()) && systemDeviceVO.getSystemDeviceDTO() != null) {
			try {
				CorporativoLogger.LOG.info("Inicio envioMensajePush Corporativo");
				
				// Credentials are queried on every call, so each single send costs one database
				// query before the provider is contacted.
				Collection<InformationSystemDTO> informationSystemCol = this.consultarApiKey(systemDeviceVO.getSystemDeviceDTO().getId().getSysId());
				
				if(CollectionUtils.isEmpty(informationSystemCol)){
					throw new CorporativoException(MessagePush.getInstancia().getString("ec.com.smx.mensaje.push.api.requeridos"));
				}
				
				// Both credentials are picked from the result by contentType; if one is missing
				// find returns null and the next line fails, which the last catch turns into the
				// generic push error.
				InformationSystemDTO informationSystem = (InformationSystemDTO) CollectionUtils.find(informationSystemCol, new BeanPropertyValueEqualsPredicate("contentType", MessagePush.getInstancia().getString("ec.com.smx.message.push.urbanAirship.apiKey")));
				
				String apiKey = informationSystem.getContent();
				
				informationSystem = (InformationSystemDTO) CollectionUtils.find(informationSystemCol, new BeanPropertyValueEqualsPredicate("contentType", MessagePush.getInstancia().getString("ec.com.smx.message.push.urbanAirship.apiMasterSecret")));
				
				String apiMasterSecret = informationSystem.getContent();
				
				// Delegates to the three-argument overload, which the batch method
				// procesarEnvioMensajesPushUsuarios also calls directly with credentials supplied
				// by its caller.
				this.envioMensajePush(systemDeviceVO, apiKey, apiMasterSecret);
				
				CorporativoLogger.LOG.info("Fin envioMensajePush Corporativo");
			} catch (IllegalStateException e) {
				CorporativoLogger.LOG.error("Error al enviar mensaje push {}", e);
				throw new CorporativoException(
						CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push"),
						CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push"));
			} catch (NotFoundException e) {
				CorporativoLogger.LOG.error("Error al enviar mensaje push {}", e);
				throw new CorporativoException(
						CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push"),
						CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push"));
			} catch (Exception e) {
				CorporativoLogger.LOG.error("Error al enviar mensaje push {}", e);
				throw new CorporativoException(
						CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push"),
						CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push"));
			}
		} else {
			throw new CorporativoException(MessagePush.getInstancia().getString(
					"ec.com.smx.mensaje.push.parametros.requeridos"));
		}
	}

	/**
	 * Registers the single token with the UrbanAirshipClient and, only if registration returns
	 * normally, builds and sends one Push shaped for the device's technology.
	 */
	public void envioMensajePush(SystemDeviceVO systemDeviceVO, String apiKey, String apiMasterSecret) throws CorporativoException {
		String tipoTecnologia = systemDeviceVO.getTipoTecnologia();
		String token = systemDeviceVO.getSystemDeviceDTO().getIdPushMessage();		
		String mensaje = systemDeviceVO.getMensajePush();
		// Stays FALSE unless register returns normally, so a token the provider rejects is only
		// logged and the method returns without sending and without an exception.
		Boolean idPushIsValid = Boolean.FALSE;
		
		try {
			if(StringUtils.isEmpty(apiKey) || StringUtils.isEmpty(apiMasterSecret))
				throw new CorporativoException(MessagePush.getInstancia().getString("ec.com.smx.mensaje.push.api.requeridos"));
			
			UrbanAirshipClient client = new UrbanAirshipClient(apiKey, apiMasterSecret);
			
			Device device = new Device();
			
			// Technology names are compared ignoring case; a technology that matches none of the
			// three constants sets no token on the Device.
			if (tipoTecnologia
					.equalsIgnoreCase(FrameworkConstants.DISPOSITIVO_TECNOLOGIA_IOS)) {

				device.setiOSDeviceToken(token);
				
			} else if (tipoTecnologia
					.equalsIgnoreCase(FrameworkConstants.DISPOSITIVO_TECNOLOGIA_ANDROID)) {

				device.setAndroidAPID(token);
				
			} else if (tipoTecnologia
					.equalsIgnoreCase(FrameworkConstants.DISPOSITIVO_TECNOLOGIA_BLACKBERRY)) {

				device.setBlackberryDevicePin(token);
				
			}
			
			try{
				client.register(device);
				idPushIsValid = Boolean.TRUE;
			}catch (Exception e) {
				idPushIsValid = Boolean.FALSE;
				CorporativoLogger.LOG.error("El IdPushMessage es invalido: {}", device.getIdentifier());
			}
			
			if(idPushIsValid){
				
				Push p = new Push();
		
				if (tipoTecnologia
						.equalsIgnoreCase(FrameworkConstants.DISPOSITIVO_TECNOLOGIA_IOS)) {
		
					// getEnviarExtra is unboxed, so the flag must be set; with it TRUE the iOS
					// payload carries only the extra map and no alert body.
					if(systemDeviceVO.getEnviarExtra()){
						APS.Extra extra = new APS.Extra();
						extra.setExtra(systemDeviceVO.getMensajeExtra());
						APS aps = new APS();
						aps.setExtra(extra);
						
						p.setAps(aps);
					}else{
						APS.Alert a = new APS.Alert();
						a.setBody(mensaje);
						APS aps = new APS();
						aps.setAlert(a);
			
						p.setAps(aps);
					}

					// The token is read back from the Device, which holds the same value as the
					// local token.
					p.addDeviceToken(device.getiOSDeviceToken());
					
				} else if (tipoTecnologia
						.equalsIgnoreCase(FrameworkConstants.DISPOSITIVO_TECNOLOGIA_ANDROID)) {
		
					Android android = new Android();
		
					// Android gets either the extra map or the alert text, never both, and its
					// token goes into the apids list rather than the device-token list.
					if(systemDeviceVO.getEnviarExtra()){
						android.setExtra(systemDeviceVO.getMensajeExtra());
					}else{
						android.setAlert(mensaje);
					}
					p.setAndroid(android);
		
					List<String> tokens = new ArrayList<String>();
					tokens.add(token);
		
					p.setApids(tokens);
					
				} else if (tipoTecnologia
						.equalsIgnoreCase(FrameworkConstants.DISPOSITIVO_TECNOLOGIA_BLACKBERRY)) {
		
					// BlackBerry always receives the plain message as text/plain, whatever the
					// extra flag, with its token in the device pins list.
					Blackberry blackberry = new Blackberry();
					blackberry.setBody(mensaje);
					blackberry.setContentType("text/plain");
		
					p.setBlackberry(blackberry);
		
					List<String> pins = new ArrayList<String>();
					pins.add(token);
		
					p.setDevicePins(pins);
				}
					
				// The JSON is built only for the log line; sendPushNotifications receives the Push
				// object itself.
				Gson gson = GsonFactory.create();
				String json = gson.toJson(p);
				Assert.assertNotNull(json);
				CorporativoLogger.LOG.info(":.Mensaje Push {} ", json);
				client.sendPushNotifications(p);
			}
		} catch (IllegalStateException e) {
			CorporativoLogger.LOG.error("Error al enviar mensaje push {}", e);
			throw new CorporativoException(
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push"),
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push"));
		} catch (NotFoundException e) {
			CorporativoLogger.LOG.error("Error al enviar mensaje push {}", e);
			throw new CorporativoException(
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push"),
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push"));
		} catch (Exception e) {
			CorporativoLogger.LOG.error("Error al enviar mensaje push {}", e);
			throw new CorporativoException(
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push"),
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push"));
		}
	}
	
	
	/* (non-Javadoc)
	 * @see ec.com.smx.corpv2.gestor.IDispositivosMovilesGestor#procesarEnvioMensajesPush(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void procesarEnvioMensajesPush(String userId, String mensaje, String sysId) throws CorporativoException{
		try {
			
			UserDto userDto = new UserDto();
			// Looks up the user's active devices whose relation with sysId is active and carries a
			// push id.
			userDto = obtenerIdMesssagePushByUserId(userId, sysId);
			if(userDto != null){
				if(!CollectionUtils.isEmpty(userDto.getUserDeviceDtoLst())){
					// cont counts successful sends; a device that fails is logged and the loop
					// continues with the next one.
					int cont = 0;
					 for (UserDeviceDto userDeviceDto : userDto.getUserDeviceDtoLst()) {
						 try {
							SystemDeviceVO systemDeviceVO = new SystemDeviceVO();
							systemDeviceVO.setMensajePush(mensaje);
							// Each device is sent through its first system relation, and its
							// catalogue value code serves as the technology string that
							// envioMensajePush compares.
							systemDeviceVO.setSystemDeviceDTO(userDeviceDto.getSystemDeviceDTOLst().iterator().next());
							systemDeviceVO.setTipoTecnologia(userDeviceDto.getCodeCatalogValue());
							envioMensajePush(systemDeviceVO);
							cont++;
						} catch (CorporativoException e) {
							CorporativoLogger.LOG.error(" Error en el metodo procesarEnvioMensajePush: ", e);
						}
					}
					
					// Throws only when every device failed; for example three devices with one
					// success ends normally, and an empty device list skips both the loop and this
					// check.
					if(cont == 0)
						throw new CorporativoException(
								CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push"),
								CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push"));
				}
			} else {
				// A user with no match is only logged, with userId and sysId as message arguments,
				// and the method returns normally.
				CorporativoLogger.LOG.error(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.push.informacion.no.valida"), userId, sysId);
			}
			
		} catch (CorporativoException e) {
			CorporativoLogger.LOG.error("Error en el metodo procesarEnvioMensajePush: ", e);
			// The rethrown exception keeps the code and description but not the original as cause.
			throw new CorporativoException(e.getCodigoError(),
					e.getDescripcionError());
		} catch(Exception e){
			CorporativoLogger.LOG.error(" Error en el metodo procesarEnvioMensajePush: ", e);
			throw new CorporativoException(
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push"),
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push"));
		}
	}
	
	
	
	/* (non-Javadoc)
	 * @see ec.com.smx.corpv2.gestor.IDispositivosMovilesGestor#procesarEnvioMensajesPushUsuarios(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void procesarEnvioMensajesPushUsuarios(String userId, String mensaje, String sysId, String appKey, String masterSecret) throws CorporativoException{
		try {
			
			UserDto userDto = new UserDto();
			// Same flow as procesarEnvioMensajesPush, except that the caller supplies the
			// credentials and the three-argument overload is called, so no credential query runs
			// per device.
			userDto = obtenerIdMesssagePushByUserId(userId, sysId);
			if(userDto != null){
				if(!CollectionUtils.isEmpty(userDto.getUserDeviceDtoLst())){
					int cont = 0;
					 for (UserDeviceDto userDeviceDto : userDto.getUserDeviceDtoLst()) {
						 try {
							SystemDeviceVO systemDeviceVO = new SystemDeviceVO();
							systemDeviceVO.setMensajePush(mensaje);
							systemDeviceVO.setSystemDeviceDTO(userDeviceDto.getSystemDeviceDTOLst().iterator().next());
							systemDeviceVO.setTipoTecnologia(userDeviceDto.getCodeCatalogValue());
							envioMensajePush(systemDeviceVO, appKey, masterSecret);
							cont++;
						} catch (CorporativoException e) {
							CorporativoLogger.LOG.error(" Error en el metodo procesarEnvioMensajePush: ", e);
						}
					}
					
					if(cont == 0)
						throw new CorporativoException(
								CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push"),
								CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push"));
				}
			} else {
				CorporativoLogger.LOG.error(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.push.informacion.no.valida"), userId, sysId);
			}
			
		} catch (CorporativoException e) {
			CorporativoLogger.LOG.error("Error en el metodo procesarEnvioMensajePush: ", e);
			throw new CorporativoException(e.getCodigoError(),
					e.getDescripcionError());
		} catch(Exception e){
			CorporativoLogger.LOG.error(" Error en el metodo procesarEnvioMensajePush: ", e);
			throw new CorporativoException(
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push"),
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push"));
		}
	}
	
	/* (non-Javadoc)
	 * @see ec.com.smx.corpv2.gestor.IDispositivosMovilesGestor#procesoNotificacionesPush(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void procesoNotificacionesPush(String numeroDocumento, String mensaje, String sysId) throws CorporativoException{
		try {
			
			// Devices are reached through the person, employee and user chain by document number,
			// and only the first employee's user is used.
			PersonaDTO personaDTO = obtenerIdMesssagePush(numeroDocumento, sysId);
			// A null person or an empty device list ends quietly: nothing is sent, nothing is
			// logged and no exception is thrown.
			if(personaDTO != null && !CollectionUtils.isEmpty(personaDTO.getFuncionarios().iterator().next().getUsuarioDTO().getUserDeviceDtoLst())){
					int cont = 0;
					 for (UserDeviceDto userDeviceDto : personaDTO.getFuncionarios().iterator().next().getUsuarioDTO().getUserDeviceDtoLst()) {
						 try {
							SystemDeviceVO systemDeviceVO = new SystemDeviceVO();
							systemDeviceVO.setMensajePush(mensaje);
							systemDeviceVO.setSystemDeviceDTO(userDeviceDto.getSystemDeviceDTOLst().iterator().next());
							systemDeviceVO.setTipoTecnologia(userDeviceDto.getCodeCatalogValue());
							envioMensajePush(systemDeviceVO);
							cont++;
						} catch (CorporativoException e) {
							CorporativoLogger.LOG.error(" Error en el metodo procesarEnvioMensajePush: ", e);
						}
					}
					
					if(cont == 0)
						throw new CorporativoException(
								CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push"),
								CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push"));
			}
			
		} catch (CorporativoException e) {
			CorporativoLogger.LOG.error("Error en el metodo procesarEnvioMensajePush: ", e);
			throw new CorporativoException(e.getCodigoError(),
					e.getDescripcionError());
		} catch(Exception e){
			CorporativoLogger.LOG.error(" Error en el metodo procesarEnvioMensajePush: ", e);
			throw new CorporativoException(
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push"),
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push"));
		}
	}
	
	/* (non-Javadoc)
	 * @see ec.com.smx.corpv2.gestor.IDispositivosMovilesGestor#ejecutarWSMensajesPush(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void ejecutarWSMensajesPush(String userId, String sysId, String mensaje) throws CorporativoException{
		 try {  
			CorporativoLogger.LOG.info("...Inicio ejecutarWSMensajesPush...");
			 
			// The target address is kept as the name of a catalogue value identified by the
			// web-service address type and the push address code; without that row the call fails
			// before any connection is opened.
			CatalogoValorDTO catalogoValorDTO = new CatalogoValorDTO();
			catalogoValorDTO.getId().setCodigoCatalogoTipo(TiposCatalogoConstantes.TIPO_DIRECCIONES_SERVICIOS_WEB);
			catalogoValorDTO.getId().setCodigoCatalogoValor(CorporativoConstantes.CODIGO_WS_DIRECCION_MENSAJES_PUSH);
			catalogoValorDTO = (CatalogoValorDTO) dataGestor.findUnique(catalogoValorDTO);
			
			if(catalogoValorDTO == null){
				CorporativoLogger.LOG.error(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push.error.direccion"));
				throw new CorporativoException(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push.error.direccion"),
						CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push.error.direccion"));
			}
					
			// A malformed address raises MalformedURLException, which is reported with the same
			// fixed message as every other failure here.
			URL url = new URL(catalogoValorDTO.getNombreCatalogoValor());
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json");  
			// The body is a flat JSON object with the keys userId, mensajePush and sysId.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userId", userId);
			jsonObject.put("mensajePush", mensaje);
			jsonObject.put("sysId", sysId);
	        String input = jsonObject.toJSONString();  
	        OutputStream os = null;
	        BufferedReader br = null;
	        try {
	        os = conn.getOutputStream();  
	        // getBytes uses the platform default charset, so the encoding of non-ASCII text in the
	        // message depends on the server's default.
	        os.write(input.getBytes());  
	        os.flush(); 
	        // getInputStream completes the request and throws IOException on an error status; the
	        // response body is only logged line by line.
	        br = new BufferedReader(new InputStreamReader((conn.getInputStream())));  
	        CorporativoLogger.LOG.info("Output from Server ....");  
	        String output;  
	        while ((output = br.readLine()) != null) {  
	        	CorporativoLogger.LOG.info(output);  
	        }  
	        } finally {
	        	// The finally block closes reader and stream through cerrar, which skips nulls and
	        	// logs close failures, then disconnects, so a failed write still releases the
	        	// connection.
	        	cerrar(br);
	        	cerrar(os);
	        	conn.disconnect();
	        }
	        
	        CorporativoLogger.LOG.info("...Fin ejecutarWSMensajesPush...");
		} catch (MalformedURLException e) {
			CorporativoLogger.LOG.error("Error en el metodo ejecutarWSMensajesPush", e);
			throw new CorporativoException("Error en el metodo ejecutarWSMensajesPush");
		} catch (IOException e) {
			CorporativoLogger.LOG.error("Error en el metodo ejecutarWSMensajesPush", e);
			throw new CorporativoException("Error en el metodo ejecutarWSMensajesPush");
		} catch (Exception e) {
			CorporativoLogger.LOG.error("Error en el metodo ejecutarWSMensajesPush", e);
			throw new CorporativoException("Error en el metodo ejecutarWSMensajesPush");
		}
	}
	
	/**
	 * Consultar Api Key 
	 * @param sysID
	 * @return
	 * @throws CorporativoException
	 */
	public Collection<InformationSystemDTO> consultarApiKey(String sysID) throws CorporativoException {
		try{
			// The IN list holds the content-type codes of the API key and master secret, both read
			// from MessagePush; envioMensajePush separates them again by the same codes.
			Collection<String> codigosUrbanAirShip = new ArrayList<String>();
			codigosUrbanAirShip.add(MessagePush.getInstancia().getString("ec.com.smx.message.push.urbanAirship.apiKey"));
			codigosUrbanAirShip.add(MessagePush.getInstancia().getString("ec.com.smx.message.push.urbanAirship.apiMasterSecret"));
			
			InformationSystemDTO informationSystemDTO = new InformationSystemDTO(); 
			informationSystemDTO.setSysId(sysID);
			// Limits the search to the content-type catalogue so the two codes are matched within
			// that catalogue type.
			informationSystemDTO.setContentTypeTIC(CatalogTypeConstant.TIPO_CONTENIDO);
			informationSystemDTO.addCriteriaSearchParameter("contentType", ComparatorTypeEnum.IN_COMPARATOR, new Collection[]{codigosUrbanAirShip});
						
			// The result can hold zero, one or two rows; callers treat an empty result as missing
			// credentials.
			return dataGestor.findObjects(informationSystemDTO);
		}catch (CorporativoException e) {
			CorporativoLogger.LOG.error("Error al obtener InfoSys",e);
			throw new CorporativoException("Error al obtener InfoSys");
		}
		catch (Exception e) {
			CorporativoLogger.LOG.error("Error al obtener InfoSys",e);
			throw new CorporativoException("Error al obtener InfoSys");
		}
	}
	
	/**
	 * Consular Token de autorizacion para pushWoosh
	 * @param sysId
	 * @return
	 * @throws CorporativoException
	 */
	public Collection<InformationSystemDTO> consultarTokenAuth(String sysId) throws CorporativoException{
		try{
			// Same query as consultarApiKey, using the application code and authorization codes
			// needed by the PushWoosh requests.
			Collection<String> codigosPushWoosh = new ArrayList<String>();
			codigosPushWoosh.add(MessagePush.getInstancia().getString("ec.com.smx.message.pushwoosh.application.code"));
			codigosPushWoosh.add(MessagePush.getInstancia().getString("ec.com.smx.message.pushwoosh.authorization"));
			
			InformationSystemDTO informationSystemDTO = new InformationSystemDTO();
			informationSystemDTO.setSysId(sysId);
			informationSystemDTO.setContentTypeTIC(CatalogTypeConstant.TIPO_CONTENIDO);
			informationSystemDTO.addCriteriaSearchParameter("contentType", ComparatorTypeEnum.IN_COMPARATOR, new Collection[]{codigosPushWoosh});
			
			return dataGestor.findObjects(informationSystemDTO);
		}catch (CorporativoException e) {
			CorporativoLogger.LOG.error("Error al obtener el token de autorizacion de pushwoosh",e);
			throw new CorporativoException("Error al obtener el token de autorizacion de pushwoosh");
		}
		catch (Exception e) {
			CorporativoLogger.LOG.error("Error al obtener el token de autorizacion de pushwoosh",e);
			throw new CorporativoException("Error al obtener el token de autorizacion de pushwoosh");
		}
	}
	
	/* (non-Javadoc)
	 * @see ec.com.smx.corpv2.gestor.IDispositivosMovilesGestor#guardarBitacoraError(ec.com.smx.frameworkv2.security.dto.BitacoraErrorSystemDeviceDTO,
	 *  java.lang.String, java.lang.String)
	 */
	@Override
	public void guardarBitacoraError(BitacoraErrorSystemDeviceDTO bitacoraErrorSystemDeviceDTO, String deviceUniqueIdentifier, String numeroDocumento)throws CorporativoException{
		try {
			// Without a document number the entry is saved without linking any device.
			if(StringUtils.isNotEmpty(numeroDocumento)){
				// Criteria chain: an active person with the document number, an active employee,
				// and an active user-device with the given unique identifier.
				PersonaDTO personaDTO = new PersonaDTO();
				personaDTO.setNumeroDocumento(numeroDocumento);
				personaDTO.setEstadoPersona(CorporativoConstantes.ESTADO_ACTIVO);
				FuncionarioDTO funcionarioDTO = new FuncionarioDTO();
				funcionarioDTO.setEstadoFuncionario(CorporativoConstantes.ESTADO_ACTIVO);
				UserDto userDto = new UserDto();
				UserDeviceDto userDeviceDto = new UserDeviceDto();
				userDeviceDto.setDeviceUniqueIdentifier(deviceUniqueIdentifier);
				userDeviceDto.setStatus(CorporativoConstantes.ESTADO_ACTIVO);
				userDto.setUserDeviceDtoLst(new ArrayList<UserDeviceDto>());
				userDto.getUserDeviceDtoLst().add(userDeviceDto);
				funcionarioDTO.setUsuarioDTO(userDto);
				personaDTO.setFuncionarios(new ArrayList<FuncionarioDTO>());
				personaDTO.getFuncionarios().add(funcionarioDTO);
	
				Collection<PersonaDTO> personaCol = dataGestor.findObjects(personaDTO);
				
				if(CollectionUtils.isNotEmpty(personaCol)){
					// With several matches only the first person's first employee's first device
					// is taken, and its id links the log entry to that device.
					personaDTO = (PersonaDTO) personaCol.toArray()[0];
					userDeviceDto = (UserDeviceDto) (UserDeviceDto) ((FuncionarioDTO) personaDTO.getFuncionarios().toArray()[0]).getUsuarioDTO().getUserDeviceDtoLst().toArray()[0];
			
					bitacoraErrorSystemDeviceDTO.setUserDeviceId(userDeviceDto.getId().getUserDeviceId());
				}
			}
			// createOrUpdate runs in both cases, so the entry is saved even when no device was
			// found.
			dataGestor.createOrUpdate(bitacoraErrorSystemDeviceDTO);
			CorporativoLogger.LOG.info("Exito al guardar el error en la bitacora asociado al numero de documento {}", numeroDocumento);
		} catch (CorporativoException e) {
			CorporativoLogger.LOG.error("Error al guardar el error en la bitacora", e);
			throw new CorporativoException("Error al guardar el error en la bitacora");
		}
		catch (Exception e) {
			CorporativoLogger.LOG.error("Error al guardar el error en la bitacora", e);
			throw new CorporativoException("Error al guardar el error en la bitacora");
		}
	}
	
	/* (non-Javadoc)
	 * @see ec.com.smx.corpv2.gestor.IDispositivosMovilesGestor#registrarHistorialEnvioMensajePush(java.lang.Long, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void registrarHistorialEnvioMensajePush(
			Long userId, String mensaje, String sysId, String usuario)
			throws CorporativoException {
	}

	/**
	 * Closes quietly: null is skipped and an IOException on close is logged instead of thrown, so
	 * one failing close does not stop the next one in a finally block.
	 */
	private static void cerrar(Closeable recurso) {
		if (recurso != null) {
			try {
				recurso.close();
			} catch (IOException e) {
				CorporativoLogger.LOG.error("Error al cerrar recurso", e);
			}
		}
	}

	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}

	public void setSecurityGestor(ISecurityGestor securityGestor) {
		this.securityGestor = securityGestor;
	}
	
	/* (non-Javadoc)
	 * @see ec.com.smx.corpv2.gestor.IDispositivosMovilesGestor#envioMensajePush(java.util.Collection, java.lang.String)
	 */
	@Override
	public void envioMensajePush(Collection<SystemDeviceVO> listSystemDeviceVO, String sysId) throws CorporativoException {
		// All devices share one sysId given by the caller, so credentials are queried once for the
		// whole batch rather than per device.
		if ( sysId != null && !sysId.isEmpty() ) {
			if (listSystemDeviceVO != null && !listSystemDeviceVO.isEmpty()) {
				try {
					CorporativoLogger.LOG.info("Inicio envioMensajePush Corporativo");
					
					Collection<InformationSystemDTO> informationSystemCol = this.consultarApiKey(sysId);
					
					if(CollectionUtils.isEmpty(informationSystemCol)){
						throw new CorporativoException(MessagePush.getInstancia().getString("ec.com.smx.mensaje.push.api.requeridos"));
					}
					
					InformationSystemDTO informationSystem = (InformationSystemDTO) CollectionUtils.find(informationSystemCol, 
							new BeanPropertyValueEqualsPredicate("contentType", MessagePush.getInstancia().getString("ec.com.smx.message.push.urbanAirship.apiKey")));
					
					String apiKey = informationSystem.getContent();
					
					informationSystem = (InformationSystemDTO) CollectionUtils.find(informationSystemCol,
							new BeanPropertyValueEqualsPredicate("contentType", MessagePush.getInstancia().getString("ec.com.smx.message.push.urbanAirship.apiMasterSecret")));
					
					String apiMasterSecret = informationSystem.getContent();
					
					// Splits the batch by technology and sends at most one push per technology.
					this.envioMensajeApiPush(listSystemDeviceVO, apiKey, apiMasterSecret);
					
					// The first element decides the follow-up: when its extra flag is set and its
					// extra map contains the notification key from CorporativoMensajes, the whole
					// list is also sent through envioMensajePushWooshApi.
					if(listSystemDeviceVO.iterator().next().getEnviarExtra() &&
							listSystemDeviceVO.iterator().next().getMensajeExtra().containsKey(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.push.notificacion"))){
						// Failures on that second channel are only logged, so the outcome of the
						// first send stands.
						try{
							this.envioMensajePushWooshApi(listSystemDeviceVO, sysId);
						}catch(CorporativoException e){
							CorporativoLogger.LOG.error("Error al enviar mensaje pushWoosh", e);
						}
						catch(IOException ex){
							CorporativoLogger.LOG.error("Error al enviar mensaje pushWoosh", ex);
						}
					}
					listSystemDeviceVO = null;
					CorporativoLogger.LOG.info("Fin envioMensajePush - Corporativo");
				} catch (IllegalStateException e) {
					CorporativoLogger.LOG.error("Error en envioMensajePush - Corporativo {}", e);
					throw new CorporativoException(
							CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push"),
							CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push"));
				} catch (NotFoundException e) {
					CorporativoLogger.LOG.error("Error en envioMensajePush - Corporativo {}", e);
					throw new CorporativoException(
							CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push"),
							CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push"));
				} catch (Exception e) {
					CorporativoLogger.LOG.error("Error en envioMensajePush - Corporativo {}", e);
					throw new CorporativoException(
							CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push"),
							CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push"));
				}
			} else {
				throw new CorporativoException("listSystemDeviceVO requerido");
			}
		} else {
			throw new CorporativoException("sysId es requerido");
		}
	}
	
	/**
	 * Groups devices by tipoTecnologia with exact, case-sensitive equality, unlike the
	 * single-device path which ignores case, builds one Push per group and sends each group in its
	 * own try, so one group failing does not stop the others.
	 */
	private void envioMensajeApiPush(Collection<SystemDeviceVO> listSystemDeviceVO, String apiKey, String apiMasterSecret){
		
		try{
			
			UrbanAirshipClient client = new UrbanAirshipClient(apiKey, apiMasterSecret);
			
			EqualPredicate predicateIOS = new EqualPredicate( FrameworkConstants.DISPOSITIVO_TECNOLOGIA_IOS );
			BeanPredicate beanPredicate = new BeanPredicate( "tipoTecnologia", predicateIOS );
			// A device whose technology matches none of the three constants falls in no group and
			// is never sent.
			Collection<SystemDeviceVO> systemDeviceIOS = CollectionUtils.select( listSystemDeviceVO, beanPredicate );
			
			EqualPredicate predicateAndroid = new EqualPredicate( FrameworkConstants.DISPOSITIVO_TECNOLOGIA_ANDROID );
			BeanPredicate beanPredicateAndroid = new BeanPredicate( "tipoTecnologia", predicateAndroid );
			Collection<SystemDeviceVO> systemDeviceAndroid = CollectionUtils.select( listSystemDeviceVO, beanPredicateAndroid );
			
			EqualPredicate predicateBB= new EqualPredicate( FrameworkConstants.DISPOSITIVO_TECNOLOGIA_BLACKBERRY );
			BeanPredicate beanPredicateBB = new BeanPredicate( "tipoTecnologia", predicateBB );
			Collection<SystemDeviceVO> systemDeviceBB = CollectionUtils.select( listSystemDeviceVO, beanPredicateBB );
			
			// Each builder registers every token of its group first, so these calls contact the
			// provider once per device before any push is sent.
			Push pushIOS = pushIOS( client, systemDeviceIOS );
			
			Push pushAndroid = pushAndroid( client, systemDeviceAndroid );
				
			Push pushBB = pushBB( client, systemDeviceBB );
			
			Gson gson = GsonFactory.create();
			String json;
			
			// A group is sent only if at least one token passed registration; the builders return
			// a non-null Push even when no token survived.
			if( pushAndroid != null && pushAndroid.getApids() != null && !pushAndroid.getApids().isEmpty() ){
				try {
					json = gson.toJson(pushAndroid);
					CorporativoLogger.LOG.info("Enviando mensajes Android: {}", json);
					client.sendPushNotifications(pushAndroid);
				}catch (Exception e) {
					CorporativoLogger.LOG.error("Error al enviar notificacion push Android",e);
				}
			}
				
			if( pushBB != null && pushBB.getDevicePins() != null && !pushBB.getDevicePins().isEmpty() ){
				try {
					json = gson.toJson(pushBB);
					CorporativoLogger.LOG.info("Enviando mensajes BB: {}", json);
					client.sendPushNotifications(pushBB);
				}catch (Exception e) {
					CorporativoLogger.LOG.error("Error al enviar notificacion push BB",e);
				}
			}
			
			if( pushIOS != null && pushIOS.getDeviceTokens() != null && !pushIOS.getDeviceTokens().isEmpty() ) {
				try{
					json = gson.toJson(pushIOS);
		    		CorporativoLogger.LOG.info("Enviando mensajes IOS: {}", json);
					client.sendPushNotifications(pushIOS);
				}catch (Exception e) {
					CorporativoLogger.LOG.error("Error al enviar notificacion push IOS",e);
				}
			}
		} catch (IllegalStateException e) {
			CorporativoLogger.LOG.error("Error en Web service - envioMensajeApiPush {}", e);
			throw new CorporativoException(
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push"),
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push"));
		} catch (NotFoundException e) {
			CorporativoLogger.LOG.error("Error en Web service - envioMensajeApiPush {}", e);
			throw new CorporativoException(
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push"),
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push"));
		} catch (Exception e) {
			CorporativoLogger.LOG.error("Error en Web service - envioMensajeApiPush {}", e);
			throw new CorporativoException(
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push"),
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push"));
		}
	}
	
	/**
	 * Builds one iOS Push for all given devices; the payload, extra map or alert body, comes from
	 * the first device only, so every device receives the first one's message.
	 */
	private Push pushIOS( UrbanAirshipClient client, Collection<SystemDeviceVO> systemDeviceIOS ){
		
		Push pushIOS =new Push();
		
		if( systemDeviceIOS != null && !systemDeviceIOS.isEmpty() ){

				APS aps = new APS();
				APS.Extra extra = new APS.Extra();
				APS.Alert alert = new APS.Alert();
				
				SystemDeviceVO deviceVO = systemDeviceIOS.iterator().next();
				
				if(deviceVO.getEnviarExtra()){
					extra.setExtra(deviceVO.getMensajeExtra());
					aps.setExtra(extra);
				}else{
					alert.setBody(deviceVO.getMensajePush());
					aps.setAlert(alert);
				}

			// Set per device: TRUE after a normal register, FALSE after any exception, so each
			// token is judged only on its own registration.
			Boolean idPushIsValid = Boolean.FALSE;
			
			for (SystemDeviceVO systemDeviceVO : systemDeviceIOS) {
				Device device = new Device();
				try{
					String token = systemDeviceVO.getSystemDeviceDTO().getIdPushMessage();
					device.setiOSDeviceToken(token);
					client.register(device);
					idPushIsValid = Boolean.TRUE;
				}catch (Exception e) {
					idPushIsValid = Boolean.FALSE;
					CorporativoLogger.LOG.error("IOS: El idPushMessage es invalido: {}", device.getIdentifier());
				}
				
				if(idPushIsValid){
					// setAps is repeated with the same object for every valid token; with no valid
					// token the Push keeps neither APS nor tokens and the sender skips it.
					pushIOS.addDeviceToken(device.getiOSDeviceToken());
					pushIOS.setAps(aps);
				}
			}
		}
		return pushIOS;
	}
	
	/**
	 * Same pattern as pushIOS for Android: the payload comes from the first device, tokens are
	 * kept only when register succeeds, and the list is set even when empty.
	 */
	private Push pushAndroid( UrbanAirshipClient client, Collection<SystemDeviceVO> systemDeviceAndroid ){
		
		Push pushAndroid = new Push();

		if( systemDeviceAndroid != null && !systemDeviceAndroid.isEmpty() ){

				Android android = new Android();
				SystemDeviceVO deviceVO = systemDeviceAndroid.iterator().next();

				if(deviceVO.getEnviarExtra()){
					android.setExtra(deviceVO.getMensajeExtra());
				}else{
					android.setAlert(deviceVO.getMensajePush());
				}

				Boolean idPushIsValid = Boolean.FALSE;
				List<String> tokensAndroid = new ArrayList<String>();
				
				for (SystemDeviceVO systemDeviceVO : systemDeviceAndroid) {
					Device device = new Device();
					// The token is read before the try so that it can be added to the list after a
					// successful register.
					String token = systemDeviceVO.getSystemDeviceDTO().getIdPushMessage();
					try{
						device.setAndroidAPID(token);
						client.register(device);
						idPushIsValid = Boolean.TRUE;
					}catch (Exception e) {
						idPushIsValid = Boolean.FALSE;
						CorporativoLogger.LOG.error("Android: El idPushMessage es invalido: {}", device.getIdentifier());
					}
					
					if(idPushIsValid){
						tokensAndroid.add(token);
					}
				}

				pushAndroid.setAndroid(android);
				pushAndroid.setApids(tokensAndroid);
				
		}
		
		return pushAndroid;
	}
	
	/**
	 * BlackBerry builder: the body is always the first device's plain message as text/plain
	 * whatever the extra flag, and pins are kept only when register succeeds.
	 */
	private Push pushBB( UrbanAirshipClient client, Collection<SystemDeviceVO> systemDeviceBB ){

		Push pushBlackberry = new Push();

		if( systemDeviceBB != null && !systemDeviceBB.isEmpty() ){

				Blackberry blackberry = new Blackberry();
	
				SystemDeviceVO deviceVO = systemDeviceBB.iterator().next();
	
				if(deviceVO.getEnviarExtra()){
					blackberry.setContentType("text/plain");
					blackberry.setBody(deviceVO.getMensajePush());
				}else{
					blackberry.setContentType("text/plain");
					blackberry.setBody(deviceVO.getMensajePush());
				}

			Boolean idPushIsValid = Boolean.FALSE;
			List<String> tokensBlackberry = new ArrayList<String>();
			
			for (SystemDeviceVO systemDeviceVO : systemDeviceBB) {
				Device device = new Device();
				String token = systemDeviceVO.getSystemDeviceDTO().getIdPushMessage();
				try{
					device.setBlackberryDevicePin(token);
					client.register(device);
					idPushIsValid = Boolean.TRUE;
				}catch (Exception e) {
					idPushIsValid = Boolean.FALSE;
					CorporativoLogger.LOG.error("BB: El idPushMessage es invalido: {}", device.getIdentifier());
				}
				
				if(idPushIsValid){
					tokensBlackberry.add(token);
				}
			}

			pushBlackberry.setBlackberry(blackberry);
			pushBlackberry.setDevicePins(tokensBlackberry);
		}
		
		return pushBlackberry;
	}
	
	
	/* (non-Javadoc)
	 * @see ec.com.smx.corpv2.gestor.IDispositivosMovilesGestor#envioMensajePushWooshApi(java.util.Collection, java.lang.String)
	 */
	@Override
	public void envioMensajePushWooshApi(Collection<SystemDeviceVO> listSystemDeviceVO, String sysId)throws IOException, CorporativoException{
		CorporativoLogger.LOG.info("Inicio envioMensajePushWooshApi");
		if ( sysId != null && !sysId.isEmpty() ) {
			if (listSystemDeviceVO != null && !listSystemDeviceVO.isEmpty()) {
				try{
					// Application code and authorization are looked up for sysId; an empty result
					// throws the required-data message, which the catch below wraps again.
					Collection<InformationSystemDTO> informationSystemCol  = consultarTokenAuth(sysId);
					
					if(CollectionUtils.isEmpty(informationSystemCol)){
						throw new CorporativoException(MessagePush.getInstancia().getString("ec.com.smx.mensaje.push.woosh.requeridos"));
					}
					InformationSystemDTO informationSystem = (InformationSystemDTO) CollectionUtils.find(informationSystemCol, 
							new BeanPropertyValueEqualsPredicate("contentType", MessagePush.getInstancia().getString("ec.com.smx.message.pushwoosh.application.code")));
					String applicationCode = informationSystem.getContent();
					informationSystem = (InformationSystemDTO) CollectionUtils.find(informationSystemCol, 
							new BeanPropertyValueEqualsPredicate("contentType", MessagePush.getInstancia().getString("ec.com.smx.message.pushwoosh.authorization")));
					String tokenAuthorization = informationSystem.getContent();
					
					// One notification per device goes into a single request, so the whole batch
					// is one call to the client.
					PushWooshClient push = new PushWooshClient();
					Collection<Notification> notificaciones = new ArrayList<Notification>();
					
					for (SystemDeviceVO systemDeviceVO : listSystemDeviceVO) {
						Data data = new Data();
						// Several fields depend on whether sysId equals the
						// asistente.compras.movil system code from CorporativoMensajes; each of
						// these comparisons ignores case.
						if(StringUtils.equalsIgnoreCase(sysId, CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.sistema.asistente.compras.movil"))){
							// For that system the data is the extra map when the flag is set,
							// otherwise a map with the single entry mensaje holding the push text.
							if(systemDeviceVO.getEnviarExtra()){
								data.setData(systemDeviceVO.getMensajeExtra());
							}else{
								Map<String, String> mensaje = new HashMap<String, String>();
								mensaje.put("mensaje", systemDeviceVO.getMensajePush());
								data.setData(mensaje);
							}
						}
						
						IosRootParams iosRootParams = new IosRootParams();
						if(StringUtils.equalsIgnoreCase(sysId, CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.sistema.asistente.compras.movil"))){
							Aps aps = new Aps();
							// For that system the iOS root params carry content-available "1", and
							// an extra-flagged message also gets its sound set to an empty string.
							aps.setContentAavailable("1");
							if(systemDeviceVO.getEnviarExtra()){
								aps.setSound("");
							}
							iosRootParams.setAps(aps);
						}
						Notification notification = new Notification();
						if(StringUtils.equalsIgnoreCase(sysId, CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.sistema.asistente.compras.movil"))){
							notification.setIosRootParams(iosRootParams);
						}
						// Visible content is set only for plain messages: a fixed text for the
						// asistente.compras.movil system and the push text for every other system;
						// extra-flagged notifications carry no content.
						if(!systemDeviceVO.getEnviarExtra()){
							if(StringUtils.equalsIgnoreCase(sysId, CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.sistema.asistente.compras.movil"))){
								notification.setContent("Ahorro supermaxi");
							}else{
								notification.setContent(systemDeviceVO.getMensajePush());
							}
						}
						
						notification.setSendDate("now");
										
						// Other systems attach data only when an extra map is present, whether or
						// not the extra flag is set.
						if(StringUtils.equalsIgnoreCase(sysId, CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.sistema.asistente.compras.movil"))){
							notification.setData(data);
						}else{
							if(systemDeviceVO.getMensajeExtra() != null){
								data.setData(systemDeviceVO.getMensajeExtra());
								notification.setData(data);
							}
						}
									
						// A VO without a relation or with an empty push id yields a notification
						// with no devices list; otherwise the trimmed push id is its only target.
						if(systemDeviceVO.getSystemDeviceDTO() != null && StringUtils.isNotEmpty(systemDeviceVO.getSystemDeviceDTO().getIdPushMessage())){
							notification.setDevices(new ArrayList<String>());
							notification.getDevices().add(systemDeviceVO.getSystemDeviceDTO().getIdPushMessage().trim());
						}
						notificaciones.add(notification);
					}
					Request request = new Request();
					request.setApplication(applicationCode);
					request.setAuth(tokenAuthorization);
					request.setNotifications(notificaciones);
					
					CreateMessage createMessage = new CreateMessage();
					createMessage.setRequest(request);
					push.sendPushNotification(createMessage);
					
				}catch(Exception e){
					// Every exception in the block, including the client's and the
					// missing-credentials one, is wrapped into a CorporativoException that keeps
					// the original as cause.
					CorporativoLogger.LOG.info("Error al enviar el mensaje push woosh", e);
					throw new CorporativoException("Error al enviar el mensaje push woosh", e);
				}
				CorporativoLogger.LOG.info("Fin envioMensajePushWooshApi");
			} else {
				throw new CorporativoException("listSystemDeviceVO requerido");	
			}
		}else {
			throw new CorporativoException("sysId es requerido");
		}
	}
	
	/* (non-Javadoc)
	 * @see ec.com.smx.corpv2.gestor.IDispositivosMovilesGestor#envioMensajePushWoosh(ec.com.smx.frameworkv2.vo.SystemDeviceVO, java.lang.String)
	 */
	@Override
	public void envioMensajePushWoosh(SystemDeviceVO systemDeviceVO, String sysId) throws CorporativoException, IOException{
		// Single-device variant that always shapes the notification the way
		// envioMensajePushWooshApi does for the asistente.compras.movil system, whatever sysId is:
		// a mensaje map or extra map as data, content-available "1" and the fixed content for
		// plain messages, but no sound.
		CorporativoLogger.LOG.info("Inicio envioMensajePushWoosh");
		if ( sysId != null && !sysId.isEmpty() ) {
			if (systemDeviceVO != null){
				try{
					Collection<InformationSystemDTO> informationSystemCol  = consultarTokenAuth(sysId);
					if(CollectionUtils.isEmpty(informationSystemCol)){
						throw new CorporativoException(MessagePush.getInstancia().getString("ec.com.smx.mensaje.push.woosh.requeridos"));
					}
					InformationSystemDTO informationSystem = (InformationSystemDTO) CollectionUtils.find(informationSystemCol, 
							new BeanPropertyValueEqualsPredicate("contentType", MessagePush.getInstancia().getString("ec.com.smx.message.pushwoosh.application.code")));
					String applicationCode = informationSystem.getContent();
					informationSystem = (InformationSystemDTO) CollectionUtils.find(informationSystemCol, 
							new BeanPropertyValueEqualsPredicate("contentType", MessagePush.getInstancia().getString("ec.com.smx.message.pushwoosh.authorization")));
					String tokenAuthorization = informationSystem.getContent();
					PushWooshClient push = new PushWooshClient();
					Collection<Notification> notificaciones = new ArrayList<Notification>();
					Data data = new Data();
					if(systemDeviceVO.getEnviarExtra()){
						data.setData(systemDeviceVO.getMensajeExtra());
					}else{
						Map<String, String> mensaje = new HashMap<String, String>();
						mensaje.put("mensaje", systemDeviceVO.getMensajePush());
						data.setData(mensaje);
					}
					Aps aps = new Aps();
					aps.setContentAavailable("1");
					IosRootParams iosRootParams = new IosRootParams();
					iosRootParams.setAps(aps);
					Notification notification = new Notification();
					notification.setIosRootParams(iosRootParams);
					if(!systemDeviceVO.getEnviarExtra()){
						notification.setContent("Ahorro supermaxi");
					}
					notification.setSendDate("now");
					notification.setData(data);
					// trim() is applied only for the emptiness test, so the push id must be
					// non-null, and the untrimmed value is what gets sent.
					if(StringUtils.isNotEmpty(systemDeviceVO.getSystemDeviceDTO().getIdPushMessage().trim())){
						notification.setDevices(new ArrayList<String>());
						notification.getDevices().add(systemDeviceVO.getSystemDeviceDTO().getIdPushMessage());
					}
					notificaciones.add(notification);
					Request request = new Request();
					request.setApplication(applicationCode);
					request.setAuth(tokenAuthorization);
					request.setNotifications(notificaciones);
					CreateMessage createMessage = new CreateMessage();
					createMessage.setRequest(request);
					push.sendPushNotification(createMessage);
				}catch(Exception e){
					CorporativoLogger.LOG.info("Error al enviar el mensaje push woosh", e);
					throw new CorporativoException("Error al enviar el mensaje push woosh", e);
				}
				CorporativoLogger.LOG.info("Fin envioMensajePushWoosh");
			} else {
				throw new CorporativoException("listSystemDeviceVO requerido");	
			}
		}else {
			throw new CorporativoException("sysId es requerido");
		}
	}

	/* (non-Javadoc)
	 * @see ec.com.smx.corpv2.gestor.IDispositivosMovilesGestor#obtenerIdMesssagePush(java.lang.String, java.lang.String, java.util.Set)
	 */
	@Override
	public Collection<Object> obtenerIdMesssagePush(String numeroDocumento,
			String sysId, Set<String> listDeviceUniqueIdentifier)
			throws CorporativoException {
		// Pass-through to the DAO with no validation of the arguments.
		return systemDeviceDAO.obtenerIdMesssagePush( numeroDocumento, sysId, listDeviceUniqueIdentifier );
	}

	/* (non-Javadoc)
	 * @see ec.com.smx.corpv2.gestor.IDispositivosMovilesGestor#obtenerIdMesssagePushPaged(java.lang.String, java.util.Set, java.lang.Integer, java.lang.Integer, java.lang.Boolean)
	 */
	@Override
	public SearchResultDTO<Object> obtenerIdMesssagePushPaged(String sysId,
			Set<String> listDeviceUniqueIdentifier, Integer firstResult, Integer maxResults,
			Boolean countAgain) throws CorporativoException {
		// Pass-through to the DAO; paging arguments and countAgain are handed on unchanged.
		return systemDeviceDAO.obtenerIdMesssagePushPaged(sysId, listDeviceUniqueIdentifier, firstResult, maxResults, countAgain);
	}

	public SystemDeviceDAO getSystemDeviceDAO() {
		return systemDeviceDAO;
	}

	public void setSystemDeviceDAO(SystemDeviceDAO systemDeviceDAO) {
		this.systemDeviceDAO = systemDeviceDAO;
	}

	public ISecurityGestor getSecurityGestor() {
		return securityGestor;
	}

	/**
	 * Método para crear o actualizar los datos de un device del usuario
	 * @param userId
	 * @param sysId
	 * @param deviceId
	 * @param idPushMessage
	 * @param catalogType
	 * @param catalogValue
	 * @throws CorporativoException
	 */
	@Override
	public void createOrUpdateDevice(String userId, String sysId,
			String deviceId, String idPushMessage, Integer catalogType, String catalogValue)
					throws CorporativoException {
		// All six values are required and blank strings count as missing; only then is the DAO
		// called, otherwise nothing is written and the call fails.
		if(StringUtils.isNotBlank(userId) && StringUtils.isNotBlank(sysId) && StringUtils.isNotBlank(deviceId)
				&& StringUtils.isNotBlank(idPushMessage) && catalogType != null && StringUtils.isNotBlank(catalogValue))
			systemDeviceDAO.createOrUpdateDevice(userId, sysId, deviceId, idPushMessage, catalogType, catalogValue);
		else
			throw new CorporativoException("parametros invalidos");			
	}

	/* (non-Javadoc)
	 * @see ec.com.smx.corpv2.gestor.IDispositivosMovilesGestor#procesarEnvioMensajesPushWoosh
	 * (java.util.Collection, java.lang.String, java.lang.String, java.util.Map)
	 */
	@Override
	public void procesarEnvioMensajesPushWoosh(Collection<String> idUsuarios, String mensaje, String sysId, Map<String, String> data) throws CorporativoException{
		// Two modes: with no user ids and a sysId other than the asistente.compras.movil code, one
		// VO without a system relation is sent, so its notification has no devices list; otherwise
		// each user's devices are looked up and sent as one batch per user.
		if(CollectionUtils.isEmpty(idUsuarios) && !StringUtils.equalsIgnoreCase(sysId, CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.sistema.asistente.compras.movil"))){
			Collection<SystemDeviceVO> listaSystemDeviceWoosh = new ArrayList<SystemDeviceVO>();
			SystemDeviceVO systemDeviceVO = new SystemDeviceVO();
			systemDeviceVO.setMensajePush(mensaje);
			systemDeviceVO.setMensajeExtra(data);
			listaSystemDeviceWoosh.add(systemDeviceVO);
			try {
				envioMensajePushWooshApi(listaSystemDeviceWoosh, sysId);
			} catch (CorporativoException e) {
				CorporativoLogger.LOG.error("Error en el metodo procesarEnvioMensajePush: ", e);
				throw new CorporativoException(e.getCodigoError(), e.getDescripcionError());
			} catch(Exception e){
				CorporativoLogger.LOG.error(" Error en el metodo procesarEnvioMensajePush: ", e);
				throw new CorporativoException(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push"),
						CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push"));
			}
		}else{
			// With an empty id list and the asistente.compras.movil code this loop has nothing to
			// do, so nothing is sent.
			for (String userId : idUsuarios) {
				try{
					UserDto userDto = new UserDto();
					userDto = obtenerIdMesssagePushByUserId(userId, sysId);
					// A user with no matching data is only logged and skipped.
					if(userDto == null){
						CorporativoLogger.LOG.error(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.push.informacion.no.valida"), userId, sysId);
					}else{
						if(!CollectionUtils.isEmpty(userDto.getUserDeviceDtoLst())){
							Collection<SystemDeviceVO> listaSystemDeviceWoosh = new ArrayList<SystemDeviceVO>();
							// A send failure for one user is logged and the loop moves on to the
							// next user, but an exception from the lookup ends the whole method.
							try {
								for (UserDeviceDto userDeviceDto : userDto.getUserDeviceDtoLst()) {
									SystemDeviceVO systemDeviceVO = new SystemDeviceVO();
									systemDeviceVO.setMensajePush(mensaje);
									systemDeviceVO.setSystemDeviceDTO(userDeviceDto.getSystemDeviceDTOLst().iterator().next());
									systemDeviceVO.setTipoTecnologia(userDeviceDto.getCodeCatalogValue());
									// Every VO of the batch shares the same data map instance.
									systemDeviceVO.setMensajeExtra(data);
									listaSystemDeviceWoosh.add(systemDeviceVO);
								}
								envioMensajePushWooshApi(listaSystemDeviceWoosh, sysId);
							} catch (CorporativoException e) {
								CorporativoLogger.LOG.error(" Error en el metodo procesarEnvioMensajePush: ", e);
							}
						}
					}
				} catch (CorporativoException e){
					CorporativoLogger.LOG.error("Error en el metodo procesarEnvioMensajePush: ", e);
					throw new CorporativoException(e.getCodigoError(), e.getDescripcionError());
				} catch(Exception e){
					CorporativoLogger.LOG.error(" Error en el metodo procesarEnvioMensajePush: ", e);
					throw new CorporativoException(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push"),
						CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push"));
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see ec.com.smx.corpv2.gestor.IDispositivosMovilesGestor#ejecutarWSMensajesPushWoosh
	 * (java.util.Collection, java.lang.String, java.lang.String, java.util.Map)
	 */
	@Override
	public void ejecutarWSMensajesPushWoosh(Collection<String> userId, String sysId, String mensaje, Map<String, String> data) throws CorporativoException{
		 try {  
			CorporativoLogger.LOG.info("...Inicio ejecutarWSMensajesPush...");
			// Same HTTP POST as ejecutarWSMensajesPush, but using the PushWoosh address code, a
			// trimmed address, the id collection under idUsuarios and the data map; the request
			// body is logged before it is sent.
			CatalogoValorDTO catalogoValorDTO = new CatalogoValorDTO();
			catalogoValorDTO.getId().setCodigoCatalogoTipo(TiposCatalogoConstantes.TIPO_DIRECCIONES_SERVICIOS_WEB);
			catalogoValorDTO.getId().setCodigoCatalogoValor(CorporativoConstantes.CODIGO_WS_DIRECCION_MENSAJES_PUSH_WOOSH);
			catalogoValorDTO = (CatalogoValorDTO) dataGestor.findUnique(catalogoValorDTO);
			if(catalogoValorDTO == null){
				CorporativoLogger.LOG.error(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push.error.direccion"));
				throw new CorporativoException(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push.error.direccion"),
						CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push.error.direccion"));
			}
			URL url = new URL(catalogoValorDTO.getNombreCatalogoValor().trim());
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json");
			JSONObject jsonObject2 = new JSONObject();
			jsonObject2.put("idUsuarios", userId);
			jsonObject2.put("mensajePush", mensaje);
			jsonObject2.put("sysId", sysId);
			jsonObject2.put("data", data);
			String input = jsonObject2.toJSONString();
			CorporativoLogger.LOG.info("Json de peticion para pushWoosh {}", input);
	        OutputStream os = null;
	        BufferedReader br = null;
	        try {
	        os = conn.getOutputStream();  
	        os.write(input.getBytes());  
	        os.flush(); 
	        br = new BufferedReader(new InputStreamReader((conn.getInputStream())));  
	        CorporativoLogger.LOG.info("Output from Server ....");  
	        String output;  
	        while ((output = br.readLine()) != null) {  
	        	CorporativoLogger.LOG.info(output);  
	        }  
	        } finally {
	        	cerrar(br);
	        	cerrar(os);
	        	conn.disconnect();
	        }
	        CorporativoLogger.LOG.info("...Fin ejecutarWSMensajesPush...");
		} catch (MalformedURLException e) {
			CorporativoLogger.LOG.error("Error en el metodo ejecutarWSMensajesPush", e);
			throw new CorporativoException("Error en el metodo ejecutarWSMensajesPush");
		} catch (IOException e) {
			CorporativoLogger.LOG.error("Error en el metodo ejecutarWSMensajesPush", e);
			throw new CorporativoException("Error en el metodo ejecutarWSMensajesPush");
		} catch (Exception e) {
			CorporativoLogger.LOG.error("Error en el metodo ejecutarWSMensajesPush", e);
			throw new CorporativoException("Error en el metodo ejecutarWSMensajesPush");
		}
	}
	
	/* (non-Javadoc)
	 * @see ec.com.smx.corpv2.gestor.IDispositivosMovilesGestor#findIdPushMessageByUser(java.util.Collection, java.lang.String, java.lang.String)
	 */
	@Override
	public Collection<String> findIdPushMessageByUser(
			Collection<String> userIds, String sysId, String status)
			throws CorporativoException {
		// Pass-through to the DAO for the users' push ids filtered by system and status.
		return systemDeviceDAO.findIdPushMessageByUser(userIds, sysId, status);
	}

	/* (non-Javadoc)
	 * @see ec.com.smx.corpv2.gestor.IDispositivosMovilesGestor#logoutDeviceById
	 * (java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void logoutDeviceById(String userId, String sysId, String deviceUniqueIdentifier)
			throws CorporativoException {
		// Logout by id goes straight to the DAO, without the request checks that
		// loggoutDispositivoMovil makes.
		systemDeviceDAO.logoutDeviceById(userId, sysId, deviceUniqueIdentifier);
	}

	/* (non-Javadoc)
	 * @see ec.com.smx.corpv2.gestor.IDispositivosMovilesGestor#envioMensajePushWoosh
	 * (java.lang.String, java.lang.String, java.lang.Boolean, java.util.Collection, java.lang.String, java.lang.String, java.lang.Integer)
	 */
	@Override
	public void envioMensajePushWoosh(String mensaje, String sysId,
			Boolean broadcast, Collection<String> numeroDocumentoCol, 
			String tipoTecnologia, String systemVersion, Integer validacionVersionSistema) throws CorporativoException {
		
		// Only mensaje and sysId are checked; an empty message string passes this test.
		if(mensaje == null || sysId == null || sysId.isEmpty())
			throw new CorporativoException("Existen campos requeridos ");
		
		try {
			
			CorporativoLogger.LOG.info("Inicio envioMensajePushWoosh para sysID {}", sysId);
			
			Collection<InformationSystemDTO> informationSystemCol  = consultarTokenAuth(sysId);
			String applicationCode = null;
			String tokenAuthorization = null;
			
			// Missing credentials do not stop the call: application code and authorization stay
			// null and the request is still built and may be sent.
			if(CollectionUtils.isNotEmpty(informationSystemCol)){
				
				InformationSystemDTO informationSystem = null;
					
				informationSystem = (InformationSystemDTO) CollectionUtils.find(informationSystemCol, 
						new BeanPropertyValueEqualsPredicate("contentType", MessagePush.getInstancia().getString("ec.com.smx.message.pushwoosh.application.code")));
				applicationCode = informationSystem.getContent();
				
				informationSystem = (InformationSystemDTO) CollectionUtils.find(informationSystemCol, 
						new BeanPropertyValueEqualsPredicate("contentType", MessagePush.getInstancia().getString("ec.com.smx.message.pushwoosh.authorization")));
				tokenAuthorization = informationSystem.getContent();				
			}
			
			CreateMessage createMessage = new CreateMessage();
			createMessage.setRequest(new Request());
			createMessage.getRequest().setApplication(applicationCode);
			createMessage.getRequest().setAuth(tokenAuthorization);
			createMessage.getRequest().setNotifications(new ArrayList<Notification>());

			Notification notification = new Notification();
			notification.setSendDate("now");
			
			// Exact, case-sensitive match with the asistente.compras.movil code, unlike the
			// ignore-case checks in the other PushWoosh methods; that system gets the fixed
			// content, a mensaje data map, content-available "1" and an empty sound.
			if(sysId.equals( CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.sistema.asistente.compras.movil") )){
				notification.setContent("Ahorro supermaxi");
				
				notification.setData(new Data());
				Map<String, String> objectMensaje = new HashMap<String, String>();
				objectMensaje.put("mensaje", mensaje); 
				notification.getData().setData(objectMensaje);
				
				notification.setIosRootParams(new IosRootParams());
				notification.getIosRootParams().setAps(new Aps());
				notification.getIosRootParams().getAps().setContentAavailable("1");
				notification.getIosRootParams().getAps().setSound("");
			}else{
				notification.setContent(mensaje);
			}
			
			PushWooshClient pushWooshClient = new PushWooshClient();
			
			// Broadcast sends one notification with no device list, limited to platform code "1",
			// "2" or "3" when tipoTecnologia equals the iOS, BlackBerry or Android label from
			// FrameworkMessages; any other technology leaves the platforms unset.
			if(broadcast != null && broadcast){
				if(tipoTecnologia != null && tipoTecnologia.equals(FrameworkMessages.getString("ec.com.smx.framework.tecnologia.dispositivo.ios"))){
					notification.setPlatforms(new ArrayList<String>());
					notification.getPlatforms().add("1");
				}else if(tipoTecnologia != null && tipoTecnologia.equals(FrameworkMessages.getString("ec.com.smx.framework.tecnologia.dispositivo.blackberry"))){
					notification.setPlatforms(new ArrayList<String>());
					notification.getPlatforms().add("2");
				}else if(tipoTecnologia != null && tipoTecnologia.equals(FrameworkMessages.getString("ec.com.smx.framework.tecnologia.dispositivo.android"))){
					notification.setPlatforms(new ArrayList<String>());
					notification.getPlatforms().add("3");
				}
				
				createMessage.getRequest().getNotifications().add(notification);
				pushWooshClient.sendPushNotification(createMessage);
			}else if(CollectionUtils.isNotEmpty(numeroDocumentoCol)){				
				// Targeted mode resolves push ids from the document numbers through the DAO with
				// the technology and version filters; when no id is found nothing is sent and
				// nothing is logged.
				Collection<String> idsPushMessage = systemDeviceDAO.obtenerIdsPushMessage(sysId, numeroDocumentoCol, tipoTecnologia, systemVersion, validacionVersionSistema);
				
				if(CollectionUtils.isNotEmpty(idsPushMessage)){
					notification.setDevices(idsPushMessage);
					
					createMessage.getRequest().getNotifications().add(notification);
					pushWooshClient.sendPushNotification(createMessage);
				}
			}else
				CorporativoLogger.LOG.info("No se enviaron mensajes push");
			
			CorporativoLogger.LOG.info("Fin envioMensajePushWoosh para sysID {}", sysId);
		} catch (IllegalStateException e) {
			// The three catch clauses act alike, logging the original and throwing the generic
			// push error without the cause.
			CorporativoLogger.LOG.error("Error envioMensajePushWoosh: ", e);
			throw new CorporativoException(
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push"),
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push"));
		} catch (NotFoundException e) {
			CorporativoLogger.LOG.error("Error envioMensajePushWoosh:", e);
			throw new CorporativoException(
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push"),
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push"));
		} catch (Exception e) {
			CorporativoLogger.LOG.error("Error envioMensajePushWoosh: ", e);
			throw new CorporativoException(
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.codigo.error.envio.push"),
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.mensaje.error.envio.push"));
		}
	}
}
