/*
 * Stand-in server for the outside HTTP systems (SISTAR web service, Urban Airship, PushWoosh and the
 * push endpoints stored as catalog values), which cannot be reached here: written from the corpv2 callers.
 */
package ec.com.smx.corpv2.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Servidor HTTP simulado (JDK com.sun.net.httpserver) en 127.0.0.1, en el puerto de la clave
 * corpv2.standin.puerto (propiedad del sistema o corpv2.properties). Guarda cada peticion que recibe
 * y responde calculando desde lo recibido:
 * <ul>
 * <li>{@code /sistar/catalogos}, {@code /sistar/personas}, {@code /sistar/empresas}: el servicio web
 * SISTAR que llama IntegracionSistarUtil.</li>
 * <li>{@code /urbanairship/api/...}: registro de dispositivos y envio de mensajes de
 * UrbanAirshipClient.</li>
 * <li>{@code /pushwoosh/json/1.3/createMessage}: envio de mensajes de PushWooshClient.</li>
 * <li>cualquier otra ruta: recibe lo enviado (por ejemplo las direcciones de mensajes push que
 * DispositivosMovilesGestor lee de los catalogos) y responde un JSON con lo recibido.</li>
 * </ul>
 * Quien lo necesite (pruebas, el ejemplo) lo arranca con {@link #iniciar()} y lo para con
 * {@link #detener()}.
 */
public final class ServidorSimulado {

	private static final String CLAVE_PUERTO = "corpv2.standin.puerto";

	static final String SISTAR_EXITO = "LLAMADA AL SERVICIO WEB SISTAR EXITOSA:: ";

	static final String SISTAR_ERROR = "ERROR EN LA LLAMADA AL SERVICIO WEB SISTAR:: ";

	private static final Pattern TOKEN_IOS = Pattern.compile("[0-9A-Fa-f]{64}");

	private static final Pattern APID_ANDROID = Pattern.compile("[0-9A-Fa-f]{8}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{12}");

	private static final Pattern PIN_BLACKBERRY = Pattern.compile("[0-9A-Fa-f]{8}");

	/**
	 * Unlike the remote systems it replaces, this server listens only on the loopback address, and
	 * everything it records lives in static fields of this JVM. Its state is shared by every
	 * caller in the process and disappears when the process ends.
	 */
	private static HttpServer servidor;

	private static ExecutorService ejecutor;

	private static final List<PeticionRecibida> PETICIONES = new ArrayList<PeticionRecibida>();

	/** Valores de catalogo que tiene el SISTAR: tipo|valor -> descripcion. */
	private static final Map<String, String> CATALOGOS_SISTAR = new HashMap<String, String>();

	/** Personas (numero de documento) y empresas (ruc|localizacion) que tiene el SISTAR. */
	private static final Set<String> PERSONAS_SISTAR = new HashSet<String>();

	private static final Set<String> EMPRESAS_SISTAR = new HashSet<String>();

	/** Dispositivos registrados en Urban Airship por api key. */
	private static final Map<String, Set<String>> DISPOSITIVOS_UA = new HashMap<String, Set<String>>();

	private static long secuenciaMensajes;

	/** Cerrojo de los datos guardados (catalogos, personas, empresas, dispositivos, secuencia). */
	private static final Object DATOS = new Object();

	private ServidorSimulado() {
	}

	/**
	 * Arranca el servidor en el puerto de la configuracion; no hace nada si ya esta arrancado.
	 */
	public static synchronized void iniciar() {
		if (servidor != null) {
			return;
		}
		int puerto = Integer.parseInt(leerConfiguracion(CLAVE_PUERTO).trim());
		try {
			servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
		} catch (IOException e) {
			throw new IllegalStateException("No se puede abrir el servidor simulado en 127.0.0.1:" + puerto, e);
		}
		ejecutor = Executors.newFixedThreadPool(4);
		servidor.setExecutor(ejecutor);
		servidor.createContext("/", ServidorSimulado::atender);
		servidor.start();
	}

	/**
	 * Para el servidor; no hace nada si no esta arrancado.
	 */
	public static synchronized void detener() {
		if (servidor != null) {
			servidor.stop(0);
			ejecutor.shutdownNow();
			servidor = null;
			ejecutor = null;
		}
	}

	/**
	 * Todas las peticiones recibidas, en orden de llegada.
	 */
	public static List<PeticionRecibida> getPeticiones() {
		synchronized (PETICIONES) {
			return new ArrayList<PeticionRecibida>(PETICIONES);
		}
	}

	/**
	 * Las peticiones recibidas cuya ruta empieza con el prefijo (por ejemplo "/sistar/catalogos").
	 */
	public static List<PeticionRecibida> getPeticiones(String prefijoRuta) {
		List<PeticionRecibida> resultado = new ArrayList<PeticionRecibida>();
		for (PeticionRecibida peticion : getPeticiones()) {
			if (peticion.getRuta().startsWith(prefijoRuta)) {
				resultado.add(peticion);
			}
		}
		return resultado;
	}

	/**
	 * Olvida las peticiones recibidas y los datos que guardaron (catalogos, personas y empresas del
	 * SISTAR, dispositivos registrados).
	 */
	public static void limpiar() {
		synchronized (PETICIONES) {
			PETICIONES.clear();
		}
		synchronized (DATOS) {
			CATALOGOS_SISTAR.clear();
			PERSONAS_SISTAR.clear();
			EMPRESAS_SISTAR.clear();
			DISPOSITIVOS_UA.clear();
		}
	}

	private static void atender(HttpExchange intercambio) throws IOException {
		try {
			String metodo = intercambio.getRequestMethod();
			String ruta = intercambio.getRequestURI().getPath();
			String cuerpo;
			try (InputStream entrada = intercambio.getRequestBody()) {
				cuerpo = new String(entrada.readAllBytes(), StandardCharsets.UTF_8);
			}
			synchronized (PETICIONES) {
				PETICIONES.add(new PeticionRecibida(metodo, ruta, intercambio.getRequestHeaders().getFirst("Content-Type"), cuerpo));
			}
			Respuesta respuesta;
			synchronized (DATOS) {
				if (ruta.startsWith("/sistar/")) {
					respuesta = atenderSistar(metodo, ruta.substring("/sistar".length()), cuerpo);
				} else if (ruta.startsWith("/urbanairship/")) {
					respuesta = atenderUrbanAirship(metodo, ruta.substring("/urbanairship".length()), cuerpo,
							intercambio.getRequestHeaders().getFirst("Authorization"));
				} else if (ruta.startsWith("/pushwoosh/")) {
					respuesta = atenderPushWoosh(metodo, ruta.substring("/pushwoosh".length()), cuerpo);
				} else {
					JsonObject recibido = new JsonObject();
					recibido.addProperty("metodo", metodo);
					recibido.addProperty("ruta", ruta);
					recibido.addProperty("bytesRecibidos", cuerpo.getBytes(StandardCharsets.UTF_8).length);
					respuesta = Respuesta.json(200, recibido);
				}
			}
			byte[] bytes = respuesta.cuerpo.getBytes(StandardCharsets.UTF_8);
			intercambio.getResponseHeaders().set("Content-Type", respuesta.tipoContenido + "; charset=UTF-8");
			intercambio.sendResponseHeaders(respuesta.estado, bytes.length == 0 ? -1 : bytes.length);
			if (bytes.length > 0) {
				try (OutputStream salida = intercambio.getResponseBody()) {
					salida.write(bytes);
				}
			}
		} finally {
			intercambio.close();
		}
	}

	// ---------------------------------------------------------------- SISTAR

	private static Respuesta atenderSistar(String metodo, String ruta, String cuerpo) {
		if (!"POST".equals(metodo)) {
			return Respuesta.texto(405, "Metodo no permitido: " + metodo);
		}
		if ("/catalogos".equals(ruta)) {
			return Respuesta.texto(200, catalogoSistar(leerFormulario(cuerpo)));
		}
		if ("/personas".equals(ruta) || "/empresas".equals(ruta)) {
			JsonObject datos;
			try {
				JsonElement elemento = JsonParser.parseString(cuerpo);
				if (!elemento.isJsonObject()) {
					return Respuesta.texto(400, "Se esperaba un objeto JSON");
				}
				datos = elemento.getAsJsonObject();
			} catch (JsonParseException e) {
				return Respuesta.texto(400, "JSON no valido: " + e.getMessage());
			}
			return Respuesta.json(200, "/personas".equals(ruta) ? personaSistar(datos) : empresaSistar(datos));
		}
		return Respuesta.texto(404, "Ruta desconocida del servicio SISTAR: " + ruta);
	}

	/**
	 * Un valor de catalogo: estado INA/0 lo elimina; ACT/1 lo inserta si el SISTAR no lo tiene, o
	 * lo actualiza si ya lo tiene.
	 */
	private static String catalogoSistar(Map<String, String> campos) {
		String tipo = campos.get("tipoCatalogo");
		String valor = campos.get("catalogoValor");
		String descripcion = campos.get("descripcionCatalogoValor");
		String estado = campos.get("estadoCatalogoValor");
		int codigoTipo;
		try {
			codigoTipo = Integer.parseInt(tipo == null ? "" : tipo.trim());
		} catch (NumberFormatException e) {
			codigoTipo = 0;
		}
		if (codigoTipo <= 0) {
			return SISTAR_ERROR + "El tipo de catalogo " + tipo + " no es valido.";
		}
		if (vacio(valor)) {
			return SISTAR_ERROR + "El codigo del valor de catalogo es requerido.";
		}
		String clave = codigoTipo + "|" + valor.trim();
		if ("INA".equalsIgnoreCase(estado) || "0".equals(estado)) {
			CATALOGOS_SISTAR.remove(clave);
			return SISTAR_EXITO + "Datos Eliminados correctante.";
		}
		if (!"ACT".equalsIgnoreCase(estado) && !"1".equals(estado)) {
			return SISTAR_ERROR + "El estado " + estado + " del valor de catalogo no es valido.";
		}
		if (vacio(descripcion)) {
			return SISTAR_ERROR + "La descripcion del valor de catalogo es requerida.";
		}
		boolean existia = CATALOGOS_SISTAR.containsKey(clave);
		CATALOGOS_SISTAR.put(clave, descripcion);
		return SISTAR_EXITO + (existia ? "Datos Actualizados correctante." : "Datos Insertados correctante.");
	}

	private static JsonObject personaSistar(JsonObject datos) {
		String faltantes = faltantes(datos, "tipoDocumento", "numeroDocumento", "primerNombre", "primerApellido");
		if (faltantes != null) {
			return respuestaSistar("3", "Campos requeridos sin valor: " + faltantes);
		}
		boolean nueva = PERSONAS_SISTAR.add(datos.get("numeroDocumento").getAsString().trim());
		return respuestaSistar(nueva ? "1" : "2", nueva ? "Datos Insertados correctamente." : "Datos Actualizados correctamente.");
	}

	private static JsonObject empresaSistar(JsonObject datos) {
		String faltantes = faltantes(datos, "numeroRuc", "razonSocialEmpresa");
		if (faltantes != null) {
			return respuestaSistar("3", "Campos requeridos sin valor: " + faltantes);
		}
		JsonElement localizacion = datos.get("descripcionLocalizacion");
		String clave = datos.get("numeroRuc").getAsString().trim() + "|"
				+ (localizacion == null || localizacion.isJsonNull() ? "" : localizacion.getAsString().trim());
		boolean nueva = EMPRESAS_SISTAR.add(clave);
		return respuestaSistar(nueva ? "1" : "2", nueva ? "Datos Insertados correctamente." : "Datos Actualizados correctamente.");
	}

	private static JsonObject respuestaSistar(String estado, String mensaje) {
		JsonObject respuesta = new JsonObject();
		respuesta.addProperty("estado", estado);
		respuesta.addProperty("mensaje", mensaje);
		JsonObject raiz = new JsonObject();
		raiz.add("respuesta", respuesta);
		return raiz;
	}

	/** Los campos sin valor (ausentes, null o en blanco), separados por coma; null si no falta ninguno. */
	private static String faltantes(JsonObject datos, String... campos) {
		StringBuilder faltan = new StringBuilder();
		for (String campo : campos) {
			JsonElement valor = datos.get(campo);
			if (valor == null || valor.isJsonNull() || !valor.isJsonPrimitive() || vacio(valor.getAsString())) {
				faltan.append(faltan.length() == 0 ? "" : ", ").append(campo);
			}
		}
		return faltan.length() == 0 ? null : faltan.toString();
	}

	// ---------------------------------------------------------------- Urban Airship

	private static Respuesta atenderUrbanAirship(String metodo, String ruta, String cuerpo, String autorizacion) {
		String apiKey = apiKey(autorizacion);
		// Any non-empty api key and master secret are accepted, except the literal text null.
		// Unlike the real service, the pair is never checked against an account.
		if (apiKey == null) {
			return Respuesta.json(401, error("Se requieren el api key y el master secret"));
		}
		String[] registros = { "/api/device_tokens/", "/api/apids/", "/api/device_pins/" };
		Pattern[] formatos = { TOKEN_IOS, APID_ANDROID, PIN_BLACKBERRY };
		for (int i = 0; i < registros.length; i++) {
			if (ruta.startsWith(registros[i])) {
				if (!"PUT".equals(metodo) && !"POST".equals(metodo)) {
					return Respuesta.json(405, error("Metodo no permitido: " + metodo));
				}
				String identificador = URLDecoder.decode(ruta.substring(registros[i].length()), StandardCharsets.UTF_8);
				if (!formatos[i].matcher(identificador).matches()) {
					return Respuesta.json(400, error("Identificador de dispositivo no valido: " + identificador));
				}
				// Only the identifier is kept, grouped by api key. The request body is ignored, so
				// any alias or tags sent with the registration are not stored, unlike the real
				// service.
				boolean nuevo = DISPOSITIVOS_UA.computeIfAbsent(apiKey, k -> new HashSet<String>()).add(identificador);
				JsonObject registrado = new JsonObject();
				registrado.addProperty("identificador", identificador);
				return Respuesta.json(nuevo ? 201 : 200, registrado);
			}
		}
		if ("/api/push/".equals(ruta) || "/api/push".equals(ruta)) {
			if (!"POST".equals(metodo)) {
				return Respuesta.json(405, error("Metodo no permitido: " + metodo));
			}
			JsonObject push;
			try {
				push = JsonParser.parseString(cuerpo).getAsJsonObject();
			} catch (RuntimeException e) {
				return Respuesta.json(400, error("JSON no valido"));
			}
			String[][] destinos = { { "device_tokens", "aps" }, { "apids", "android" }, { "device_pins", "blackberry" } };
			int total = 0;
			for (String[] destino : destinos) {
				int cantidad = push.has(destino[0]) && push.get(destino[0]).isJsonArray() ? push.getAsJsonArray(destino[0]).size() : 0;
				if (cantidad > 0 && !(push.has(destino[1]) && push.get(destino[1]).isJsonObject())) {
					return Respuesta.json(400, error("Hay " + destino[0] + " sin contenido " + destino[1]));
				}
				total += cantidad;
			}
			if (total == 0) {
				return Respuesta.json(400, error("El mensaje no tiene dispositivos destino"));
			}
			JsonObject enviado = new JsonObject();
			// Push ids are taken from one local counter that this handler shares with the
			// PushWoosh handler, so ids such as UA-1 and PW-2 interleave. They do not have the
			// form of the identifiers the real services return.
			enviado.addProperty("push_id", "UA-" + (++secuenciaMensajes));
			enviado.addProperty("destinos", total);
			return Respuesta.json(200, enviado);
		}
		return Respuesta.json(404, error("Recurso desconocido: " + ruta));
	}

	/** El api key de una cabecera Basic con api key y master secret no vacios; si no, null. */
	private static String apiKey(String autorizacion) {
		if (autorizacion == null || !autorizacion.startsWith("Basic ")) {
			return null;
		}
		String credenciales;
		try {
			credenciales = new String(Base64.getDecoder().decode(autorizacion.substring(6).trim()), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return null;
		}
		int separador = credenciales.indexOf(':');
		if (separador <= 0 || separador == credenciales.length() - 1) {
			return null;
		}
		String apiKey = credenciales.substring(0, separador);
		String secreto = credenciales.substring(separador + 1);
		return vacio(apiKey) || vacio(secreto) || "null".equals(apiKey) || "null".equals(secreto) ? null : apiKey;
	}

	// ---------------------------------------------------------------- PushWoosh

	private static Respuesta atenderPushWoosh(String metodo, String ruta, String cuerpo) {
		if (!"/json/1.3/createMessage".equals(ruta)) {
			return Respuesta.json(404, error("Metodo de PushWoosh desconocido: " + ruta));
		}
		if (!"POST".equals(metodo)) {
			return Respuesta.json(405, error("Metodo no permitido: " + metodo));
		}
		JsonObject pedido;
		try {
			pedido = JsonParser.parseString(cuerpo).getAsJsonObject().getAsJsonObject("request");
		} catch (RuntimeException e) {
			return Respuesta.json(400, estadoPushWoosh(400, "JSON no valido", null));
		}
		if (pedido == null) {
			return Respuesta.json(200, estadoPushWoosh(210, "Argument error: falta request", null));
		}
		// The application and auth fields are only checked for presence. Unlike the real service,
		// no token or application code is ever verified.
		String faltantes = faltantes(pedido, "application", "auth");
		if (faltantes != null) {
			return Respuesta.json(200, estadoPushWoosh(210, "Argument error: " + faltantes + " requerido", null));
		}
		JsonElement notificaciones = pedido.get("notifications");
		if (notificaciones == null || !notificaciones.isJsonArray() || notificaciones.getAsJsonArray().size() == 0) {
			return Respuesta.json(200, estadoPushWoosh(210, "Argument error: no hay notificaciones", null));
		}
		JsonArray mensajes = new JsonArray();
		for (JsonElement elemento : notificaciones.getAsJsonArray()) {
			JsonObject notificacion = elemento.isJsonObject() ? elemento.getAsJsonObject() : new JsonObject();
			if (faltantes(notificacion, "content") != null && !(notificacion.has("data") && notificacion.get("data").isJsonObject())) {
				return Respuesta.json(200, estadoPushWoosh(210, "Argument error: notificacion sin content ni data", null));
			}
			mensajes.add("PW-" + (++secuenciaMensajes));
		}
		JsonObject respuesta = new JsonObject();
		respuesta.add("Messages", mensajes);
		return Respuesta.json(200, estadoPushWoosh(200, "OK", respuesta));
	}

	private static JsonObject estadoPushWoosh(int codigo, String mensaje, JsonObject respuesta) {
		JsonObject raiz = new JsonObject();
		raiz.addProperty("status_code", codigo);
		raiz.addProperty("status_message", mensaje);
		if (respuesta != null) {
			raiz.add("response", respuesta);
		}
		return raiz;
	}

	// ---------------------------------------------------------------- comunes

	private static JsonObject error(String mensaje) {
		JsonObject error = new JsonObject();
		error.addProperty("error", mensaje);
		return error;
	}

	private static boolean vacio(String texto) {
		return texto == null || texto.trim().isEmpty();
	}

	private static Map<String, String> leerFormulario(String cuerpo) {
		Map<String, String> campos = new LinkedHashMap<String, String>();
		for (String par : cuerpo.split("&")) {
			if (par.isEmpty()) {
				continue;
			}
			int igual = par.indexOf('=');
			String nombre = URLDecoder.decode(igual < 0 ? par : par.substring(0, igual), StandardCharsets.UTF_8);
			String valor = igual < 0 ? "" : URLDecoder.decode(par.substring(igual + 1), StandardCharsets.UTF_8);
			campos.put(nombre, valor);
		}
		return campos;
	}

	/** Valor de la clave: propiedad del sistema, o corpv2.properties. */
	private static String leerConfiguracion(String clave) {
		String valor = System.getProperty(clave);
		if (valor == null) {
			Properties configuracion = new Properties();
			try (InputStream entrada = ServidorSimulado.class.getResourceAsStream("/corpv2.properties")) {
				if (entrada != null) {
					configuracion.load(entrada);
				}
			} catch (IOException e) {
				throw new IllegalStateException("No se puede leer corpv2.properties", e);
			}
			valor = configuracion.getProperty(clave);
		}
		if (valor == null) {
			throw new IllegalStateException("Falta la clave de configuracion " + clave);
		}
		return valor;
	}

	/** Respuesta HTTP armada por un atendedor. */
	private static final class Respuesta {

		private final int estado;

		private final String tipoContenido;

		private final String cuerpo;

		private Respuesta(int estado, String tipoContenido, String cuerpo) {
			this.estado = estado;
			this.tipoContenido = tipoContenido;
			this.cuerpo = cuerpo;
		}

		static Respuesta texto(int estado, String texto) {
			return new Respuesta(estado, "text/plain", texto);
		}

		static Respuesta json(int estado, JsonObject json) {
			return new Respuesta(estado, "application/json", json.toString());
		}
	}
}
