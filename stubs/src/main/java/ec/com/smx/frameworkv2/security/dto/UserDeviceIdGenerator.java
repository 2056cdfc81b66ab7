/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.security.dto;

import ec.com.smx.frameworkv2.resources.FrameworkMessages;

import java.io.Serializable;

import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.id.IdentifierGenerator;

/**
 * Codigo de un dispositivo de usuario nuevo: el que trae, o el siguiente de la secuencia
 * KSSEGSECUSEDEV (la misma que usa SystemDeviceDAO).
 */
public class UserDeviceIdGenerator implements IdentifierGenerator {

	/** Secuencia de los codigos de dispositivo de usuario. */
	public static final String SECUENCIA = "KSSEGSECUSEDEV";

	@Override
	public Serializable generate(SharedSessionContractImplementor session, Object entidad) {
		UserDeviceDtoId id = ((UserDeviceDto) entidad).getId();
		if (id != null && id.getUserDeviceId() != null) {
			return id;
		}
		String esquema = FrameworkMessages.getString("ec.com.smx.framework.database.schema.name");
		Number valor = (Number) session.createNativeQuery("VALUES NEXT VALUE FOR " + esquema + "." + SECUENCIA).uniqueResult();
		UserDeviceDtoId nuevo = new UserDeviceDtoId();
		nuevo.setUserDeviceId(valor.longValue());
		return nuevo;
	}
}
