/*
 * Stand-in for the SMX JDE prompt-payment library, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.ppago.jde.commons.factory;

import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.ppago.jde.servicio.IFacturaProntoPagoJdeServicio;

/**
 * Entrega los servicios de pronto pago JDE, tomados del contexto de Spring del corporativo.
 */
public final class ProntoPagoJdeFactory {

	private static final ProntoPagoJdeFactory INSTANCIA = new ProntoPagoJdeFactory();

	private ProntoPagoJdeFactory() {
	}

	public static ProntoPagoJdeFactory getInstancia() {
		return INSTANCIA;
	}

	/**
	 * El bean facturaProntoPagoJdeServicio del contexto.
	 */
	public IFacturaProntoPagoJdeServicio getFacturaProntoPagoJdeServicio() {
		return (IFacturaProntoPagoJdeServicio) CorporativoFactory.getBean("facturaProntoPagoJdeServicio");
	}
}
