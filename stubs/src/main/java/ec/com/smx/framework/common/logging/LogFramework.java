/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.framework.common.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bitacora del framework.
 */
public final class LogFramework {

	private static final Logger LOG = LoggerFactory.getLogger("ec.com.smx.framework");

	private LogFramework() {
	}

	public static Logger getLogger() {
		return LOG;
	}
}
