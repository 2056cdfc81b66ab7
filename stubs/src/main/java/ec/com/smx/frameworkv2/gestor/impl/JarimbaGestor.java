/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.gestor.impl;

import ec.com.smx.framework.common.logging.LogFramework;
import ec.com.smx.framework.exception.FrameworkException;
import ec.com.smx.frameworkv2.gestor.IJarimbaGestor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reemplazo local de Jarimba: guarda en memoria la ultima clave recibida de cada usuario.
 */
public class JarimbaGestor implements IJarimbaGestor {

	private final Map<String, String> claves = new ConcurrentHashMap<String, String>();

	@Override
	public void changePassword(String userId, String password) {
		if (userId == null || password == null) {
			throw new FrameworkException("El usuario y la clave son requeridos para sincronizar con Jarimba");
		}
		claves.put(userId, password);
		LogFramework.getLogger().info("Clave sincronizada con Jarimba para el usuario {}", userId);
	}

	/**
	 * Ultima clave recibida para el usuario, o null; permite verificar la sincronizacion.
	 */
	public String getPassword(String userId) {
		return claves.get(userId);
	}
}
