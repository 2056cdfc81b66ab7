/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.framework.common.util;

import java.text.Normalizer;

/**
 * Limpieza de textos para compararlos: quita tildes y dieresis (la enie queda como N) y todo
 * caracter que no sea letra, digito o espacio.
 */
public final class SpecialCharactersUtil {

	private static final SpecialCharactersUtil INSTANCIA = new SpecialCharactersUtil();

	private SpecialCharactersUtil() {
	}

	public static SpecialCharactersUtil getInstance() {
		return INSTANCIA;
	}

	/**
	 * El texto sin caracteres especiales; null si el texto es null.
	 */
	public String getStringWithoutSpecialCharacters(String texto) {
		if (texto == null) {
			return null;
		}
		String sinMarcas = Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
		return sinMarcas.replaceAll("[^\\p{L}\\p{Nd} ]", "");
	}
}
