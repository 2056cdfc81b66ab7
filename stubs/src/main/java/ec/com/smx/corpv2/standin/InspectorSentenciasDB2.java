/*
 * Stand-in for DB2's VALUE(a, b) function, which H2 (even in DB2 mode) does not have: the corpv2
 * native SQL uses it as COALESCE. Registered on the session factories with
 * hibernate.session_factory.statement_inspector.
 */
package ec.com.smx.corpv2.standin;

import java.util.regex.Pattern;

import org.hibernate.resource.jdbc.spi.StatementInspector;

/**
 * Cambia cada llamada VALUE( de una sentencia por COALESCE( antes de enviarla a H2.
 */
public class InspectorSentenciasDB2 implements StatementInspector {

	private static final long serialVersionUID = 1L;

	private static final Pattern FUNCION_VALUE = Pattern.compile("\\bVALUE\\s*\\(");

	@Override
	public String inspect(String sql) {
		return sql == null ? null : FUNCION_VALUE.matcher(sql).replaceAll("COALESCE(");
	}
}
