/*
 * Stand-in for the DB2 functions FUNTIEOPDIS, FUNTIEMODDIS and FUNTIEFNCDIS that the SQL of PerfilDAO
 * calls, which the H2 database does not have: written from the corpv2 callers.
 */
package ec.com.smx.corpv2.standin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Funciones de base de datos simuladas, publicadas en H2 con CREATE ALIAS. Dicen si un perfil tiene
 * hijos disponibles para un funcionario: opciones o funcionalidades activas del perfil que el
 * funcionario aun no tiene asignadas (activas). Devuelven '1' o '0', como las columnas CASE que las
 * acompanan.
 */
public final class FuncionesPerfilesSimuladas {

	private static final String OPCIONES_DISPONIBLES = "SELECT PO.ACCITEID FROM KSSEGTPROACCITE PO"
			+ " INNER JOIN KSSEGTACCITE O ON O.SYSID = PO.SYSID AND O.ACCITEID = PO.ACCITEID"
			+ " WHERE PO.COMID = ? AND PO.PROFILEID = ? AND (CAST(? AS VARCHAR) IS NULL OR PO.SYSID = ?)"
			+ " AND (CAST(? AS VARCHAR) IS NULL OR O.ACCITESETID = ?) AND PO.STATUS = 1 AND O.ACCITESTATUS = 1"
			+ " AND NOT EXISTS (SELECT FOP.CODIGOOPCION FROM SSPCOTFUNPEROP FOP WHERE FOP.CODIGOCOMPANIA = PO.COMID"
			+ " AND FOP.CODIGOPERFIL = PO.PROFILEID AND FOP.CODIGOSISTEMA = PO.SYSID AND FOP.CODIGOOPCION = PO.ACCITEID"
			+ " AND FOP.CODIGOFUNCIONARIO = ? AND FOP.ESTADO = 1) FETCH FIRST 1 ROWS ONLY";

	private static final String FUNCIONALIDADES_DISPONIBLES = "SELECT POF.ACCITEFUNID FROM KSSEGTPROACCITEFUN POF"
			+ " INNER JOIN KSSEGTACCITEFUN F ON F.SYSID = POF.SYSID AND F.ACCITEID = POF.ACCITEID AND F.ACCITEFUNID = POF.ACCITEFUNID"
			+ " WHERE POF.COMID = ? AND POF.PROFILEID = ? AND POF.SYSID = ? AND POF.ACCITEID = ?"
			+ " AND POF.STATUS = 1 AND F.ACCITEFUNSTATUS = 1"
			+ " AND NOT EXISTS (SELECT FPF.CODIGOFUNCIONALIDAD FROM SSPCOTFUNPERFNC FPF WHERE FPF.CODIGOCOMPANIA = POF.COMID"
			+ " AND FPF.CODIGOPERFIL = POF.PROFILEID AND FPF.CODIGOSISTEMA = POF.SYSID AND FPF.CODIGOOPCION = POF.ACCITEID"
			+ " AND FPF.CODIGOFUNCIONALIDAD = POF.ACCITEFUNID AND FPF.CODIGOFUNCIONARIO = ? AND FPF.ESTADO = 1)"
			+ " FETCH FIRST 1 ROWS ONLY";

	private FuncionesPerfilesSimuladas() {
	}

	/**
	 * FUNTIEOPDIS(compania, perfil, funcionario, sistema, modulo): '1' cuando el perfil tiene en la
	 * compania (y en el sistema y el modulo, si vienen) una opcion activa que el funcionario no
	 * tiene asignada.
	 */
	public static String funtieopdis(Connection conexion, Integer compania, String perfil, String funcionario, String sistema,
			String modulo) throws SQLException {
		return existe(conexion, OPCIONES_DISPONIBLES, compania, perfil, sistema, sistema, modulo, modulo, funcionario);
	}

	/**
	 * FUNTIEMODDIS(compania, perfil, funcionario, sistema, modulo): '1' cuando el modulo del perfil
	 * tiene una opcion activa que el funcionario no tiene asignada.
	 */
	public static String funtiemoddis(Connection conexion, Integer compania, String perfil, String funcionario, String sistema,
			String modulo) throws SQLException {
		return funtieopdis(conexion, compania, perfil, funcionario, sistema, modulo);
	}

	/**
	 * FUNTIEFNCDIS(compania, perfil, funcionario, sistema, opcion): '1' cuando la opcion del perfil
	 * tiene una funcionalidad activa que el funcionario no tiene asignada.
	 */
	public static String funtiefncdis(Connection conexion, Integer compania, String perfil, String funcionario, String sistema,
			String opcion) throws SQLException {
		return existe(conexion, FUNCIONALIDADES_DISPONIBLES, compania, perfil, sistema, opcion, funcionario);
	}

	private static String existe(Connection conexion, String consulta, Object... parametros) throws SQLException {
		try (PreparedStatement sentencia = conexion.prepareStatement(consulta)) {
			for (int i = 0; i < parametros.length; i++) {
				sentencia.setObject(i + 1, parametros[i]);
			}
			try (ResultSet resultado = sentencia.executeQuery()) {
				return resultado.next() ? "1" : "0";
			}
		}
	}
}
