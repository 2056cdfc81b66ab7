/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.framework.exception;

/**
 * Error del framework; no es verificada.
 */
public class FrameworkException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public FrameworkException() {
		super();
	}

	public FrameworkException(String mensaje) {
		super(mensaje);
	}

	public FrameworkException(Throwable causa) {
		super(causa);
	}
}
