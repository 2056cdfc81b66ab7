/*
 * Checks the corporate JDE supplier lookups against supplier rows seeded directly through
 * DataGestor under codes 99xx. One test matches a RUC to a supplier code, one expects
 * CorporativoException for a RUC the service refuses, and one collects every supplier code sharing
 * a RUC.
 */
package ec.com.smx.corpv2.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.ppago.jde.dto.VistaProveedorJdeDTO;

import java.util.Set;

import org.junit.Test;

/**
 * Proveedores JDE por el arranque del corporativo, sobre proveedores 99xx propios.
 */
public class JdeServicioTest {

	private final IJdeServicio jde = CorporativoFactory.getInstancia().getJdeServicio();

	/**
	 * Seeds one supplier row. The code is stored as a string here, while the verification call
	 * later takes it as an int.
	 */
	private static void proveedor(String codigo, String ruc) {
		VistaProveedorJdeDTO proveedor = new VistaProveedorJdeDTO();
		proveedor.getId().setCodigoProveedor(codigo);
		proveedor.setRucProveedor(ruc);
		((DataGestor) CorporativoFactory.getBean("dataGestor")).create(proveedor);
	}

	@Test
	public void verificaSiElRucCorrespondeAlCodigoJde() {
		proveedor("9901", "1799090100001");

		assertEquals(Boolean.TRUE, jde.verificarRelacionJdeRUCBaseFinanciera("1799090100001", 9901));
		// The same RUC paired with a code it does not belong to gives FALSE rather than an
		// exception.
		assertEquals(Boolean.FALSE, jde.verificarRelacionJdeRUCBaseFinanciera("1799090100001", 9902));
	}

	@Test(expected = CorporativoException.class)
	public void unRucNoValidoNoSeBuscaEnJde() {
		jde.verificarRelacionJdeRUCBaseFinanciera("1799090101001", 9901);
	}

	@Test
	public void buscaLosCodigosJdeDeUnRuc() {
		proveedor("9903", "1799090119001");
		proveedor("9904", "1799090119001");

		// The two codes are compared as sets, so their order does not matter; an unknown RUC
		// yields an empty collection rather than null.
		assertEquals(Set.of("9903", "9904"), Set.copyOf(jde.buscarCodigoJdePorIdentificacion("1799090119001")));
		assertTrue(jde.buscarCodigoJdePorIdentificacion("1799090127001").isEmpty());
	}
}
