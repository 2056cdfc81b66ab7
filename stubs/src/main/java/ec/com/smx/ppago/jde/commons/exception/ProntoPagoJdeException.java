/*
 * Stand-in for the SMX JDE prompt-payment library, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.ppago.jde.commons.exception;

/**
 * Error al consultar los datos de JDE para pronto pago.
 */
public class ProntoPagoJdeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ProntoPagoJdeException(String mensaje, Throwable causa) {
		super(mensaje, causa);
	}
}
