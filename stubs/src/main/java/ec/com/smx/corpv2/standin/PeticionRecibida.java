/*
 * Stand-in server for the outside HTTP systems (SISTAR web service, Urban Airship, PushWoosh and the
 * push endpoints stored as catalog values), which cannot be reached here: written from the corpv2 callers.
 */
package ec.com.smx.corpv2.standin;

/**
 * Una peticion que recibio el servidor simulado, tal como llego.
 */
public final class PeticionRecibida {

	private final String metodo;

	private final String ruta;

	private final String tipoContenido;

	private final String cuerpo;

	PeticionRecibida(String metodo, String ruta, String tipoContenido, String cuerpo) {
		this.metodo = metodo;
		this.ruta = ruta;
		this.tipoContenido = tipoContenido;
		this.cuerpo = cuerpo;
	}

	/** Metodo HTTP (POST, PUT, ...). */
	public String getMetodo() {
		return metodo;
	}

	/** Ruta de la peticion, sin el servidor ni la consulta (por ejemplo /sistar/catalogos). */
	public String getRuta() {
		return ruta;
	}

	/** Cabecera Content-Type, o null. */
	public String getTipoContenido() {
		return tipoContenido;
	}

	/** Cuerpo, leido como UTF-8. */
	public String getCuerpo() {
		return cuerpo;
	}

	@Override
	public String toString() {
		return metodo + " " + ruta + " " + cuerpo;
	}
}
