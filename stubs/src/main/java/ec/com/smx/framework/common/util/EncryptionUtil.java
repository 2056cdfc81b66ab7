/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.framework.common.util;

import ec.com.smx.framework.exception.FrameworkException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Cifrado de claves en un solo sentido: la clave guardada es el resumen SHA-256 y se compara
 * cifrando la clave ingresada.
 */
public final class EncryptionUtil {

	private EncryptionUtil() {
	}

	/**
	 * Resumen SHA-256 del texto en hexadecimal (64 caracteres); null si el texto es null.
	 */
	public static String cifrar(String texto) {
		if (texto == null) {
			return null;
		}
		try {
			byte[] resumen = MessageDigest.getInstance("SHA-256").digest(texto.getBytes(StandardCharsets.UTF_8));
			StringBuilder hexadecimal = new StringBuilder(resumen.length * 2);
			for (byte b : resumen) {
				hexadecimal.append(String.format("%02x", b));
			}
			return hexadecimal.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new FrameworkException(e);
		}
	}
}
