/*
 * Integration tests for the printer service, run against compania 1205. A shared fixture is
 * inserted once through DataGestor: work area 12501 and printers 12501 to 12503. Each test then
 * builds printer groups with grupo and saves them through the service, or sets up a funcionario
 * directly. Group membership is checked by reading the link rows back with estados.
 */
package ec.com.smx.corpv2.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.DefinicionGrupoImpresoraDTO;
import ec.com.smx.corpv2.dto.DefinicionImpresoraDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.GrupoImpresoraDTO;
import ec.com.smx.corpv2.dto.VistaDefinicionImpresoraDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.DefinicionImpresoraVO;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

/**
 * Impresoras; compania 1205, area 12501, impresoras 125xx.
 */
public class ImpresorasServicioTest {

	private static final int CIA = 1205;

	/**
	 * The single work area that the fixture printers and the funcionario assignment belong to.
	 */
	private static final int AREA = 12501;

	private final IImpresorasServicio impresoras = CorporativoFactory.getInstancia().getImpresorasServicio();

	private final DataGestor dataGestor = (DataGestor) CorporativoFactory.getBean("dataGestor");

	/**
	 * Static because JUnit 4 creates a new instance for each test method. An instance field would
	 * insert the fixture rows again for every test.
	 */
	private static boolean datos;

	/**
	 * Returns early after the first successful call. The flag is set only after the area and all
	 * three printers are inserted.
	 */
	private synchronized void crearDatos() {
		if (datos) {
			return;
		}
		// Takes the area from AreasTrabajoServicioTest.area, then gives it this company and an
		// active state before inserting it.
		AreaTrabajoDTO area = AreasTrabajoServicioTest.area(AREA, CorporativoConstantes.TIPO_AREATRABAJO_LOCAL, "AREA 12501");
		area.getId().setCodigoCompania(CIA);
		area.setEstadoAreaTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
		dataGestor.create(area);
		// The bounds are inclusive, so this creates exactly three printers: 12501, 12502 and
		// 12503.
		for (long codigo = 12501; codigo <= 12503; codigo++) {
			dataGestor.create(impresora(codigo));
		}
		datos = true;
	}

	/**
	 * Every fixture printer gets type "LAS". That is why findImpresoras finds two with "LAS" and
	 * none with "MAT".
	 */
	private static DefinicionImpresoraDTO impresora(long codigo) {
		DefinicionImpresoraDTO impresora = new DefinicionImpresoraDTO();
		impresora.getId().setCodigoCompania(CIA);
		impresora.getId().setCodigoImpresora(codigo);
		impresora.setCodigoAreaTrabajo(AREA);
		impresora.setNombreImpresora("IMPRESORA " + codigo);
		impresora.setTipoImpresora("LAS");
		impresora.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		return impresora;
	}

	/**
	 * A link row holding only the printer code and esPorDefecto "0". The group code and company
	 * are left unset here.
	 */
	private static DefinicionGrupoImpresoraDTO enGrupo(long impresora) {
		DefinicionGrupoImpresoraDTO definicion = new DefinicionGrupoImpresoraDTO();
		definicion.getId().setCodigoImpresora(impresora);
		definicion.setEsPorDefecto("0");
		return definicion;
	}

	/**
	 * A new group with no group code. For example, grupo(12501, 12502) gives two link rows. The
	 * list is a fresh ArrayList so that the links can be added to it.
	 */
	private GrupoImpresoraDTO grupo(long... impresorasDelGrupo) {
		GrupoImpresoraDTO grupo = new GrupoImpresoraDTO();
		grupo.getId().setCodigoCompania(CIA);
		grupo.setUserId("PRUEBA12");
		grupo.setDefinicionGrupoImpresora(new ArrayList<DefinicionGrupoImpresoraDTO>());
		for (long impresora : impresorasDelGrupo) {
			grupo.getDefinicionGrupoImpresora().add(enGrupo(impresora));
		}
		return grupo;
	}

	/**
	 * Finds every link row of the group by group code alone, and maps printer code to state in a
	 * TreeMap so that row order doesn't matter.
	 */
	private Map<Long, String> estados(GrupoImpresoraDTO grupo) {
		DefinicionGrupoImpresoraDTO plantilla = new DefinicionGrupoImpresoraDTO();
		plantilla.getId().setCodigoGrupoImpresora(grupo.getId().getCodigoGrupoImpresora());
		Map<Long, String> estados = new TreeMap<>();
		for (DefinicionGrupoImpresoraDTO definicion : dataGestor.findObjects(plantilla)) {
			estados.put(definicion.getId().getCodigoImpresora(), definicion.getEstado());
		}
		return estados;
	}

	@Test
	public void laImpresoraQueNoSeEnviaQuedaInactiva() {
		crearDatos();
		GrupoImpresoraDTO grupo = grupo(12501, 12502);
		impresoras.transCrearGrupoImpresora(grupo);
		assertEquals(Map.of(12501L, "ACT", 12502L, "ACT"), estados(grupo));

		GrupoImpresoraDTO cambio = grupo(12502, 12503);
		// Reusing the saved group's id makes the update apply to the group just created.
		cambio.setId(grupo.getId());
		impresoras.transActualizarGrupoImpresora(cambio);
		// 12501 was left out of the update, so it is expected to stay as "INA" instead of being
		// removed. 12503 is added as "ACT".
		assertEquals(Map.of(12501L, "INA", 12502L, "ACT", 12503L, "ACT"), estados(grupo));

		// A fresh DTO with the same keys as printer 12503 but a new IP. findUnique reads the
		// stored row back by those keys.
		DefinicionImpresoraDTO impresora = impresora(12503);
		impresora.setIpImpresora("10.0.12.3");
		impresoras.transActualizarDefinicionImpresora(new DefinicionImpresoraVO(impresora));
		assertEquals("10.0.12.3", ((DefinicionImpresoraDTO) dataGestor.findUnique(impresora)).getIpImpresora());
	}

	@Test
	public void impresorasDeUnGrupoDeDos() {
		crearDatos();
		GrupoImpresoraDTO grupo = grupo(12501, 12503);
		impresoras.transCrearGrupoImpresora(grupo);
		Long codigoGrupo = grupo.getId().getCodigoGrupoImpresora();

		// The group holds 12501 and 12503, both of type "LAS", so the lookup returns 2 for "LAS"
		// and 0 for "MAT".
		assertEquals(2, impresoras.findImpresoras(codigoGrupo, "LAS", AREA).size());
		assertEquals(0, impresoras.findImpresoras(codigoGrupo, "MAT", AREA).size());
		AreaTrabajoID area = new AreaTrabajoID();
		area.setCodigoCompania(CIA);
		area.setCodigoAreaTrabajo(AREA);
		assertEquals(2, impresoras.obtenerImpresoras(grupo.getId(), area).size());
		try {
			// An empty type string is rejected just like a missing one.
			impresoras.findImpresoras(codigoGrupo, "", AREA);
			fail();
		} catch (CorporativoException e) {
			assertEquals("El grupo de impresoras y el tipo de impresora son requeridos para la consulta", e.getMessage());
		}
	}

	@Test
	public void cambiaLaImpresoraPorDefectoDelFuncionario() {
		crearDatos();
		FuncionarioDTO funcionario = new FuncionarioDTO();
		funcionario.getId().setCodigoCompania(CIA);
		funcionario.getId().setCodigoFuncionario("F1205");
		funcionario.setUsuarioFuncionario("USR1205");
		dataGestor.create(funcionario);
		FuncionarioAreaTrabajoDTO asignacion = new FuncionarioAreaTrabajoDTO();
		asignacion.getId().setCodigoCompania(CIA);
		asignacion.getId().setCodigoFuncionario("F1205");
		asignacion.getId().setCodigoAreaTrabajo(AREA);
		asignacion.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		// The funcionario starts with 12501 as the printer for this area.
		asignacion.setCodigoImpresora(12501L);
		dataGestor.create(asignacion);

		VistaDefinicionImpresoraDTO cambio = new VistaDefinicionImpresoraDTO();
		cambio.getId().setCodigoCompania(CIA);
		cambio.getId().setCodigoAreaTrabajo(AREA);
		cambio.getId().setCodigoFuncionario("F1205");
		cambio.setCodigoNuevaImpresora(12502L);
		impresoras.transActualizarImpresorasFuncionarios(cambio);

		Map<Long, String> porDefecto = new TreeMap<>();
		// The list is looked up by the user name, not by the funcionario code. The expected map
		// has every printer in the area, with "1" only on the new printer 12502 and 12501 reset to
		// "0".
		for (VistaDefinicionImpresoraDTO vista : impresoras.obtenerImpresorasFuncionarios(CIA, AREA, "USR1205")) {
			porDefecto.put(vista.getId().getCodigoDefinicionImpresora(), vista.getEsPorDefecto());
		}
		assertEquals(Map.of(12501L, "0", 12502L, "1", 12503L, "0"), porDefecto);
	}
}
