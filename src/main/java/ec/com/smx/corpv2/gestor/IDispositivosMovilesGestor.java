package ec.com.smx.corpv2.gestor;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.framework.security.dto.LoginTokenDto;
import ec.com.smx.frameworkv2.security.dto.BitacoraErrorSystemDeviceDTO;
import ec.com.smx.frameworkv2.security.dto.UserDto;
import ec.com.smx.frameworkv2.vo.SystemDeviceVO;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 *
 * Observaciones: Funcionalidades que hacen relacion con dispositivos moviles.
 *
 */
public interface IDispositivosMovilesGestor {

	/**
	 * Este metodo busca si existe una relacion entre el dispositivo (mobile) y un usuario de resource.
	 *
	 * @param user
	 * @param tipoRelacionDispositivo
	 * @return
	 * @throws CorporativoException
	 */
	public LoginTokenDto loginDispositivoMovil(UserDto user, Integer tipoRelacionDispositivo) throws CorporativoException;

	/**
	 * Este metodo elimina la relacion entre el dispositivo (mobile) y un usuario de resource
	 *
	 * @param user
	 * @throws CorporativoException
	 */
	public void loggoutDispositivoMovil(UserDto user) throws CorporativoException;

	/**
	 * Single-result overload returning a PersonaDTO; the overload with a Set of parameters returns
	 * a Collection<Object> instead.
	 */
	public PersonaDTO obtenerIdMesssagePush (String codigoJde,String nombreEmpresa)throws CorporativoException;
	public void envioMensajePush (SystemDeviceVO systemDeviceVO )throws CorporativoException;
	/**
	 * Declares no checked exception, while procesoNotificacionesPush, with the same three String
	 * arguments, declares CorporativoException.
	 */
	public void procesarEnvioMensajesPush (String metodoWS, String usuario, String nombrePersona);
	public void procesoNotificacionesPush (String metodoWS, String usuario, String nombrePersona)throws CorporativoException;
	public void ejecutarWSMensajesPush (String metodoWS, String parametroPOST, String mensajeJSON)throws CorporativoException;
	public void guardarBitacoraError (BitacoraErrorSystemDeviceDTO dto,String tipoError,String usuario)throws CorporativoException;

	/**
	 * FIXME: envia mensaje push de acuerdo a los usuarios
	 * @param metodoWS
	 * @param usuario
	 * @param nombrePersona
	 * @param aplicacion
	 * @param plataformaEnvio
	 * @throws CorporativoException
	 */
	public void procesarEnvioMensajesPushUsuarios (String metodoWS, String usuario, String nombrePersona, String aplicacion, String plataformaEnvio)throws CorporativoException;
	/**
	 * permite registrar los mensajes enviados a los usuarios
	 * @param codigoJDE
	 * @param codigoCategoria
	 * @param usuario
	 * @param plataformaEnvio
	 * @throws CorporativoException
	 */
	public void registrarHistorialEnvioMensajePush (Long codigoJDE, String codigoCategoria, String usuario, String plataformaEnvio)throws CorporativoException;
    /**
     * FIXME: Envia mensajes push a conjunto de dispositivos
     */
    public void envioMensajePush (Collection<SystemDeviceVO> dispositivos,String mensaje)throws CorporativoException;
    public Collection<Object> obtenerIdMesssagePush (String codigoJDE,String nombreEmpresa, Set<String> parameters)throws CorporativoException;
    /**
     * Paged form that takes a user instead of a JDE code and enterprise name, and returns a
     * SearchResultDTO.
     */
    public SearchResultDTO<Object> obtenerIdMesssagePushPaged (String user, Set<String> parameters, Integer firstResult, Integer maxResult, Boolean requiredCount)throws CorporativoException;
    /**
     *
     * @param dispositivos
     * @param mensaje
     * @throws IOException
     */
    public void envioMensajePushWooshApi(Collection<SystemDeviceVO> dispositivos, String mensaje) throws IOException, CorporativoException;
    /**
     * Single-device form of envioMensajePushWooshApi; both can throw IOException in addition to
     * CorporativoException.
     */
    public void envioMensajePushWoosh(SystemDeviceVO dispositivo, String mensaje) throws CorporativoException, IOException;

    /**
     * Receives the same user, hwid and model that logoutDeviceById takes, plus application,
     * version and an Integer device type.
     */
    public void createOrUpdateDevice(String usuario, String hwid, String versionAplicacion, String aplicativo, Integer tipoDispositivo, String modelo)throws CorporativoException;
    /**
     * Interface methods are public even without the modifier, so this method and the next are part
     * of the public contract.
     */
    void procesarEnvioMensajesPushWoosh (Collection<String> tokens, String metodo, String aplicativo, Map<String, String> parameters)throws CorporativoException;
 	void ejecutarWSMensajesPushWoosh (Collection<String> tokens, String token, String mensaje, Map<String, String> parameters)throws CorporativoException;
 	public Collection<String>findIdPushMessageByUser(Collection<String> usernames, String kind,String aplicativo)throws CorporativoException;
 	public void logoutDeviceById(String usuario, String hwid, String model)throws CorporativoException;
 	/**
 	 * Takes codigoJDE and nombreEmpresa as Strings and tipo as an Integer; all is a boxed Boolean
 	 * and can be null.
 	 */
 	public void envioMensajePushWoosh(String codigoJDE,String nombreEmpresa,Boolean all,Collection<String> usuarios, String metodoWS,String aplicativo, Integer tipo)throws CorporativoException;
}
