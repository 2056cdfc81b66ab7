/*
 * Tests the carrier service obtained from the corporate factory, checking each change by reading
 * the stored row back through the data gestor. The first test expects creation to record the
 * creating user and an update to record the editing user. A second create of the same key must
 * throw CorporativoException and leave the row unchanged. The second test seeds a vehicle and a
 * local directly, then updates them through the service.
 */
package ec.com.smx.corpv2.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.dto.TransportistaDTO;
import ec.com.smx.corpv2.dto.TransportistaLocalDTO;
import ec.com.smx.corpv2.dto.VehiculoDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.TransportistaVO;

import java.util.List;

import org.junit.Test;

/**
 * Transportistas, sus vehiculos y locales por el arranque del corporativo.
 */
public class TransportistasServicioTest {

	/**
	 * This is the service under test. Its writes are checked only by reading rows back through
	 * dataGestor, not by what the service returns.
	 */
	private final ITransportistasServicio transportistas = CorporativoFactory.getInstancia().getTransportistasServicio();

	/**
	 * Seeds and reads rows without going through the service.
	 */
	private final DataGestor dataGestor = (DataGestor) CorporativoFactory.getBean("dataGestor");

	/**
	 * The user given is the one the service is expected to record. Passing null gives a template
	 * built from the same key, with no user, for lookups.
	 */
	private static TransportistaVO transportista(long codigo, String usuario) {
		TransportistaDTO transportista = new TransportistaDTO();
		transportista.getId().setCodigoCompania(7004);
		transportista.getId().setCodigoTransportista(codigo);
		TransportistaVO transportistaVO = new TransportistaVO(transportista);
		transportistaVO.setUserId(usuario);
		return transportistaVO;
	}

	/**
	 * A local is keyed by company, carrier and work area. Area 1 is seeded before the update and
	 * area 2 is not.
	 */
	private static TransportistaLocalDTO local(long transportista, int area, String usuario) {
		TransportistaLocalDTO local = new TransportistaLocalDTO();
		local.getId().setCodigoCompania(7004);
		local.getId().setCodigoTransportista(transportista);
		local.getId().setCodigoAreaTrabajo(area);
		local.setUserId(usuario);
		return local;
	}

	@Test
	public void creaYActualizaElTransportista() {
		transportistas.transCrearTransaportista(transportista(71, "CREADOR7"));
		TransportistaDTO guardado = dataGestor.findUnique(transportista(71, null).getBaseDTO());
		assertEquals("CREADOR7", guardado.getUsuarioRegistro());

		transportistas.transActualizarTransaportista(transportista(71, "EDITOR7"));
		assertEquals("EDITOR7", ((TransportistaDTO) dataGestor.findUnique(transportista(71, null).getBaseDTO())).getUsuarioModificacion());
		// Creating code 71 again must fail. The catch rereads the row and expects EDITOR7 still,
		// so the failed create must not overwrite it.
		try {
			transportistas.transCrearTransaportista(transportista(71, "CREADOR7"));
			fail("El transportista ya existe");
		} catch (CorporativoException e) {
			assertEquals("EDITOR7", ((TransportistaDTO) dataGestor.findUnique(transportista(71, null).getBaseDTO())).getUsuarioModificacion());
		}
	}

	@Test
	public void actualizaVehiculosYLocales() {
		VehiculoDTO vehiculo = new VehiculoDTO();
		vehiculo.getId().setCodigoCompania(7004);
		vehiculo.getId().setCodigoVehiculo(72L);
		dataGestor.create(vehiculo);
		dataGestor.create(local(72, 1, "CREADOR7"));

		vehiculo.setUserId("EDITOR7");
		transportistas.transActualizarVehiculo(List.of(vehiculo));
		// The first list updates the seeded area-1 local. The second names area 2, which the
		// assertions expect to exist afterwards.
		transportistas.transActualizarLocales(List.of(local(72, 1, "EDITOR7")), List.of(local(72, 2, "CREADOR7")));

		// The same vehicle object passed to the service serves as the lookup template, keyed
		// 7004/72.
		assertEquals("EDITOR7", ((VehiculoDTO) dataGestor.findUnique(vehiculo)).getUsuarioModificacion());
		assertEquals("EDITOR7", ((TransportistaLocalDTO) dataGestor.findUnique(local(72, 1, null))).getUsuarioModificacion());
		assertNotNull(dataGestor.findUnique(local(72, 2, null)));
	}
}
