/*
 * Declares operations for mobile-device login and logout, push-message lookup and sending, device
 * registration, logout by device, and error logging; every operation declares
 * CorporativoException. Push-id lookups come in single, collection and paged forms. Senders take
 * one device value object, a collection of them, or user identifiers with a message and a system
 * id.
 */
package ec.com.smx.corpv2.servicio;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.framework.security.dto.LoginTokenDto;
import ec.com.smx.frameworkv2.security.dto.BitacoraErrorSystemDeviceDTO;
import ec.com.smx.frameworkv2.security.dto.UserDto;
import ec.com.smx.frameworkv2.vo.SystemDeviceVO;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Servicios de dispositivos moviles: ingreso, registro de dispositivos y mensajes push.
 */
public interface IDispositivosMovilesServicio {

	LoginTokenDto transLoginDispositivoMovil(UserDto user, Integer codigoCompania) throws CorporativoException;

	void transLoggoutDispositivoMovil(UserDto user) throws CorporativoException;

	/**
	 * Returns one PersonaDTO for a document number and system id; the overload further down adds a
	 * set of device identifiers and returns an untyped Collection<Object> instead.
	 */
	PersonaDTO obtenerIdMesssagePush(String numeroDocumento, String sysId) throws CorporativoException;

	/**
	 * Takes one SystemDeviceVO; the overload further down takes a collection of them plus a system
	 * id.
	 */
	void envioMensajePush(SystemDeviceVO systemDeviceVO) throws CorporativoException;

	/**
	 * Argument order is userId, mensaje, sysId; transEjecutarWSMensajesPush below takes userId,
	 * sysId, mensaje, so the two trailing String arguments must not be swapped between calls.
	 */
	void transProcesarEnvioMensajesPush(String userId, String mensaje, String sysId) throws CorporativoException;

	void transProcesoNotificacionesPush(String numeroDocumento, String mensaje,
			String sysId) throws CorporativoException;

	void transEjecutarWSMensajesPush(String userId, String sysId, String mensaje) throws CorporativoException;

	void transGuardarBitacoraError(BitacoraErrorSystemDeviceDTO bitacoraErrorSystemDeviceDTO,
			String deviceUniqueIdentifier, String numeroDocumento) throws CorporativoException;

	/**
	 * Same three leading strings as transProcesarEnvioMensajesPush, followed by appKey and
	 * masterSecret.
	 */
	void transProcesarEnvioMensajesPushUsuarios(String userId, String mensaje, String sysId, String appKey,
			String masterSecret) throws CorporativoException;

	/**
	 * userId is a Long here, while the other operations take it as a String.
	 */
	void transRegistrarHistorialEnvioMensajePush(Long userId, String mensaje, String sysId,
			String usuario) throws CorporativoException;

	void envioMensajePush(Collection<SystemDeviceVO> listSystemDeviceVO, String sysId) throws CorporativoException;

	Collection<Object> obtenerIdMesssagePush(String numeroDocumento, String sysId,
			Set<String> listDeviceUniqueIdentifier) throws CorporativoException;

	/**
	 * firstResult and maxResults page the lookup, countAgain is a Boolean flag, and the rows come
	 * back wrapped in SearchResultDTO<Object>.
	 */
	SearchResultDTO<Object> obtenerIdMesssagePushPaged(String sysId, Set<String> listDeviceUniqueIdentifier,
			Integer firstResult, Integer maxResults, Boolean countAgain) throws CorporativoException;

	void transCreateOrUpdateDevice(String userId, String sysId, String deviceId, String idPushMessage,
			Integer catalogType, String catalogValue) throws CorporativoException;

	void transProcesarEnvioMensajesPushWoosh(Collection<String> idUsuarios, String mensaje, String sysId,
			Map<String, String> data) throws CorporativoException;

	/**
	 * Order is user collection, sysId, mensaje, data, whereas transProcesarEnvioMensajesPushWoosh
	 * above takes mensaje before sysId.
	 */
	void ejecutarWSMensajesPushWoosh(Collection<String> userId, String sysId, String mensaje,
			Map<String, String> data) throws CorporativoException;

	Collection<String> findIdPushMessageByUser(Collection<String> userIds, String sysId,
			String status) throws CorporativoException;

	void transLogoutDeviceById(String userId, String sysId, String deviceUniqueIdentifier) throws CorporativoException;

	/**
	 * Besides message and system id, it takes a Boolean broadcast flag, a collection of document
	 * numbers, technology type, system version and an Integer validacionVersionSistema.
	 */
	void envioMensajePushWoosh(String mensaje, String sysId, Boolean broadcast, Collection<String> numeroDocumentoCol,
			String tipoTecnologia, String systemVersion, Integer validacionVersionSistema) throws CorporativoException;

}
