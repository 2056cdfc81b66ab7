/*
 * Exercises the work-area service against data it seeds itself, under company 12, with a separate
 * block of area codes for each test so that one test's rows do not match another test's lookups by
 * code. Fixtures go either through the service or straight into the data store through dataGestor.
 * Results are checked both with service finders and with direct reads of LocalDTO rows. The SISTAR
 * tests start ServidorSimulado first and compare request counts before and after a call rather
 * than absolute totals, because earlier calls may already have sent requests to the same path.
 */
package ec.com.smx.corpv2.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.AreaSublugarTrabajoDTO;
import ec.com.smx.corpv2.dto.AreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.EstablecimientoCiudadDTO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioSublugarTrabajoRelacionadoDTO;
import ec.com.smx.corpv2.dto.LocalDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.standin.ServidorSimulado;
import ec.com.smx.corpv2.vo.AreaTrabajoVO;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

/**
 * Areas de trabajo y locales; compania 12, areas 12xxx.
 */
public class AreasTrabajoServicioTest {

	/**
	 * Company code set on every key built in this class; searches by company, such as the city and
	 * establishment ones, therefore also see rows left by the other tests here.
	 */
	private static final int CIA = 12;

	private final IAreasTrabajoServicio areas = CorporativoFactory.getInstancia().getAreasTrabajoServicio();

	/**
	 * Data store bean fetched by name and cast; tests use it to insert fixture rows directly and
	 * to read locals back without going through the service under test.
	 */
	private final DataGestor dataGestor = (DataGestor) CorporativoFactory.getBean("dataGestor");

	/**
	 * Builds an unsaved area of company 12 with fixed city ECU1701, establishment 1 and no state;
	 * the city and establishment assertions in the first test rely on those two values, and tests
	 * that insert through dataGestor set the state themselves.
	 */
	static AreaTrabajoDTO area(int codigo, String tipo, String nombre) {
		AreaTrabajoDTO area = new AreaTrabajoDTO();
		area.getId().setCodigoCompania(CIA);
		area.getId().setCodigoAreaTrabajo(codigo);
		area.setNombreAreaTrabajo(nombre);
		area.setTipoAreaTrabajoValor(tipo);
		area.setCodigoCiudad("ECU1701");
		area.setCodigoEstablecimiento(1);
		area.setUserId("PRUEBA12");
		return area;
	}

	/**
	 * Wraps a local and its own area in a BaseVO, both keyed by the same code and given the same
	 * name and state; a null state leaves the choice to the service, and the first test expects
	 * ESTADO_ACTIVO on both in that case.
	 */
	private static BaseVO<LocalDTO> local(int codigo, String nombre, String estado) {
		LocalDTO local = new LocalDTO();
		local.getId().setCodigoCompania(CIA);
		local.getId().setCodigoAreaTrabajo(codigo);
		local.setNombreLocal(nombre);
		local.setEstadoLocal(estado);
		local.setUserId("PRUEBA12");
		local.setAreaTrabajoDTO(area(codigo, CorporativoConstantes.TIPO_AREATRABAJO_LOCAL, nombre));
		local.getAreaTrabajoDTO().setEstadoAreaTrabajo(estado);
		return new BaseVO<LocalDTO>(local);
	}

	/**
	 * Reads a local by company and code only, straight from the store; tests expect null when no
	 * row exists, which is how they check that a failed call left nothing behind.
	 */
	private LocalDTO leerLocal(int codigo) {
		LocalDTO local = new LocalDTO();
		local.getId().setCodigoCompania(CIA);
		local.getId().setCodigoAreaTrabajo(codigo);
		return dataGestor.findUnique(local);
	}

	@Test
	public void creaElLocalConSuAreaYLaLeePorCodigo() {
		// Null state here: the assertions below expect the service to store both the area and the
		// local as active.
		areas.transCrearAreaLocal(local(12001, "LOCAL 12001", null));

		AreaTrabajoDTO area = areas.findAreaTrabajoPorCodigo(12001);
		assertEquals("LOCAL 12001", area.getNombreAreaTrabajo());
		assertEquals(CorporativoConstantes.ESTADO_ACTIVO, area.getEstadoAreaTrabajo());
		assertEquals(CorporativoConstantes.ESTADO_ACTIVO, leerLocal(12001).getEstadoLocal());
		// An unknown code yields null rather than an exception.
		assertNull(areas.findAreaTrabajoPorCodigo(12999));

		// Two profiles with different type values are inserted, and each is linked to area 12001,
		// so the area ends up with two profile links.
		for (String[] datos : new String[][] {{"PER12001", "INT"}, {"PER12002", "EXT"}}) {
			ProfileDto perfil = new ProfileDto();
			perfil.getId().setProfileId(datos[0]);
			perfil.setProfileName("PERFIL " + datos[0]);
			perfil.setProfileStatus(Boolean.TRUE);
			perfil.setProfileTypeCode(1001);
			perfil.setProfileTypeValue(datos[1]);
			dataGestor.create(perfil);
			AreaTrabajoPerfilDTO areaPerfil = new AreaTrabajoPerfilDTO();
			areaPerfil.getId().setCodigoCompania(CIA);
			areaPerfil.getId().setCodigoAreaTrabajo(12001);
			areaPerfil.getId().setCodigoPerfil(datos[0]);
			areaPerfil.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
			dataGestor.create(areaPerfil);
		}
		AreaTrabajoDTO plantilla = new AreaTrabajoDTO();
		plantilla.getId().setCodigoCompania(CIA);
		plantilla.getId().setCodigoAreaTrabajo(12001);
		AreaTrabajoVO vo = new AreaTrabajoVO(plantilla);
		// With this flag the search fills getNumeroAreasTrabajoPerfil on each result; the test
		// expects 1 there, while the direct link lookup below expects both links.
		vo.setContarAreasTrabajoPerfil(true);
		Collection<AreaTrabajoDTO> encontradas = areas.findAreaTrabajo(vo);
		assertEquals(Integer.valueOf(1), encontradas.iterator().next().getNumeroAreasTrabajoPerfil());
		assertEquals(2, areas.findAreasTrabajoPerfil(plantilla.getId()).size());
		// A template holding only the key gives a paged count of exactly one area.
		assertEquals(1L, (long) areas.findPagedAreaTrabajo(new AreaTrabajoVO(plantilla)).getCountResults());

		// Cities come from the ECU1701 code set by area(), and the test expects the name QUITO
		// exactly once; the establishment filter 1 matches the establishment set by area(), and 2
		// matches nothing.
		List<String> ciudades = new ArrayList<>();
		for (DivisionGeoPoliticaDTO ciudad : areas.findCiudadesQueTienenLocales(CIA)) {
			ciudades.add(ciudad.getNombreDivGeoPol());
		}
		assertEquals(List.of("QUITO"), ciudades);
		assertEquals(1, areas.findCiudadesPorEstablecimientoQueTienenLocales(CIA, List.of(1)).size());
		assertTrue(areas.findCiudadesPorEstablecimientoQueTienenLocales(CIA, List.of(2)).isEmpty());
		// Establishment 1 of type FNE is linked to city ECU1701, so a search by FNE finds one pair
		// and a search by LOG finds none.
		EstablecimientoDTO establecimiento = new EstablecimientoDTO();
		establecimiento.getId().setCodigoCompania(CIA);
		establecimiento.getId().setCodigoEstablecimiento(1);
		establecimiento.setTipoEstablecimiento("FNE");
		establecimiento.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		dataGestor.create(establecimiento);
		EstablecimientoCiudadDTO establecimientoCiudad = new EstablecimientoCiudadDTO();
		establecimientoCiudad.getId().setCodigoCompania(CIA);
		establecimientoCiudad.getId().setCodigoEstablecimiento(1);
		establecimientoCiudad.getId().setCodigoCiudad("ECU1701");
		establecimientoCiudad.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		dataGestor.create(establecimientoCiudad);
		assertEquals(1, areas.findEstablecimientosCiudades(CIA, "FNE").size());
		assertTrue(areas.findEstablecimientosCiudades(CIA, "LOG").isEmpty());
		// Every area found by the local type must carry that type; the loop passes trivially if
		// nothing is returned.
		for (AreaTrabajoDTO local : areas.findAreaTrabajoPorTipo(CIA, CorporativoConstantes.TIPO_AREATRABAJO_LOCAL, null, null)) {
			assertEquals(CorporativoConstantes.TIPO_AREATRABAJO_LOCAL, local.getTipoAreaTrabajoValor());
		}
	}

	@Test
	public void actualizarUnLocalDesconocidoLoInserta() {
		// The area is created alone, with no local row; updating a local with that code must then
		// create the local, as the read afterwards shows.
		areas.transCrearAreaTrabajo(new BaseVO<AreaTrabajoDTO>(area(12002, CorporativoConstantes.TIPO_AREATRABAJO_LOCAL, "AREA 12002")));
		areas.transActualizarAreaLocal(local(12002, "LOCAL 12002", CorporativoConstantes.ESTADO_ACTIVO));
		assertEquals("LOCAL 12002", leerLocal(12002).getNombreLocal());
	}

	@Test
	public void localSinAreaEsRechazado() {
		BaseVO<LocalDTO> vo = local(12003, "SIN AREA", null);
		// Removing the area from the VO must make creation fail with this exact message and store
		// no local.
		vo.getBaseDTO().setAreaTrabajoDTO(null);
		try {
			areas.transCrearAreaLocal(vo);
			fail();
		} catch (CorporativoException e) {
			assertEquals("El local debe tener un area de trabajo", e.getMessage());
		}
		assertNull(leerLocal(12003));
	}

	@Test
	public void enviaElLocalAlSistar() {
		// Starts the recording server before any call that can reach SISTAR.
		ServidorSimulado.iniciar();
		areas.crearAreaLocalYwebServiceIntegracionSistar(local(12010, "LOCAL 12010", null), "LOC", 10033, "L12010", "LOCAL 12010", "ACT", "");
		assertEquals("LOCAL 12010", leerLocal(12010).getNombreLocal());
		// Counting just before the update isolates the request this update sends; with the first
		// boolean true, exactly one request is added.
		int enviadas = ServidorSimulado.getPeticiones("/sistar/catalogos").size();
		areas.actualizarAreaLocalYwebServiceIntegracionSistar(local(12010, "LOCAL 12010 B", "ACT"), true, false, "LOC", 10033, "L12010", "LOCAL 12010 B", "ACT", "");
		assertEquals(enviadas + 1, ServidorSimulado.getPeticiones("/sistar/catalogos").size());
		assertEquals("LOCAL 12010 B", leerLocal(12010).getNombreLocal());
		// The name change reaches both the local and its area.
		assertEquals("LOCAL 12010 B", areas.findAreaTrabajoPorCodigo(12010).getNombreAreaTrabajo());
		// A second update with the flags reversed and state INA stores the local as inactive; the
		// request count is not checked here.
		BaseVO<LocalDTO> vo = local(12010, "LOCAL 12010", CorporativoConstantes.ESTADO_INACTIVO);
		areas.actualizarAreaLocalYwebServiceIntegracionSistar(vo, false, true, "LOC", 10033, "L12010", "LOCAL 12010", "INA", "");
		assertEquals(CorporativoConstantes.ESTADO_INACTIVO, leerLocal(12010).getEstadoLocal());
	}

	@Test
	public void elSistarDebeResponderExitoYSoloSeLlamaSiCambiaNombreOEstado() {
		ServidorSimulado.iniciar();
		areas.transCrearAreaLocal(local(12011, "LOCAL 12011", null));
		int enviadas = ServidorSimulado.getPeticiones("/sistar/catalogos").size();
		// With both flags false no request is sent, yet the new name is still stored.
		areas.actualizarAreaLocalYwebServiceIntegracionSistar(local(12011, "LOCAL 12011 B", "ACT"), false, false, "LOC", 10033, "L12011", "X", "ACT", "");
		assertEquals(enviadas, ServidorSimulado.getPeticiones("/sistar/catalogos").size());
		assertEquals("LOCAL 12011 B", leerLocal(12011).getNombreLocal());

		BaseVO<LocalDTO> vo = local(12011, "LOCAL 12011 C", "ACT");
		try {
			// An empty code argument with the first flag set makes the update fail; the message is
			// also added to the VO's error list, and the stored name stays at the earlier value B.
			areas.actualizarAreaLocalYwebServiceIntegracionSistar(vo, true, false, "LOC", 10033, "", "LOCAL 12011 C", "ACT", "");
			fail();
		} catch (CorporativoException e) {
			assertEquals("Error al actualizar el local en SISTAR", e.getMessage());
			assertEquals(List.of(e.getMessage()), new ArrayList<>(vo.getMensajesError()));
		}
		assertEquals("LOCAL 12011 B", leerLocal(12011).getNombreLocal());
		try {
			// On create, an empty name argument fails the call, and no local row for 12012
			// remains.
			areas.crearAreaLocalYwebServiceIntegracionSistar(local(12012, "LOCAL 12012", null), "LOC", 10033, "L12012", "", "ACT", "");
			fail();
		} catch (CorporativoException e) {
			assertEquals("Error al crear el local en SISTAR", e.getMessage());
		}
		assertNull(leerLocal(12012));
	}

	@Test
	public void creaElSublugarYLoEnlazaSinDuplicar() {
		// The first call, with no sublugar code, creates the place; the next two calls are
		// identical, and the search expects a single sublugar, so repeating the call adds no
		// duplicate link.
		areas.transCrearLugarSubLugarTrabajo("12020", "1202", null, "LUGAR 12020", CIA, "PRUEBA12");
		areas.transCrearLugarSubLugarTrabajo("12020", "1202", "1203", "SUBLUGAR 1203", CIA, "PRUEBA12");
		areas.transCrearLugarSubLugarTrabajo("12020", "1202", "1203", "SUBLUGAR 1203", CIA, "PRUEBA12");
		Collection<AreaTrabajoDTO> sublugares = areas.findSublugaresTrabajoCol(12020);
		assertEquals(1, sublugares.size());
		// The sublugar code passed as text comes back as the area's reference code 1203.
		assertEquals(Integer.valueOf(1203), sublugares.iterator().next().getCodigoReferencia());
	}

	/**
	 * Inserts an active link from a place to a sublugar straight into the store, bypassing the
	 * service.
	 */
	private void enlazar(int lugar, int sublugar) {
		AreaSublugarTrabajoDTO relacion = new AreaSublugarTrabajoDTO();
		relacion.getId().setCodigoCompania(CIA);
		relacion.getId().setCodigoAreaTrabajo(lugar);
		relacion.getId().setCodigoAreaSublugarTrabajo(sublugar);
		relacion.setEstado(Boolean.TRUE);
		dataGestor.create(relacion);
	}

	@Test
	public void arbolDeLasAreasDelUsuario() {
		// Four active areas of levels CDI, BOD, SBO and LOC are linked as 12040 to 12041, then
		// 12041 to both 12042 and 12043.
		for (Object[] datos : new Object[][] {{12040, "CDI"}, {12041, "BOD"}, {12042, "SBO"}, {12043, "LOC"}}) {
			AreaTrabajoDTO area = area((Integer) datos[0], (String) datos[1], "AREA " + datos[0]);
			area.setTipoAreaTrabajoTIC(111);
			area.setEstadoAreaTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
			dataGestor.create(area);
		}
		enlazar(12040, 12041);
		enlazar(12041, 12042);
		enlazar(12041, 12043);
		FuncionarioDTO funcionario = new FuncionarioDTO();
		funcionario.getId().setCodigoCompania(CIA);
		funcionario.getId().setCodigoFuncionario("F12040");
		funcionario.setUsuarioFuncionario("USR12040");
		dataGestor.create(funcionario);
		// The user is assigned only to the middle area 12041.
		FuncionarioAreaTrabajoDTO asignacion = new FuncionarioAreaTrabajoDTO();
		asignacion.getId().setCodigoCompania(CIA);
		asignacion.getId().setCodigoFuncionario("F12040");
		asignacion.getId().setCodigoAreaTrabajo(12041);
		asignacion.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		dataGestor.create(asignacion);

		// The test expects one tree rooted at the CDI area 12040 above the assignment, holding
		// 12041 with only its SBO child 12042; the LOC child 12043 is not included.
		Collection<AreaTrabajoDTO> arboles = areas.findAreasTrabajoPorUsuario("USR12040", "CDI", "SBO", null);
		assertEquals(1, arboles.size());
		AreaTrabajoDTO raiz = arboles.iterator().next();
		assertEquals(Integer.valueOf(12040), raiz.getId().getCodigoAreaTrabajo());
		AreaTrabajoDTO bodega = raiz.getAreasTrabajoHijas().iterator().next();
		assertEquals(Integer.valueOf(12041), bodega.getId().getCodigoAreaTrabajo());
		assertEquals(1, bodega.getAreasTrabajoHijas().size());
		assertEquals(Integer.valueOf(12042), bodega.getAreasTrabajoHijas().iterator().next().getId().getCodigoAreaTrabajo());

		// Passing 12040 as the last argument makes the same search return nothing.
		assertTrue(areas.findAreasTrabajoPorUsuario("USR12040", "CDI", "SBO", 12040L).isEmpty());

		// Each row pairs a user with an assigned area code and that area's name, in that order.
		Object[] fila = (Object[]) areas.findAreaTrabajoUsuarios(List.of("USR12040")).iterator().next();
		assertEquals(List.of("USR12040", 12041, "AREA 12041"), List.of(fila));
	}

	@Test
	public void losSublugaresSiguenAlLugar() {
		// Area 12050 is the place, of type LOC; 12051 to 12053 are sublugares of type SUB, and all
		// are active.
		for (int codigo = 12050; codigo <= 12053; codigo++) {
			AreaTrabajoDTO area = area(codigo, codigo == 12050 ? "LOC" : "SUB", "AREA " + codigo);
			area.setEstadoAreaTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
			dataGestor.create(area);
		}
		AreaTrabajoDTO lugar = area(12050, "LOC", "AREA 12050");
		lugar.setEstadoAreaTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
		// The second call replaces the set: 12051 drops out, 12052 stays and 12053 is added,
		// giving the active list checked below in that order.
		areas.actualizarAreaTrabajoSubLugar(lugar, List.of(area(12051, "SUB", null), area(12052, "SUB", null)));
		areas.actualizarAreaTrabajoSubLugar(lugar, List.of(area(12052, "SUB", null), area(12053, "SUB", null)));
		List<Integer> activos = new ArrayList<>();
		for (AreaTrabajoDTO sublugar : areas.findSublugaresTrabajoCol(lugar)) {
			activos.add(sublugar.getId().getCodigoAreaTrabajo());
		}
		assertEquals(List.of(12052, 12053), activos);

		FuncionarioDTO funcionario = new FuncionarioDTO();
		funcionario.getId().setCodigoCompania(CIA);
		funcionario.getId().setCodigoFuncionario("F12050");
		funcionario.setUsuarioFuncionario("USR12050");
		dataGestor.create(funcionario);
		FuncionarioSublugarTrabajoRelacionadoDTO relacion = new FuncionarioSublugarTrabajoRelacionadoDTO();
		relacion.getId().setCodigoCompania(CIA);
		relacion.getId().setCodigoFuncionario("F12050");
		relacion.getId().setCodigoAreaTrabajo(12050);
		relacion.getId().setCodigoAreaSublugarTrabajo(12052);
		relacion.setEstado(Boolean.TRUE);
		dataGestor.create(relacion);
		// The row's fields, in order, are the official's code, the user, the sublugar code, the
		// sublugar name and 1.
		Object[] fila = (Object[]) areas.findFuncionarioSublugarTrabajo(CIA, 12050, List.of(12052)).iterator().next();
		assertEquals(List.of("F12050", "USR12050", 12052, "AREA 12052", 1), List.of(fila));

		// Inactivating the place with an empty list leaves it with no sublugares, and with no
		// filter the official's sublugar rows are gone as well.
		lugar.setEstadoAreaTrabajo(CorporativoConstantes.ESTADO_INACTIVO);
		areas.actualizarAreaTrabajoSubLugar(lugar, List.of());
		assertTrue(areas.findSublugaresTrabajoCol(lugar).isEmpty());
		assertTrue(areas.findFuncionarioSublugarTrabajo(CIA, 12050, null).isEmpty());
	}

	@Test
	public void tipoDeNivelDesconocidoEsRechazado() {
		// The unknown top-level type XXX must raise CorporativoException rather than return an
		// empty tree.
		try {
			areas.findAreasTrabajoPorUsuario("USR12", "XXX", null, null);
			fail();
		} catch (CorporativoException e) {
			assertTrue(e.getMessage().contains("mayor nivel"));
		}
	}
}
