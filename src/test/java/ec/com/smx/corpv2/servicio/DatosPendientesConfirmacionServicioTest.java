/*
 * Exercises the two create-or-update methods of the pending-confirmation service and checks the
 * results against stored data. Each test creates a row with no code and checks that a code was
 * generated. It then sends a second DTO with that code and another audit user, and reads the row
 * back through the shared data manager to compare the stored state and audit fields. Both tests
 * end by checking that a request without an audit user is rejected with a CorporativoException
 * that carries a message.
 */
package ec.com.smx.corpv2.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.dto.DatoPendienteConfirmacionDTO;
import ec.com.smx.corpv2.dto.GrupoDatoPendienteConfirmacionDTO;
import ec.com.smx.corpv2.exception.CorporativoException;

import org.junit.Test;

/**
 * Datos pendientes de confirmacion por el arranque del corporativo.
 */
public class DatosPendientesConfirmacionServicioTest {

	/**
	 * Company put in every key built here, so all rows these tests touch belong to company 801.
	 */
	private static final Integer COMPANIA = 801;

	/**
	 * Both objects come from the factory; the data manager is used only to read back what the
	 * service wrote, never to write.
	 */
	private final IDatosPendientesConfirmacionServicio pendientes = CorporativoFactory.getInstancia()
			.getDatosPendientesConfirmacionServicio();

	private final DataGestor dataGestor = (DataGestor) CorporativoFactory.getBean("dataGestor");

	/**
	 * A null code asks the service for a new group, and a non-null code targets an existing one;
	 * the company is always 801.
	 */
	private static GrupoDatoPendienteConfirmacionDTO grupo(Long codigo, String estado, String usuario) {
		GrupoDatoPendienteConfirmacionDTO grupo = new GrupoDatoPendienteConfirmacionDTO();
		grupo.getId().setCodigoCompania(COMPANIA);
		grupo.getId().setCodigoGrupoDatosPendientesConfirmacion(codigo);
		grupo.setEstado(estado);
		grupo.setUserId(usuario);
		return grupo;
	}

	/**
	 * Reads the stored group through a template holding only company and code, so the assertions
	 * see persisted values rather than the DTO that was passed in.
	 */
	private GrupoDatoPendienteConfirmacionDTO guardado(GrupoDatoPendienteConfirmacionDTO grupo) {
		GrupoDatoPendienteConfirmacionDTO plantilla = new GrupoDatoPendienteConfirmacionDTO();
		plantilla.getId().setCodigoCompania(COMPANIA);
		plantilla.getId().setCodigoGrupoDatosPendientesConfirmacion(grupo.getId().getCodigoGrupoDatosPendientesConfirmacion());
		return dataGestor.findUnique(plantilla);
	}

	@Test
	public void creaElGrupoActivoYLuegoLoActualiza() {
		// The INA state sent here is not kept: the test expects a newly created group to be stored
		// as ACT.
		GrupoDatoPendienteConfirmacionDTO nuevo = grupo(null, "INA", "PRUEBA8");
		pendientes.transCrearActualizarGrupoDatoPendienteConfirmacion(nuevo);
		assertNotNull(nuevo.getId().getCodigoGrupoDatosPendientesConfirmacion());
		assertEquals("ACT", guardado(nuevo).getEstado());

		// A fresh DTO that carries only the code, a new state and another user. The service must
		// fill in the registration user from the stored row, as the assertion on cambio shows.
		GrupoDatoPendienteConfirmacionDTO cambio = grupo(nuevo.getId().getCodigoGrupoDatosPendientesConfirmacion(), "INA", "OTRO8");
		pendientes.transCrearActualizarGrupoDatoPendienteConfirmacion(cambio);
		assertEquals("INA", guardado(nuevo).getEstado());
		assertEquals("PRUEBA8", guardado(nuevo).getUsuarioRegistro());
		assertEquals("OTRO8", guardado(nuevo).getUsuarioModificacion());
		assertEquals("PRUEBA8", cambio.getUsuarioRegistro());

		// A null state on update puts the stored group back to ACT.
		pendientes.transCrearActualizarGrupoDatoPendienteConfirmacion(grupo(nuevo.getId().getCodigoGrupoDatosPendientesConfirmacion(), null, "OTRO8"));
		assertEquals("ACT", guardado(nuevo).getEstado());
		// Code -8 has no stored row. The test only requires that, after the call, the row found
		// under the DTO's code is active.
		GrupoDatoPendienteConfirmacionDTO desconocido = grupo(-8L, "INA", "PRUEBA8");
		pendientes.transCrearActualizarGrupoDatoPendienteConfirmacion(desconocido);
		assertEquals("ACT", guardado(desconocido).getEstado());
		try {
			// No user id is set, so the service must throw instead of saving.
			pendientes.transCrearActualizarGrupoDatoPendienteConfirmacion(grupo(null, "ACT", null));
			fail("Sin usuario de auditoria");
		} catch (CorporativoException e) {
			assertNotNull(e.getMessage());
		}
	}

	@Test
	public void creaElDatoYConElMismoIdLoActualiza() {
		// No code is set, so the service generates one and writes it back into this DTO.
		DatoPendienteConfirmacionDTO dato = new DatoPendienteConfirmacionDTO();
		dato.getId().setCodigoCompania(COMPANIA);
		dato.setUserId("PRUEBA8");
		pendientes.transCrearActualizarDatoPendienteConfirmacion(dato);
		assertNotNull(dato.getId().getCodigoDatosPendientesConfirmacion());

		// Same company and code as the created row, so this call updates it. The registration user
		// stays PRUEBA8 and the modifying user becomes OTRO8, both in the returned DTO and in the
		// stored row.
		DatoPendienteConfirmacionDTO cambio = new DatoPendienteConfirmacionDTO();
		cambio.getId().setCodigoCompania(COMPANIA);
		cambio.getId().setCodigoDatosPendientesConfirmacion(dato.getId().getCodigoDatosPendientesConfirmacion());
		cambio.setUserId("OTRO8");
		pendientes.transCrearActualizarDatoPendienteConfirmacion(cambio);
		assertEquals("PRUEBA8", cambio.getUsuarioRegistro());
		assertEquals("OTRO8", cambio.getUsuarioModificacion());
		DatoPendienteConfirmacionDTO plantilla = new DatoPendienteConfirmacionDTO();
		plantilla.getId().setCodigoCompania(COMPANIA);
		plantilla.getId().setCodigoDatosPendientesConfirmacion(dato.getId().getCodigoDatosPendientesConfirmacion());
		assertEquals("OTRO8", ((DatoPendienteConfirmacionDTO) dataGestor.findUnique(plantilla)).getUsuarioModificacion());

		// A second create with no code must receive a code different from the first one.
		DatoPendienteConfirmacionDTO otro = new DatoPendienteConfirmacionDTO();
		otro.getId().setCodigoCompania(COMPANIA);
		otro.setUserId("PRUEBA8");
		pendientes.transCrearActualizarDatoPendienteConfirmacion(otro);
		assertNotEquals(dato.getId().getCodigoDatosPendientesConfirmacion(), otro.getId().getCodigoDatosPendientesConfirmacion());
		try {
			// Neither company nor user is set, and the call must fail.
			pendientes.transCrearActualizarDatoPendienteConfirmacion(new DatoPendienteConfirmacionDTO());
			fail("Sin usuario de auditoria");
		} catch (CorporativoException e) {
			assertNotNull(e.getMessage());
		}
	}
}
