/*
 * Drives the mobile-device service against a simulated HTTP server. It covers device login and
 * logout, push-id registration and lookup, sending through Urban Airship and PushWoosh, forwarding
 * to catalog addresses, and the error log. A one-time setup starts the server, seeds the push
 * credentials of system S13, and points the forwarding catalog entries at the server's port. Each
 * test seeds its own users and devices with distinct numbers, calls the service, then checks
 * stored rows or the request bodies the server captured. Several service calls complete
 * asynchronously, so the checks poll, either the database through esperar or the captured requests
 * through recibidos.
 */
package ec.com.smx.corpv2.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.standin.PeticionRecibida;
import ec.com.smx.corpv2.standin.ServidorSimulado;
import ec.com.smx.framework.security.dto.LoginTokenDto;
import ec.com.smx.frameworkv2.multicompany.dto.UserCompanySystemDto;
import ec.com.smx.frameworkv2.security.dto.BitacoraErrorSystemDeviceDTO;
import ec.com.smx.frameworkv2.security.dto.InformationSystemDTO;
import ec.com.smx.frameworkv2.security.dto.SystemDeviceDTO;
import ec.com.smx.frameworkv2.security.dto.SystemDeviceID;
import ec.com.smx.frameworkv2.security.dto.UserDeviceDto;
import ec.com.smx.frameworkv2.security.dto.UserDto;
import ec.com.smx.frameworkv2.util.constants.CatalogTypeConstant;
import ec.com.smx.frameworkv2.vo.SystemDeviceVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Dispositivos moviles y mensajes push por el arranque del corporativo, contra el
 * servidor simulado.
 */
public class DispositivosMovilesServicioTest {

	/** Sistema con las credenciales de Urban Airship y PushWoosh; S13X no tiene ninguna. */
	private static final String SISTEMA = "S13";

	/**
	 * Company of every user assignment and funcionario seeded here, and the company passed to the
	 * login calls.
	 */
	private static final Integer COMPANIA = 1301;

	private final IDispositivosMovilesServicio servicio = CorporativoFactory.getInstancia().getDispositivosMovilesServicio();

	/**
	 * Static because the class-level setup and the static helpers need the data manager before any
	 * instance exists.
	 */
	private static DataGestor dataGestor() {
		return (DataGestor) CorporativoFactory.getBean("dataGestor");
	}

	@BeforeClass
	public static void datos() {
		// The server must be running before any test sends, and before the forwarding addresses
		// below are pointed at its port.
		ServidorSimulado.iniciar();
		// Four key/value rows for S13: two for Urban Airship and two for PushWoosh. They get ids
		// 1301 to 1304, one per loop step.
		String[][] credenciales = { { "UAAPIKEY", "llave13" }, { "UAMASTER", "secreto13" }, { "PWAPPCODE", "APP13" }, { "PWAUTH", "AUTH13" } };
		for (int i = 0; i < credenciales.length; i++) {
			InformationSystemDTO informacion = new InformationSystemDTO();
			informacion.setInformationSystemId(1301L + i);
			informacion.setSysId(SISTEMA);
			informacion.setContentTypeTIC(CatalogTypeConstant.TIPO_CONTENIDO);
			informacion.setContentType(credenciales[i][0]);
			informacion.setContent(credenciales[i][1]);
			dataGestor().create(informacion);
		}
		// Las direcciones de reenvio sembradas apuntan al puerto por defecto: se llevan al configurado.
		String base = "http://127.0.0.1:" + System.getProperty("corpv2.standin.puerto", "18080");
		for (String[] direccion : new String[][] { { "WSPUSH", "/push/mensajes" }, { "WSPUSHWOOSH", "/push/woosh" } }) {
			CatalogoValorDTO valor = new CatalogoValorDTO();
			valor.getId().setCodigoCatalogoTipo(114);
			valor.getId().setCodigoCatalogoValor(direccion[0]);
			valor = dataGestor().findUnique(valor);
			valor.setNombreCatalogoValor(base + direccion[1]);
			dataGestor().update(valor);
		}
	}

	/** Usuario externo "U13n" (clave "clave13") con el sistema asignado y su persona y funcionario activos. */
	private static String usuario(int n) {
		// The user name and password match what pedidoLogin sends for the same n, so a login for n
		// finds this user.
		UserDto usuario = new UserDto();
		usuario.setUserId("U13" + n);
		usuario.setUserName("movil13" + n);
		usuario.setUserRawPassword("clave13");
		usuario.setUserPasswordEncrypted("0");
		usuario.setUserTypeId("EXT");
		usuario.setUserStatus("E");
		dataGestor().create(usuario);
		UserCompanySystemDto asignacion = new UserCompanySystemDto();
		asignacion.getId().setCompanyId(COMPANIA);
		asignacion.getId().setSystemId(SISTEMA);
		asignacion.getId().setUserId(usuario.getUserId());
		asignacion.setUserCompanySystemStatus("1");
		dataGestor().create(asignacion);
		PersonaDTO persona = new PersonaDTO();
		// Persona codes are 130000 + n, and documento(n) gives that persona its document, so
		// services can go from document to funcionario to user.
		persona.getId().setCodigoPersona(130000L + n);
		persona.setNumeroDocumento(documento(n));
		persona.setEstadoPersona(CorporativoConstantes.ESTADO_ACTIVO);
		dataGestor().create(persona);
		FuncionarioDTO funcionario = new FuncionarioDTO();
		funcionario.getId().setCodigoCompania(COMPANIA);
		funcionario.getId().setCodigoFuncionario("F13" + n);
		funcionario.setCodigoPersona(persona.getId().getCodigoPersona());
		funcionario.setUsuarioFuncionario(usuario.getUserId());
		funcionario.setEstadoFuncionario(CorporativoConstantes.ESTADO_ACTIVO);
		dataGestor().create(funcionario);
		return usuario.getUserId();
	}

	private static String documento(int n) {
		// For example, n = 3 gives "1310000013"; adding 10 keeps two digits for every n used here.
		return "13100000" + (10 + n);
	}

	/** Dispositivo activo del usuario, registrado y activo en el sistema, con su id push. */
	private static Long dispositivo(String userId, String sistema, String equipo, String idPush, String tecnologia, String version) {
		// Writes the device first, because the system registration needs the id generated for it.
		// That id is returned so tests can read the registration later.
		UserDeviceDto dispositivo = new UserDeviceDto();
		dispositivo.setCodUserId(userId);
		dispositivo.setDeviceUniqueIdentifier(equipo);
		dispositivo.setCodeCatalogValue(tecnologia);
		dispositivo.setStatus(CorporativoConstantes.ESTADO_ACTIVO);
		dataGestor().create(dispositivo);
		SystemDeviceDTO registro = new SystemDeviceDTO();
		registro.getId().setUserDeviceId(dispositivo.getId().getUserDeviceId());
		registro.getId().setSysId(sistema);
		registro.setIdPushMessage(idPush);
		registro.setSystemVersion(version);
		registro.setStatus(CorporativoConstantes.ESTADO_ACTIVO);
		dataGestor().create(registro);
		return dispositivo.getId().getUserDeviceId();
	}

	/**
	 * Reads one registration by its full key of device id and system; a missing row gives whatever
	 * findById returns.
	 */
	private static SystemDeviceDTO registro(Long userDeviceId, String sistema) {
		SystemDeviceID id = new SystemDeviceID();
		id.setUserDeviceId(userDeviceId);
		id.setSysId(sistema);
		return dataGestor().findById(SystemDeviceDTO.class, id);
	}

	private static Long dispositivoDe(String userId, String equipo) {
		UserDeviceDto dispositivo = new UserDeviceDto();
		dispositivo.setCodUserId(userId);
		dispositivo.setDeviceUniqueIdentifier(equipo);
		// Looks up the device by user and equipment identifier. The test fails with an exception
		// if no single match exists.
		return ((UserDeviceDto) dataGestor().findUnique(dispositivo)).getId().getUserDeviceId();
	}

	/**
	 * Builds a login request as a mobile app would send it: user name, plain password and type,
	 * plus one iOS device registered for S13 with the given push id. The lists are mutable
	 * ArrayLists.
	 */
	private static UserDto pedidoLogin(int n, String equipo, String idPush) {
		SystemDeviceDTO sistema = new SystemDeviceDTO();
		sistema.getId().setSysId(SISTEMA);
		sistema.setIdPushMessage(idPush);
		UserDeviceDto dispositivo = new UserDeviceDto();
		dispositivo.setDeviceUniqueIdentifier(equipo);
		dispositivo.setCodeCatalogValue("IOS");
		dispositivo.setSystemDeviceDTOLst(new ArrayList<SystemDeviceDTO>(List.of(sistema)));
		UserDto usuario = new UserDto();
		usuario.setUserName("movil13" + n);
		usuario.setUserPassword("clave13");
		usuario.setUserTypeId("EXT");
		usuario.setUserDeviceDtoLst(new ArrayList<UserDeviceDto>(List.of(dispositivo)));
		return usuario;
	}

	/** Token iOS (64 hexadecimales) y APID Android (UUID) distintos por numero. */
	private static String ios(int n) {
		// For example, n = 1 gives 0x13001 written as 64 zero-padded hex digits, ending in
		// "13001".
		return String.format("%064x", 0x13000L + n);
	}

	private static String android(int n) {
		// The same number in the last UUID group, so n = 1 gives
		// "00000000-0000-0000-0000-000000013001".
		return String.format("00000000-0000-0000-0000-%012x", 0x13000L + n);
	}

	/** Los cuerpos recibidos en la ruta que contienen el texto, esperando (poco) hasta tener la cantidad dada. */
	private static List<String> recibidos(String ruta, String texto, int cantidad) throws InterruptedException {
		List<String> cuerpos = new ArrayList<String>();
		// The loop always runs at least once with no wait, because of the intento == 0 clause. It
		// then retries every 50 ms while fewer than cantidad bodies match, up to 100 attempts or
		// about 5 seconds. With cantidad 0 it takes one immediate snapshot, which is how tests
		// check that nothing was sent.
		for (int intento = 0; cuerpos.size() < cantidad && intento < 100 || intento == 0; intento++) {
			Thread.sleep(intento == 0 ? 0 : 50);
			// Each pass rebuilds the list from all requests captured so far, so earlier matches
			// are not counted twice.
			cuerpos.clear();
			for (PeticionRecibida peticion : ServidorSimulado.getPeticiones(ruta)) {
				if (peticion.getCuerpo().contains(texto) || peticion.getRuta().contains(texto)) {
					cuerpos.add(peticion.getCuerpo());
				}
			}
		}
		return cuerpos;
	}

	private static <T> T esperar(Callable<T> consulta, Predicate<T> listo) throws Exception {
		T valor = consulta.call();
		// Polls at most 100 more times, 50 ms apart. The last value is returned even if it never
		// became ready, so the caller's assertion reports the failure.
		for (int intento = 0; intento < 100 && !listo.test(valor); intento++) {
			Thread.sleep(50);
			valor = consulta.call();
		}
		return valor;
	}

	private static JsonObject json(String cuerpo) {
		return JsonParser.parseString(cuerpo).getAsJsonObject();
	}

	/**
	 * A null code accepts any CorporativoException; other exception types are not caught and fail
	 * the test.
	 */
	private static void assertFalla(String codigo, Runnable llamada) {
		try {
			llamada.run();
			fail("Se esperaba CorporativoException");
		} catch (CorporativoException e) {
			if (codigo != null) {
				assertEquals(codigo, e.getCodigoError());
			}
		}
	}

	// -------------------------------------------------------- ingreso y salida

	@Test
	public void loginEntregaTokenYLogoutInactivaElDispositivoQueOtroLoginReactiva() {
		String userId = usuario(1);
		LoginTokenDto token = servicio.transLoginDispositivoMovil(pedidoLogin(1, "EQ13-1", ios(1)), COMPANIA);
		// The token must name the user found by login name, the company passed in, and the system
		// of the device in the request.
		assertEquals(List.of(userId, COMPANIA, SISTEMA), List.of(token.getUserId(), token.getCompanyId(), token.getSystemId()));
		Long equipo = dispositivoDe(userId, "EQ13-1");
		assertEquals(ios(1), registro(equipo, SISTEMA).getIdPushMessage());
		assertEquals(CorporativoConstantes.ESTADO_ACTIVO, registro(equipo, SISTEMA).getStatus());

		// Logout identifies the device by equipment and system; the push id is not needed.
		servicio.transLoggoutDispositivoMovil(pedidoLogin(1, "EQ13-1", null));
		assertEquals(CorporativoConstantes.ESTADO_INACTIVO, registro(equipo, SISTEMA).getStatus());

		servicio.transLoginDispositivoMovil(pedidoLogin(1, "EQ13-1", ios(1)), COMPANIA);
		// Logging in again reuses the same device row instead of creating a new one, and
		// reactivates its registration.
		assertEquals(equipo, dispositivoDe(userId, "EQ13-1"));
		assertEquals(CorporativoConstantes.ESTADO_ACTIVO, registro(equipo, SISTEMA).getStatus());

		servicio.transLogoutDeviceById(userId, SISTEMA, "EQ13-1");
		assertEquals(CorporativoConstantes.ESTADO_INACTIVO, registro(equipo, SISTEMA).getStatus());
		// The registration is already inactive, so a second logout by id must fail.
		assertFalla(null, () -> servicio.transLogoutDeviceById(userId, SISTEMA, "EQ13-1"));
	}

	@Test
	public void loginSinIdentificadorDeDispositivoODeDispositivoPerdidoFalla() {
		usuario(2);
		// An empty equipment identifier is rejected.
		assertFalla(null, () -> servicio.transLoginDispositivoMovil(pedidoLogin(2, "", ios(2)), COMPANIA));
		UserDeviceDto perdido = new UserDeviceDto();
		perdido.setCodUserId("U132");
		perdido.setDeviceUniqueIdentifier("EQ13-2");
		perdido.setStatus("PER");
		// A device stored with status PER for this user and equipment makes the login fail with
		// the lost-device code.
		dataGestor().create(perdido);
		assertFalla(CorporativoConstantes.CODIGO_DISPOSITIVO_PERIDO,
				() -> servicio.transLoginDispositivoMovil(pedidoLogin(2, "EQ13-2", ios(2)), COMPANIA));
	}

	// -------------------------------------------------------------- ids push

	@Test
	public void registraElIdPushYLoEncuentraPorUsuarioDocumentoYPagina() throws Exception {
		String userId = usuario(3);
		servicio.transCreateOrUpdateDevice(userId, "S13P", "EQ13-3", ios(3), 1300, "IOS");
		// Device creation is asynchronous, so the lookup is polled until it returns the push id.
		Collection<String> ids = esperar(() -> servicio.findIdPushMessageByUser(List.of(userId), "S13P", "ACT"), c -> !c.isEmpty());
		assertEquals(List.of(ios(3)), new ArrayList<String>(ids));
		// Asincrono por el proxy: parametros invalidos no llegan como excepcion a quien llama.
		servicio.transCreateOrUpdateDevice(userId, "S13P", "", ios(3), 1300, "IOS");

		// Las busquedas nativas piden la version del sistema que reporta la aplicacion.
		SystemDeviceDTO registro = registro(dispositivoDe(userId, "EQ13-3"), "S13P");
		// The native lookups below only find the device once a system version is stored.
		registro.setSystemVersion("13.0");
		dataGestor().update(registro);
		Collection<Object> filas = servicio.obtenerIdMesssagePush(documento(3), "S13P", Set.of());
		assertEquals(ios(3), ((Map<?, ?>) filas.iterator().next()).get("IDPUSHMESSAGE"));
		// Excluding the device's equipment identifier removes the only match.
		assertTrue(servicio.obtenerIdMesssagePush(documento(3), "S13P", Set.of("EQ13-3")).isEmpty());
		dispositivo(usuario(4), "S13P", "EQ13-4", ios(4), "IOS", "13.0");
		// EQ13-4 is excluded, so only EQ13-3 remains on S13P and the count is 1.
		SearchResultDTO<Object> pagina = servicio.obtenerIdMesssagePushPaged("S13P", Set.of("", "EQ13-4"), 5, 10, true);
		assertEquals(Long.valueOf(1), pagina.getCountResults());
		assertEquals("EQ13-3", ((Map<?, ?>) pagina.getResults().iterator().next()).get("DEVICEUNIQUEIDENTIFIER"));
		assertEquals(ios(4), servicio.obtenerIdMesssagePush(documento(4), "S13P").getFuncionarios().iterator().next()
				.getUsuarioDTO().getUserDeviceDtoLst().iterator().next().getSystemDeviceDTOLst().iterator().next().getIdPushMessage());
		// Un funcionario con dos dispositivos: la persona lo trae una sola vez, con los dos.
		dispositivo("U134", "S13P", "EQ13-4B", ios(40), "IOS", "13.0");
		PersonaDTO persona = servicio.obtenerIdMesssagePush(documento(4), "S13P");
		assertEquals(1, persona.getFuncionarios().size());
		assertEquals(2, persona.getFuncionarios().iterator().next().getUsuarioDTO().getUserDeviceDtoLst().size());
	}

	@Test
	public void elDispositivoQuePasaAOtroUsuarioQuedaInactivoParaElAnterior() throws Exception {
		// User U13A registers EQ13-A first; the wait ensures the row exists before the second
		// registration.
		servicio.transCreateOrUpdateDevice("U13A", "S13Q", "EQ13-A", ios(10), 1300, "IOS");
		esperar(() -> servicio.findIdPushMessageByUser(List.of("U13A"), "S13Q", "ACT"), c -> !c.isEmpty());
		// Registering the same equipment for U13B moves the active push id to the new user.
		servicio.transCreateOrUpdateDevice("U13B", "S13Q", "EQ13-A", ios(11), 1300, "IOS");
		assertEquals(List.of(ios(11)), new ArrayList<String>(
				esperar(() -> servicio.findIdPushMessageByUser(List.of("U13B"), "S13Q", "ACT"), c -> !c.isEmpty())));
		assertTrue(servicio.findIdPushMessageByUser(List.of("U13A"), "S13Q", "ACT").isEmpty());
		SystemDeviceDTO anterior = registro(dispositivoDe("U13A", "EQ13-A"), "S13Q");
		// The old user's registration stays in place, inactive and with its old push id.
		assertEquals(List.of(CorporativoConstantes.ESTADO_INACTIVO, ios(10)), List.of(anterior.getStatus(), anterior.getIdPushMessage()));
	}

	// --------------------------------------------------------- Urban Airship

	@Test
	public void urbanAirshipRegistraYEnviaACadaDispositivoDelUsuario() throws Exception {
		String userId = usuario(5);
		dispositivo(userId, SISTEMA, "EQ13-5A", ios(5), "IOS", "13.0");
		dispositivo(userId, SISTEMA, "EQ13-5B", android(5), "AND", "13.0");
		// This device is on S13X, so sending for S13 must not reach it.
		dispositivo(userId, "S13X", "EQ13-5C", android(6), "AND", "13.0");
		servicio.transProcesarEnvioMensajesPush(userId, "hola UA 13-5", SISTEMA);

		// Before pushing, each device is registered with Urban Airship: the iOS token on the
		// device_tokens path and the Android id on the apids path.
		assertEquals(1, recibidos("/urbanairship/api/device_tokens/", ios(5), 1).size());
		assertEquals(1, recibidos("/urbanairship/api/apids/", android(5), 1).size());
		// One push per device is expected, so two bodies. Each body carries exactly one target,
		// keyed by the device's technology.
		List<String> envios = recibidos("/urbanairship/api/push", "hola UA 13-5", 2);
		assertEquals(2, envios.size());
		for (String envio : envios) {
			JsonObject push = json(envio);
			String destinos = push.has("apids") ? push.get("apids").toString() : push.get("device_tokens").toString();
			assertEquals(push.has("apids") ? "[\"" + android(5) + "\"]" : "[\"" + ios(5) + "\"]", destinos);
		}

		// Sending by document reaches the same two devices of this user.
		servicio.transProcesoNotificacionesPush(documento(5), "hola por documento 13-5", SISTEMA);
		assertEquals(2, recibidos("/urbanairship/api/push", "hola por documento 13-5", 2).size());
	}

	@Test
	public void urbanAirshipSinCredencialesDelSistemaFallaSalvoConLasDeQuienLlama() throws Exception {
		String userId = usuario(6);
		dispositivo(userId, "S13X", "EQ13-6", android(7), "AND", "13.0");
		SystemDeviceDTO registro = new SystemDeviceDTO();
		registro.getId().setSysId("S13X");
		registro.setIdPushMessage(android(7));
		SystemDeviceVO vo = new SystemDeviceVO();
		vo.setMensajePush("sin llaves 13-6");
		vo.setTipoTecnologia("AND");
		vo.setSystemDeviceDTO(registro);
		// S13X has no credentials seeded, so both the direct send and the send by user fail with
		// CORP004, and nothing reaches the server.
		assertFalla("CORP004", () -> servicio.envioMensajePush(vo));
		assertFalla("CORP004", () -> servicio.transProcesarEnvioMensajesPush(userId, "sin llaves 13-6", "S13X"));
		assertTrue(recibidos("/urbanairship/api/push", "sin llaves 13-6", 0).isEmpty());

		// With keys supplied by the caller, the same send to S13X succeeds.
		servicio.transProcesarEnvioMensajesPushUsuarios(userId, "llaves del llamador 13-6", "S13X", "llave13x", "secreto13x");
		assertTrue(json(recibidos("/urbanairship/api/push", "llaves del llamador 13-6", 1).get(0)).get("apids").toString().contains(android(7)));
	}

	@Test
	public void envioAsincronoAgrupaPorTecnologiaYDejaFueraLosIdsRechazados() throws Exception {
		List<SystemDeviceVO> lista = new ArrayList<SystemDeviceVO>();
		// Two Android ids, one of them malformed, and one BlackBerry pin.
		String[][] dispositivos = { { "AND", android(8) }, { "AND", "no-es-apid-13" }, { "BBY", "13bb13bb" } };
		for (String[] datos : dispositivos) {
			SystemDeviceDTO registro = new SystemDeviceDTO();
			registro.setIdPushMessage(datos[1]);
			SystemDeviceVO vo = new SystemDeviceVO();
			vo.setMensajePush("grupo 13-8");
			vo.setTipoTecnologia(datos[0]);
			vo.setSystemDeviceDTO(registro);
			lista.add(vo);
		}
		servicio.envioMensajePush(lista, SISTEMA);
		// Two pushes are expected, one per technology. The malformed Android id is dropped from
		// the Android push rather than blocking it.
		List<String> envios = recibidos("/urbanairship/api/push", "grupo 13-8", 2);
		assertEquals(2, envios.size());
		String todos = envios.toString();
		assertTrue(todos.contains("\"apids\":[\"" + android(8) + "\"]"));
		assertTrue(todos.contains("\"device_pins\":[\"13bb13bb\"]"));
		assertFalse(todos.contains("no-es-apid-13"));
	}

	// ------------------------------------------------------------- PushWoosh

	@Test
	public void pushWooshEnviaUnMensajeConLosDispositivosDeLosDocumentos() throws Exception {
		dispositivo(usuario(7), SISTEMA, "EQ13-7", ios(7), "IOS", "9.0");
		dispositivo(usuario(8), SISTEMA, "EQ13-8", android(9), "AND", "10.0");
		// A single PushWoosh request with one notification covers the devices of both documents,
		// and the application code comes from the seeded credentials.
		servicio.envioMensajePushWoosh("woosh 13-7", SISTEMA, false, List.of(documento(7), documento(8)), null, null, null);
		List<String> mensajes = recibidos("/pushwoosh/", "woosh 13-7", 1);
		assertEquals(1, mensajes.size());
		JsonObject pedido = json(mensajes.get(0)).getAsJsonObject("request");
		assertEquals("APP13", pedido.get("application").getAsString());
		assertEquals(1, pedido.getAsJsonArray("notifications").size());
		String destinos = pedido.getAsJsonArray("notifications").get(0).getAsJsonObject().get("devices").toString();
		assertTrue(destinos.contains(ios(7)) && destinos.contains(android(9)));

		// Version comparada como texto: "9.0" > "10.0"; tecnologia y difusion.
		servicio.envioMensajePushWoosh("version 13-7", SISTEMA, false, List.of(documento(7), documento(8)), null, "10.0", 3);
		// With "10.0" and 3 only the iOS device on version "9.0" remains; the Android device on
		// "10.0" is left out.
		assertEquals("[\"" + ios(7) + "\"]", json(recibidos("/pushwoosh/", "version 13-7", 1).get(0)).getAsJsonObject("request")
				.getAsJsonArray("notifications").get(0).getAsJsonObject().get("devices").toString());
		// The broadcast call with AND sends no device list, only the platform, which the test
		// expects as "3".
		servicio.envioMensajePushWoosh("difusion 13-7", SISTEMA, true, null, "AND", null, null);
		JsonObject difusion = json(recibidos("/pushwoosh/", "difusion 13-7", 1).get(0)).getAsJsonObject("request")
				.getAsJsonArray("notifications").get(0).getAsJsonObject();
		assertEquals("[\"3\"]", difusion.get("platforms").toString());
		assertFalse(difusion.has("devices"));
	}

	@Test
	public void pushWooshPorUsuariosEnviaCadaDispositivoConSusDatos() throws Exception {
		String userId = usuario(9);
		// The device has no system version, and the send by users must still reach it.
		dispositivo(userId, SISTEMA, "EQ13-9", android(10), "AND", null);
		// un usuario sin dispositivo en el sistema no deja sin mensaje a los demas
		servicio.transProcesarEnvioMensajesPushWoosh(List.of("U13SIN", userId), "usuarios 13-9", SISTEMA, Map.of("clave", "v13"));
		JsonObject notificacion = json(recibidos("/pushwoosh/", "usuarios 13-9", 1).get(0)).getAsJsonObject("request")
				.getAsJsonArray("notifications").get(0).getAsJsonObject();
		assertEquals("[\"" + android(10) + "\"]", notificacion.get("devices").toString());
		// The caller's map arrives nested under data inside the notification's data.
		assertEquals("v13", notificacion.getAsJsonObject("data").getAsJsonObject("data").get("clave").getAsString());

		// An empty user list sends to everyone, so the notification has no devices key.
		servicio.transProcesarEnvioMensajesPushWoosh(List.of(), "a todos 13-9", SISTEMA, null);
		assertFalse(json(recibidos("/pushwoosh/", "a todos 13-9", 1).get(0)).getAsJsonObject("request")
				.getAsJsonArray("notifications").get(0).getAsJsonObject().has("devices"));
	}

	// --------------------------------------------------------------- reenvio

	@Test
	public void reenviaElMensajeALaDireccionGuardadaEnElCatalogo() throws Exception {
		// The request goes to the address stored in the WSPUSH catalog row, rewritten in setup.
		// The body carries the user, system and message as JSON fields.
		servicio.transEjecutarWSMensajesPush("U13R", SISTEMA, "reenvio 13");
		JsonObject recibido = json(recibidos("/push/mensajes", "reenvio 13", 1).get(0));
		assertEquals(List.of("U13R", SISTEMA, "reenvio 13"), List.of(recibido.get("userId").getAsString(),
				recibido.get("sysId").getAsString(), recibido.get("mensajePush").getAsString()));

		// The PushWoosh forward goes to the WSPUSHWOOSH address with the user list as idUsuarios
		// and the map under data.
		servicio.ejecutarWSMensajesPushWoosh(List.of("U13R", "U13S"), SISTEMA, "reenvio woosh 13", Map.of("k", "v13"));
		JsonObject woosh = json(recibidos("/push/woosh", "reenvio woosh 13", 1).get(0));
		assertEquals("[\"U13R\",\"U13S\"]", woosh.get("idUsuarios").toString());
		assertEquals("v13", woosh.getAsJsonObject("data").get("k").getAsString());
	}

	// ------------------------------------------------------------- bitacora

	@Test
	public void bitacoraDeErrorGuardaElDispositivoDelDocumento() {
		String userId = usuario(11);
		Long equipo = dispositivo(userId, SISTEMA, "EQ13-11", ios(11), "IOS", null);
		BitacoraErrorSystemDeviceDTO error = new BitacoraErrorSystemDeviceDTO();
		// The service fills the log id into the passed DTO and stores the device found for this
		// equipment and document.
		servicio.transGuardarBitacoraError(error, "EQ13-11", documento(11));
		assertEquals(equipo, dataGestor().findById(BitacoraErrorSystemDeviceDTO.class, error.getBitacoraErrorId()).getUserDeviceId());

		BitacoraErrorSystemDeviceDTO sinDocumento = new BitacoraErrorSystemDeviceDTO();
		// Without a document the entry is still saved with an id, but with no device.
		servicio.transGuardarBitacoraError(sinDocumento, "EQ13-11", null);
		assertNotNull(sinDocumento.getBitacoraErrorId());
		assertNull(dataGestor().findById(BitacoraErrorSystemDeviceDTO.class, sinDocumento.getBitacoraErrorId()).getUserDeviceId());

		// Sin entidad de historial en el modelo: el registro no guarda nada.
		servicio.transRegistrarHistorialEnvioMensajePush(13L, "historial 13", SISTEMA, userId);
	}
}
