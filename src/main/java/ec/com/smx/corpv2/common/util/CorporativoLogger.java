package ec.com.smx.corpv2.common.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registro de eventos del corporativo: las clases que lo implementan usan LOG directamente.
 */
public interface CorporativoLogger {

	Logger LOG = LoggerFactory.getLogger("ec.com.smx.corpv2");
}
