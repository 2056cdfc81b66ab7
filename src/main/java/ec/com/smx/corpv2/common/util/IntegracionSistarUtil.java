package ec.com.smx.corpv2.common.util;

import ec.com.smx.corpv2.exception.CorporativoException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.apache.commons.io.IOUtils;

/**
 * Llamadas al servicio web del SISTAR. La direccion base se lee de la clave
 * {@code corpv2.sistar.ws.url} de corpv2.properties (o de la propiedad del sistema del mismo
 * nombre): los catalogos se envian a {@code /catalogos} como formulario, las personas y empresas
 * a {@code /personas} y {@code /empresas} como JSON. Cada metodo devuelve el texto de la respuesta
 * tal como llega.
 */
public final class IntegracionSistarUtil implements CorporativoLogger {

	private static final String CLAVE_URL = "corpv2.sistar.ws.url";

	private IntegracionSistarUtil() {
	}

	/**
	 * Envia un valor de catalogo al SISTAR.
	 *
	 * @param tipoCatalogo codigo del tipo de catalogo en el SISTAR
	 * @param catalogoValor codigo del valor
	 * @param descripcionCatalogoValor nombre del valor
	 * @param estadoCatalogoValor estado del valor
	 * @param codigoCatalogoValorPadre codigo del valor padre, vacio si no tiene
	 * @return la respuesta del servicio
	 */
	public static String llamarWebServiceIntegracionSistar(int tipoCatalogo, String catalogoValor, String descripcionCatalogoValor,
			String estadoCatalogoValor, String codigoCatalogoValorPadre) throws CorporativoException {
		StringBuilder formulario = new StringBuilder();
		agregarParametro(formulario, "tipoCatalogo", String.valueOf(tipoCatalogo));
		agregarParametro(formulario, "catalogoValor", catalogoValor);
		agregarParametro(formulario, "descripcionCatalogoValor", descripcionCatalogoValor);
		agregarParametro(formulario, "estadoCatalogoValor", estadoCatalogoValor);
		agregarParametro(formulario, "codigoCatalogoValorPadre", codigoCatalogoValorPadre);
		return enviar("/catalogos", "application/x-www-form-urlencoded", formulario.toString());
	}

	/**
	 * Envia los datos de una persona, en JSON, al SISTAR.
	 */
	public static String llamarWebServiceActualizarPersona(String json) throws CorporativoException {
		return enviar("/personas", "application/json", json);
	}

	/**
	 * Envia los datos de una empresa, en JSON, al SISTAR.
	 */
	public static String llamarWebServiceActualizarEmpresa(String json) throws CorporativoException {
		return enviar("/empresas", "application/json", json);
	}

	private static void agregarParametro(StringBuilder formulario, String nombre, String valor) {
		if (formulario.length() > 0) {
			formulario.append('&');
		}
		formulario.append(nombre).append('=').append(URLEncoder.encode(valor == null ? "" : valor, StandardCharsets.UTF_8));
	}

	private static String enviar(String ruta, String tipoContenido, String cuerpo) throws CorporativoException {
		String direccion = direccionBase() + ruta;
		try {
			HttpURLConnection conexion = (HttpURLConnection) new URL(direccion).openConnection();
			conexion.setRequestMethod("POST");
			conexion.setDoOutput(true);
			conexion.setConnectTimeout(10000);
			conexion.setReadTimeout(30000);
			conexion.setRequestProperty("Content-Type", tipoContenido + "; charset=UTF-8");
			try (OutputStream salida = conexion.getOutputStream()) {
				salida.write(cuerpo.getBytes(StandardCharsets.UTF_8));
			}
			int estado = conexion.getResponseCode();
			try (InputStream entrada = estado < 400 ? conexion.getInputStream() : conexion.getErrorStream()) {
				String respuesta = entrada == null ? "" : IOUtils.toString(entrada, StandardCharsets.UTF_8);
				if (estado >= 400) {
					throw new CorporativoException("El servicio web SISTAR respondio " + estado + ": " + respuesta);
				}
				return respuesta;
			}
		} catch (IOException e) {
			LOG.error("Error al llamar al servicio web SISTAR {}", direccion, e);
			throw new CorporativoException("Error al llamar al servicio web SISTAR " + direccion, e);
		}
	}

	private static String direccionBase() {
		String direccion = System.getProperty(CLAVE_URL);
		if (direccion == null) {
			Properties configuracion = new Properties();
			try (InputStream entrada = IntegracionSistarUtil.class.getResourceAsStream("/corpv2.properties")) {
				configuracion.load(entrada);
			} catch (IOException | NullPointerException e) {
				throw new CorporativoException("No se puede leer corpv2.properties", e);
			}
			direccion = configuracion.getProperty(CLAVE_URL);
		}
		return direccion.endsWith("/") ? direccion.substring(0, direccion.length() - 1) : direccion;
	}
}
