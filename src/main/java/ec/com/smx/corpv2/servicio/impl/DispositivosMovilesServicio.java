/*
 * Handles mobile-device sessions, push-message sending, device registration and error logging by
 * forwarding each call to one injected IDispositivosMovilesGestor with arguments unchanged. Four
 * methods carry Spring's Async annotation: both envioMensajePush collection variant,
 * transCreateOrUpdateDevice and ejecutarWSMensajesPushWoosh; when async support is enabled and the
 * call goes through a Spring proxy, they run on another thread and the caller returns at once. The
 * gestor reference is the only state and must be set first.
 */
package ec.com.smx.corpv2.servicio.impl;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IDispositivosMovilesGestor;
import ec.com.smx.corpv2.servicio.IDispositivosMovilesServicio;
import ec.com.smx.framework.security.dto.LoginTokenDto;
import ec.com.smx.frameworkv2.security.dto.BitacoraErrorSystemDeviceDTO;
import ec.com.smx.frameworkv2.security.dto.UserDto;
import ec.com.smx.frameworkv2.vo.SystemDeviceVO;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.springframework.scheduling.annotation.Async;

public class DispositivosMovilesServicio implements
        IDispositivosMovilesServicio {

    /**
     * Sole collaborator for every method; no null check is made, so it must be injected before
     * use.
     */
    private IDispositivosMovilesGestor dispositivosMovilesGestor;
    
    /**
     * @see ec.com.smx.corpv2.servicio.IDispositivosMovilesServicio#transLoginDispositivoMovil(ec.com.smx.frameworkv2.security.dto.UserDto, Integer)
     */
    public LoginTokenDto transLoginDispositivoMovil(UserDto user, Integer codigoCompania)
            throws CorporativoException {
        // Returns the gestor's login token for the user and company without changing it.
        return this.dispositivosMovilesGestor.loginDispositivoMovil(user, codigoCompania);
    }
    
    public void setDispositivosMovilesGestor(IDispositivosMovilesGestor dispositivosMovilesGestor) {
        this.dispositivosMovilesGestor = dispositivosMovilesGestor;
    }

    @Override
    public void transLoggoutDispositivoMovil(UserDto user) throws CorporativoException {
        this.dispositivosMovilesGestor.loggoutDispositivoMovil(user);
    }
    
    @Override
    public PersonaDTO obtenerIdMesssagePush(String numeroDocumento, String sysId) throws CorporativoException{
        // Single-device overload returning a PersonaDTO; the three-argument overload further down
        // narrows by a set of device identifiers and returns a collection.
        return this.dispositivosMovilesGestor.obtenerIdMesssagePush(numeroDocumento, sysId);
    }
    
    @Override
    public void envioMensajePush(SystemDeviceVO systemDeviceVO) throws CorporativoException{
        this.dispositivosMovilesGestor.envioMensajePush(systemDeviceVO);
    }
    
    @Override
    public void transProcesarEnvioMensajesPush(String userId, String mensaje, String sysId) throws CorporativoException{
        this.dispositivosMovilesGestor.procesarEnvioMensajesPush(userId, mensaje, sysId);
    }
    
    @Override
    public void transProcesoNotificacionesPush(String numeroDocumento, String mensaje, String sysId) throws CorporativoException{
        this.dispositivosMovilesGestor.procesoNotificacionesPush(numeroDocumento, mensaje, sysId);
    }
    
    @Override
    public void transEjecutarWSMensajesPush(String userId, String sysId, String mensaje) throws CorporativoException{
    	this.dispositivosMovilesGestor.ejecutarWSMensajesPush(userId, sysId, mensaje);
    }
    
    /**
	 * @see ec.com.smx.corpv2.servicio.IDispositivosMovilesServicio#transGuardarBitacoraError(ec.com.smx.frameworkv2.security.dto.BitacoraErrorSystemDeviceDTO,String,java.lang.String)
	 */
	public void transGuardarBitacoraError(BitacoraErrorSystemDeviceDTO bitacoraErrorSystemDeviceDTO, String deviceUniqueIdentifier, String numeroDocumento) throws CorporativoException{
		// Passes the error DTO with the device identifier and document number; any
		// CorporativoException from the gestor reaches the caller.
		this.dispositivosMovilesGestor.guardarBitacoraError(bitacoraErrorSystemDeviceDTO, deviceUniqueIdentifier, numeroDocumento);
	}
	
	@Override
	public void transProcesarEnvioMensajesPushUsuarios(String userId, String mensaje, String sysId, String appKey, String masterSecret) throws CorporativoException{
    	// appKey and masterSecret go straight to the gestor with the message, and nothing is
    	// stored or checked here.
    	this.dispositivosMovilesGestor.procesarEnvioMensajesPushUsuarios(userId, mensaje, sysId, appKey, masterSecret);
	}
	
	@Override
	public void transRegistrarHistorialEnvioMensajePush(Long userId, String mensaje, String sysId, String usuario) throws CorporativoException{
		this.dispositivosMovilesGestor.registrarHistorialEnvioMensajePush(userId, mensaje, sysId, usuario);
	}

	/**
	 * @see ec.com.smx.corpv2.servicio.IDispositivosMovilesServicio#envioMensajePush(java.util.Collection,java.lang.String)
	 */
	@Async
	public void envioMensajePush(Collection<SystemDeviceVO> listSystemDeviceVO, String sysId) throws CorporativoException {
		// Under Spring's Async handling this void method returns before sending finishes, so a
		// CorporativoException thrown later goes to Spring's uncaught async handler, not to the
		// caller.
		dispositivosMovilesGestor.envioMensajePush(listSystemDeviceVO, sysId);
	}

	@Override
	public Collection<Object> obtenerIdMesssagePush(String numeroDocumento, String sysId, Set<String> listDeviceUniqueIdentifier)
	        throws CorporativoException {
		return dispositivosMovilesGestor.obtenerIdMesssagePush(numeroDocumento,sysId,listDeviceUniqueIdentifier);
	}

    @Override
    public SearchResultDTO<Object> obtenerIdMesssagePushPaged(String sysId, Set<String> listDeviceUniqueIdentifier,
            Integer firstResult, Integer maxResults, Boolean countAgain) throws CorporativoException {
        // firstResult, maxResults and countAgain are passed through unvalidated; paging rules,
        // including null handling, are applied by the gestor.
        return dispositivosMovilesGestor.obtenerIdMesssagePushPaged(sysId,listDeviceUniqueIdentifier,firstResult,maxResults,countAgain);
    }
    
    

	/** 
	 * @see ec.com.smx.corpv2.servicio.IDispositivosMovilesServicio#transCreateOrUpdateDevice(java.lang.String, java.lang.String,java.lang.String, java.lang.String, java.lang.Integer, java.lang.String)
	*/
	@Async
	@Override
	public void transCreateOrUpdateDevice(String userId, String sysId, String deviceId, String idPushMessage, Integer catalogType, String catalogValue) throws CorporativoException{
		// Asynchronous like the collection-based envioMensajePush, so the caller cannot tell
		// whether the device row was created or updated, nor see a failure.
		this.dispositivosMovilesGestor.createOrUpdateDevice(userId, sysId, deviceId, idPushMessage, catalogType, catalogValue);
	}

	@Override
	public void transProcesarEnvioMensajesPushWoosh(Collection<String> idUsuarios, String mensaje, String sysId, Map<String, String> data)  throws CorporativoException {
		// Runs synchronously; compare ejecutarWSMensajesPushWoosh below, which takes similar
		// arguments in another order and runs asynchronously.
		dispositivosMovilesGestor.procesarEnvioMensajesPushWoosh(idUsuarios, mensaje, sysId, data);
	}

	@Override
	@Async
	public void ejecutarWSMensajesPushWoosh(Collection<String> userId, String sysId, String mensaje, Map<String, String> data) throws CorporativoException {
		// Note the argument order userId, sysId, mensaje here versus idUsuarios, mensaje, sysId
		// above; the gestor receives them exactly as listed.
		this.dispositivosMovilesGestor.ejecutarWSMensajesPushWoosh(userId, sysId, mensaje, data);
	}

	@Override
	public Collection<String> findIdPushMessageByUser(Collection<String> userIds, String sysId, String status) throws CorporativoException {
		return this.dispositivosMovilesGestor.findIdPushMessageByUser(userIds,sysId,status);
	}

	@Override
	public void transLogoutDeviceById(String userId, String sysId, String deviceUniqueIdentifier) throws CorporativoException {
		this.dispositivosMovilesGestor.logoutDeviceById(userId, sysId, deviceUniqueIdentifier);
	}
	@Override
	public void envioMensajePushWoosh(String mensaje, String sysId, Boolean broadcast, Collection<String> numeroDocumentoCol, String tipoTecnologia, String systemVersion, Integer validacionVersionSistema) throws CorporativoException {
		// All seven values, including the broadcast flag and the version check code, reach the
		// gestor in the same order.
		this.dispositivosMovilesGestor.envioMensajePushWoosh(mensaje, sysId, broadcast, numeroDocumentoCol, tipoTecnologia, systemVersion, validacionVersionSistema);
	}
}
