/*
 * Stand-in for the kruger DAO framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.kruger.utilitario.dao.commons.util.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Acceso al registro de eventos del framework.
 */
public final class Log {

	private static final Logger LOGGER = LoggerFactory.getLogger("ec.com.kruger.utilitario");

	private Log() {
	}

	public static Logger getLogger() {
		return LOGGER;
	}
}
