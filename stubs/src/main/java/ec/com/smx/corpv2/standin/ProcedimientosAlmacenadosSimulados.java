/*
 * Stand-in for the DB2 / IBM i stored procedures and the QCMDEXC system command that the corpv2 code
 * CALLs, which the H2 database does not have: written from the corpv2 callers.
 */
package ec.com.smx.corpv2.standin;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Procedimientos almacenados simulados, publicados en H2 con CREATE ALIAS. Cada uno revisa que
 * lleguen sus argumentos y guarda la llamada, en el texto NOMBRE(arg1, arg2, ...), para que se
 * pueda consultar; no cambian datos.
 */
public final class ProcedimientosAlmacenadosSimulados {

	private static final List<String> LLAMADAS = new ArrayList<String>();

	private ProcedimientosAlmacenadosSimulados() {
	}

	/**
	 * Las llamadas recibidas, en orden.
	 */
	public static List<String> getLlamadas() {
		synchronized (LLAMADAS) {
			return new ArrayList<String>(LLAMADAS);
		}
	}

	/**
	 * Olvida las llamadas recibidas.
	 */
	public static void limpiarLlamadas() {
		synchronized (LLAMADAS) {
			LLAMADAS.clear();
		}
	}

	/** PROMIGDATPRO(codigoFuncionario, userid). */
	public static void promigdatpro(String codigoFuncionario, String userId) throws SQLException {
		registrar("PROMIGDATPRO", codigoFuncionario, userId);
	}

	/** PROMIGIUOPCFUN(codigoFuncionario, codigoCompania, userid). */
	public static void promigiuopcfun(String codigoFuncionario, Integer codigoCompania, String userId) throws SQLException {
		registrar("PROMIGIUOPCFUN", codigoFuncionario, codigoCompania, userId);
	}

	/** PROMIGPROSYSROLTOUSE(codigoFuncionario, codigoPerfil, codigoCompania, estado, userid). */
	public static void promigprosysroltouse(String codigoFuncionario, String codigoPerfil, Integer codigoCompania, String estado,
			String userId) throws SQLException {
		registrar("PROMIGPROSYSROLTOUSE", codigoFuncionario, codigoPerfil, codigoCompania, estado, userId);
	}

	/** PROMIGROLCOMSYS(). */
	public static void promigrolcomsys() throws SQLException {
		registrar("PROMIGROLCOMSYS");
	}

	/** PROMIGROLUSE(). */
	public static void promigroluse() throws SQLException {
		registrar("PROMIGROLUSE");
	}

	/** PROMIGACCITEROL(). */
	public static void promigacciterol() throws SQLException {
		registrar("PROMIGACCITEROL");
	}

	/** PROMIGFUNPEREXTERNO(userid). */
	public static void promigfunperexterno(String userId) throws SQLException {
		registrar("PROMIGFUNPEREXTERNO", userId);
	}

	/**
	 * QCMDEXC(comando, longitud): como en IBM i, el comando que corre son los primeros longitud
	 * caracteres del texto; la longitud debe estar entre 1 y el largo del texto.
	 */
	public static void qcmdexc(String comando, BigDecimal longitud) throws SQLException {
		if (comando == null || longitud == null) {
			throw new SQLException("QCMDEXC: el comando y su longitud son requeridos");
		}
		int largo = longitud.intValue();
		if (longitud.signum() <= 0 || longitud.compareTo(BigDecimal.valueOf(comando.length())) > 0
				|| longitud.compareTo(BigDecimal.valueOf(largo)) != 0) {
			throw new SQLException("QCMDEXC: la longitud " + longitud + " no corresponde al comando de " + comando.length() + " caracteres");
		}
		registrar("QCMDEXC", comando.substring(0, largo), largo);
	}

	private static void registrar(String procedimiento, Object... argumentos) throws SQLException {
		StringBuilder llamada = new StringBuilder(procedimiento).append('(');
		for (int i = 0; i < argumentos.length; i++) {
			if (argumentos[i] == null) {
				throw new SQLException(procedimiento + ": el argumento " + (i + 1) + " es requerido");
			}
			llamada.append(i == 0 ? "" : ", ").append(argumentos[i]);
		}
		llamada.append(')');
		synchronized (LLAMADAS) {
			LLAMADAS.add(llamada.toString());
		}
	}
}
