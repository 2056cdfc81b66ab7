/*
 * Updates currencies through the monedas service and reads the stored row back through the
 * factory's data service. The seeded USD row must take the new name, the VO's user as modifier and
 * a modification date. A code with no row must raise CorporativoException.
 */
package ec.com.smx.corpv2.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.dto.MonedaDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.MonedaVO;

import org.junit.Test;

/**
 * Monedas por el arranque del corporativo.
 */
public class MonedasServicioTest {

	/**
	 * Wraps the DTO in a MonedaVO whose user id is the one the first test expects as the row's
	 * modifying user.
	 */
	private static MonedaVO moneda(String codigo, String nombre) {
		MonedaDTO moneda = new MonedaDTO();
		moneda.getId().setCodigoMoneda(codigo);
		moneda.setNombreMoneda(nombre);
		moneda.setEstado("ACT");
		MonedaVO monedaVO = new MonedaVO(moneda);
		monedaVO.setUserId("PRUEBA");
		return monedaVO;
	}

	@Test
	public void actualizaLaMonedaSembrada() {
		CorporativoFactory.getInstancia().getMonedasServicio().transActualizarMoneda(moneda("USD", "DOLAR"));

		MonedaDTO plantilla = new MonedaDTO();
		plantilla.getId().setCodigoMoneda("USD");
		MonedaDTO guardada = CorporativoFactory.getInstancia().getDataService().findUnique(plantilla);
		assertEquals("DOLAR", guardada.getNombreMoneda());
		assertEquals("PRUEBA", guardada.getUsuarioModificacion());
		assertNotNull(guardada.getFechaModificacion());
	}

	@Test(expected = CorporativoException.class)
	public void actualizarUnaMonedaInexistenteFalla() {
		// XXX has no stored row, so the update must throw rather than create one.
		CorporativoFactory.getInstancia().getMonedasServicio().transActualizarMoneda(moneda("XXX", "NINGUNA"));
	}
}
