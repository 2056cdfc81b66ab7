/*
 * Tests the geopolitical-division service from CorporativoFactory against the SISTAR catalog
 * endpoint that ServidorSimulado serves and records. The division helper builds linked DTOs, and
 * the tests save them through the service and read them back with the country, province, city and
 * sector lookups. They then count the requests recorded under /sistar/catalogos for each code. The
 * server starts once before the class and its log is cleared after it, and each test uses its own
 * codes, so counts from one test don't mix with another's.
 */
package ec.com.smx.corpv2.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.standin.PeticionRecibida;
import ec.com.smx.corpv2.standin.ServidorSimulado;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Divisiones geopoliticas por el arranque del corporativo; las de los tipos que se
 * integran van antes al SISTAR simulado.
 */
public class DivisionesGeopoliticasServicioTest {

	/**
	 * One service instance per test object; every test here shares the same factory-built service
	 * and its storage.
	 */
	private final IDivisionesGeoPoliticasServicio divisiones = CorporativoFactory.getInstancia().getDivisionesGeoPoliticasServicio();

	@BeforeClass
	public static void arrancarSistar() {
		// Runs before any test, so the first save that calls SISTAR finds the endpoint listening.
		ServidorSimulado.iniciar();
	}

	/** Las pruebas de otros servicios leen las peticiones al SISTAR simulado desde vacio. */
	@AfterClass
	public static void olvidarPeticiones() {
		ServidorSimulado.limpiar();
	}

	/**
	 * Builds an active division named "NOMBRE " plus its code, with the type set both as a string
	 * and as a catalog DTO. With no parent, the root is the division's own code. With a parent,
	 * the parent's code and the parent's root are copied, so a chain keeps the top root: pais gets
	 * root "P71", province "P71PR" gets root "P71", and its city "P71C1" also gets "P71".
	 */
	static DivisionGeoPoliticaDTO division(String codigo, String tipo, DivisionGeoPoliticaDTO padre) {
		DivisionGeoPoliticaDTO division = new DivisionGeoPoliticaDTO();
		division.getId().setCodigoDivGeoPol(codigo);
		division.setNombreDivGeoPol("NOMBRE " + codigo);
		division.setTipoDivGeoPol(tipo);
		CatalogoValorDTO tipoDTO = new CatalogoValorDTO();
		tipoDTO.getId().setCodigoCatalogoValor(tipo);
		division.setTipoDivGeoPolDTO(tipoDTO);
		division.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		division.setUserId("PRUEBA7");
		division.setCodigoDivGeoPolRoot(codigo);
		if (padre != null) {
			division.setDivisionGeoPoliticaPadreDTO(padre);
			division.setCodigoDivGeoPolPadre(padre.getId().getCodigoDivGeoPol());
			division.setCodigoDivGeoPolRoot(padre.getCodigoDivGeoPolRoot());
		}
		return division;
	}

	/**
	 * Keeps the collection's iteration order, so the equality checks against List.of also check
	 * that no extra division came back.
	 */
	private static List<String> codigos(Collection<DivisionGeoPoliticaDTO> col) {
		List<String> codigos = new ArrayList<>();
		for (DivisionGeoPoliticaDTO division : col) {
			codigos.add(division.getId().getCodigoDivGeoPol());
		}
		return codigos;
	}

	private static List<String> enviosSistar(String codigo) {
		List<String> cuerpos = new ArrayList<>();
		for (PeticionRecibida peticion : ServidorSimulado.getPeticiones("/sistar/catalogos")) {
			// The trailing "&" stops a short code matching longer ones. A body with
			// "catalogoValor=ECU73CA&" does not contain "catalogoValor=ECU73&", so counts for
			// "ECU73" exclude its canton.
			if (peticion.getCuerpo().contains("catalogoValor=" + codigo + "&")) {
				cuerpos.add(peticion.getCuerpo());
			}
		}
		return cuerpos;
	}

	@Test
	public void creaPaisProvinciaYCiudadYLasRecorre() {
		DivisionGeoPoliticaDTO pais = division("P71", CorporativoConstantes.TIPO_DIVGEOPOL_PAIS, null);
		divisiones.guardarNuevoDivGeoPol(pais);
		DivisionGeoPoliticaDTO provincia = division("P71PR", CorporativoConstantes.TIPO_DIVGEOPOL_PROVINCIA, pais);
		divisiones.guardarNuevoDivGeoPol(provincia);
		divisiones.guardarNuevoDivGeoPol(division("P71C1", CorporativoConstantes.TIPO_DIVGEOPOL_CIUDAD, provincia));
		// The sector's parent is a fresh DTO for "P71C1", not the saved one. It carries the same
		// code and root, which is all the helper copies from a parent.
		divisiones.guardarNuevoDivGeoPol(division("P71S1", CorporativoConstantes.TIPO_DIVGEOPOL_SECTOR, division("P71C1", CorporativoConstantes.TIPO_DIVGEOPOL_CIUDAD, provincia)));

		assertTrue(codigos(divisiones.findPaises()).contains("P71"));
		assertEquals(List.of("P71PR"), codigos(divisiones.findProvinciasPorPais("P71")));
		assertEquals(List.of("P71C1"), codigos(divisiones.findCiudadesPorPais("P71")));
		assertEquals(List.of("P71C1"), codigos(divisiones.findCiudadesPorProvincia("P71PR", "P71")));
		assertEquals(List.of("P71S1"), codigos(divisiones.findSectoresPorCiudad("P71C1")));
		assertEquals("NOMBRE P71PR", divisiones.findDivGeoPolPadre("P71PR", CorporativoConstantes.ESTADO_ACTIVO).getNombreDivGeoPol());
		assertTrue(divisiones.findValidarExisteCodigoDivisionGeopolitica("P71C1", CorporativoConstantes.TIPO_DIVGEOPOL_CIUDAD));
		assertFalse(divisiones.findValidarExisteCodigoDivisionGeopolitica("P71C1", CorporativoConstantes.TIPO_DIVGEOPOL_PROVINCIA));
		// The country produced exactly one catalog request and the province none.
		assertEquals(1, enviosSistar("P71").size());
		assertTrue(enviosSistar("P71PR").isEmpty());
	}

	@Test
	public void sinRespuestaDelSistarNoCreaLaDivisionDeEcuador() {
		// The canton hangs from the stored "ECU" row, so its parent code and root come from the
		// database rather than from the helper.
		DivisionGeoPoliticaDTO ecuador = divisiones.findDivGeoPolPadre("ECU", CorporativoConstantes.ESTADO_ACTIVO);
		DivisionGeoPoliticaDTO canton = division("ECU72CA", CorporativoConstantes.TIPO_DIVGEOPOL_CANTON, ecuador);
		String direccion = System.getProperty("corpv2.sistar.ws.url");
		// Points SISTAR at a path the server does not answer on, on the port from
		// corpv2.standin.puerto (default 18080). The save must then throw CorporativoException and
		// leave no canton behind.
		System.setProperty("corpv2.sistar.ws.url",
				"http://127.0.0.1:" + System.getProperty("corpv2.standin.puerto", "18080") + "/sistar/caido");
		try {
			divisiones.guardarNuevoDivGeoPol(canton);
			fail("Sin SISTAR no se crea el canton");
		} catch (CorporativoException e) {
			assertFalse(divisiones.findValidarExisteCodigoDivisionGeopolitica("ECU72CA", null));
		} finally {
			// Restores the previous URL, or clears it if there was none, so the retry and later
			// tests use the normal endpoint.
			if (direccion == null) {
				System.clearProperty("corpv2.sistar.ws.url");
			} else {
				System.setProperty("corpv2.sistar.ws.url", direccion);
			}
		}

		// The same DTO is saved again once SISTAR is reachable. Only this call reaches
		// /sistar/catalogos, so exactly one form-encoded body is recorded, with the space in the
		// name sent as "+" and the parent code "ECU".
		divisiones.guardarNuevoDivGeoPol(canton);
		assertTrue(divisiones.findValidarExisteCodigoDivisionGeopolitica("ECU72CA", null));
		assertEquals(List.of("tipoCatalogo=10030&catalogoValor=ECU72CA&descripcionCatalogoValor=NOMBRE+ECU72CA&estadoCatalogoValor=1&codigoCatalogoValorPadre=ECU"),
				enviosSistar("ECU72CA"));
	}

	@Test
	public void actualizarSoloLlamaAlSistarSiCambianNombreOEstado() {
		DivisionGeoPoliticaDTO pais = division("ECU73", CorporativoConstantes.TIPO_DIVGEOPOL_PAIS, null);
		divisiones.guardarNuevoDivGeoPol(pais);
		DivisionGeoPoliticaDTO canton = division("ECU73CA", CorporativoConstantes.TIPO_DIVGEOPOL_CANTON, pais);
		divisiones.guardarNuevoDivGeoPol(canton);

		// The "Ant" dynamic properties carry the previous name and state; the service compares the
		// current values against them. The country's match, so it is not sent again.
		pais.addDynamicProperty("nomAntDivGeoPol", pais.getNombreDivGeoPol());
		pais.addDynamicProperty("estadoAntDivGeoPol", pais.getEstado());
		canton.addDynamicProperty("nomAntSubDivGeoPol", canton.getNombreDivGeoPol());
		canton.addDynamicProperty("estadoAntSubDivGeoPol", canton.getEstado());
		// Marking the canton inactive and flagged isModified sends it a second time with state 0,
		// which is why get(1) is checked. The new parroquia in the same list is created and sent
		// once.
		canton.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
		canton.addDynamicProperty("isModified", Boolean.TRUE);
		DivisionGeoPoliticaDTO parroquia = division("ECU73PA", CorporativoConstantes.TIPO_DIVGEOPOL_PARROQUIA, pais);
		divisiones.actualizarDivGeoPol(pais, List.of(canton, parroquia));

		assertEquals(1, enviosSistar("ECU73").size());
		assertTrue(enviosSistar("ECU73CA").get(1).startsWith("tipoCatalogo=10030&catalogoValor=ECU73CA&descripcionCatalogoValor=NOMBRE+ECU73CA&estadoCatalogoValor=0"));
		assertEquals(1, enviosSistar("ECU73PA").size());
		assertFalse(divisiones.findValidarExisteCodigoDivisionGeopolitica("ECU73CA", null));
		assertTrue(divisiones.findValidarExisteCodigoDivisionGeopolitica("ECU73PA", CorporativoConstantes.TIPO_DIVGEOPOL_PARROQUIA));

		// The stored previous name stays as the original while the name changes, so the country is
		// sent a second time. The inactive canton is no longer returned as an active parent.
		pais.setNombreDivGeoPol("ECUADOR 73");
		divisiones.actualizarDivGeoPol(pais, Collections.<DivisionGeoPoliticaDTO>emptyList());
		assertEquals(2, enviosSistar("ECU73").size());
		assertEquals("ECUADOR 73", divisiones.findDivGeoPolPadre("ECU73", CorporativoConstantes.ESTADO_ACTIVO).getNombreDivGeoPol());
		assertNull(divisiones.findDivGeoPolPadre("ECU73CA", CorporativoConstantes.ESTADO_ACTIVO));
	}
}
